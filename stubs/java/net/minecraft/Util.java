// Stand-in for Minecraft's Util, not the game's code: with no browser here, the platform
// prints the link it is asked to open.
package net.minecraft;

public class Util {
    private static final OS PLATFORM = new OS();

    public static OS m_137581_() {
        return PLATFORM;
    }

    public static class OS {
        public void m_137646_(String url) {
            System.out.println("open link: " + url);
        }
    }
}
