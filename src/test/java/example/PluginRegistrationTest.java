/*
 * Checks that PluginHost finds both plugins in the manifest, creates each with the expected class,
 * and files each under the same name its getPluginName returns.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.teltalor.godot.TosinGodotPlugin;

import java.util.Arrays;
import java.util.Map;

import org.godotengine.godot.Godot;
import org.godotengine.godot.plugin.GodotPlugin;
import org.godotengine.plugin.android.taptap.GodotAndroidPlugin;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginRegistrationTest {
    @Test
    public void manifestNamesEachPluginUnderTheNameItAnswers() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, GodotPlugin> plugins = PluginHost.loadPlugins(activity, new Godot(activity, new PluginHost.SignalRecorder()));

        // Comparing as lists makes the order part of the check, not only the set of names.
        assertEquals(Arrays.asList("TosinAds", "GodotTapSDK"), Arrays.asList(plugins.keySet().toArray()));
        assertTrue(plugins.get("TosinAds") instanceof TosinGodotPlugin);
        assertTrue(plugins.get("GodotTapSDK") instanceof GodotAndroidPlugin);
        // Each map key is the meta-data key with the v2 prefix cut off, so a mismatch here means
        // the manifest and the plugin disagree on its name.
        for (Map.Entry<String, GodotPlugin> entry : plugins.entrySet()) {
            assertEquals(entry.getKey(), entry.getValue().getPluginName());
        }
    }
}
