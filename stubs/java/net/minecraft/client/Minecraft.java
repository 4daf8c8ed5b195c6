// Stand-in for Minecraft's client, not the game's code: it holds the screen shown now and
// the tasks queued for the client thread, which the launcher runs.
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.fml.ModLoader;

public class Minecraft implements Executor {
    // The GUI size of an 854x480 window at GUI scale 2
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;

    private static final Minecraft INSTANCE = new Minecraft();

    public Screen f_91080_;
    public final Font font = new Font();
    private final TextureManager textureManager = new TextureManager();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public TextureManager m_91097_() {
        return textureManager;
    }

    /**
     * Null throws here; the game opens the title screen instead when no world is loaded.
     */
    public void m_91152_(Screen screen) {
        ModLoader.post(new ScreenEvent.Opening(screen));
        if (f_91080_ != null) {
            f_91080_.m_7861_();
        }
        f_91080_ = screen;
        screen.init(GUI_WIDTH, GUI_HEIGHT);
        ModLoader.post(new ScreenEvent.Init.Post(screen));
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /**
     * Runs the queued tasks on the calling (client) thread; returns whether there were any.
     */
    public boolean runTasks() {
        boolean ran = false;
        for (Runnable task; (task = tasks.poll()) != null; ran = true) {
            task.run();
        }
        return ran;
    }
}
