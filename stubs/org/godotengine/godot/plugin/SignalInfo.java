/*
 * Stand-in for Godot's signal declaration: a name and the types of its arguments.
 */
package org.godotengine.godot.plugin;

public class SignalInfo {
    private final String name;
    private final Class<?>[] paramTypes;

    public SignalInfo(String name, Class<?>... paramTypes) {
        this.name = name;
        this.paramTypes = paramTypes;
    }

    public String getName() {
        return name;
    }

    public Class<?>[] getParamTypes() {
        return paramTypes.clone();
    }
}
