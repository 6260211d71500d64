/*
 * Card container that takes the first two ad requests listed under one key in AdManager and shows
 * each ad in its own MainPageView. It routes close-icon and left-side clicks to listener objects
 * that hold this card. The constructor runs in a fixed order: it fetches the requests, both ad
 * wrappers and their delays, sets one param on each wrapper, builds both pages, inflates the card
 * layout and sets colours. Last, it hides the close icon and either schedules a BannerReloadTask
 * or shows the icon at once. Static accessors let those helper classes read or replace the pages,
 * delays and visible count.
 */
package com.selrorio.banner;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.util.waeI;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ads.mediation.AdHost;
import com.ads.mediation.AdManager;
import com.ads.mediation.AdRequest;
import com.ads.mediation.nativead.NativeAdWrapper;
import com.adsdk.ads.nativead.base.AdEventHandler;
import com.adsdk.ads.nativead.base.CloseListener;

import java.util.List;

import org.dordaza.w.R;

/**
 * 广告卡片布局
 */
public class CardLayout extends FrameLayout implements AdEventHandler {

    public CardLayout parentCard;         // 父卡片
    /**
     * Starts at 0 as an int field default; in this file only decrementVisibleCount changes it.
     */
    public int visibleCount;
    public Context context;
    public List<AdRequest> itemList;      // 广告请求列表
    public NativeAdWrapper firstConfig;   // 第一个广告配置
    public int firstDelay;
    public int secondDelay;
    public NativeAdWrapper secondConfig;  // 第二个广告配置
    public MainPageView firstPager;       // 首页
    public MainPageView secondPager;      // 第二页
    public View rootView;
    public LinearLayout leftContainer;    // 左侧容器
    public LinearLayout rightContainer;   // 右侧容器
    public ImageView closeIcon;           // 关闭图标

    static {
        waeI.classes2Init0(387);
    }

    /**
     * The request list for adKey must hold at least two entries, because with fewer,
     * itemList.get(1) throws IndexOutOfBoundsException.
     */
    public CardLayout(@NonNull Context context, String adKey) {
        super(context);
        this.context = context;
        // 获取广告项列表
        itemList = AdManager.getInstance().getRequests(adKey);
        // 获取第一个广告配置
        firstConfig = (NativeAdWrapper) AdManager.getInstance().getAd(itemList.get(0));
        firstDelay = itemList.get(0).getDelay();
        // 获取第二个广告配置
        secondDelay = itemList.get(1).getDelay();
        secondConfig = (NativeAdWrapper) AdManager.getInstance().getAd(itemList.get(1));
        // 设置广告配置属性
        firstConfig.getADParam().setParam(XorStringDecoder.decodeXor(new byte[]{}, 159), XorStringDecoder.decodeXor(new byte[]{}, 28));
        // The second value comes from StringDecryptor rather than XorStringDecoder, and both
        // params are set before the MainPageView constructors below receive these configs.
        secondConfig.getADParam().setParam(XorStringDecoder.decodeXor(new byte[]{}, 48), StringDecryptor.decodeAndDecrypt(new byte[]{}, 128));
        // 创建页面并设置布局
        firstPager = new MainPageView(context, firstConfig);
        secondPager = new MainPageView(context, secondConfig);
        // Inflated with a null parent, so the layout_ attributes on the layout's root element are
        // not applied at this point.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.mediation_card_layout, null);
        leftContainer = rootView.findViewById(R.id.mediation_left_container);
        rightContainer = rootView.findViewById(R.id.mediation_right_container);
        // 设置页面背景
        firstPager.setBackgroundColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 93)));
        secondPager.setBackgroundColor(Color.parseColor(XorStringDecoder.decodeXor(new byte[]{}, 221)));
        setBackgroundColor(Color.parseColor(XorStringDecoder.decodeXor(new byte[]{}, 176)));
        // 设置关闭图标
        closeIcon = rootView.findViewById(R.id.mediation_close_icon);
        // Both listeners keep a reference to this card so their handlers can work on its fields
        // through the static accessors.
        closeIcon.setOnClickListener(new BannerTapClickListener(this));
        leftContainer.setOnClickListener(new ClickListener(this));
        // Hidden first, and the branch below decides whether the icon appears now or after the
        // delay.
        closeIcon.setVisibility(View.INVISIBLE);
        // 添加延迟任务
        int delay = OOoo0O0(itemList.get(0));
        if (delay > 0) {
            // new Handler() binds to the calling thread's Looper, so the constructor must run on a
            // thread that has one, such as the main thread; the task is posted once.
            new Handler().postDelayed(new BannerReloadTask(this), delay);
        } else if (closeIcon != null) {
            closeIcon.setVisibility(View.VISIBLE);
        }
    }

    public static MainPageView getFirstPager(CardLayout card) {
        return card.firstPager;
    }

    public static int getSecondDelay(CardLayout card) {
        return card.secondDelay;
    }

    public static int getFirstDelay(CardLayout card) {
        return card.firstDelay;
    }

    public static MainPageView getSecondPager(CardLayout card) {
        return card.secondPager;
    }

    public static ImageView getCloseIcon(CardLayout card) {
        return card.closeIcon;
    }

    public static LinearLayout getLeftContainer(CardLayout card) {
        return card.leftContainer;
    }

    /**
     * Both page setters store the new page and return it, so the caller can chain the assignment.
     */
    public static MainPageView setSecondPager(CardLayout card, MainPageView pager) {
        card.secondPager = pager;
        return pager;
    }

    public static int getVisibleCount(CardLayout card) {
        return card.visibleCount;
    }

    public static MainPageView setFirstPager(CardLayout card, MainPageView pager) {
        card.firstPager = pager;
        return pager;
    }

    /**
     * Returns the list field itself, untyped, so changes made through it affect this card's
     * itemList.
     */
    public static List getItemList(CardLayout card) {
        return card.itemList;
    }

    // 返回减一前的数量
    public static int decrementVisibleCount(CardLayout card) {
        // Post-decrement: with visibleCount at 1 it returns 1 and leaves 0, and with no lower
        // bound the count can go negative.
        return card.visibleCount--;
    }

    @Override
    public native void OOOooOO(CloseListener listener);

    public native boolean OOo0oO(String groupKey, String adKey);

    public native int OOoo0O0(AdRequest request);

    public native boolean o0o0o0o(String key);

    public final native void o0oO0o0();

    @Override
    public native void onClick();

    @Override
    public native void oo0o0OO();

    @Override
    public native void ooO0O0O(AdHost adHost);
}
