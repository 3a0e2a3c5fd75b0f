package com.lanvelor.holdontothis;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.main.Main;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.Test;

// A JVM of its own, so the mod loads only as a dedicated server.
class DedicatedServerTest {

    @Test
    void serverLoadLeavesTheClientOut() throws Exception {
        ModLoader.load(Dist.DEDICATED_SERVER);
        Main game = new Main();
        // The login sends the locked slot, which only the no-op handler takes here.
        for (String command : new String[] {"login", "give 0 stone 64", "press grave", "release grave"}) game.run(command);
        // On a dedicated server the tap must move nothing, so slot 0 keeps its 64 stone.
        assertEquals("64 stone", game.player.getInventory().getItem(0).toString());
    }
}
