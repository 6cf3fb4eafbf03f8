/*
 * Runs the whole flow once and prints it rather than asserting anything. It loads the manifest
 * plugins with a Godot whose listener prints each signal. It then calls TosinAds methods by name
 * through PluginHost.call in game order: privacy settings, a failing and then a passing init, each
 * ad kind loaded and shown, a banner with an empty id, and destroy_all_ads. Next it signs in and
 * out with GodotTapSDK and calls onMainDestroy on every plugin. It ends with a direct LoadVideo
 * and an AesCbcEncryptor round trip.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.teltalor.sdk.loadAd.model.AdError;
import com.teltalor.sdk.loadAd.video.LoadVideo;
import com.teltalor.sdk.loadAd.video.VideoListener;
import com.teltalor.sdk.loadAd.video.config.VideoConfig;
import com.teltalor.sdk.utils.AesCbcEncryptor;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import org.godotengine.godot.Godot;
import org.godotengine.godot.plugin.GodotPlugin;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The example: plays the host's and the game's part under Robolectric and prints every signal and
 * return value. Run it with: mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void run() throws Exception {
        // Sending Robolectric's log to standard output lets the SDK's debug lines appear between
        // the printed calls and signals.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Godot godot = new Godot(activity, (plugin, signal, args) ->
                System.out.println("  signal " + plugin + "." + signal + Arrays.deepToString(args)));
        Map<String, GodotPlugin> plugins = PluginHost.loadPlugins(activity, godot);
        System.out.println("plugins from the manifest: " + plugins);

        GodotPlugin ads = plugins.get("TosinAds");
        // PluginHost.call matches by name and argument count only, so each call must pass exactly
        // as many arguments as the @UsedByGodot method takes.
        call(ads, "set_privacy_flags", false, true, true, true, false, true, false, false, false);
        call(ads, "set_device_identifiers", "android-id-1", "", null, null);
        call(ads, "init_sdk", 0L, true, true);
        call(ads, "init_sdk", 10001L, true, true);
        call(ads, "is_sdk_initialized");
        call(ads, "get_sdk_version");
        call(ads, "is_personalized_ads_enabled");
        call(ads, "get_display_width_dp");
        call(ads, "get_display_height_dp");
        call(ads, "load_reward_video", "reward_1", "player_1", "level=3");
        call(ads, "show_reward_video");
        call(ads, "load_interstitial", "interstitial_1");
        call(ads, "show_interstitial");
        call(ads, "load_banner", "banner_1", 0, 0);
        call(ads, "show_banner", true);
        call(ads, "hide_banner");
        call(ads, "load_splash", "splash_1");
        call(ads, "show_splash");
        // Five seconds of main-looper time lets the splash shown just before finish its countdown,
        // so its dismiss signal prints here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        call(ads, "load_banner", "", 0, 0);
        call(ads, "destroy_all_ads");

        GodotPlugin tap = plugins.get("GodotTapSDK");
        call(tap, "init", "example-client-id", "example-client-token");
        // The cast makes the empty String array a single argument. Without it, Java would pass the
        // array as the varargs array itself and call login with no arguments.
        call(tap, "login", (Object) new String[0]);
        call(tap, "getCurrentAccount");
        call(tap, "logout");
        // call prints nothing for null results, so the account after logout, expected to be null,
        // is printed directly.
        System.out.println("GodotTapSDK.getCurrentAccount[] after logout -> " + PluginHost.call(tap, "getCurrentAccount"));

        for (GodotPlugin plugin : plugins.values()) {
            plugin.onMainDestroy();
        }

        System.out.println("LoadVideo.loadVideo(video_1)");
        LoadVideo loadVideo = new LoadVideo(activity, new VideoConfig.Builder().codeId("video_1").build());
        loadVideo.loadVideo(new VideoListener() {
            @Override
            public void onLoadSuccess() {
                System.out.println("  onLoadSuccess " + loadVideo.getMKsVideoContentPage().getPosinData());
            }

            @Override
            public void onLoadFail(AdError adError) {
                System.out.println("  onLoadFail " + adError.getErrorCode() + " " + adError.getErrorMsg());
            }

            @Override
            public void onVideoStart() {
                System.out.println("  onVideoStart");
            }

            @Override
            public void onVideoComplete() {
                System.out.println("  onVideoComplete");
            }
        });
        // Playing the page fires onVideoStart and onVideoComplete; if the load had failed there
        // would be no page and this line would throw.
        loadVideo.getMKsVideoContentPage().getVideoContent().play();
        loadVideo.destory();

        String cipherText = AesCbcEncryptor.getInstance().encrypt("hello, Godot");
        System.out.println("AesCbcEncryptor.encrypt(hello, Godot) -> " + cipherText);
        System.out.println("AesCbcEncryptor.decrypt -> " + AesCbcEncryptor.getInstance().decrypt(cipherText));
    }

    /**
     * Prints the call and then its result only when it is not null, so void methods show just the
     * call line.
     */
    private static void call(GodotPlugin plugin, String method, Object... args) throws Exception {
        System.out.println(plugin.getPluginName() + "." + method + Arrays.deepToString(args));
        Object result = PluginHost.call(plugin, method, args);
        if (result != null) {
            System.out.println("  -> " + result);
        }
    }
}
