/*
 * Checks the GodotTapSDK plugin, loaded through PluginHost, against sign-in classes that approve
 * any login after init at once. Login before init must end in login_fail. A login after init must
 * send login_success with a five-key account Dictionary, which getCurrentAccount returns until
 * logout. A plugin without an activity must send no signal at all.
 */
package org.godotengine.plugin.android.taptap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import example.PluginHost;
import example.PluginHost.SignalRecorder;

import org.godotengine.godot.Dictionary;
import org.godotengine.godot.Godot;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GodotAndroidPluginTest {
    private Activity activity;
    private final SignalRecorder signals = new SignalRecorder();
    private GodotAndroidPlugin plugin;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin = (GodotAndroidPlugin) PluginHost.loadPlugins(activity, new Godot(activity, signals)).get("GodotTapSDK");
    }

    @Test
    public void loginBeforeInitFailsWithTheMessage() {
        plugin.login(new String[0]);
        assertTrue(((String) signals.last("login_fail")[0]).contains("not initialized"));
        assertNull(signals.last("login_success"));
    }

    @Test
    public void loginGivesTheAccountThatCurrentAccountKeepsUntilLogout() {
        plugin.init("client-id", "client-token");
        plugin.login(new String[0]);
        Dictionary account = (Dictionary) signals.last("login_success")[0];
        assertEquals(5, account.size());
        for (String key : new String[] {"accessToken", "name", "avatar", "openId", "unionId"}) {
            assertFalse(key, ((String) account.get(key)).isEmpty());
        }
        // With an empty scope array the plugin is expected to ask for public_profile.
        assertTrue(((String) account.get("accessToken")).contains("public_profile"));
        assertEquals(account, plugin.getCurrentAccount());

        plugin.logout();
        assertNull(plugin.getCurrentAccount());

        // Given scopes replace that default rather than add to it, so public_profile must be
        // absent.
        plugin.login(new String[] {"user_friends"});
        String token = (String) ((Dictionary) signals.last("login_success")[0]).get("accessToken");
        assertTrue(token.contains("user_friends"));
        assertFalse(token.contains("public_profile"));
        // The signed-in account is held in a singleton object, so logging out keeps it from
        // leaking into later tests.
        plugin.logout();
    }

    @Test
    public void withoutAnActivityInitAndLoginDoNothing() {
        GodotAndroidPlugin noActivity = new GodotAndroidPlugin(new Godot(null, signals));
        noActivity.init("client-id", "client-token");
        noActivity.login(new String[0]);
        // Without an activity, neither init nor login reports anything, not even a failure.
        assertTrue(signals.names.isEmpty());
    }
}
