// Stand-in for Minecraft's GuiScreen, only what the mod calls.
// Plus the entries through which the game hands the screen its size and the left mouse button.
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {

    /** The scaled width and height. */
    public int field_146294_l;
    public int field_146295_m;
    protected FontRenderer field_146289_q;
    protected Minecraft field_146297_k;
    private long pressedAt = 0;

    /** Hands the screen the game, its font and the scaled size, then sets it up. */
    public void setWorldAndResolution(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146289_q = mc.field_71466_p;
        this.field_146294_l = width;
        this.field_146295_m = height;
        func_73866_w_();
    }

    public void mousePressed(int mouseX, int mouseY) throws IOException {
        pressedAt = System.currentTimeMillis();
        func_73864_a(mouseX, mouseY, 0);
    }

    public void mouseDragged(int mouseX, int mouseY) {
        func_146273_a(mouseX, mouseY, 0, System.currentTimeMillis() - pressedAt);
    }

    public void mouseReleased(int mouseX, int mouseY) {
        func_146286_b(mouseX, mouseY, 0);
    }

    /** Sets the screen up for its size. */
    public void func_73866_w_() {
    }

    /** Draws the screen. */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
    }

    /** Darkens the world behind the screen. */
    public void func_146276_q_() {
        System.out.println("background");
    }

    /** A mouse button pressed. */
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
    }

    /** A mouse button released. */
    protected void func_146286_b(int mouseX, int mouseY, int state) {
    }

    /** The mouse moved with a button held. */
    protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
    }

    /** The screen is closing. */
    public void func_146281_b() {
    }
}
