// Stands in for Minecraft's InputConstants.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class InputConstants {

    public static final int RELEASE = 0;
    public static final int PRESS = 1;
    public static final int KEY_LSHIFT = 340;
    public static final int KEY_RSHIFT = 344;

    // The keys the stand-in keyboard holds down.
    public static final Set<Integer> HELD_KEYS = new HashSet<>();

    /**
     * Ignores the window; Minecraft asks GLFW whether the key is down.
     */
    public static boolean isKeyDown(long window, int key) {
        return HELD_KEYS.contains(key);
    }

    public enum Type {
        KEYSYM
    }

    public record Key(int value) {

        public int getValue() {
            return value;
        }
    }
}
