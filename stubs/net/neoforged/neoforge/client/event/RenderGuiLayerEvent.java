// Stands in for NeoForge's RenderGuiLayerEvent.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public abstract class RenderGuiLayerEvent extends Event {

    /**
     * Carries no partial tick, unlike NeoForge's event.
     */
    public static class Post extends RenderGuiLayerEvent {

        private final ResourceLocation name;
        private final GuiGraphics guiGraphics;

        public Post(ResourceLocation name, GuiGraphics guiGraphics) {
            this.name = name;
            this.guiGraphics = guiGraphics;
        }

        public ResourceLocation getName() {
            return name;
        }

        public GuiGraphics getGuiGraphics() {
            return guiGraphics;
        }
    }
}
