/*
 * Stand-in for the Godot engine: not the engine. It holds the game's activity, and the game's side
 * that receives the signals plugins emit.
 */
package org.godotengine.godot;

import android.app.Activity;

public class Godot {
    /** The game's side: what a GDScript connected to the plugin's signals would hear. */
    public interface SignalListener {
        void onSignal(String pluginName, String signalName, Object[] args);
    }

    private final Activity activity;
    private final SignalListener signalListener;

    /** activity is null for a game that has none yet. */
    public Godot(Activity activity, SignalListener signalListener) {
        this.activity = activity;
        this.signalListener = signalListener;
    }

    public Activity getActivity() {
        return activity;
    }

    public void deliverSignal(String pluginName, String signalName, Object[] args) {
        signalListener.onSignal(pluginName, signalName, args);
    }
}
