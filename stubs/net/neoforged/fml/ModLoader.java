// Stands in for NeoForge's ModLoader: finds the mod on the class path and loads it as FML does.
package net.neoforged.fml;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public class ModLoader {

    public static void load(Dist dist) throws Exception {
        FMLEnvironment.dist = dist;
        ClassLoader loader = ModLoader.class.getClassLoader();
        Path toml = Path.of(loader.getResource("META-INF/neoforge.mods.toml").toURI());
        Matcher matcher = Pattern.compile("modId\\s*=\\s*\"(\\w+)\"").matcher(Files.readString(toml));
        // Only the first modId is read, and a file without one throws at group; FML loads every
        // mod the file lists.
        matcher.find();
        String modId = matcher.group(1);

        // The class-path folder that holds the mods.toml holds the mod's classes.
        Path root = toml.getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString();
                if (name.endsWith(".class")) classes.add(Class.forName(name.replace(".class", "").replace('/', '.'), false, loader));
            }
        }

        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        Class<?> modClass = classes.stream()
                .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for " + modId));
        // Only a public constructor taking the mod bus alone is tried; FML also accepts ones that
        // take the mod container or the dist.
        modClass.getConstructor(IEventBus.class).newInstance(modBus);

        // Each listener goes to the bus its event belongs on, so one class can serve both.
        for (Class<?> c : classes) {
            EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
            if (subscriber == null || !subscriber.modid().equals(modId) || !Arrays.asList(subscriber.value()).contains(dist)) continue;
            for (Method method : c.getDeclaredMethods()) {
                if (!method.isAnnotationPresent(SubscribeEvent.class)) continue;
                (IModBusEvent.class.isAssignableFrom(method.getParameterTypes()[0]) ? modBus : NeoForge.EVENT_BUS).register(method);
            }
        }

        modBus.post(new RegisterPayloadHandlersEvent());
        if (dist.isClient()) modBus.post(new RegisterKeyMappingsEvent(Minecraft.getInstance().keyMappings));
    }
}
