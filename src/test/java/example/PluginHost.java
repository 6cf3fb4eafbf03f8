package example;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.godotengine.godot.Godot;
import org.godotengine.godot.plugin.GodotPlugin;
import org.godotengine.godot.plugin.UsedByGodot;

/**
 * The host's part, as a Godot export plays it: it finds each v2 plugin in the manifest, creates it
 * with the game's Godot, and lays the view from onMainCreate over the activity.
 */
public final class PluginHost {
    private static final String PLUGIN_PREFIX = "org.godotengine.plugin.v2.";

    private PluginHost() {
    }

    public static Map<String, GodotPlugin> loadPlugins(Activity activity, Godot godot) throws Exception {
        ApplicationInfo info = activity.getPackageManager()
                .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
        Map<String, GodotPlugin> plugins = new LinkedHashMap<>();
        for (String key : info.metaData.keySet()) {
            if (!key.startsWith(PLUGIN_PREFIX)) {
                continue;
            }
            GodotPlugin plugin = (GodotPlugin) Class.forName(info.metaData.getString(key))
                    .getConstructor(Godot.class)
                    .newInstance(godot);
            View overlay = plugin.onMainCreate(activity);
            if (overlay != null) {
                activity.addContentView(overlay, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            plugins.put(key.substring(PLUGIN_PREFIX.length()), plugin);
        }
        return plugins;
    }

    /** Calls a plugin method by name, as a game's script does: only those marked @UsedByGodot. */
    public static Object call(GodotPlugin plugin, String methodName, Object... args) throws Exception {
        for (Method method : plugin.getClass().getMethods()) {
            if (method.getName().equals(methodName)
                    && method.isAnnotationPresent(UsedByGodot.class)
                    && method.getParameterCount() == args.length) {
                return method.invoke(plugin, args);
            }
        }
        throw new NoSuchMethodException(methodName);
    }

    /** The game's side: keeps every signal it hears, in order. */
    public static final class SignalRecorder implements Godot.SignalListener {
        public final List<String> names = new ArrayList<>();
        private final List<Object[]> args = new ArrayList<>();

        @Override
        public void onSignal(String pluginName, String signalName, Object[] signalArgs) {
            names.add(signalName);
            args.add(signalArgs);
        }

        /** The arguments of the latest signal of that name, or null when none came. */
        public Object[] last(String signalName) {
            int index = names.lastIndexOf(signalName);
            return index < 0 ? null : args.get(index);
        }
    }
}
