/*
 * Manages game orders that the server reports as still needing handling, and tells the server
 * which ones were handled. queryMissOrders and sendCompleteOrders send commands through
 * CommandClient, addressed with the host package name. requestOrders posts device and account
 * parameters to the query URL, and its parser passes the returned array to handleOrderResponse.
 * handleOrderResponse turns each entry into an OrderResultInfo, reports an event, records the
 * transNos in handledOrders and gives the list to the handler. hasHandledOrder compares later
 * lists against that record, and reportOrder posts a joined transNo string to the report URL.
 */
package com.vivo.sdkplugin.order;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.QueryOrderCommand;
import com.vivo.unionsdk.cmd.SendCompleteOrderCommand;
import com.vivo.unionsdk.ServerUrls;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.account.LoginManager;
import com.vivo.unionsdk.net.CookieHelper;
import com.vivo.unionsdk.loader.DataLoadListener;
import com.vivo.unionsdk.loader.DataLoader;
import com.vivo.unionsdk.loader.DataParser;
import com.vivo.unionsdk.loader.LoadError;
import com.vivo.unionsdk.loader.LoadedData;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.report.ReportHelper2;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MissOrderManager {

    private Context context;
    private MissOrderEventHandler handler;
    /**
     * Holds only the transNos of the most recent batch saved by saveHandledOrders, because each
     * save replaces the contents rather than adding to them; hasHandledOrder reads this list.
     */
    private final List<String> handledOrders = new ArrayList<>();

    public MissOrderManager(Context context, MissOrderEventHandler eventHandler) {
        this.context = context;
        this.handler = eventHandler;
    }

    /**
     * Returns null for a null or empty list and skips empty entries. A separator goes in only when
     * something has already been appended, so ["a", "", "b"] becomes "a", the separator, then "b",
     * with no doubled separator. If every entry is empty the result is "", which callers treat
     * like null through TextUtils.isEmpty.
     */
    private String joinTransNos(List<String> transNos) {
        if (transNos == null || transNos.isEmpty()) {
            return null;
        } else {
            // At most the first 100 entries are joined.
            int size = transNos.size();
            // With 150 entries only indices 0 to 99 are examined, and empty entries among them
            // still use up places, so fewer than 100 values may be joined.
            if (size > 100) {
                size = 100;
            }
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < size; i++) {
                if (!TextUtils.isEmpty(transNos.get(i))) {
                    if (sb.length() > 0) {
                        sb.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 171));
                    }
                    sb.append(transNos.get(i));
                }
            }
            return sb.toString();
        }
    }

    /**
     * Returns true when at least one transNo in the argument equals one in the last saved batch.
     * It returns false when nothing has been saved, when the argument is null or empty, or when
     * the comparison throws, in which case the error is logged.
     */
    public boolean hasHandledOrder(List<String> transNoList) {
        boolean hasHandled = false;
        if (handledOrders.size() != 0 && transNoList != null && transNoList.size() != 0) {
            try {
                hasHandled = !Collections.disjoint(transNoList, handledOrders);
            } catch (Exception error) {
                LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 106), StringDecryptor.decodeAndDecrypt(new byte[]{}, 66), error);
            }
        }
        return hasHandled;
    }

    /**
     * Sends nothing when joining yields null or an empty string, so a list made only of empty
     * entries produces no command.
     */
    public void sendCompleteOrders(List<String> transNoList) {
        String transNos = joinTransNos(transNoList);
        if (!TextUtils.isEmpty(transNos)) {
            SendCompleteOrderCommand cmd = new SendCompleteOrderCommand();
            cmd.setParams(transNos);
            CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
        }
    }

    /**
     * A null list leaves the previous record untouched, while an empty list clears it.
     */
    public void saveHandledOrders(List<String> transNoList) {
        if (transNoList != null) {
            try {
                handledOrders.clear();
                handledOrders.addAll(transNoList);
            } catch (Exception error) {
                LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 234), StringDecryptor.decodeAndDecrypt(new byte[]{}, 246), error);
            }
        }

    }

    /**
     * Returns before building any request when there is nothing to join. The parser returns an
     * empty LoadedData and both listener callbacks only log, so the server's reply has no effect
     * on this object.
     */
    public void reportOrder(List<String> transNoList, String cb) {
        String transNos = joinTransNos(transNoList);
        if (TextUtils.isEmpty(transNos)) {
            return;
        }
        HashMap<String, String> requstParamMap = new HashMap<String, String>();
        ReportHelper.fillDeviceIds(requstParamMap, this.context);
        String version = Helpers.formatPackageVersion(this.context);
        requstParamMap.put(XorStringDecoder.decodeXor(new byte[]{}, 92), version);
        requstParamMap.put(XorStringDecoder.decodeXor(new byte[]{}, 132), XorStringDecoder.decodeXor(new byte[]{}, 160));
        String pkg = this.context.getPackageName();
        requstParamMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 250), pkg);
        // The IMEI parameter is added only below Android 10 (API 29); on newer systems the key is
        // absent from the map.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String imei = Device.getImei(this.context);
            requstParamMap.put(XorStringDecoder.decodeXor(new byte[]{}, 137), imei);
        }
        String model = Device.getProductName();
        requstParamMap.put(XorStringDecoder.decodeXor(new byte[]{}, 126), model);
        requstParamMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 196), transNos);
        // The account name is included only when a record is found; otherwise that parameter is
        // left out entirely.
        AccountRecord account = CookieHelper.parseOrderInfo(ServerUrls.COOKIE_URL);
        if (account != null) {
            String userName = account.getLoginName();
            requstParamMap.put(XorStringDecoder.decodeXor(new byte[]{}, 108), userName);
        }
        requstParamMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 15), cb);
        DataLoader.load(ServerUrls.REPORT_ORDERS_URL, requstParamMap, new DataLoadListener() {
            @Override
            public void onDataLoadSucceeded(LoadedData data) {
                LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 49), XorStringDecoder.decodeXor(new byte[]{}, 45));
            }

            @Override
            public void onDataLoadFailed(LoadError availableError) {
                LOG.d(XorStringDecoder.decodeXor(new byte[]{}, 133), StringDecryptor.decodeAndDecrypt(new byte[]{}, 71));
            }
        }, new DataParser() {
            @Override
            public LoadedData parseData(JSONObject response) {
                LoadedData data = new LoadedData();
                return data;
            }
        });
    }

    /**
     * Sends a command with no parameters, keyed by the host package name.
     */
    public void queryMissOrders() {
        QueryOrderCommand cmd = new QueryOrderCommand();
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
    }

    /**
     * Builds the same device parameters as reportOrder, but takes the account from LoginManager
     * and adds sign. Orders reach the handler from inside the parsing step, before the success
     * callback runs, and that callback only logs.
     */
    public void requestOrders(String nonce, String sign) {
        HashMap<String, String> requstParamMap = new HashMap<String, String>();
        ReportHelper.fillDeviceIds(requstParamMap, this.context);
        String version = Helpers.formatPackageVersion(this.context);
        requstParamMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 39), version);
        requstParamMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 64), XorStringDecoder.decodeXor(new byte[]{}, 4));
        String pkg = this.context.getPackageName();
        requstParamMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 166), pkg);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String imei = Device.getImei(this.context);
            requstParamMap.put(XorStringDecoder.decodeXor(new byte[]{}, 146), imei);
        }
        String model = Device.getProductName();
        requstParamMap.put(XorStringDecoder.decodeXor(new byte[]{}, 179), model);
        AccountRecord account = LoginManager.getInstance().getAccountInfo();
        if (account != null) {
            String userName = account.getLoginName();
            requstParamMap.put(XorStringDecoder.decodeXor(new byte[]{}, 247), userName);
        }
        requstParamMap.put(XorStringDecoder.decodeXor(new byte[]{}, 227), sign);
        DataLoader.load(ServerUrls.QUERY_ORDERS_URL, requstParamMap, new DataLoadListener() {
            @Override
            public void onDataLoadSucceeded(LoadedData data) {
                LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 214), XorStringDecoder.decodeXor(new byte[]{}, 118));
            }

            @Override
            public void onDataLoadFailed(LoadError availableError) {
                LOG.d(XorStringDecoder.decodeXor(new byte[]{}, 221), StringDecryptor.decodeAndDecrypt(new byte[]{}, 236));
            }
        }, new DataParser() {
            @Override
            public LoadedData parseData(JSONObject response) throws JSONException {
                // With org.json, a missing key makes getJSONArray throw JSONException, which
                // parseData declares. Both return paths give null, so no LoadedData is produced.
                JSONArray orderArray = response.getJSONArray(StringDecryptor.decodeAndDecrypt(new byte[]{}, 177));
                if (orderArray == null) {
                    LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 109), StringDecryptor.decodeAndDecrypt(new byte[]{}, 24));
                    return null;
                }
                handleOrderResponse(orderArray.toString());
                return null;
            }
        });
    }

    /**
     * Does nothing for an empty string or when no handler was given. Every element is parsed
     * before anything else happens, so a JSONException on any entry stops the whole batch: no
     * event is reported, nothing is saved and the handler is not called.
     */
    public void handleOrderResponse(String ordersString) {
        if (TextUtils.isEmpty(ordersString)) {
            return;
        }

        if (this.handler != null) {
            try {
                List<OrderResultInfo> orders = new ArrayList<>();
                List<String> transNoList = new ArrayList<>();
                JSONArray orderArray = new JSONArray(ordersString);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < orderArray.length(); i++) {
                    JSONObject obj = (JSONObject) orderArray.get(i);
                    // getString throws JSONException when either key is missing, which aborts the
                    // batch in the catch below.
                    OrderResultInfo orderResultInfo = new OrderResultInfo.Builder().cpOrderNumber(obj.getString(XorStringDecoder.decodeXor(new byte[]{}, 22))).transNo(obj.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 32))).build();
                    orders.add(orderResultInfo);
                    transNoList.add(orderResultInfo.getTransNo());
                    String cr = obj.getString(XorStringDecoder.decodeXor(new byte[]{}, 66));
                    sb.append(cr);
                    // Separators go only between entries, so three entries give three cr values
                    // joined by two separators.
                    if (i < orderArray.length() - 1) {
                        sb.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 49));
                    }
                }
                // An empty array returns here, so handledOrders keeps the previous batch and the
                // handler is not called.
                if (orders.isEmpty()) {
                    return;
                }

                ReportHelper2.reportEvent(this.context, XorStringDecoder.decodeXor(new byte[]{}, 6), new String[]{sb.toString()});

                // Saving happens before handler.process, so hasHandledOrder already matches these
                // transNos while the handler runs and afterwards.
                saveHandledOrders(transNoList);

                this.handler.process(orders);
            } catch (JSONException e) {
                String errorMsg = e.getMessage();
                LOG.e(XorStringDecoder.decodeXor(new byte[]{}, 128), errorMsg);
            }
        }
    }
}
