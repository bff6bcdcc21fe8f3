// Stand-in for Minecraft's SoundHandler, only what the mod calls: it prints what it would play.
package net.minecraft.client.audio;

public class SoundHandler {

    public void func_147682_a(PositionedSoundRecord sound) {
        System.out.println("play sound " + sound.location + " pitch " + sound.pitch);
    }
}
