/*
 * Stand-in for Godot's Dictionary as a plugin sees it: a map of String to Object.
 */
package org.godotengine.godot;

import java.util.HashMap;

public class Dictionary extends HashMap<String, Object> {
}
