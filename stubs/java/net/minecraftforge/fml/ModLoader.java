// Stand-in for Forge's mod loader and event bus, not Forge's code: it scans the mod's classes,
// constructs its @Mod class, registers the static @SubscribeEvent methods of its
// @Mod.EventBusSubscriber classes, loads its lang file, and posts events to them.
package net.minecraftforge.fml;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public final class ModLoader {
    static Path gameDir;
    static String modId;
    private static Map<String, String> translations = Map.of();
    private static final List<Method> subscribers = new ArrayList<>();

    /**
     * Loads the mod whose classes lie beside META-INF/mods.toml, with gameDir as the game directory.
     */
    public static void load(Path gameDir) throws Exception {
        ModLoader.gameDir = gameDir;
        subscribers.clear();
        Path root = Path.of(ModLoader.class.getResource("/META-INF/mods.toml").toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                Class<?> cls = Class.forName(name.substring(0, name.length() - ".class".length()), false, ModLoader.class.getClassLoader());
                if (cls.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
                    for (Method method : cls.getMethods()) {
                        // Unlike Forge's event bus, which rejects a @SubscribeEvent method that
                        // does not take exactly one event argument, this stub adds any static
                        // annotated method unchecked, so one with no parameter makes post throw at
                        // getParameterTypes()[0].
                        if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                            subscribers.add(method);
                        }
                    }
                }
                Mod mod = cls.getAnnotation(Mod.class);
                if (mod != null) {
                    modId = mod.value();
                    try (Reader lang = new InputStreamReader(ModLoader.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
                        translations = new Gson().fromJson(lang, new TypeToken<Map<String, String>>() {}.getType());
                    }
                    cls.getConstructor().newInstance();
                }
            }
        }
    }

    /**
     * Calls each subscriber whose parameter the event is.
     */
    public static void post(Object event) {
        for (Method method : subscribers) {
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(null, event);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public static String translate(String key) {
        return translations.getOrDefault(key, key);
    }
}
