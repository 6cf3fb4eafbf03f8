/*
 * Connects a Godot game to an Android ad SDK: each @UsedByGodot method posts its work to the UI
 * thread through runWithActivity, or through runWithInitializedSdk for ad work that needs a
 * finished init, and each SDK callback is turned into a Godot signal by name. The plugin keeps
 * shared state: privacy settings that the SDK reads through the controller handed over at init,
 * one live ad object per ad kind that is replaced on every load, and overlay views built in
 * onMainCreate that host the banner and splash views. The expected call order is privacy setters,
 * then init_sdk, then waiting for sdk_init_success, then load, then waiting for the loaded signal,
 * then show.
 */
package com.teltalor.godot;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.teltalor.sdk.initsdk.init.CustomController;
import com.teltalor.sdk.initsdk.init.InitListener;
import com.teltalor.sdk.initsdk.init.TosinInitConfig;
import com.teltalor.sdk.initsdk.init.TosinSDK;
import com.teltalor.sdk.loadAd.bannerAd.BannerAd;
import com.teltalor.sdk.loadAd.bannerAd.BannerListener;
import com.teltalor.sdk.loadAd.bannerAd.config.BannerConfig;
import com.teltalor.sdk.loadAd.interstitial.InterstitialAd;
import com.teltalor.sdk.loadAd.interstitial.InterstitialListener;
import com.teltalor.sdk.loadAd.interstitial.config.InterstitialConfig;
import com.teltalor.sdk.loadAd.model.AdError;
import com.teltalor.sdk.loadAd.rewardvideo.RewardVideoAd;
import com.teltalor.sdk.loadAd.rewardvideo.RewardVideoListener;
import com.teltalor.sdk.loadAd.rewardvideo.config.RewardVideoConfig;
import com.teltalor.sdk.loadAd.splash.SplashAd;
import com.teltalor.sdk.loadAd.splash.SplashListener;
import com.teltalor.sdk.loadAd.splash.config.SplashConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.godotengine.godot.Godot;
import org.godotengine.godot.plugin.GodotPlugin;
import org.godotengine.godot.plugin.SignalInfo;
import org.godotengine.godot.plugin.UsedByGodot;

/**
 * Godot builds one instance with the engine handle. Banner and splash ads can only appear if
 * onMainCreate has run, because the view it returns is the only place those ads are attached.
 */
public final class TosinGodotPlugin extends GodotPlugin {
    /**
     * Log tag, used only when an operation throws inside runWithActivity.
     */
    private static final String TAG = "TosinAds";

    /**
     * Each name passed to emitSignalByName must equal one of these strings and must also be
     * registered through pluginSignals, or Godot has no matching signal.
     */
    private static final String SIGNAL_PLUGIN_ERROR = "plugin_error";
    private static final String SIGNAL_SDK_INIT_SUCCESS = "sdk_init_success";
    private static final String SIGNAL_SDK_INIT_FAILED = "sdk_init_failed";

    private static final String SIGNAL_REWARD_LOADED = "reward_video_loaded";
    private static final String SIGNAL_REWARD_LOAD_FAILED = "reward_video_load_failed";
    private static final String SIGNAL_REWARD_SHOWN = "reward_video_shown";
    private static final String SIGNAL_REWARD_SHOW_FAILED = "reward_video_show_failed";
    private static final String SIGNAL_REWARD_CLOSED = "reward_video_closed";
    private static final String SIGNAL_REWARD_CLICKED = "reward_video_clicked";
    private static final String SIGNAL_REWARD_COMPLETED = "reward_video_completed";
    private static final String SIGNAL_REWARD_VERIFIED = "reward_video_verified";
    private static final String SIGNAL_REWARD_EXPOSED = "reward_video_exposed";

    private static final String SIGNAL_INTERSTITIAL_LOADED = "interstitial_loaded";
    private static final String SIGNAL_INTERSTITIAL_LOAD_FAILED = "interstitial_load_failed";
    private static final String SIGNAL_INTERSTITIAL_SHOWN = "interstitial_shown";
    private static final String SIGNAL_INTERSTITIAL_SHOW_FAILED = "interstitial_show_failed";
    private static final String SIGNAL_INTERSTITIAL_CLOSED = "interstitial_closed";
    private static final String SIGNAL_INTERSTITIAL_CLICKED = "interstitial_clicked";
    private static final String SIGNAL_INTERSTITIAL_EXPOSED = "interstitial_exposed";

    private static final String SIGNAL_BANNER_LOADED = "banner_loaded";
    private static final String SIGNAL_BANNER_LOAD_FAILED = "banner_load_failed";
    private static final String SIGNAL_BANNER_SHOWN = "banner_shown";
    private static final String SIGNAL_BANNER_SHOW_FAILED = "banner_show_failed";
    private static final String SIGNAL_BANNER_CLOSED = "banner_closed";
    private static final String SIGNAL_BANNER_CLICKED = "banner_clicked";

    private static final String SIGNAL_SPLASH_LOADED = "splash_loaded";
    private static final String SIGNAL_SPLASH_LOAD_FAILED = "splash_load_failed";
    private static final String SIGNAL_SPLASH_SHOWN = "splash_shown";
    private static final String SIGNAL_SPLASH_SHOW_FAILED = "splash_show_failed";
    private static final String SIGNAL_SPLASH_DISMISSED = "splash_dismissed";
    private static final String SIGNAL_SPLASH_CLICKED = "splash_clicked";
    private static final String SIGNAL_SPLASH_EXPOSED = "splash_exposed";

    /**
     * The argument classes set the signal parameters Godot exposes, and every emit below passes
     * values in this order and of these types; for example, plugin_error receives (method name,
     * message).
     */
    private static final SignalInfo PLUGIN_ERROR = new SignalInfo(SIGNAL_PLUGIN_ERROR, String.class, String.class);
    private static final SignalInfo SDK_INIT_SUCCESS = new SignalInfo(SIGNAL_SDK_INIT_SUCCESS);
    private static final SignalInfo SDK_INIT_FAILED = new SignalInfo(SIGNAL_SDK_INIT_FAILED, String.class);

    /**
     * Every loaded signal carries the ad's order number (empty if null) and its eCPM. Every
     * load-failed signal carries the error code and message as strings, both empty when the SDK
     * passes no AdError.
     */
    private static final SignalInfo REWARD_LOADED = new SignalInfo(SIGNAL_REWARD_LOADED, String.class, Integer.class);
    private static final SignalInfo REWARD_LOAD_FAILED = new SignalInfo(SIGNAL_REWARD_LOAD_FAILED, String.class, String.class);
    private static final SignalInfo REWARD_SHOWN = new SignalInfo(SIGNAL_REWARD_SHOWN);
    private static final SignalInfo REWARD_SHOW_FAILED = new SignalInfo(SIGNAL_REWARD_SHOW_FAILED, String.class);
    private static final SignalInfo REWARD_CLOSED = new SignalInfo(SIGNAL_REWARD_CLOSED);
    private static final SignalInfo REWARD_CLICKED = new SignalInfo(SIGNAL_REWARD_CLICKED);
    private static final SignalInfo REWARD_COMPLETED = new SignalInfo(SIGNAL_REWARD_COMPLETED);
    private static final SignalInfo REWARD_VERIFIED = new SignalInfo(SIGNAL_REWARD_VERIFIED);
    private static final SignalInfo REWARD_EXPOSED = new SignalInfo(SIGNAL_REWARD_EXPOSED);

    private static final SignalInfo INTERSTITIAL_LOADED = new SignalInfo(SIGNAL_INTERSTITIAL_LOADED, String.class, Integer.class);
    private static final SignalInfo INTERSTITIAL_LOAD_FAILED = new SignalInfo(SIGNAL_INTERSTITIAL_LOAD_FAILED, String.class, String.class);
    private static final SignalInfo INTERSTITIAL_SHOWN = new SignalInfo(SIGNAL_INTERSTITIAL_SHOWN);
    private static final SignalInfo INTERSTITIAL_SHOW_FAILED = new SignalInfo(SIGNAL_INTERSTITIAL_SHOW_FAILED, String.class);
    private static final SignalInfo INTERSTITIAL_CLOSED = new SignalInfo(SIGNAL_INTERSTITIAL_CLOSED);
    private static final SignalInfo INTERSTITIAL_CLICKED = new SignalInfo(SIGNAL_INTERSTITIAL_CLICKED);
    private static final SignalInfo INTERSTITIAL_EXPOSED = new SignalInfo(SIGNAL_INTERSTITIAL_EXPOSED);

    private static final SignalInfo BANNER_LOADED = new SignalInfo(SIGNAL_BANNER_LOADED, String.class, Integer.class);
    private static final SignalInfo BANNER_LOAD_FAILED = new SignalInfo(SIGNAL_BANNER_LOAD_FAILED, String.class, String.class);
    private static final SignalInfo BANNER_SHOWN = new SignalInfo(SIGNAL_BANNER_SHOWN);
    private static final SignalInfo BANNER_SHOW_FAILED = new SignalInfo(SIGNAL_BANNER_SHOW_FAILED, String.class);
    private static final SignalInfo BANNER_CLOSED = new SignalInfo(SIGNAL_BANNER_CLOSED);
    private static final SignalInfo BANNER_CLICKED = new SignalInfo(SIGNAL_BANNER_CLICKED);

    private static final SignalInfo SPLASH_LOADED = new SignalInfo(SIGNAL_SPLASH_LOADED, String.class, Integer.class);
    private static final SignalInfo SPLASH_LOAD_FAILED = new SignalInfo(SIGNAL_SPLASH_LOAD_FAILED, String.class, String.class);
    private static final SignalInfo SPLASH_SHOWN = new SignalInfo(SIGNAL_SPLASH_SHOWN);
    private static final SignalInfo SPLASH_SHOW_FAILED = new SignalInfo(SIGNAL_SPLASH_SHOW_FAILED, String.class);
    private static final SignalInfo SPLASH_DISMISSED = new SignalInfo(SIGNAL_SPLASH_DISMISSED);
    private static final SignalInfo SPLASH_CLICKED = new SignalInfo(SIGNAL_SPLASH_CLICKED);
    private static final SignalInfo SPLASH_EXPOSED = new SignalInfo(SIGNAL_SPLASH_EXPOSED);

    /**
     * Returned by getPluginSignals, so a new signal needs its SignalInfo constant and an entry
     * here. The LinkedHashSet keeps the listed order, and the unmodifiable wrapper stops callers
     * from changing the registered set.
     */
    private final Set<SignalInfo> pluginSignals = Collections.unmodifiableSet(new LinkedHashSet<SignalInfo>(Arrays.asList(
            PLUGIN_ERROR,
            SDK_INIT_SUCCESS,
            SDK_INIT_FAILED,
            REWARD_LOADED,
            REWARD_LOAD_FAILED,
            REWARD_SHOWN,
            REWARD_SHOW_FAILED,
            REWARD_CLOSED,
            REWARD_CLICKED,
            REWARD_COMPLETED,
            REWARD_VERIFIED,
            REWARD_EXPOSED,
            INTERSTITIAL_LOADED,
            INTERSTITIAL_LOAD_FAILED,
            INTERSTITIAL_SHOWN,
            INTERSTITIAL_SHOW_FAILED,
            INTERSTITIAL_CLOSED,
            INTERSTITIAL_CLICKED,
            INTERSTITIAL_EXPOSED,
            BANNER_LOADED,
            BANNER_LOAD_FAILED,
            BANNER_SHOWN,
            BANNER_SHOW_FAILED,
            BANNER_CLOSED,
            BANNER_CLICKED,
            SPLASH_LOADED,
            SPLASH_LOAD_FAILED,
            SPLASH_SHOWN,
            SPLASH_SHOW_FAILED,
            SPLASH_DISMISSED,
            SPLASH_CLICKED,
            SPLASH_EXPOSED
    )));

    /**
     * Written by set_privacy_flags and set_device_identifiers and read by PluginCustomController
     * each time the SDK queries it. It is a single object for the plugin's lifetime, so later
     * setter calls change what later queries return.
     */
    private final PrivacySettings privacySettings = new PrivacySettings();

    /**
     * Created in onMainCreate and set to null in onMainDestroy. show_banner and show_splash check
     * them through ensureOverlayReady before using them, and the clear helpers skip them when
     * null.
     */
    private FrameLayout overlayLayout;
    private FrameLayout splashContainer;
    private FrameLayout bannerContainer;

    /**
     * Holds at most one ad per kind. Each load destroys the previous ad and stores the new one
     * before loading starts, so readiness checks see the new ad while it is still loading.
     * Listeners capture their own localAd, so each reports its own order number and eCPM.
     */
    private RewardVideoAd rewardVideoAd;
    private InterstitialAd interstitialAd;
    private BannerAd bannerAd;
    private SplashAd splashAd;

    /**
     * Marked volatile because is_sdk_initialized, change_personalized_ads and
     * is_personalized_ads_enabled read these on the calling thread without posting to the UI
     * thread, while SDK callbacks and UI-thread tasks write them.
     */
    private volatile boolean sdkInitialized;
    /**
     * Remembers the caller's choice even before init, so onInitSuccess can apply the latest value.
     * It defaults to true when init_sdk has not been called.
     */
    private volatile boolean personalizedAdsEnabled = true;

    public TosinGodotPlugin(Godot godot) {
        super(godot);
    }

    @Override
    public String getPluginName() {
        return "TosinAds";
    }

    @Override
    public Set<SignalInfo> getPluginSignals() {
        return pluginSignals;
    }

    @Override
    public View onMainCreate(Activity activity) {
        // Full-screen host for both ad containers. It is not clickable, so touches on empty parts
        // of it do not stop at this layout. Clipping is off so child ad views are not cut at the
        // container edges.
        overlayLayout = new FrameLayout(activity);
        overlayLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        overlayLayout.setClickable(false);
        overlayLayout.setClipChildren(false);
        overlayLayout.setClipToPadding(false);

        // The splash container covers the screen and stays hidden until show_splash. It is
        // clickable so touches on it are consumed here rather than reaching the game underneath.
        splashContainer = new FrameLayout(activity);
        splashContainer.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        splashContainer.setVisibility(View.GONE);
        splashContainer.setClickable(true);

        // The banner spans the full width and wraps its height. It is bottom-centred by default,
        // and show_banner may switch it to the top.
        bannerContainer = new FrameLayout(activity);
        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        bannerParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        bannerContainer.setLayoutParams(bannerParams);
        bannerContainer.setVisibility(View.GONE);
        bannerContainer.setClickable(true);

        // The banner is added after the splash container, so it is drawn above the splash where
        // the two overlap.
        overlayLayout.addView(splashContainer);
        overlayLayout.addView(bannerContainer);
        return overlayLayout;
    }

    @Override
    public void onMainDestroy() {
        // Ads are destroyed before the containers are nulled so destroyBannerInternal and
        // destroySplashInternal can still clear their views. This runs directly, not posted to the
        // UI thread. Resetting the flag makes later ad calls emit plugin_error until init_sdk
        // succeeds again.
        destroyAllAdsInternal();
        sdkInitialized = false;

        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
            bannerContainer = null;
        }
        if (splashContainer != null) {
            splashContainer.removeAllViews();
            splashContainer = null;
        }
        overlayLayout = null;
    }

    /**
     * Only stores the flags. PluginCustomController returns them whenever the SDK asks, and that
     * controller is handed over in init_sdk, so calling this before init_sdk makes sure the values
     * are in place from the start of init.
     */
    @UsedByGodot
    public void set_privacy_flags(
            boolean canReadLocation,
            boolean canUseAndroidId,
            boolean canUsePhoneState,
            boolean canUseWifiState,
            boolean canUseWriteExternal,
            boolean canUseOaid,
            boolean canUseMacAddress,
            boolean canGetInstallPackages,
            boolean canUseRecordAudio) {
        privacySettings.canReadLocation = canReadLocation;
        privacySettings.canUseAndroidId = canUseAndroidId;
        privacySettings.canUsePhoneState = canUsePhoneState;
        privacySettings.canUseWifiState = canUseWifiState;
        privacySettings.canUseWriteExternal = canUseWriteExternal;
        privacySettings.canUseOaid = canUseOaid;
        privacySettings.canUseMacAddress = canUseMacAddress;
        privacySettings.canGetInstallPackages = canGetInstallPackages;
        privacySettings.canUseRecordAudio = canUseRecordAudio;
    }

    /**
     * Each value is trimmed, and null or blank becomes null. For example, "  " gives null and "
     * abc " gives "abc". The controller then returns null for an identifier that was never
     * supplied.
     */
    @UsedByGodot
    public void set_device_identifiers(
            String androidId,
            String imei,
            String oaid,
            String macAddress) {
        privacySettings.androidId = normalizeNullableString(androidId);
        privacySettings.imei = normalizeNullableString(imei);
        privacySettings.oaid = normalizeNullableString(oaid);
        privacySettings.macAddress = normalizeNullableString(macAddress);
    }

    /**
     * The personalized-ads choice is stored at once on the calling thread, and init is posted to
     * the UI thread. There is no check for an earlier init, so each call builds a fresh config and
     * controller and starts init again.
     */
    @UsedByGodot
    public void init_sdk(long appId, boolean showDebugLog, boolean enablePersonalizedAds) {
        personalizedAdsEnabled = enablePersonalizedAds;
        runWithActivity("init_sdk", activity -> {
            TosinInitConfig config = new TosinInitConfig.Builder()
                    .appId(appId)
                    .isDebug(showDebugLog)
                    .customController(new PluginCustomController())
                    .build();

            TosinSDK.getInstance().init(activity, config, new InitListener() {
                @Override
                public void onInitFail(String errorMessage) {
                    // Reset on failure so that a repeat init that fails after an earlier success
                    // leaves the plugin reporting not initialized.
                    sdkInitialized = false;
                    emitSignalByName(SIGNAL_SDK_INIT_FAILED, safeString(errorMessage));
                }

                @Override
                public void onInitSuccess() {
                    sdkInitialized = true;
                    // Applies personalizedAdsEnabled as it stands at success time, so a
                    // change_personalized_ads call made while init was pending (when it only
                    // stores the value) still takes effect here.
                    TosinSDK.getInstance().changePersonalAd(activity, personalizedAdsEnabled);
                    emitSignalByName(SIGNAL_SDK_INIT_SUCCESS);
                }
            });
        });
    }

    @UsedByGodot
    public boolean is_sdk_initialized() {
        return sdkInitialized;
    }

    /**
     * Called directly on the calling thread, not posted, and works whether or not init has run.
     */
    @UsedByGodot
    public String get_sdk_version() {
        return TosinSDK.getInstance().getSdkVersion();
    }

    /**
     * Before init the value is only remembered, for onInitSuccess to apply. After init it is also
     * sent to the SDK on the UI thread. The initialized check runs on the calling thread, not
     * inside the posted task.
     */
    @UsedByGodot
    public void change_personalized_ads(boolean enablePersonalizedAds) {
        personalizedAdsEnabled = enablePersonalizedAds;
        if (!sdkInitialized) {
            return;
        }
        runWithActivity("change_personalized_ads", activity ->
                TosinSDK.getInstance().changePersonalAd(activity, enablePersonalizedAds));
    }

    /**
     * Before init this returns the remembered choice. After init it asks the SDK, so the answer
     * reflects the SDK's own state rather than the stored field.
     */
    @UsedByGodot
    public boolean is_personalized_ads_enabled() {
        if (!sdkInitialized) {
            return personalizedAdsEnabled;
        }
        return TosinSDK.getInstance().getPersonalAdStatus(getContext());
    }

    /**
     * Display width in dp, computed by getDisplaySizeDp; it is 0 when no context is available.
     */
    @UsedByGodot
    public int get_display_width_dp() {
        return getDisplaySizeDp(true);
    }

    @UsedByGodot
    public int get_display_height_dp() {
        return getDisplaySizeDp(false);
    }

    /**
     * Any earlier reward ad is destroyed first, so only the newest one can fire show callbacks
     * through the stored field. The user id and extra data are normalized, and if blank they are
     * left out of the config entirely rather than sent as empty strings. codeId is passed through
     * unchanged.
     */
    @UsedByGodot
    public void load_reward_video(String codeId, String userId, String extraData) {
        runWithInitializedSdk("load_reward_video", activity -> {
            destroyRewardVideoInternal();
            RewardVideoConfig.Builder builder = new RewardVideoConfig.Builder().codeId(codeId);
            String normalizedUserId = normalizeNullableString(userId);
            if (!TextUtils.isEmpty(normalizedUserId)) {
                builder.setUserId(normalizedUserId);
            }
            String normalizedExtraData = normalizeNullableString(extraData);
            if (!TextUtils.isEmpty(normalizedExtraData)) {
                builder.setExtraData(normalizedExtraData);
            }

            // The field is assigned before loadRewardVideo so that is_reward_video_ready and
            // show_reward_video see this ad even while its load is still in progress.
            RewardVideoAd localAd = new RewardVideoAd(activity, builder.build());
            rewardVideoAd = localAd;
            localAd.loadRewardVideo(new RewardVideoListener() {
                @Override
                public void onLoadFail(AdError adError) {
                    emitSignalByName(
                            SIGNAL_REWARD_LOAD_FAILED,
                            errorCode(adError),
                            errorMessage(adError));
                }

                @Override
                public void onLoadSuccess() {
                    emitSignalByName(
                            SIGNAL_REWARD_LOADED,
                            safeString(localAd.getOrderNo()),
                            localAd.getEcpm());
                }

                @Override
                public void onADShow() {
                    emitSignalByName(SIGNAL_REWARD_SHOWN);
                }

                @Override
                public void onADShowError(String errorMessage) {
                    emitSignalByName(SIGNAL_REWARD_SHOW_FAILED, safeString(errorMessage));
                }

                @Override
                public void onExposure() {
                    emitSignalByName(SIGNAL_REWARD_EXPOSED);
                }

                @Override
                public void onAdClose() {
                    emitSignalByName(SIGNAL_REWARD_CLOSED);
                }

                @Override
                public void onADClick() {
                    emitSignalByName(SIGNAL_REWARD_CLICKED);
                }

                @Override
                public void onVideoComplete() {
                    emitSignalByName(SIGNAL_REWARD_COMPLETED);
                }

                @Override
                public void onRewardVerify() {
                    emitSignalByName(SIGNAL_REWARD_VERIFIED);
                }
            });
        });
    }

    /**
     * The field is copied into a local once so the null check and isReady use the same object even
     * if a UI-thread load swaps the field in between.
     */
    @UsedByGodot
    public boolean is_reward_video_ready() {
        RewardVideoAd ad = rewardVideoAd;
        return ad != null && ad.isReady();
    }

    /**
     * The readiness check happens on the UI thread when the task runs. A missing or unready ad
     * emits reward_video_show_failed with a fixed message instead of plugin_error, so the game
     * handles it like an SDK show error.
     */
    @UsedByGodot
    public void show_reward_video() {
        runWithInitializedSdk("show_reward_video", activity -> {
            if (rewardVideoAd == null || !rewardVideoAd.isReady()) {
                emitSignalByName(SIGNAL_REWARD_SHOW_FAILED, "Reward video is not ready.");
                return;
            }
            rewardVideoAd.showAd();
        });
    }

    /**
     * Uses runWithActivity, not runWithInitializedSdk, so destroying works even when init never
     * succeeded.
     */
    @UsedByGodot
    public void destroy_reward_video() {
        runWithActivity("destroy_reward_video", activity -> destroyRewardVideoInternal());
    }

    /**
     * Works like load_reward_video: the old interstitial is destroyed, then the new one is stored
     * before loading so readiness checks see it immediately.
     */
    @UsedByGodot
    public void load_interstitial(String codeId) {
        runWithInitializedSdk("load_interstitial", activity -> {
            destroyInterstitialInternal();
            InterstitialConfig config = new InterstitialConfig.Builder()
                    .codeId(codeId)
                    .build();
            InterstitialAd localAd = new InterstitialAd(activity, config);
            interstitialAd = localAd;
            localAd.loadInterstitial(new InterstitialListener() {
                @Override
                public void onLoadFail(AdError adError) {
                    emitSignalByName(
                            SIGNAL_INTERSTITIAL_LOAD_FAILED,
                            errorCode(adError),
                            errorMessage(adError));
                }

                @Override
                public void onLoadSuccess() {
                    emitSignalByName(
                            SIGNAL_INTERSTITIAL_LOADED,
                            safeString(localAd.getOrderNo()),
                            localAd.getEcpm());
                }

                @Override
                public void onAdClose() {
                    emitSignalByName(SIGNAL_INTERSTITIAL_CLOSED);
                }

                @Override
                public void onShow() {
                    emitSignalByName(SIGNAL_INTERSTITIAL_SHOWN);
                }

                @Override
                public void onShowError(String errorMessage) {
                    emitSignalByName(SIGNAL_INTERSTITIAL_SHOW_FAILED, safeString(errorMessage));
                }

                @Override
                public void onADClick() {
                    emitSignalByName(SIGNAL_INTERSTITIAL_CLICKED);
                }

                @Override
                public void onExposure() {
                    emitSignalByName(SIGNAL_INTERSTITIAL_EXPOSED);
                }
            });
        });
    }

    /**
     * Same single-read pattern as is_reward_video_ready.
     */
    @UsedByGodot
    public boolean is_interstitial_ready() {
        InterstitialAd ad = interstitialAd;
        return ad != null && ad.isReady();
    }

    /**
     * An absent or unready interstitial emits interstitial_show_failed with a fixed message.
     */
    @UsedByGodot
    public void show_interstitial() {
        runWithInitializedSdk("show_interstitial", activity -> {
            if (interstitialAd == null || !interstitialAd.isReady()) {
                emitSignalByName(SIGNAL_INTERSTITIAL_SHOW_FAILED, "Interstitial ad is not ready.");
                return;
            }
            interstitialAd.showAd();
        });
    }

    @UsedByGodot
    public void destroy_interstitial() {
        runWithActivity("destroy_interstitial", activity -> destroyInterstitialInternal());
    }

    /**
     * A width of 0 or less falls back to the display width. For example, on a 1080 px screen at
     * density 2.75, 1080/2.75 = 392.7 rounds to 393 dp. Math.max keeps the width at least 1 when
     * getDisplaySizeDp returns 0 because there is no context. A height of 0 or less is left off
     * the config.
     */
    @UsedByGodot
    public void load_banner(String codeId, int widthDp, int heightDp) {
        runWithInitializedSdk("load_banner", activity -> {
            destroyBannerInternal();
            int resolvedWidth = widthDp > 0 ? widthDp : getDisplaySizeDp(true);
            BannerConfig.Builder builder = new BannerConfig.Builder()
                    .codeId(codeId)
                    .width(Math.max(1, resolvedWidth));
            if (heightDp > 0) {
                builder.height(heightDp);
            }

            BannerAd localAd = new BannerAd(activity, builder.build());
            bannerAd = localAd;
            localAd.loadBanner(new BannerListener() {
                @Override
                public void onLoadFail(AdError adError) {
                    emitSignalByName(
                            SIGNAL_BANNER_LOAD_FAILED,
                            errorCode(adError),
                            errorMessage(adError));
                }

                @Override
                public void onLoadSuccess() {
                    emitSignalByName(
                            SIGNAL_BANNER_LOADED,
                            safeString(localAd.getOrderNo()),
                            localAd.getEcpm());
                }

                @Override
                public void onADShow() {
                    emitSignalByName(SIGNAL_BANNER_SHOWN);
                }

                @Override
                public void onADShowError(String errorMessage) {
                    emitSignalByName(SIGNAL_BANNER_SHOW_FAILED, safeString(errorMessage));
                }

                // Only the container is cleared and hidden. bannerAd stays assigned, so
                // is_banner_ready reports whatever the SDK says about the closed ad.
                @Override
                public void onAdClose() {
                    clearBannerContainer();
                    emitSignalByName(SIGNAL_BANNER_CLOSED);
                }

                @Override
                public void onADClick() {
                    emitSignalByName(SIGNAL_BANNER_CLICKED);
                }
            });
        });
    }

    @UsedByGodot
    public boolean is_banner_ready() {
        BannerAd ad = bannerAd;
        return ad != null && ad.isReady();
    }

    /**
     * The ad is checked before the overlay, so an unready ad gives banner_show_failed and a
     * missing overlay gives plugin_error. Gravity is rebuilt on every call, so showAtBottom=false
     * places the banner at top-centre.
     */
    @UsedByGodot
    public void show_banner(boolean showAtBottom) {
        runWithInitializedSdk("show_banner", activity -> {
            if (bannerAd == null || !bannerAd.isReady()) {
                emitSignalByName(SIGNAL_BANNER_SHOW_FAILED, "Banner ad is not ready.");
                return;
            }
            if (!ensureOverlayReady("show_banner")) {
                return;
            }

            // The cast holds because onMainCreate gave the container FrameLayout.LayoutParams. The
            // null branch covers a container whose params are absent.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerContainer.getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            params.gravity = (showAtBottom ? Gravity.BOTTOM : Gravity.TOP) | Gravity.CENTER_HORIZONTAL;
            bannerContainer.setLayoutParams(params);
            bannerContainer.setVisibility(View.VISIBLE);
            // Old views are removed before showAd so a repeated show_banner does not stack a
            // second banner view in the container.
            bannerContainer.removeAllViews();
            bannerAd.showAd(bannerContainer);
        });
    }

    /**
     * Removes and hides the banner views but keeps bannerAd, unlike destroy_banner.
     */
    @UsedByGodot
    public void hide_banner() {
        runWithActivity("hide_banner", activity -> clearBannerContainer());
    }

    @UsedByGodot
    public void destroy_banner() {
        runWithActivity("destroy_banner", activity -> destroyBannerInternal());
    }

    /**
     * The previous splash is destroyed first, and that also empties and hides the splash
     * container.
     */
    @UsedByGodot
    public void load_splash(String codeId) {
        runWithInitializedSdk("load_splash", activity -> {
            destroySplashInternal();
            SplashConfig config = new SplashConfig.Builder()
                    .codeId(codeId)
                    .build();
            SplashAd localAd = new SplashAd(activity, config);
            splashAd = localAd;
            localAd.loadSplash(new SplashListener() {
                @Override
                public void onShow() {
                    emitSignalByName(SIGNAL_SPLASH_SHOWN);
                }

                @Override
                public void onShowFail(String errorMessage) {
                    // The container is hidden before the signal is emitted, so the game's handler
                    // already sees the splash area gone.
                    clearSplashContainer();
                    emitSignalByName(SIGNAL_SPLASH_SHOW_FAILED, safeString(errorMessage));
                }

                @Override
                public void onLoadSuccess() {
                    emitSignalByName(
                            SIGNAL_SPLASH_LOADED,
                            safeString(localAd.getOrderNo()),
                            localAd.getEcpm());
                }

                @Override
                public void onDismiss() {
                    // Same order as onShowFail: hide first, then tell the game, so the full-screen
                    // container no longer blocks touches once dismissal is reported.
                    clearSplashContainer();
                    emitSignalByName(SIGNAL_SPLASH_DISMISSED);
                }

                @Override
                public void onClicked() {
                    emitSignalByName(SIGNAL_SPLASH_CLICKED);
                }

                @Override
                public void onExposure() {
                    emitSignalByName(SIGNAL_SPLASH_EXPOSED);
                }

                @Override
                public void onLoadFail(AdError adError) {
                    emitSignalByName(
                            SIGNAL_SPLASH_LOAD_FAILED,
                            errorCode(adError),
                            errorMessage(adError));
                }
            });
        });
    }

    @UsedByGodot
    public boolean is_splash_ready() {
        SplashAd ad = splashAd;
        return ad != null && ad.isReady();
    }

    /**
     * Old views are cleared and the container made visible before showAd, so the SDK draws into a
     * visible, empty full-screen container.
     */
    @UsedByGodot
    public void show_splash() {
        runWithInitializedSdk("show_splash", activity -> {
            if (splashAd == null || !splashAd.isReady()) {
                emitSignalByName(SIGNAL_SPLASH_SHOW_FAILED, "Splash ad is not ready.");
                return;
            }
            if (!ensureOverlayReady("show_splash")) {
                return;
            }
            splashContainer.removeAllViews();
            splashContainer.setVisibility(View.VISIBLE);
            splashAd.showAd(splashContainer);
        });
    }

    @UsedByGodot
    public void destroy_splash() {
        runWithActivity("destroy_splash", activity -> destroySplashInternal());
    }

    /**
     * Destroys all four ad kinds in the fixed order used by destroyAllAdsInternal.
     */
    @UsedByGodot
    public void destroy_all_ads() {
        runWithActivity("destroy_all_ads", activity -> destroyAllAdsInternal());
    }

    /**
     * The initialized check runs inside the UI-thread task, at run time rather than call time. If
     * init_sdk has not yet reported success when a load task runs, that load emits plugin_error
     * and does nothing, so games should wait for sdk_init_success.
     */
    private void runWithInitializedSdk(String methodName, ActivityOperation operation) {
        runWithActivity(methodName, activity -> {
            if (!sdkInitialized) {
                emitPluginError(methodName, "Tosin SDK is not initialized. Call init_sdk first.");
                return;
            }
            operation.run(activity);
        });
    }

    /**
     * Every operation runs on the UI thread with a non-null activity. If there is no activity, the
     * task emits plugin_error and skips the operation. Any Exception thrown is logged and reported
     * as plugin_error with its message, which is empty when null. Errors are not caught.
     */
    private void runWithActivity(String methodName, ActivityOperation operation) {
        runOnUiThread(() -> {
            Activity activity = getActivity();
            if (activity == null) {
                emitPluginError(methodName, "Godot activity is not available.");
                return;
            }
            try {
                operation.run(activity);
            } catch (Exception exception) {
                Log.e(TAG, methodName + " failed", exception);
                emitPluginError(methodName, safeString(exception.getMessage()));
            }
        });
    }

    /**
     * Returns false, after emitting plugin_error, if any of the three views is null; that happens
     * before onMainCreate or after onMainDestroy.
     */
    private boolean ensureOverlayReady(String methodName) {
        if (overlayLayout == null || splashContainer == null || bannerContainer == null) {
            emitPluginError(methodName, "Plugin overlay is not ready. Export with the Android plugin enabled.");
            return false;
        }
        return true;
    }

    /**
     * Converts pixels to dp by dividing by density and rounding. For example, a 1080x2400 px
     * display at density 3.0 gives 360 for width and 800 for height. A density of 0 or less is
     * treated as 1. The result is 0 only when there is no context and otherwise at least 1.
     */
    private int getDisplaySizeDp(boolean widthAxis) {
        if (getContext() == null) {
            return 0;
        }
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        float density = metrics.density <= 0 ? 1f : metrics.density;
        return Math.max(1, Math.round((widthAxis ? metrics.widthPixels : metrics.heightPixels) / density));
    }

    /**
     * The null check lets SDK callbacks that arrive after onMainDestroy call this without failing.
     */
    private void clearBannerContainer() {
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
            bannerContainer.setVisibility(View.GONE);
        }
    }

    private void clearSplashContainer() {
        if (splashContainer != null) {
            splashContainer.removeAllViews();
            splashContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Releases the ad through the SDK, then nulls the field so readiness checks return false. A
     * second call does nothing. Each load relies on this to drop the previous ad.
     */
    private void destroyRewardVideoInternal() {
        if (rewardVideoAd != null) {
            rewardVideoAd.destory();
            rewardVideoAd = null;
        }
    }

    private void destroyInterstitialInternal() {
        if (interstitialAd != null) {
            interstitialAd.destory();
            interstitialAd = null;
        }
    }

    /**
     * Unlike reward video and interstitial, banner and splash also own views here, so their
     * destroy also clears the matching container.
     */
    private void destroyBannerInternal() {
        if (bannerAd != null) {
            bannerAd.destory();
            bannerAd = null;
        }
        clearBannerContainer();
    }

    private void destroySplashInternal() {
        if (splashAd != null) {
            splashAd.destory();
            splashAd = null;
        }
        clearSplashContainer();
    }

    /**
     * Used by destroy_all_ads and onMainDestroy. Each step checks for null, so kinds never loaded
     * are skipped.
     */
    private void destroyAllAdsInternal() {
        destroyRewardVideoInternal();
        destroyInterstitialInternal();
        destroyBannerInternal();
        destroySplashInternal();
    }

    /**
     * Arguments follow PLUGIN_ERROR's declared (String, String) order: the Godot-facing method
     * name, then the message.
     */
    private void emitPluginError(String methodName, String errorMessage) {
        emitSignalByName(SIGNAL_PLUGIN_ERROR, methodName, safeString(errorMessage));
    }

    /**
     * Passes the varargs straight to emitSignal with no type conversion, so callers must supply
     * values that match the SignalInfo parameter types.
     */
    private void emitSignalByName(String signalName, Object... args) {
        emitSignal(signalName, args);
    }

    /**
     * Gives "" when the AdError is null or its code is null, so load-failed signals always carry
     * two strings.
     */
    private String errorCode(AdError adError) {
        return adError == null ? "" : safeString(adError.getErrorCode());
    }

    private String errorMessage(AdError adError) {
        return adError == null ? "" : safeString(adError.getErrorMsg());
    }

    private String safeString(String value) {
        return value == null ? "" : value;
    }

    /**
     * Unlike safeString, this maps null or blank input to null, because the SDK config setters and
     * the controller treat "absent" as null rather than as an empty string.
     */
    private String normalizeNullableString(String value) {
        if (value == null) {
            return null;
        }
        String trimmed = value.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }

    /**
     * Lets the run helpers accept lambdas. Implementations are only invoked on the UI thread with
     * a non-null activity.
     */
    private interface ActivityOperation {
        void run(Activity activity);
    }

    /**
     * An inner class, so each getter reads the plugin's privacySettings at the moment the SDK
     * asks. Values set after init are therefore what later queries return.
     */
    private final class PluginCustomController extends CustomController {
        @Override
        public boolean canReadLocation() {
            return privacySettings.canReadLocation;
        }

        @Override
        public boolean canUsePhoneState() {
            return privacySettings.canUsePhoneState;
        }

        @Override
        public String getImei() {
            return privacySettings.imei;
        }

        @Override
        public boolean canGetInstallPackages() {
            return privacySettings.canGetInstallPackages;
        }

        /**
         * Returns an empty list whatever canGetInstallPackages is set to, so the SDK never gets a
         * package list from this plugin.
         */
        @Override
        public List<PackageInfo> getGetInstallPackageInfoList() {
            return Collections.emptyList();
        }

        @Override
        public boolean canUseAndroidId() {
            return privacySettings.canUseAndroidId;
        }

        @Override
        public String getAndroidId() {
            return privacySettings.androidId;
        }

        @Override
        public boolean canUseWifiState() {
            return privacySettings.canUseWifiState;
        }

        @Override
        public boolean canUseWriteExternal() {
            return privacySettings.canUseWriteExternal;
        }

        @Override
        public boolean canUsePermissionRecordAudio() {
            return privacySettings.canUseRecordAudio;
        }

        @Override
        public boolean canUseMacAddress() {
            return privacySettings.canUseMacAddress;
        }

        @Override
        public String getMacAddress() {
            return privacySettings.macAddress;
        }

        @Override
        public boolean canUseOaid() {
            return privacySettings.canUseOaid;
        }

        @Override
        public String getOaId() {
            return privacySettings.oaid;
        }
    }

    /**
     * The defaults allow every permission, so the SDK sees full access unless set_privacy_flags is
     * called. Identifiers stay null until set_device_identifiers supplies non-blank values.
     */
    private static final class PrivacySettings {
        boolean canReadLocation = true;
        boolean canUseAndroidId = true;
        boolean canUsePhoneState = true;
        boolean canUseWifiState = true;
        boolean canUseWriteExternal = true;
        boolean canUseOaid = true;
        boolean canUseMacAddress = true;
        boolean canGetInstallPackages = true;
        boolean canUseRecordAudio = true;

        String androidId;
        String imei;
        String oaid;
        String macAddress;
    }
}
