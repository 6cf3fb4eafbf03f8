/*
 * Stand-in for Godot's Android plugin base class: not the engine. It keeps the Godot it was made
 * with, runs work on the main thread, and checks each emitted signal against getPluginSignals()
 * before handing it to the game's side.
 */
package org.godotengine.godot.plugin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Collections;
import java.util.Set;

import org.godotengine.godot.Godot;

public abstract class GodotPlugin {
    private final Godot godot;

    public GodotPlugin(Godot godot) {
        this.godot = godot;
    }

    public abstract String getPluginName();

    public Set<SignalInfo> getPluginSignals() {
        return Collections.emptySet();
    }

    /** The view returned here is laid over the game's view. */
    public View onMainCreate(Activity activity) {
        return null;
    }

    public void onMainDestroy() {
    }

    public Activity getActivity() {
        return godot.getActivity();
    }

    public Context getContext() {
        return godot.getActivity();
    }

    /** Runs the action at once when called on the main thread, else posts it there. */
    public void runOnUiThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }

    /**
     * Refuses, as the engine does, a signal that is not declared or whose arguments differ from
     * its declaration in number or type.
     */
    protected void emitSignal(String signalName, Object... signalArgs) {
        for (SignalInfo info : getPluginSignals()) {
            if (!info.getName().equals(signalName)) {
                continue;
            }
            Class<?>[] types = info.getParamTypes();
            if (types.length != signalArgs.length) {
                throw new IllegalArgumentException("Signal " + signalName + " takes " + types.length
                        + " arguments, not " + signalArgs.length + ".");
            }
            for (int i = 0; i < types.length; i++) {
                if (!types[i].isInstance(signalArgs[i])) {
                    throw new IllegalArgumentException("Argument " + i + " of signal " + signalName
                            + " is not a " + types[i].getSimpleName() + ".");
                }
            }
            godot.deliverSignal(getPluginName(), signalName, signalArgs);
            return;
        }
        throw new IllegalArgumentException("Signal " + signalName + " is not registered for " + getPluginName() + ".");
    }
}
