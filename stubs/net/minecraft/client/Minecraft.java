// Stand-in for Minecraft's Minecraft, only what the mod calls.
// Plus what the game's launcher sets: the display size, the world, and running one frame.
package net.minecraft.client;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.DefaultResourcePack;
import net.minecraft.client.resources.IResourcePack;
import net.minecraft.client.resources.ResourcePackRepository;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class Minecraft {

    private static Minecraft instance;

    public int displayWidth;
    public int displayHeight;
    /** The open screen, or null. */
    public GuiScreen field_71462_r;
    /** In-game focus: true exactly while no screen is open. */
    public boolean field_71415_G = true;
    /** The world, non-null once one is joined. */
    public Object field_71441_e;
    public FontRenderer field_71466_p = new FontRenderer();
    /** The built-in pack. */
    public IResourcePack field_110450_ap = new DefaultResourcePack();
    private final ResourcePackRepository resourcePackRepository = new ResourcePackRepository();
    private final TextureManager textureManager = new TextureManager();
    private final SoundHandler soundHandler = new SoundHandler();

    /** The one instance is the one created last. */
    public Minecraft(int displayWidth, int displayHeight) {
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
        instance = this;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    public ResourcePackRepository func_110438_M() {
        return resourcePackRepository;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    public SoundHandler func_147118_V() {
        return soundHandler;
    }

    /** Opens a screen, or closes the open one with null. */
    public void func_147108_a(GuiScreen screen) {
        GuiOpenEvent event = new GuiOpenEvent(screen);
        MinecraftForge.EVENT_BUS.post(event);
        screen = event.gui;
        if (field_71462_r != null) field_71462_r.func_146281_b();
        field_71462_r = screen;
        field_71415_G = screen == null;
        if (screen != null) giveSize(screen);
    }

    private void giveSize(GuiScreen screen) {
        ScaledResolution resolution = new ScaledResolution(this);
        screen.setWorldAndResolution(this, resolution.func_78326_a(), resolution.func_78328_b());
    }

    /** The display takes a new size; an open screen is set up again for it. */
    public void resize(int width, int height) {
        displayWidth = width;
        displayHeight = height;
        if (field_71462_r != null) giveSize(field_71462_r);
    }

    /** One frame: the client tick, then the render tick around drawing the open screen. */
    public void runFrame(int mouseX, int mouseY) {
        EventBus bus = FMLCommonHandler.instance().bus();
        bus.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        bus.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        bus.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START));
        if (field_71462_r != null) field_71462_r.func_73863_a(mouseX, mouseY, 0.0f);
        bus.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END));
    }
}
