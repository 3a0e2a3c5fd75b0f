package com.lanvelor.holdontothis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanvelor.holdontothis.network.HoldOntoThisPayload;
import com.lanvelor.holdontothis.network.LockedSlotPayload;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Plays the mod in the stand-in game, each test with a player of its own.
class HoldOntoThisTest {

    /**
     * One backtick press and release; the trailing comma lets it lead into further commands.
     */
    private static final String TAP = "press grave,release grave,";
    private static final String SHIFT_TAP = "press lshift,press grave,release lshift,release grave,";
    /**
     * Slot 0's square; slot 3's starts at 185, 60 further right, so slots sit 20 apart.
     */
    private static final String SLOT_0_TINT = "fill: 125,220 to 141,236";

    private final Main game = new Main();

    @BeforeAll
    static void load() throws Exception {
        // A second load would append the key again to the shared list checked below.
        ModLoader.load(Dist.CLIENT);
    }

    @BeforeEach
    void login() throws Exception {
        game.run("login");
    }

    // Returns what the comma-separated commands printed.
    private String play(String commands) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // split drops trailing empty strings, so the comma ending TAP adds no empty command.
            for (String command : commands.split(",")) game.run(command);
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    /**
     * Empty slots read as empty, since an empty stack's own text still shows a count.
     */
    private String slots(int... slots) {
        return Arrays.stream(slots).mapToObj(game.player.getInventory()::getItem)
                .map(s -> s.isEmpty() ? "empty" : s.toString()).collect(Collectors.joining(", "));
    }

    private void fillAllButSlot0() throws Exception {
        // Swords stack to one, so only slot 0 can take anything more.
        for (int i = 1; i < 36; i++) game.run("give " + i + " diamond_sword 1");
    }

    @Test
    void loadingRegistersBothPayloadsAndTheBacktickKeyInItsOwnNamedCategory() throws Exception {
        assertTrue(PayloadRegistrar.TO_SERVER.containsKey(HoldOntoThisPayload.TYPE));
        assertTrue(PayloadRegistrar.TO_CLIENT.containsKey(LockedSlotPayload.TYPE));
        assertEquals(List.of(ClientEvents.HOLD_KEY), Minecraft.getInstance().keyMappings);
        assertEquals(96, ClientEvents.HOLD_KEY.getKey().getValue());
        String lang = new String(getClass().getResourceAsStream("/assets/hold_onto_this/lang/en_us.json").readAllBytes());
        assertTrue(lang.contains(ClientEvents.HOLD_KEY.getName()) && lang.contains(ClientEvents.HOLD_KEY.getCategory()));
    }

    @Test
    void tapStashesTheHeldStackAndTheNextRestoresIt() throws Exception {
        play("give 0 stone 64,give 1 stone 10," + TAP);
        assertEquals("empty, 64 stone, 10 stone", slots(0, 1, 2));
        play(TAP);
        assertEquals("64 stone, empty, 10 stone", slots(0, 1, 2));
    }

    @Test
    void shiftTapLocksAndUnlocksTheSelectedSlot() throws Exception {
        assertTrue(play("select 3," + SHIFT_TAP).contains("Slot locked"));
        assertTrue(play("show").contains("hotbar fill: 185,220 to 201,236 colour 0x30FF0000"));
        assertTrue(play(SHIFT_TAP).contains("Slot unlocked"));
        assertFalse(play("show").contains("fill"));
    }

    @Test
    void lockedSlotIsKeptEmptyUntilSomethingElseFillsIt() throws Exception {
        // The stone lands in slot 1, though Inventory.add alone would fill the empty, selected
        // slot 0 first.
        play(SHIFT_TAP + "pickup stone 5");
        assertEquals("empty, 5 stone", slots(0, 1));
        play("select 1," + TAP);
        assertEquals("empty, empty, 5 stone", slots(0, 1, 2));
        assertTrue(play("show").contains(SLOT_0_TINT));
        // give only sets the slot and ticks, so the unlock is found on that tick.
        assertTrue(play("give 0 dirt 1").contains("Slot unlocked"));
        assertFalse(play("show").contains("fill"));
    }

    @Test
    void tintIsForgottenAtLogoutAndSentAgainAtLogin() throws Exception {
        play(SHIFT_TAP + "logout");
        assertFalse(play("show").contains("fill"));
        play("login");
        assertTrue(play("show").contains(SLOT_0_TINT));
    }

    @Test
    void onlyAShortTapWithNoScreenOpenActs() throws Exception {
        // A 400 ms hold, key 65, a release with a screen open and a release with no new press all
        // leave the stone where it is.
        play("give 0 stone 64,press grave,wait 400,release grave,press 65,release 65,"
                + "press grave,screen open,release grave,screen close,release grave");
        assertEquals("64 stone", slots(0));
        play("press grave,wait 300,release grave");
        assertEquals("empty, 64 stone", slots(0, 1));
    }

    @Test
    void stashFillsTheHotbarFirstAndDropsWhatFindsNoRoom() throws Exception {
        play("give 0 stone 64,give 5 stone 60,give 20 stone 10," + TAP);
        // Slot 5 is topped up to 64 and slot 1 takes the other 60, while slot 20 keeps its 10.
        assertEquals("empty, 60 stone, 64 stone, 10 stone", slots(0, 1, 5, 20));
        fillAllButSlot0();
        play("give 0 stone 64," + TAP);
        assertEquals("empty", slots(0));
        assertEquals("[64 stone (pickup delay 80)]", game.player.ground.toString());
    }

    @Test
    void restoreTakesWhatItFindsAndRehomesTheHeldItem() throws Exception {
        // The restore brings back the 20 stone now in slot 1, not the 32 stashed, and the dirt
        // moves to slot 1.
        play("give 0 stone 32," + TAP + "give 1 stone 20,give 0 dirt 5," + TAP);
        assertEquals("20 stone, 5 dirt", slots(0, 1));
        // Holding the stashed item again stashes it anew.
        play(TAP);
        assertEquals("empty, 5 dirt, 20 stone", slots(0, 1, 2));
    }

    @Test
    void onlyAnEmptySlotLocksAndALockedSlotDropsWhatFindsNoRoom() throws Exception {
        assertFalse(play("give 0 stone 1," + SHIFT_TAP).contains("Slot locked"));
        // A zero-count stack counts as empty, so this shift-tap locks slot 0.
        play("give 0 stone 0," + SHIFT_TAP);
        fillAllButSlot0();
        // The zero-count stone matches stone, so Inventory.add puts all 5 into slot 0; Main then
        // drops nothing, so the dropped stone comes from the mod.
        play("pickup stone 5");
        assertEquals("empty", slots(0));
        assertEquals("[5 stone (pickup delay 80)]", game.player.ground.toString());
    }
}
