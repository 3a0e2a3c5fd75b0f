// Stands in for NeoForge's ItemEntityPickupEvent.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public abstract class ItemEntityPickupEvent extends Event {

    /**
     * Carries no item entity or stacks, unlike NeoForge's.
     */
    public static class Post extends ItemEntityPickupEvent {

        private final Player player;

        public Post(Player player) {
            this.player = player;
        }

        public Player getPlayer() {
            return player;
        }
    }
}
