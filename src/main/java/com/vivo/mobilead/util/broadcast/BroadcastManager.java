/*
 * Routes one system broadcast to listeners grouped by string key. Callers add listeners with
 * addListener and then call registerIfNeeded. That call registers a single ActionReceiver, whose
 * callback matches each payload's message against the keys and calls that key's listeners. While
 * ActivityTracker reports paused, the latest payload per key is held in pendingPayloads and
 * replayed on the next onForeground. Removing the last listener or key triggers unregister, which
 * clears all state and drops the singleton.
 */
package com.vivo.mobilead.util.broadcast;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.activity.ActivityTracker;
import com.vivo.mobilead.manager.SdkManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class BroadcastManager {
     /**
      * Key to listener list. A key has an entry only while it has at least one listener, because
      * removeListener drops a key when its list becomes empty.
      */
     private Map<String, List<BroadcastListener>> listeners;
    private ActionReceiver receiver;

    private volatile static BroadcastManager instance;
    /**
     * Kept at 0 or 1: registerReceiver increments it only when it is not 1, and unregister
     * decrements it only when it is not 0. This stops the receiver from being registered twice.
     */
    private final AtomicInteger registerCount = new AtomicInteger(0);

    private BroadcastManager() {
        listeners = new ConcurrentHashMap<>();
    }
   
    /**
     * After unregister sets instance to null, the next call builds a new manager with an empty
     * map.
     */
    public static BroadcastManager getInstance() {
        if (instance == null) {
            synchronized (BroadcastManager.class) {
                if (instance == null) {
                    instance = new BroadcastManager();
                }
            }
        }
        return instance;
    }
    /**
     * 注册指定 key 的广播监听
     */
    public void addListener(String key, BroadcastListener listener) {
        if (TextUtils.isEmpty(key) || listener == null) {
            return;
        }
        if (listeners == null) {
            return;
        }
        // Adding does not register the receiver; registerIfNeeded must follow. Adding the same
        // listener twice stores it twice, so it is called twice per payload.
        if (!listeners.containsKey(key)){
          List<BroadcastListener> tempList = new CopyOnWriteArrayList<BroadcastListener>();
            tempList.add(listener);
            listeners.put(key, tempList);
        }else{
         List<BroadcastListener> tempList = listeners.get(key);
         if (tempList != null) {
              tempList.add(listener);
        }
        }
    }
    public boolean hasListener(String key, BroadcastListener listener){
        if (TextUtils.isEmpty(key) || listener == null) {
           return false;
        }
       if (listeners == null) {
          return false;
        }
      List<BroadcastListener> tempList = listeners.get(key);
      if (tempList != null && tempList.size() > 0) {
         for (BroadcastListener item : tempList) {
             // Matches by identity (==), while removeListener uses the list's contains and remove,
             // which go through equals.
             if (item == listener)
                return true;
           }
        }
       return false;
    }

    /**
     * Removes the listener from every key it appears under. Example: key k holds A and B. Removing
     * A leaves B; removing B drops k, and if k was the only key, the receiver is unregistered and
     * all state is cleared.
     */
    public void removeListener(BroadcastListener listener) {
        if ( listener == null) {
            return;
        }
        if (listeners == null) {
            return;
        }
        if(listeners.size() <=0){
            return;
        }
        for (Map.Entry<String, List<BroadcastListener>> entry : listeners.entrySet()) {
            if(entry != null){
              List<BroadcastListener> tempList = entry.getValue();
               if(tempList != null && tempList.size() > 0){
                  if (tempList.contains(listener)) {
                       tempList.remove(listener);
                       if (tempList.size() == 0) {
                            listeners.remove(entry.getKey());
                            if (listeners.size() == 0) {
                                unregister();
                            }
                         }
                     }
                }
            }
        }
    }
    /**
     * 移除指定 key 下的所有监听
     */
    public void removeListeners(String key) {
         if (TextUtils.isEmpty(key)) {
            return;
        }
        if (listeners == null) {
            return;
        }
        // Dropping the last key here also unregisters, exactly as in removeListener.
        if (listeners.containsKey(key)) {
            listeners.remove(key);
            if (listeners.size() == 0) {
                unregister();
            }
        }
    }
     /**
      * Registers only when the key already has listeners, so a call made before addListener does
      * nothing.
      */
     public void registerIfNeeded(String key){
        if (TextUtils.isEmpty(key)) {
           return;
        }
       if (listeners == null) {
            return;
        }
       if (listeners.containsKey(key)) {
         registerReceiver();
        }
     }
     /**
     * 注册广播
     */
    private void registerReceiver(){
          // The early return keeps a second registration from happening while one is active, so
          // repeated registerIfNeeded calls for different keys are harmless.
          if (registerCount.get() == 1) {
          return;
        }
        registerCount.incrementAndGet();
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecryptor.decodeAndDecrypt(new byte[]{},71));
         // The receiver and its dispatch callback are built once and reused when registration
         // happens again on the same manager.
         if (receiver == null) {
                  receiver = new ActionReceiver(new BroadcastListener() {

                      @Override
                      public void onPayload(BroadcastPayload payload) {
                         if (listeners == null) {
                              return;
                           }
                          if (payload == null) {
                                return;
                            }
                            if (TextUtils.isEmpty(payload.getMessage())) {
                               return;
                          }
                         // Each payload is delivered only to the list whose key equals
                         // payload.getMessage(); other keys are not called.
                         for (Map.Entry<String, List<BroadcastListener>> entry : listeners.entrySet()) {
                              if (entry == null) {
                                 continue;
                              }
                               if (payload.getMessage().equals(entry.getKey())) {
                                      if (!ActivityTracker.getInstance().isPaused()) {
                                          if (entry.getValue() != null && entry.getValue().size() > 0) {
                                            for (BroadcastListener listener : entry.getValue()) {
                                                if (listener != null) {
                                                    listener.onPayload(payload);
                                                }
                                             }
                                         }
                                        } else {
                                           // 暂停期间先缓存，回到前台后再分发
                                           if(pendingPayloads == null){
                                            pendingPayloads = new ConcurrentHashMap<>();
                                         }
                                        // The map is keyed by message, so a second payload for the
                                        // same key while paused overwrites the first; only the
                                        // latest is replayed.
                                        pendingPayloads.put(payload.getMessage(),payload);
                                    }
                                }
                          }
                     }
                });
            }

             Context context = SdkManager.getInstance().getContext();
             if (context != null) {
                // The registerReceiver overload that takes flags exists from API 26. Passing
                // RECEIVER_EXPORTED lets broadcasts sent by other apps reach this receiver.
                if (Build.VERSION.SDK_INT >= 26) {
                        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
                   } else {
                          context.registerReceiver(receiver, filter);
                    }
                }
            // This replaces any ActivityTracker listener set before, and it is set again on every
            // registration.
            ActivityTracker.getInstance().setListener(new ActivityTracker.ActivityListener() {

            @Override
            public void onForeground() {
                // Replay only reaches keys that still have listeners. Payloads for keys removed
                // while paused stay in the map until unregister clears it.
                if (pendingPayloads != null) {
                      for (Map.Entry<String, BroadcastPayload> item : pendingPayloads.entrySet()) {
                          if (item == null) {
                              continue;
                            }
                          if (TextUtils.isEmpty(item.getKey())) {
                              continue;
                           }
                          if (listeners == null) {
                              continue;
                           }
                         if (listeners.get(item.getKey()) == null || listeners.get(item.getKey()).size() <= 0) {
                              continue;
                            }
                         for (BroadcastListener listener : listeners.get(item.getKey())) {
                                BroadcastPayload payload = item.getValue();
                               String key = item.getKey();
                        
                                if (listener != null && payload != null && !TextUtils.isEmpty(key)) {
                                   int code = payload.getCode();
                                     // 补发缓存状态之前的各阶段
                                     switch (code){
                                      case 1:
                                           listener.onPayload(payload);
                                          break;
                                      case 2:
                                            listener.onPayload(new BroadcastPayload(1, payload.getMessage()));
                                            listener.onPayload(payload);
                                          break;
                                     case 3:
                                           listener.onPayload(new BroadcastPayload(1, payload.getMessage()));
                                            listener.onPayload(new BroadcastPayload(2, payload.getMessage()));
                                            listener.onPayload(payload);
                                          break;
                                     }
                                     if (pendingPayloads != null) {
                                         // The entry is removed while its listener loop is still
                                         // running. The loop keeps using the key and value it has
                                         // already read, so the remaining listeners still get the
                                         // replay.
                                         pendingPayloads.remove(key);
                                       }
                                    }

                              }
                        }
                  }
            
              }

            @Override
            public void onBackground() {
            }
        });
    }
       /**
     * 取消注册广播
     */
      private void unregister() {
        // Clears pending payloads and listeners and nulls the singleton, so callers holding the
        // old instance keep an object with an empty map and no receiver.
        if (registerCount.get() == 0) {
            return;
        }
        registerCount.decrementAndGet();
        if (receiver != null && SdkManager.getInstance().getContext() != null) {
            SdkManager.getInstance().getContext().unregisterReceiver(receiver);
        }
        if(pendingPayloads!=null){
          pendingPayloads.clear();
        }
        instance=null;
        if (listeners != null) {
            listeners.clear();
        }
    }
     /**
      * Created lazily on the first payload that arrives while paused, and read and written only by
      * the two callbacks above.
      */
     private  Map<String, BroadcastPayload> pendingPayloads;

       //广播接受者
        public static class ActionReceiver extends BroadcastReceiver {
        /**
         * The only listener of this receiver is the dispatch callback built in registerReceiver.
         */
        private BroadcastListener listener;

        public ActionReceiver(BroadcastListener listener) {
            this.listener = listener;
        }

        @Override
          public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
           String action = intent.getAction();
          // Intents whose action differs from the decoded action string are ignored, whatever
          // actions the filter matched.
          if(XorStringDecoder.decodeXor(new byte[]{},34).equals(action)) {
              if (listener != null) {
                   BroadcastPayload broadcastPayload = new BroadcastPayload(intent);
                   listener.onPayload(broadcastPayload);
                  }
              }
        }
    }
}
