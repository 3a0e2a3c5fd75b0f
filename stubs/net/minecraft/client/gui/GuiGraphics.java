// Stands in for Minecraft's GuiGraphics: records what is filled, with no renderer.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public record GuiGraphics(int guiWidth, int guiHeight, List<Fill> filled) {

    public record Fill(int x1, int y1, int x2, int y2, int color) {
    }

    public GuiGraphics(int guiWidth, int guiHeight) {
        this(guiWidth, guiHeight, new ArrayList<>());
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        filled.add(new Fill(x1, y1, x2, y2, color));
    }
}
