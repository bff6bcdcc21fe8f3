// Stand-in for Minecraft's FontRenderer, only what the mod calls.
// Text is 9 px high, 6 px a character, and drawing prints it.
package net.minecraft.client.gui;

public class FontRenderer {

    /** The font height. */
    public int field_78288_b = 9;

    /** The width of a string. */
    public int func_78256_a(String text) {
        return text.length() * 6;
    }

    /** Draws a string with its shadow; returns the x after it. */
    public int func_175063_a(String text, float x, float y, int color) {
        System.out.println(String.format("text \"%s\" at %s %s colour %08x", text, x, y, color));
        return (int) x + func_78256_a(text);
    }
}
