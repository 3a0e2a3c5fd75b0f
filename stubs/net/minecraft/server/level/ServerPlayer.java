// Stands in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {

    // The stand-in game prints what the client would show.
    public void displayClientMessage(Component message, boolean actionBar) {
        // actionBar is ignored; Minecraft puts such a message above the hotbar.
        System.out.println(message.getString());
    }
}
