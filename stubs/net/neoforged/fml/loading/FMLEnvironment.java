// Stands in for NeoForge's FMLEnvironment.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {

    // Set by the loader before any mod is constructed.
    public static Dist dist;
}
