/*
 * Gathers a fixed set of types from the program's many packages into one array of class literals
 * held by ClassRegistry. Nothing here reads the array, loops over it, or creates objects through
 * it. The class has no methods, no declared constructor and no static state. The array is an
 * instance field, so it exists only once a ClassRegistry object is built, and each new object gets
 * a fresh array with the same entries in the same order. Because every entry is a class literal,
 * the compiler must resolve each listed type, so deleting, moving or renaming any of them stops
 * this file from compiling until its import and its entry are updated together.
 */
package com.prilelin;

import com.account.AccountActivity;
import com.sdk.services.ads.AdServiceRegistry;
import com.ralmevio.AgeAgreementActivity;
import com.sdk.analytics.AnalyticsTracker;
import com.talmetec.AnalyticsBridge;
import com.app.core.boot.AppBootstrap;
import com.app.extra.helper.AppInitializer;
import com.ads.adapter.MediationAdAdapter;
import com.O.settings.SettingsActivity;
import com.o.ooo.sdk.SdkBase;
import com.telvirix.channel.core.ChannelBridge;
import com.braratra.WebViewActivity;
import com.cache.CacheManager;
import com.solteFen.payment.VivoPayProcessor;
import com.codec.CodecHelper;
import com.compat.CompatHelper;
import com.registry.ComponentRegistry;
import com.config.ConfigLoader;
import com.context.ContextHelper;
import com.crash.CrashHandler;
import com.device.DeviceHelper;
import com.display.DisplayHelper;
import com.files.FileHelper;
import com.gamesdk.core.GameSdkBridge;
import com.guide.GuideActivity;
import com.holder.HolderActivity;
import com.widget.RoundedImageView;
import com.intent.IntentHelper;
import com.json.JsonHelper;
import com.launch.LaunchActivity;
import com.library.LibraryLoader;
import com.lifecycle.LifecycleMonitor;
import com.loader.ModuleLoader;
import com.logging.LogHelper;
import com.notice.NoticeActivity;
import com.sdk.payment.PaymentAnalyticsAdapter;
import com.prilenor.JsRequestPayload;
import com.prilenor.Payload;
import com.prilenor.RequestPayload;
import com.prilenor.ResponsePayload;
import com.pay.agent.PayAgent;
import com.sdk.services.payment.PaymentServiceRegistry;
import com.permission.PermissionHelper;
import com.plugin.PluginEntry;
import com.privacy.PrivacyActivity;
import com.process.ProcessHelper;
import com.provider.InitProvider;
import com.app.providers.ProviderRegistry;
import com.proxy.ProxyActivity;
import com.receiver.EventReceiver;
import com.reflect.ReflectHelper;
import com.pelredex.NativeReporter;
import com.resources.ResourceHelper;
import com.talletra.SdkChannel;
import com.service.BackgroundService;
import com.ixsatra.ServiceProvider;
import com.session.SessionTracker;
import com.social.sdk.core.SocialManager;
import com.startup.init.core.StartupHelper;
import com.sdk.services.stats.StatsServiceRegistry;
import com.talmetec.stats.StatsAgent;
import com.storage.StorageHelper;
import com.util.natives.NativeStrings;
import com.thread.ThreadHelper;
import com.timer.TimerHelper;
import com.tracking.TrackingHelper;
import com.transit.TransitActivity;
import com.update.UpdateChecker;
import com.app.ui.ScrollTextView;
import com.app.ui.dialog.widget.LoadingDrawable;
import com.app.ui.dialog.util.ScreenHelper;
import com.app.ui.dialog.util.ViewHelper;
import com.game.sdk.dialog.BaseDialog;
import com.app.ui.dialog.DialogHelper;
import com.game.sdk.core.ArgsRunnable;
import com.game.sdk.core.ArrayLatchTask;
import com.game.sdk.core.ButtonClickListener;
import com.game.sdk.core.CallbackRegistry;
import com.game.sdk.core.DialogCloseClickListener;
import com.game.sdk.core.ErrorListener;
import com.game.sdk.core.GameCallback;
import com.game.sdk.core.GameExitRunnable;
import com.game.sdk.core.GameResultListener;
import com.game.sdk.core.GameSdk;
import com.game.sdk.core.LoadCallback;
import com.game.sdk.core.ManagerRefreshTask;
import com.game.sdk.core.Marker;
import com.game.sdk.core.MessageDialog;
import com.game.sdk.core.NetworkThread;
import com.game.sdk.core.OrderClickListener;
import com.game.sdk.core.PayResultCallback;
import com.game.sdk.core.PayResultForwarder;
import com.game.sdk.core.PayUtils;
import com.game.sdk.core.PaymentCallbackWrapper;
import com.game.sdk.core.PaymentDialog;
import com.game.sdk.core.PaymentManager;
import com.game.sdk.core.PrefStore;
import com.game.sdk.core.ProductInfo;
import com.game.sdk.core.RecordStore;
import com.game.sdk.core.ReportRunnable;
import com.game.sdk.core.RequestThread;
import com.game.sdk.core.ResultListenerImpl;
import com.game.sdk.core.RunnableWrapper;
import com.game.sdk.core.SdkServiceImpl;
import com.game.sdk.core.SessionManager;
import com.game.sdk.core.ShowRunnable;
import com.game.sdk.core.SystemInfo;
import com.game.sdk.core.ViewClickListener;
import com.ads.mediation.ActivityLifecycleListener;
import com.ads.mediation.AdCallbackTask;
import com.ads.mediation.AdCloseTask;
import com.ads.mediation.AdCompleteCallback;
import com.ads.mediation.AdController;
import com.ads.mediation.AdCountCallback;
import com.ads.mediation.AdDismissTask;
import com.ads.mediation.AdDismissTask2;
import com.ads.mediation.AdError2;
import com.ads.mediation.AdEventListener;
import com.ads.mediation.AdFetchTask;
import com.ads.mediation.AdFetchTask2;
import com.ads.mediation.AdHost;
import com.ads.mediation.AdHostContainer;
import com.ads.mediation.AdHostImpl;
import com.sdk.ads.mediation.AdHostListener;
import com.ads.mediation.AdInitTask;
import com.ads.mediation.AdLifecycleListener;
import com.ads.mediation.AdListener;
import com.ads.mediation.AdLoadAttemptTask;
import com.ads.mediation.AdLoadListener;
import com.ads.mediation.AdLoadTask;
import com.ads.mediation.AdLoaderCallback;
import com.ads.mediation.AdManager;
import com.ads.mediation.AdOpenInfo;
import com.ads.mediation.AdPlatform;
import com.sdk.ads.mediation.AdPlatformAdapter;
import com.ads.mediation.AdPlatformTask;
import com.ads.mediation.AdRateConverter;
import com.ads.mediation.AdRefreshTask;
import com.ads.mediation.AdRefreshTask2;
import com.ads.mediation.AdRequest;
import com.ads.mediation.AdRequestState;
import com.ads.mediation.AdResultCallback;
import com.ads.mediation.AdRetryTask;
import com.ads.mediation.AdSdkManager;
import com.ads.mediation.AdSessionManager;
import com.ads.mediation.AdShowTask;
import com.ads.mediation.AdShowTask2;
import com.ads.mediation.AdState;
import com.ads.mediation.AdStatusListener;
import com.ads.mediation.AdViewHostImpl;
import com.ads.mediation.AdVisibilityTask;
import com.selrorio.banner.AdBannerView;
import com.selrorio.banner.AdImageLoadListener;
import com.selrorio.banner.AdPriorityChecker;
import com.selrorio.banner.AdPriorityCheckerImpl;
import com.selrorio.banner.AppDownloadStatusListener;
import com.selrorio.banner.AppInstallBinder;
import com.selrorio.banner.BannerAdClickListener;
import com.selrorio.banner.BannerAdView;
import com.selrorio.banner.BannerClickListener;
import com.selrorio.banner.BannerClickListener2;
import com.selrorio.banner.BannerCloseClickListener;
import com.selrorio.banner.BannerDismissTask;
import com.selrorio.banner.BannerItemView;
import com.selrorio.banner.BannerLayoutListener;
import com.selrorio.banner.BannerRefreshTask;
import com.selrorio.banner.BannerReloadTask;
import com.sdk.ads.nativead.view.BannerRetryTask;
import com.selrorio.banner.BannerTapClickListener;
import com.selrorio.banner.BannerTapListener;
import com.selrorio.banner.BannerTouchListener;
import com.selrorio.banner.ButtonClickListener2;
import com.selrorio.banner.CardLayout;
import com.selrorio.banner.CarouselClickListener;
import com.selrorio.banner.ClickHandler;
import com.selrorio.banner.ClickListener;
import com.selrorio.banner.CloseButtonClickListener;
import com.selrorio.banner.CloseClickListener;
import com.selrorio.banner.ControlClickListener;
import com.selrorio.banner.CountdownTimer;
import com.selrorio.banner.DelayedTask;
import com.selrorio.banner.DownloadClickListener;
import com.selrorio.banner.ExpandableAdBanner;
import com.selrorio.banner.FeedbackClickListener;
import com.selrorio.banner.FrameImageLoadCallback;
import com.selrorio.banner.ImageLoadCallback;
import com.selrorio.banner.ImageLoadCallback2;
import com.selrorio.banner.InterstitialLayoutListener;
import com.selrorio.banner.ItemClickListener;
import com.selrorio.banner.LaunchClickListener;
import com.selrorio.banner.LayoutListener;
import com.selrorio.banner.LayoutListener2;
import com.selrorio.banner.LayoutRunnable;
import com.selrorio.banner.MainPageView;
import com.selrorio.banner.NativeAdBanner;
import com.selrorio.banner.NativeImageLoadCallback;
import com.selrorio.banner.PageClickListener2;
import com.selrorio.banner.PageRunnable;
import com.selrorio.banner.PageTask;
import com.selrorio.banner.ParamResolver;
import com.selrorio.banner.PermissionPanelView;
import com.selrorio.banner.PolicyPanelView;
import com.selrorio.banner.PreDrawHandler;
import com.selrorio.banner.PreDrawImageListener;
import com.selrorio.banner.PreDrawListener;
import com.selrorio.banner.PrivacyPageView;
import com.selrorio.banner.RetryClickListener;
import com.selrorio.banner.SimpleImageLoadListener;
import com.selrorio.banner.SkipClickListener;
import com.selrorio.banner.SplashView;
import com.selrorio.banner.VideoAdBanner;
import com.selrorio.banner.VideoImageLoadCallback;
import com.ads.mediation.nativead.AdClickInfo;
import com.ads.mediation.nativead.AdContainerView;
import com.ads.mediation.nativead.AdExtraMarker;
import com.ads.mediation.nativead.AdMarker;
import com.ads.mediation.nativead.AdPlaceholder;
import com.ads.mediation.nativead.AdRegisterListener;
import com.ads.mediation.nativead.AdRegisterViewListener;
import com.ads.mediation.nativead.AdViewClickListener;
import com.ads.mediation.nativead.BaseNativeAd;
import com.ads.mediation.nativead.IconLoadListener;
import com.ads.mediation.nativead.LegacyAdContainerView;
import com.ads.mediation.nativead.NativeAdViewBinder;
import com.ads.mediation.nativead.NativeAdWrapper;
import com.ads.mediation.nativead.VideoAdListener;
import com.adsdk.ads.nativead.base.AdEventHandler;
import com.adsdk.ads.nativead.base.AdLoadCallback;
import com.adsdk.ads.nativead.base.BaseAdView;
import com.adsdk.ads.nativead.base.BaseBannerView;
import com.adsdk.ads.nativead.base.CloseListener;
import com.seltaNor.ads.vivo.ActivityLifecycleHandler;
import com.seltaNor.ads.vivo.ActivityLifecycleObserver;
import com.sdk.channel.vivo.AdChannelAgent;
import com.seltaNor.ads.vivo.AdCloseCallback;
import com.seltaNor.ads.vivo.AdCountdownTimer;
import com.seltaNor.ads.vivo.AdErrorCodeCallback;
import com.seltaNor.ads.vivo.AdRequestClickHandler;
import com.seltaNor.ads.vivo.AdRequestClickListener;
import com.sdk.channel.vivo.AdRequestRunnable;
import com.seltaNor.ads.vivo.AdStatusCallback;
import com.seltaNor.ads.vivo.AdTouchListenerWithView;
import com.sdk.channel.vivo.BannerAdAgent;
import com.seltaNor.ads.vivo.BannerAdListener;
import com.sdk.channel.vivo.BannerLoadRunnable;
import com.seltaNor.ads.vivo.BannerRunnable;
import com.sdk.channel.vivo.BannerViewListener;
import com.seltaNor.ads.vivo.ExpressAdCallback;
import com.sdk.channel.vivo.ExpressRenderListener;
import com.seltaNor.ads.vivo.ExpressRenderRunnable;
import com.seltaNor.ads.vivo.InterstitialAdListener;
import com.sdk.channel.vivo.InterstitialAdManager;
import com.seltaNor.ads.vivo.InterstitialTouchListener;
import com.sdk.channel.vivo.LinkHandler;
import com.sdk.channel.vivo.NativeAdAgent;
import com.seltaNor.ads.vivo.NativeAdCallback;
import com.sdk.channel.vivo.NativeAdLoadListener;
import com.seltaNor.ads.vivo.NativeAdManager;
import com.seltaNor.ads.vivo.NativeAdRegisterer;
import com.seltaNor.ads.vivo.NativeAdRunnable;
import com.seltaNor.ads.vivo.NativeExpressAdListener;
import com.sdk.channel.vivo.NativeExpressAgent;
import com.seltaNor.ads.vivo.NativeExpressRegisterer;
import com.seltaNor.ads.vivo.NativeExpressRunnable;
import com.seltaNor.ads.vivo.NativeVideoCallbackListener;
import com.seltaNor.ads.vivo.NativeVideoLayoutListener;
import com.seltaNor.ads.vivo.NativeVideoListener;
import com.sdk.channel.vivo.NativeVideoRunnable;
import com.seltaNor.ads.vivo.RewardRunnable;
import com.sdk.channel.vivo.RewardVideoAgent;
import com.seltaNor.ads.vivo.RewardVideoListener;
import com.sdk.channel.vivo.SplashAdAgent;
import com.seltaNor.ads.vivo.SplashAdListener;
import com.seltaNor.ads.vivo.SplashLoadRunnable;
import com.seltaNor.ads.vivo.SplashRunnable;
import com.sdk.channel.vivo.TouchAgent;
import com.sdk.channel.vivo.TouchEventCallback;
import com.seltaNor.ads.vivo.TouchEventHandler;
import com.seltaNor.ads.vivo.UrlOpenRunnable;
import com.seltaNor.ads.vivo.VivoInterstitialAgent;
import com.seltaNor.ads.vivo.VivoVideoMediaListener;
import com.sdk.common.ActionRunnable;
import com.example.sdk.ActivityActionTask;
import com.sdk.common.ActivityCallback;
import com.example.sdk.ActivityDelegate;
import com.example.sdk.ActivityHost;
import com.sdk.common.ActivityListener;
import com.example.sdk.ActivityRunnable;
import com.example.sdk.ActivityTask;
import com.example.sdk.CdKeyListener;
import com.sdk.common.CleanupRunnable;
import com.example.sdk.CleanupTask;
import com.example.sdk.ConfigCallback;
import com.example.sdk.ConfigHolder;
import com.example.sdk.ConfigManager;
import com.sdk.common.DownloadRunnable;
import com.example.sdk.DownloadTask;
import com.example.sdk.EmptyRunnable;
import com.example.sdk.EventHandler;
import com.sdk.common.ExitRunnable;
import com.sdk.common.ExitTask;
import com.example.sdk.IdleRunnable;
import com.example.sdk.IdleTask;
import com.sdk.common.IndexTask;
import com.example.sdk.IndexedTextRunnable;
import com.example.sdk.InputDialog;
import com.example.sdk.ItemRecord;
import com.sdk.common.ItemRunnable;
import com.example.sdk.ItemUpdateTask;
import com.example.sdk.KeyValueTask;
import com.example.sdk.KeyValueTask2;
import com.sdk.common.LabelRunnable;
import com.sdk.common.LabelTask;
import com.sdk.common.LoadRunnable;
import com.sdk.common.LoadTask;
import com.sdk.common.LogTask;
import com.example.sdk.MapRunnable;
import com.example.sdk.MapTask;
import com.example.sdk.NamePairTask;
import com.sdk.common.NameRunnable;
import com.sdk.common.NameTask;
import com.example.sdk.NativeResultCallback;
import com.sdk.common.PairCallback;
import com.example.sdk.PairListener;
import com.sdk.common.PairRunnable;
import com.example.sdk.ParamBundle;
import com.example.sdk.PathPairTask;
import com.sdk.common.PathRunnable;
import com.sdk.common.PreloadCallback;
import com.sdk.common.PreloadRunnable;
import com.example.sdk.PreloadTask;
import com.example.sdk.RangeRunnable;
import com.example.sdk.RecordSyncTask;
import com.sdk.common.RefreshRunnable;
import com.example.sdk.RefreshTask2;
import com.sdk.common.ReportTask;
import com.example.sdk.RequestTask;
import com.sdk.common.ResultHandler;
import com.example.sdk.ResultLogger;
import com.example.sdk.ResultReporter;
import com.sdk.common.SaveRunnable;
import com.example.sdk.SdkBridge;
import com.example.sdk.SdkFacade;
import com.sdk.common.SdkListener;
import com.sdk.common.SettingsData;
import com.sdk.common.ShutdownRunnable;
import com.example.sdk.ShutdownTask;
import com.example.sdk.StartupRunnable;
import com.example.sdk.StartupTask;
import com.example.sdk.StringRunnable;
import com.example.sdk.StyledLabelTask;
import com.example.sdk.StyledTextTask;
import com.example.sdk.TaskOwner;
import com.sdk.common.TaskQueue;
import com.sdk.common.TaskResult;
import com.sdk.common.TaskScheduler;
import com.example.sdk.TextIndexRunnable;
import com.example.sdk.TextLoadTask;
import com.sdk.common.TextRunnable;
import com.example.sdk.TextSaveTask;
import com.example.sdk.TextTask;
import com.sdk.common.UrlRunnable;
import com.example.sdk.UrlTask;
import com.example.sdk.ViewActionTask;
import com.example.sdk.ViewBinder;
import com.sdk.common.ViewRunnable;
import com.seltaNor.nLz.overlay.ActivityTracker;
import com.seltaNor.nLz.overlay.AppInfo;
import com.seltaNor.nLz.overlay.DeviceUtils;
import com.seltaNor.nLz.overlay.OverlayUtils;
import com.seltaNor.nLz.overlay.menu.ActionRunner;
import com.seltaNor.nLz.overlay.menu.MenuAction;
import com.seltaNor.nLz.overlay.menu.MenuItemConfig;
import com.seltaNor.nLz.overlay.menu.MenuManager;
import com.seltaNor.nLz.overlay.menu.MenuRefresher;
import com.seltaNor.nLz.overlay.menu.MenuUpdater;

/**
 * Holds only the single field below. With no declared constructor, the compiler-supplied
 * no-argument constructor runs the field initializer, so calling new ClassRegistry() is the only
 * way the array gets built. The class is public but the field has package access, so code outside
 * com.prilelin can create an instance yet cannot reach the array without reflection.
 */
public class ClassRegistry {
    /**
     * Evaluating a class literal such as SettingsActivity.class yields the Class object without
     * running that type's static initializers, so building this array does not start any of the
     * listed activities, services, receivers or SDK components. Some simple names exist in more
     * than one package, such as MainActivity, NativeBridge, ServiceRegistry, AdConfig,
     * ResultCallback, AppDownloadListener, AdClickListener, AdTouchListener and RefreshTask. Those
     * entries are written fully qualified because importing two types with the same simple name is
     * a compile error. A new entry whose simple name is already taken must be qualified the same
     * way. The raw Class[] type gives entries no generic parameter, and nothing checks the array
     * for repeats.
     */
    Class[] classes = {SettingsActivity.class, VivoPayProcessor.class, AppInitializer.class, MediationAdAdapter.class,
            StatsAgent.class, StartupHelper.class, ChannelBridge.class,
            SocialManager.class, AppBootstrap.class, PayAgent.class, SdkBase.class, ScrollTextView.class,
            PluginEntry.class, ModuleLoader.class,
            EventReceiver.class, BackgroundService.class, InitProvider.class, RoundedImageView.class,
            PermissionHelper.class, DeviceHelper.class, StorageHelper.class,
            CrashHandler.class, com.entry.MainActivity.class, WebViewActivity.class, NoticeActivity.class,
            AccountActivity.class, com.home.MainActivity.class, GuideActivity.class,
            PrivacyActivity.class, LaunchActivity.class, TransitActivity.class, AgeAgreementActivity.class,
            ProxyActivity.class, HolderActivity.class, ComponentRegistry.class,
            StatsServiceRegistry.class, PaymentAnalyticsAdapter.class, ProviderRegistry.class,
            com.services.ServiceRegistry.class, CacheManager.class, AdServiceRegistry.class, TrackingHelper.class,
            AnalyticsBridge.class, SessionTracker.class, SdkChannel.class, AnalyticsTracker.class, ConfigLoader.class,
            ServiceProvider.class, LifecycleMonitor.class,
            GameSdkBridge.class, UpdateChecker.class, com.nativebridge.NativeBridge.class, ReflectHelper.class,
            com.jnibridge.NativeBridge.class, CodecHelper.class, ResourceHelper.class,
            DisplayHelper.class, FileHelper.class, LibraryLoader.class, ThreadHelper.class, JsonHelper.class,
            ContextHelper.class, TimerHelper.class,
            NativeReporter.class, NativeStrings.class, ProcessHelper.class, IntentHelper.class, CompatHelper.class,
            LogHelper.class, PaymentServiceRegistry.class,
            com.appregistry.ServiceRegistry.class, Payload.class, RequestPayload.class, ResponsePayload.class,
            JsRequestPayload.class, AdHost.class,
            AdOpenInfo.class, AdError2.class, AdSessionManager.class, AdLoadListener.class, AdStatusListener.class,
            AdController.class, AdEventListener.class,
            AdListener.class, ActivityLifecycleListener.class, AdFetchTask.class, AdLoadAttemptTask.class,
            AdHostImpl.class, AdHostListener.class, AdRequest.class,
            AdCountCallback.class, AdLifecycleListener.class, AdState.class, AdRateConverter.class,
            AdCompleteCallback.class, AdResultCallback.class, AdRetryTask.class,
            AdShowTask.class, AdRequestState.class, com.sdk.ads.mediation.AdConfig.class, AdHostContainer.class,
            AdPlatform.class, com.sdk.ads.mediation.NativeBridge.class,
            AdManager.class, AdCallbackTask.class, AdCloseTask.class, com.sdk.ads.mediation.AdTouchListener.class,
            com.sdk.ads.mediation.AdClickListener.class, AdRefreshTask.class, AdViewHostImpl.class,
            AdFetchTask2.class, AdLoadTask.class, AdLoaderCallback.class, AdDismissTask.class, AdShowTask2.class,
            AdPlatformAdapter.class,
            AdPlatformTask.class, AdRefreshTask2.class, AdVisibilityTask.class, AdDismissTask2.class,
            AdSdkManager.class, AdInitTask.class,
            AdPlaceholder.class, NativeAdWrapper.class, LegacyAdContainerView.class, AdExtraMarker.class,
            BaseNativeAd.class, com.sdk.ads.nativead.AppDownloadListener.class,
            IconLoadListener.class, VideoAdListener.class, com.sdk.ads.nativead.AdClickListener.class,
            AdRegisterListener.class, AdViewClickListener.class, AdClickInfo.class, AdRegisterViewListener.class,
            AdContainerView.class, AdMarker.class, NativeAdViewBinder.class, BaseBannerView.class,
            AdLoadCallback.class,
            com.sdk.ads.nativead.base.AppDownloadListener.class, BaseAdView.class,
            com.sdk.ads.nativead.base.RefreshTask.class, AdEventHandler.class, CloseListener.class,
            PrivacyPageView.class,
            LaunchClickListener.class, RetryClickListener.class, BannerRetryTask.class, ExpandableAdBanner.class,
            SplashView.class, CarouselClickListener.class, PermissionPanelView.class,
            DownloadClickListener.class, NativeAdBanner.class, NativeImageLoadCallback.class, VideoAdBanner.class,
            CountdownTimer.class, CloseClickListener.class,
            ControlClickListener.class, VideoImageLoadCallback.class, CardLayout.class, BannerTapClickListener.class,
            ClickListener.class, BannerReloadTask.class, AdPriorityCheckerImpl.class,
            AdPriorityChecker.class, BannerAdClickListener.class, PreDrawListener.class, PreDrawHandler.class,
            BannerRefreshTask.class, PolicyPanelView.class,
            SimpleImageLoadListener.class, BannerLayoutListener.class, DelayedTask.class,
            CloseButtonClickListener.class, SkipClickListener.class, AdImageLoadListener.class,
            MainPageView.class, ImageLoadCallback.class, PageTask.class, PageRunnable.class,
            BannerDismissTask.class, PageClickListener2.class, ButtonClickListener2.class,
            PreDrawImageListener.class, ParamResolver.class, BannerAdView.class, LayoutListener2.class,
            InterstitialLayoutListener.class, ClickHandler.class, BannerTapListener.class,
            BannerTouchListener.class, BannerClickListener2.class, AdBannerView.class, BannerClickListener.class,
            FeedbackClickListener.class, AppDownloadStatusListener.class,
            FrameImageLoadCallback.class, BannerItemView.class, LayoutRunnable.class, BannerCloseClickListener.class,
            AppInstallBinder.class, LayoutListener.class, ItemClickListener.class,
            ImageLoadCallback2.class, ItemRecord.class, TaskOwner.class, TaskQueue.class, TaskScheduler.class,
            TaskResult.class,
            ResultHandler.class, NativeResultCallback.class, ResultReporter.class, ResultLogger.class,
            ReportTask.class, LogTask.class,
            KeyValueTask2.class, DownloadTask.class, DownloadRunnable.class, RangeRunnable.class,
            PreloadRunnable.class, PreloadCallback.class, PreloadTask.class,
            StringRunnable.class, EmptyRunnable.class, StartupTask.class, CleanupTask.class,
            CleanupRunnable.class, LabelTask.class, LabelRunnable.class,
            TextRunnable.class, IndexedTextRunnable.class, StyledLabelTask.class, ItemUpdateTask.class,
            ItemRunnable.class, MapRunnable.class, MapTask.class,
            UrlRunnable.class, UrlTask.class, StyledTextTask.class, PathPairTask.class, TextSaveTask.class,
            SaveRunnable.class, LoadRunnable.class,
            PairRunnable.class, PathRunnable.class, NameRunnable.class, TextTask.class, StartupRunnable.class,
            RefreshTask2.class, RefreshRunnable.class,
            NamePairTask.class, NameTask.class, IdleRunnable.class, IdleTask.class,
            com.sdk.common.RefreshTask.class, LoadTask.class,
            TextLoadTask.class, KeyValueTask.class, ShutdownTask.class, ShutdownRunnable.class, ExitTask.class,
            ExitRunnable.class, TextIndexRunnable.class,
            IndexTask.class, RecordSyncTask.class, RequestTask.class, ViewActionTask.class, ViewRunnable.class,
            ActionRunnable.class,
            InputDialog.class, CdKeyListener.class, SdkBridge.class, ParamBundle.class, SdkFacade.class,
            SdkListener.class, EventHandler.class,
            ViewBinder.class, com.sdk.common.ResultCallback.class, ActivityDelegate.class, ActivityCallback.class,
            ConfigHolder.class, SettingsData.class, ActivityHost.class,
            ActivityTask.class, ActivityListener.class, ActivityRunnable.class, PairCallback.class,
            PairListener.class, ActivityActionTask.class, ConfigManager.class,
            ConfigCallback.class, AppInfo.class, OverlayUtils.class, DeviceUtils.class, ActivityTracker.class,
            MenuManager.class, MenuAction.class,
            MenuUpdater.class, ActionRunner.class, MenuRefresher.class, MenuItemConfig.class, DialogHelper.class,
            BaseDialog.class, ScreenHelper.class,
            ViewHelper.class, LoadingDrawable.class, MessageDialog.class, RecordStore.class, ProductInfo.class,
            SessionManager.class, com.sdk.game.core.ResultCallback.class,
            OrderClickListener.class, ManagerRefreshTask.class, ShowRunnable.class, PaymentCallbackWrapper.class,
            PrefStore.class, PaymentDialog.class, ButtonClickListener.class,
            ViewClickListener.class, DialogCloseClickListener.class, CallbackRegistry.class, PaymentManager.class,
            ErrorListener.class, RequestThread.class, GameExitRunnable.class,
            PayResultForwarder.class, GameCallback.class, ResultListenerImpl.class, PayResultCallback.class,
            RunnableWrapper.class, NetworkThread.class, ReportRunnable.class,
            ArrayLatchTask.class, ArgsRunnable.class, GameSdk.class, Marker.class, GameResultListener.class,
            LoadCallback.class,
            SdkServiceImpl.class, SystemInfo.class, com.sdk.game.core.AdConfig.class, PayUtils.class,
            AdChannelAgent.class, ActivityLifecycleHandler.class, AdCloseCallback.class,
            BannerAdAgent.class, BannerAdListener.class, BannerRunnable.class, BannerLoadRunnable.class,
            BannerViewListener.class, NativeAdManager.class, ActivityLifecycleObserver.class,
            SplashRunnable.class, NativeAdAgent.class, NativeAdLoadListener.class, NativeAdCallback.class,
            NativeAdRegisterer.class, NativeVideoCallbackListener.class,
            NativeVideoLayoutListener.class, NativeVideoRunnable.class, NativeAdRunnable.class,
            NativeExpressAdListener.class, NativeExpressAgent.class, ExpressAdCallback.class,
            NativeExpressRegisterer.class,
            ExpressRenderListener.class, ExpressRenderRunnable.class, NativeExpressRunnable.class,
            InterstitialAdManager.class, com.sdk.channel.vivo.AdClickListener.class, AdCountdownTimer.class,
            VivoInterstitialAgent.class,
            InterstitialAdListener.class, TouchEventCallback.class, NativeVideoListener.class,
            AdStatusCallback.class, AdErrorCodeCallback.class, com.sdk.channel.vivo.AdTouchListener.class,
            InterstitialTouchListener.class,
            AdRequestClickHandler.class, AdRequestRunnable.class, SplashAdAgent.class, SplashLoadRunnable.class,
            SplashAdListener.class, RewardVideoAgent.class, RewardVideoListener.class,
            RewardRunnable.class, TouchEventHandler.class, LinkHandler.class, UrlOpenRunnable.class,
            TouchAgent.class, AdTouchListenerWithView.class, AdRequestClickListener.class,
            VivoVideoMediaListener.class};
}
