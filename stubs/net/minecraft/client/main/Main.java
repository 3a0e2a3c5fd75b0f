// Stands in for Minecraft's Main: a small game, a client with its integrated server, played by typed commands.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.InputConstants;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.lwjgl.glfw.GLFW;

/**
 * Minecraft's Main only parses launch options and starts the client; here each command posts
 * straight to the game bus the events the client and server would raise, with one player standing
 * for both sides.
 */
public class Main {

    private static final IEventBus GAME = NeoForge.EVENT_BUS;

    public final ServerPlayer player = new ServerPlayer();
    private final Inventory inventory = player.getInventory();
    private final Minecraft minecraft = Minecraft.getInstance();

    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.CLIENT);
        for (KeyMapping key : Minecraft.getInstance().keyMappings) {
            System.out.println("Controls: " + key.getName() + " in " + key.getCategory() + ", key " + key.getKey().getValue());
        }
        Main game = new Main();
        game.run("login");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank() && !line.strip().startsWith("#")) game.run(line.strip());
        }
    }

    // Carries out one command, then lets one game tick pass.
    public void run(String command) throws Exception {
        String[] words = command.split("\\s+");
        switch (words[0]) {
            case "give" -> inventory.setItem(Integer.parseInt(words[1]), stack(words[2], words[3]));
            case "select" -> inventory.selected = Integer.parseInt(words[1]);
            case "press", "release" -> {
                int key = switch (words[1]) {
                    case "grave" -> GLFW.GLFW_KEY_GRAVE_ACCENT;
                    case "lshift" -> InputConstants.KEY_LSHIFT;
                    case "rshift" -> InputConstants.KEY_RSHIFT;
                    default -> Integer.parseInt(words[1]);
                };
                boolean press = words[0].equals("press");
                if (press) InputConstants.HELD_KEYS.add(key);
                else InputConstants.HELD_KEYS.remove(key);
                GAME.post(new InputEvent.Key(key, press ? InputConstants.PRESS : InputConstants.RELEASE));
            }
            case "wait" -> Thread.sleep(Long.parseLong(words[1]));
            case "pickup" -> {
                ItemStack stack = stack(words[1], words[2]);
                inventory.add(stack);
                GAME.post(new ItemEntityPickupEvent.Post(player));
                if (!stack.isEmpty()) player.ground.add(new ItemEntity(stack));
            }
            case "screen" -> minecraft.screen = words[1].equals("open") ? new Screen() : null;
            case "logout" -> {
                GAME.post(new ClientPlayerNetworkEvent.LoggingOut());
                minecraft.player = null;
            }
            case "login" -> {
                minecraft.player = player;
                GAME.post(new PlayerEvent.PlayerLoggedInEvent(player));
            }
            case "show" -> show();
            default -> System.out.println("Unknown command: " + command);
        }
        GAME.post(new PlayerTickEvent.Post(player));
    }

    private static ItemStack stack(String item, String count) throws ReflectiveOperationException {
        return new ItemStack((Item) Items.class.getField(item.toUpperCase()).get(null), Integer.parseInt(count));
    }

    private void show() {
        for (int i = 0; i < 36; i++) {
            if (!inventory.getItem(i).isEmpty()) System.out.println("slot " + i + ": " + inventory.getItem(i));
        }
        System.out.println("selected: " + inventory.selected);
        for (ItemEntity item : player.ground) System.out.println("on the ground: " + item);
        // Only the Post event for the hotbar layer is raised, on a 427 by 240 canvas, and the
        // fills the listeners record are printed; Minecraft draws the hotbar itself.
        GuiGraphics graphics = new GuiGraphics(427, 240);
        GAME.post(new RenderGuiLayerEvent.Post(VanillaGuiLayers.HOTBAR, graphics));
        for (GuiGraphics.Fill f : graphics.filled()) {
            System.out.printf("hotbar fill: %d,%d to %d,%d colour 0x%08X%n", f.x1(), f.y1(), f.x2(), f.y2(), f.color());
        }
    }
}
