// Stands in for Minecraft's Minecraft class: the client of the stand-in game.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    // The integrated server's player itself.
    public Player player;
    public Screen screen;
    // What the Controls list shows.
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private final Window window = new Window(1L);

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Window getWindow() {
        return window;
    }
}
