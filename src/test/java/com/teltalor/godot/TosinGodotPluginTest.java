/*
 * Drives TosinGodotPlugin under Robolectric the way a Godot game would, then checks three things:
 * the signals a SignalRecorder heard, the plugin's getters, and the overlay views it laid over the
 * activity. setUp loads the manifest plugins through PluginHost and takes the view added last to
 * the activity content as the plugin's overlay. It treats the overlay's first child as the splash
 * container and its second as the banner container. Most tests call init_sdk first, because ad
 * calls made before a successful init are expected to end in plugin_error. Where the plugin's work
 * runs later on the main thread, tests advance Robolectric's main looper.
 */
package com.teltalor.godot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import example.PluginHost;
import example.PluginHost.SignalRecorder;

import org.godotengine.godot.Godot;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TosinGodotPluginTest {
    private Activity activity;
    /**
     * One recorder serves every Godot built in a test, including plugins made without PluginHost,
     * so all their signals land in one ordered list.
     */
    private final SignalRecorder signals = new SignalRecorder();
    private TosinGodotPlugin plugin;
    private FrameLayout splashContainer;
    private FrameLayout bannerContainer;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin = (TosinGodotPlugin) PluginHost.loadPlugins(activity, new Godot(activity, signals)).get("TosinAds");
        ViewGroup content = activity.findViewById(android.R.id.content);
        // addContentView appends, and TosinAds loads before GodotTapSDK. So the last child is the
        // Tosin overlay only while the plugins loaded after it add no view of their own.
        FrameLayout overlay = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        // The indexes assume splash first and banner second; if the overlay's child order changes,
        // every container assertion reads the wrong view.
        splashContainer = (FrameLayout) overlay.getChildAt(0);
        bannerContainer = (FrameLayout) overlay.getChildAt(1);
    }

    @Test
    public void overlayStartsHiddenAndMainDestroyReleasesEverything() {
        assertEquals(View.GONE, splashContainer.getVisibility());
        assertEquals(View.GONE, bannerContainer.getVisibility());

        plugin.init_sdk(1, false, true);
        plugin.load_banner("banner", 0, 0);
        plugin.show_banner(true);
        plugin.load_reward_video("reward", "", "");
        // Teardown runs with a banner shown and a reward video loaded, so one call is checked
        // against views, loaded ads and init state together.
        plugin.onMainDestroy();

        assertEquals(0, bannerContainer.getChildCount());
        assertFalse(plugin.is_reward_video_ready());
        assertFalse(plugin.is_sdk_initialized());
        plugin.load_splash("splash");
        assertEquals("load_splash", signals.last("plugin_error")[0]);
    }

    @Test
    public void privacyFlagsAndIdentifiersDecideWhatTheSdkGets() {
        plugin.set_privacy_flags(false, true, false, true, true, true, true, true, true);
        // The Android id is padded with spaces and expected back trimmed. The IMEI is given yet
        // expected as null, so one of the flags above withholds it. The blank and null identifiers
        // give no value either.
        plugin.set_device_identifiers("  android-1 ", "imei-1", "   ", null);
        // Only this test passes true as init_sdk's second argument; TosinSDK writes the log read
        // below only when its init config has debug on.
        plugin.init_sdk(1, true, true);

        String collected = ShadowLog.getLogsForTag("TosinSDK").get(0).msg;
        assertTrue(collected, collected.contains("location=false"));
        // The SDK's map prints as {key=value, ...}, so the comma right after android-1 shows the
        // value ends with the trimmed text.
        assertTrue(collected, collected.contains("androidId=android-1,"));
        assertTrue(collected, collected.contains("imei=null"));
        assertTrue(collected, collected.contains("oaid=null"));
    }

    @Test
    public void initSdkFailsForAppIdZeroAndSucceedsForAGoodOne() {
        // The SDK rejects any appId of 0 or less, so this call must fail and leave the plugin
        // uninitialized.
        plugin.init_sdk(0, false, true);
        assertTrue(((String) signals.last("sdk_init_failed")[0]).contains("appId"));
        assertFalse(plugin.is_sdk_initialized());

        plugin.init_sdk(1001, false, true);
        assertEquals("sdk_init_success", signals.names.get(signals.names.size() - 1));
        assertTrue(plugin.is_sdk_initialized());
        assertFalse(plugin.get_sdk_version().isEmpty());
    }

    @Test
    public void personalizedAdsChangeThatLandsBeforeInitSuccessWins() throws Exception {
        // init_sdk runs and returns on another thread. Its success is still expected to take
        // effect only when the main looper runs below, which is after the personalized-ads change
        // made in between.
        Thread game = new Thread(() -> plugin.init_sdk(1, false, true));
        game.start();
        game.join();
        plugin.change_personalized_ads(false);
        assertFalse(plugin.is_personalized_ads_enabled());

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(plugin.is_sdk_initialized());
        // The late init success must not overwrite the choice of false made before it.
        assertFalse(plugin.is_personalized_ads_enabled());

        plugin.change_personalized_ads(true);
        assertTrue(plugin.is_personalized_ads_enabled());
    }

    /**
     * The qualifiers give a 360 by 640 dp screen at xxhdpi, three pixels per dp, so 1080 by 1920
     * pixels must come back as 360 and 640.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void displaySizeIsInDpAndZeroWithoutAnActivity() {
        assertEquals(360, plugin.get_display_width_dp());
        assertEquals(640, plugin.get_display_height_dp());
        assertEquals(0, new TosinGodotPlugin(new Godot(null, signals)).get_display_width_dp());
    }

    @Test
    public void rewardVideoLoadsShowsOnceAndReportsLoadAndShowFailures() {
        plugin.init_sdk(1, false, true);
        plugin.load_reward_video("reward", "user", "extra");
        assertLoaded("reward_video_loaded");
        assertTrue(plugin.is_reward_video_ready());

        plugin.show_reward_video();
        // assertTail pins both order and completeness: these must be the last five signals, with
        // nothing after the close.
        assertTail("reward_video_shown", "reward_video_exposed", "reward_video_completed",
                "reward_video_verified", "reward_video_closed");
        // Showing uses the reward video up; another show without a new load reports the not-ready
        // message.
        assertFalse(plugin.is_reward_video_ready());
        plugin.show_reward_video();
        assertEquals("Reward video is not ready.", signals.last("reward_video_show_failed")[0]);

        plugin.load_reward_video(" ", null, null);
        Object[] failure = signals.last("reward_video_load_failed");
        assertFalse(((String) failure[0]).isEmpty());
        assertFalse(((String) failure[1]).isEmpty());
    }

    @Test
    public void interstitialShowsOnceAndDestroyReleasesIt() {
        plugin.init_sdk(1, false, true);
        plugin.load_interstitial("interstitial");
        assertLoaded("interstitial_loaded");
        plugin.show_interstitial();
        assertTail("interstitial_shown", "interstitial_exposed", "interstitial_closed");

        plugin.load_interstitial("interstitial");
        plugin.destroy_interstitial();
        assertFalse(plugin.is_interstitial_ready());
        plugin.show_interstitial();
        assertTail("interstitial_show_failed");
    }

    @Test
    public void bannerShowsAtTopOrBottomAndItsClickCloseHideAndDestroyWork() {
        plugin.init_sdk(1, false, true);
        plugin.load_banner("banner", 0, 0);
        assertLoaded("banner_loaded");
        plugin.show_banner(false);
        assertTail("banner_shown");
        assertEquals(View.VISIBLE, bannerContainer.getVisibility());
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, gravityOf(bannerContainer));
        assertEquals(1, bannerContainer.getChildCount());

        // A second load and show must replace the banner rather than stack another view, since the
        // checks below read child 0.
        plugin.load_banner("banner", 0, 0);
        plugin.show_banner(true);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, gravityOf(bannerContainer));
        ViewGroup banner = (ViewGroup) bannerContainer.getChildAt(0);
        // With 0 and 0 passed to load_banner, the shown banner is expected to span the display's
        // full width in pixels.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, banner.getLayoutParams().width);
        banner.performClick();
        assertTail("banner_clicked");
        // Child 1 of the banner view is taken as its close control; closing must remove the view
        // and hide the container.
        banner.getChildAt(1).performClick();
        assertTail("banner_closed");
        assertEquals(0, bannerContainer.getChildCount());
        assertEquals(View.GONE, bannerContainer.getVisibility());

        plugin.load_banner("banner", 0, 0);
        plugin.show_banner(true);
        plugin.hide_banner();
        assertEquals(0, bannerContainer.getChildCount());
        assertEquals(View.GONE, bannerContainer.getVisibility());

        plugin.load_banner("banner", 0, 0);
        plugin.destroy_banner();
        assertFalse(plugin.is_banner_ready());
    }

    @Test
    public void splashCoversTheGameUntilItsCountdownDismissesIt() {
        plugin.init_sdk(1, false, true);
        plugin.show_splash();
        assertTail("splash_show_failed");

        plugin.load_splash("splash");
        assertLoaded("splash_loaded");
        plugin.show_splash();
        assertTail("splash_shown", "splash_exposed");
        assertEquals(View.VISIBLE, splashContainer.getVisibility());
        splashContainer.getChildAt(0).performClick();
        assertTail("splash_clicked");

        // Five seconds of main-looper time lets the splash countdown run out, which must dismiss
        // the splash and clear its container.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTail("splash_dismissed");
        assertEquals(View.GONE, splashContainer.getVisibility());
        assertEquals(0, splashContainer.getChildCount());
    }

    @Test
    public void destroyAllAdsReleasesEveryKind() {
        plugin.init_sdk(1, false, true);
        plugin.load_reward_video("reward", null, null);
        plugin.load_interstitial("interstitial");
        plugin.load_banner("banner", 320, 50);
        plugin.load_splash("splash");
        plugin.show_splash();
        plugin.destroy_all_ads();

        assertFalse(plugin.is_reward_video_ready());
        assertFalse(plugin.is_interstitial_ready());
        assertFalse(plugin.is_banner_ready());
        assertFalse(plugin.is_splash_ready());
        assertEquals(View.GONE, splashContainer.getVisibility());
        // No splash_dismissed after the countdown's time means destroy_all_ads also dropped the
        // pending countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(signals.last("splash_dismissed"));
    }

    @Test
    public void pluginErrorReportsCallsBeforeInitWithoutActivityOrOverlayAndThrownExceptions() {
        plugin.load_reward_video("reward", null, null);
        assertEquals(Arrays.asList("load_reward_video", "Tosin SDK is not initialized. Call init_sdk first."),
                Arrays.asList(signals.last("plugin_error")));

        new TosinGodotPlugin(new Godot(null, signals)).init_sdk(1, false, true);
        assertEquals(Arrays.asList("init_sdk", "Godot activity is not available."),
                Arrays.asList(signals.last("plugin_error")));

        // A plugin built directly never had onMainCreate called, so it has no overlay to put a
        // banner in.
        TosinGodotPlugin withoutOverlay = new TosinGodotPlugin(new Godot(activity, signals));
        withoutOverlay.init_sdk(1, false, true);
        withoutOverlay.load_banner("banner", 0, 0);
        withoutOverlay.show_banner(true);
        assertTrue(((String) signals.last("plugin_error")[1]).startsWith("Plugin overlay is not ready."));

        plugin.init_sdk(1, false, true);
        plugin.load_banner("banner", 0, 0);
        // Plain ViewGroup.LayoutParams on the banner container make show_banner fail inside the
        // plugin. The failure is expected as plugin_error naming show_banner, not as an exception
        // thrown to the caller.
        bannerContainer.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
        plugin.show_banner(true);
        assertEquals("show_banner", signals.last("plugin_error")[0]);
    }

    private void assertLoaded(String signalName) {
        Object[] loaded = signals.last(signalName);
        assertFalse(((String) loaded[0]).isEmpty());
        assertTrue((Integer) loaded[1] > 0);
    }

    /**
     * If fewer signals were recorded than names are expected, subList throws instead of the
     * comparison failing.
     */
    private void assertTail(String... expected) {
        List<String> names = signals.names;
        assertEquals(Arrays.asList(expected), names.subList(names.size() - expected.length, names.size()));
    }

    private static int gravityOf(FrameLayout container) {
        return ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity;
    }
}
