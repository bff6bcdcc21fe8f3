// Stand-in for LWJGL's GL11, only what the mod calls.
// Nothing is drawn: moving and scaling print one line each; state changes do nothing.
package org.lwjgl.opengl;

public class GL11 {

    public static final int GL_BLEND = 0x0BE2;
    public static final int GL_TEXTURE_2D = 0x0DE1;
    public static final int GL_SRC_ALPHA = 0x0302;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 0x0303;

    public static void glPushMatrix() {
        System.out.println("push matrix");
    }

    public static void glPopMatrix() {
        System.out.println("pop matrix");
    }

    public static void glTranslatef(float x, float y, float z) {
        System.out.println("translate " + x + " " + y + " " + z);
    }

    public static void glScalef(float x, float y, float z) {
        System.out.println("scale " + x + " " + y + " " + z);
    }

    public static void glEnable(int cap) {
    }

    public static void glDisable(int cap) {
    }

    public static void glBlendFunc(int sfactor, int dfactor) {
    }

    public static void glColor4f(float red, float green, float blue, float alpha) {
    }
}
