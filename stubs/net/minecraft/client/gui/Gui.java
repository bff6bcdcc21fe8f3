// Stand-in for Minecraft's Gui, only what the mod calls: each drawing prints one line.
package net.minecraft.client.gui;

public class Gui {

    /** Fills a rectangle with an ARGB colour. */
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
        System.out.println(String.format("rect %d %d %d %d colour %08x", left, top, right, bottom, color));
    }

    /** Draws the bound texture, stretched from its size, into a rectangle. */
    public static void func_146110_a(int x, int y, float u, float v, int width, int height, float textureWidth, float textureHeight) {
        System.out.println(String.format("textured rect %d %d %dx%d", x, y, width, height));
    }

    /** Draws a string centred on x. */
    public void func_73732_a(FontRenderer fontRenderer, String text, int x, int y, int color) {
        fontRenderer.func_175063_a(text, x - fontRenderer.func_78256_a(text) / 2, y, color);
    }
}
