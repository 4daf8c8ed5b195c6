// Stand-in for the Minecraft client's launcher, not the game's code: it loads the mod as Forge
// would, opens the title screen, and plays a player's commands read from standard input,
// printing the screen shown and its draw calls after each.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;

public final class Launcher {
    private static final String COMMANDS = "commands: click X Y | esc | config | quit";

    static {
        // CompletableFuture runs async work on the common pool, which settle waits for, only when
        // the pool has two or more threads; on a machine of two cores it would have one
        System.setProperty("java.util.concurrent.ForkJoinPool.common.parallelism", "2");
    }

    public static void main(String[] args) throws Exception {
        ModLoader.load(Path.of(args.length > 0 ? args[0] : "run"));
        System.out.println(COMMANDS);
        run(new BufferedReader(new InputStreamReader(System.in)));
    }

    public static void run(BufferedReader in) throws Exception {
        Minecraft mc = Minecraft.m_91087_();
        mc.m_91152_(new TitleScreen());
        int mouseX = -1;
        int mouseY = -1;
        for (String line = ""; line != null && !line.equals("quit"); line = in.readLine()) {
            String[] words = line.trim().split("\\s+");
            switch (words[0]) {
                case "" -> { }
                case "click" -> {
                    mouseX = Integer.parseInt(words[1]);
                    mouseY = Integer.parseInt(words[2]);
                    mc.f_91080_.click(mouseX, mouseY);
                }
                case "esc" -> mc.f_91080_.m_7379_();
                case "config" -> ModLoadingContext.get().getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class)
                        .ifPresentOrElse(factory -> mc.m_91152_(factory.screenFunction().apply(mc, mc.f_91080_)),
                                () -> System.out.println("the mod registers no config screen"));
                default -> System.out.println(COMMANDS);
            }
            settle(mc);
            System.out.println("screen: " + mc.f_91080_.getClass().getSimpleName());
            mc.f_91080_.m_88315_(new GuiGraphics(System.out), mouseX, mouseY, 0);
        }
    }

    // Waits (at most a few seconds a round) for the mod's background work, then runs the tasks it queued
    private static void settle(Minecraft mc) {
        do {
            ForkJoinPool.commonPool().awaitQuiescence(5, TimeUnit.SECONDS);
        } while (mc.runTasks());
    }
}
