/*
 * Runs the mod end to end inside the stubbed game and checks what it prints, saves and moves.
 * Before each test there is a fresh 854x480 Minecraft with a world joined and a mod loaded against
 * a config in a temporary folder. Each test then posts ticks, types commands, clicks and drags on
 * the settings screen, and resizes the display. Drawing, sounds and texture binds all print lines,
 * so System.out is captured and most assertions match those lines. Every mod loaded is remembered
 * so that teardown can take it off both event buses and restore the console.
 */
package com.cyranix.packdisplay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiScreenResourcePacks;
import net.minecraft.client.resources.ResourcePackRepository;
import net.minecraft.command.ICommandSender;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Goes through the mod as the game joins it, on the stand-ins of stubs/: a 854x480 display with a
 * world joined and the built-in "Default" pack, whose HUD is 86x32 at (5, 5) (32 + 4 + 7 * 6 + 8).
 */
class PackDisplayModTest {

    /**
     * JUnit gives each test its own empty folder, so config files and packs never carry over
     * between tests.
     */
    @TempDir
    Path dir;

    /**
     * Kept so unload can put the real console back after joinWorld swaps System.out for the
     * capture stream.
     */
    private final PrintStream console = System.out;
    /**
     * Collects every line the stubs print; render and some tests reset it first so that only one
     * frame's output is checked.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * Every mod loaded in the test, including reloads, so that each one is unregistered from the
     * shared buses in unload.
     */
    private final List<PackDisplayMod> loaded = new ArrayList<>();
    private Minecraft mc;
    private PackDisplayMod mod;

    @BeforeEach
    void joinWorld() throws IOException {
        // Printing as UTF-8 matches the toString("UTF-8") reads, so quoted names and non-ASCII
        // characters come back intact.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        // The stub constructor makes the newest Minecraft the one func_71410_x returns, so this
        // must happen before load.
        mc = new Minecraft(854, 480);
        // Any non-null object counts as a joined world; one test sets it back to null to show that
        // nothing is drawn without a world.
        mc.field_71441_e = new Object();
        mod = load();
    }

    @AfterEach
    void unload() {
        System.setOut(console);
        for (PackDisplayMod each : loaded) {
            FMLCommonHandler.instance().bus().unregister(each);
            MinecraftForge.EVENT_BUS.unregister(each);
        }
    }

    private PackDisplayMod load() {
        // Pre-init, then init, as Forge orders them; calling load again in a test builds a second
        // mod that reads the same config file.
        PackDisplayMod loading = new PackDisplayMod();
        loading.preinit(new FMLPreInitializationEvent(configFile().toFile()));
        loading.init(new FMLInitializationEvent());
        loaded.add(loading);
        return loading;
    }

    private Path configFile() {
        return dir.resolve("config/packdisplaymod.cfg");
    }

    private String config() throws IOException {
        return new String(Files.readAllBytes(configFile()), StandardCharsets.UTF_8);
    }

    /** What the end of a render tick draws. */
    private String render() throws IOException {
        printed.reset();
        // Only the END phase is posted and no screen is drawn, so the captured text is just what
        // that phase's handlers print.
        FMLCommonHandler.instance().bus().post(new TickEvent.RenderTickEvent(TickEvent.Phase.END));
        return printed.toString("UTF-8");
    }

    private void clientTick() {
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
    }

    private void type(String line) {
        // An empty anonymous sender is enough, and the line goes to Forge's client command handler
        // exactly as typed.
        ClientCommandHandler.instance.executeCommand(new ICommandSender() {
        }, line);
    }

    /** Types /packdisplay and runs the frame that opens and draws the screen. */
    private GuiChangeHUD openSettings() {
        type("/packdisplay");
        // The frame's client tick opens the screen the command asked for, and the render then
        // draws it; without the frame field_71462_r is still null.
        mc.runFrame(0, 0);
        return (GuiChangeHUD) mc.field_71462_r;
    }

    /** Press, move with the button held, release, each followed by a frame as in the game. */
    private void drag(GuiChangeHUD gui, int fromX, int fromY, int toX, int toY) throws IOException {
        // Calls the screen's mouse handlers directly with button 0, the left button, as
        // GuiScreen.mousePressed does.
        gui.func_73864_a(fromX, fromY, 0);
        mc.runFrame(fromX, fromY);
        // A fixed 100 ms is passed as the time since the press.
        gui.func_146273_a(toX, toY, 0, 100);
        mc.runFrame(toX, toY);
        gui.func_146286_b(toX, toY, 0);
        mc.runFrame(toX, toY);
    }

    private Point hudAt() {
        return mod.settingHUDRect.getLocation();
    }

    private void select(File... packs) {
        List<ResourcePackRepository.Entry> entries = new ArrayList<>();
        for (File pack : packs) entries.add(new ResourcePackRepository.Entry(pack));
        mc.func_110438_M().select(entries);
    }

    /** A zip pack holding a 16x16 image at the given path. */
    private File zip(String name, String imagePath) throws IOException {
        File file = dir.resolve(name).toFile();
        // ImageIO.write leaves the stream open, so the image bytes go into the one entry and the
        // try block then closes the zip.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry(imagePath));
            // The 16x16 size is what the "bind texture ... 16x16" assertions look for.
            ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), "png", out);
        }
        return file;
    }

    private File folder(String name) throws IOException {
        return Files.createDirectory(dir.resolve(name)).toFile();
    }

    private String drawnName(File pack) throws IOException {
        select(pack);
        // Takes the first drawn text in the frame, which in these cases is the pack name.
        Matcher text = Pattern.compile("text \"(.*)\" at").matcher(render());
        assertTrue(text.find());
        return text.group(1);
    }

    @Test
    void loadingWritesTheDefaultsAndSizesTheHudFromThePackName() throws IOException {
        String config = config();
        for (String line : new String[] {"display.settingShowHUD=true", "display.settingShowBackground=true",
                "display.settingShowThumbnail=true", "scaling.settingHUDScale=1.0", "location.settingHUDX=5",
                "location.settingHUDY=5", "location.relativePositioning=false"}) {
            assertTrue(config.contains(line), line);
        }
        // The width comes from the seven-letter name "Default".
        assertEquals(new Rectangle(5, 5, 86, 32), mod.settingHUDRect);
    }

    @Test
    void theHudIsDrawnInGameInChatAndOnTheSettingsScreenOnly() throws IOException {
        String frame = render();
        assertTrue(frame.contains("translate 5.0 5.0 0.0"));
        // The background spans 0..86 by 0..32 relative to the translate to (5, 5).
        assertTrue(frame.contains("rect 0 0 86 32 colour 80000000"));
        assertTrue(frame.contains("bind texture minecraft:textures/misc/unknown_pack.png"));
        // x 36 is the 32 px thumbnail plus a 4 px gap; y 11 equals (32 - 9) / 2 in integer
        // division with the 9 px font.
        assertTrue(frame.contains("text \"Default\" at 36.0 11.0"));

        mc.func_147108_a(new GuiChat());
        assertTrue(render().contains("text \"Default\""));
        openSettings();
        assertTrue(render().contains("text \"Default\""));
        mc.func_147108_a(new GuiScreenResourcePacks());
        // The resource packs screen is the one open screen on which nothing is drawn.
        assertEquals("", render());
        mc.func_147108_a(null);

        mod.settingShowBackground = false;
        mod.settingShowThumbnail = false;
        frame = render();
        assertFalse(frame.contains("colour 80000000"));
        assertFalse(frame.contains("bind texture"));
        // Without the thumbnail the name moves from x 36 to x 22.
        assertTrue(frame.contains("text \"Default\" at 22.0 11.0"));
        mod.settingShowHUD = false;
        assertEquals("", render());
        mod.settingShowHUD = true;
        mc.field_71441_e = null;
        assertEquals("", render());
    }

    @Test
    void anotherPackIsPickedUpOnTheNextRenderTickAndWhenThePacksScreenOpens() throws IOException {
        // With two packs selected, the first one listed is the one drawn.
        select(zip("Faithful 32x.zip", "pack.png"), folder("Lower"));
        // The width has not changed yet; it updates only on the next render.
        assertEquals(86, mod.settingHUDRect.width);
        String frame = render();
        assertTrue(frame.contains("text \"Faithful 32x\""));
        assertTrue(Pattern.compile("bind texture minecraft:dynamic/packdisplay_\\S+ 16x16").matcher(frame).find());
        // "Faithful 32x" has 12 characters, so 72 px against Default's 42, and 86 + 30 = 116.
        assertEquals(116, mod.settingHUDRect.width);

        select();
        mc.func_147108_a(new GuiScreenResourcePacks());
        // The empty selection is picked up as soon as the packs screen opens, with no render in
        // between.
        assertEquals(86, mod.settingHUDRect.width);
    }

    @Test
    void packdisplayOpensTheSettingsScreenOnTheNextClientTickOnlyOnce() {
        type("/packdisplay");
        assertNull(mc.field_71462_r);
        clientTick();
        assertTrue(mc.field_71462_r instanceof GuiChangeHUD);
        mc.func_147108_a(null);
        // The screen is not opened again, so one /packdisplay opens it only once.
        clientTick();
        assertNull(mc.field_71462_r);
    }

    @Test
    void theButtonsToggleTheirSettingsAndTheThumbnailResizesTheHud() throws IOException {
        GuiChangeHUD gui = openSettings();
        // The buttons are centred at x 427, half of 854, and spaced 25 px apart starting at y 170.
        gui.func_73864_a(427, 170, 0);
        assertFalse(mod.settingShowHUD);
        assertTrue(printed.toString("UTF-8").contains("play sound minecraft:gui.button.press pitch 1.0"));
        gui.func_73864_a(427, 195, 0);
        assertFalse(mod.settingShowBackground);
        gui.func_73864_a(427, 220, 0);
        assertFalse(mod.settingShowThumbnail);
        // Hiding the thumbnail narrows the HUD from 86 to 66.
        assertEquals(66, mod.settingHUDRect.width);
        gui.func_73864_a(427, 245, 0);
        assertFalse(gui.alignmentEnabled);
        drag(gui, 20, 20, 17, 17);
        // With alignment off, moving from (5, 5) by (-3, -3) lands exactly at (2, 2).
        assertEquals(new Point(2, 2), hudAt());
    }

    @Test
    void draggingMovesTheHudSnapsNearAnEdgeAndAnchorsItUntilAPlainDrag() throws IOException {
        GuiChangeHUD gui = openSettings();
        drag(gui, 20, 20, 120, 120);
        // (5, 5) + (100, 100) = (105, 105).
        assertEquals(new Point(105, 105), hudAt());
        drag(gui, 120, 120, 775, 200);
        // 105 + 655 would give 760, but the HUD snaps to 854 - 86 = 768 at the right edge; y 105 +
        // 80 = 185 is not near an edge and stays.
        assertEquals(new Point(768, 185), hudAt());
        assertTrue(config().contains("location.relativeAlignment=2"));
        assertTrue(config().contains("location.relativePositioning=true"));

        drag(gui, 800, 200, 700, 200);
        mc.resize(1000, 600);
        render();
        // After a plain drag to x 668 the anchor is gone, so a resize leaves both x and y where
        // they were.
        assertEquals(new Point(668, 185), hudAt());
    }

    @Test
    void draggingTheCornerHandleScalesTheHud() throws IOException {
        GuiChangeHUD gui = openSettings();
        // The press lands on the HUD's bottom-right corner (5 + 86, 5 + 32).
        drag(gui, 91, 37, 291, 37);
        assertEquals(2.0f, mod.settingHUDScale, 1e-5f);
        assertTrue(render().contains("scale 2.0 2.0 1.0"));
    }

    @Test
    void anAnchoredHudFollowsAResizeOfTheScreen() throws IOException {
        GuiChangeHUD gui = openSettings();
        drag(gui, 20, 20, 780, 100);
        // A press and release at the same point clicks the background button.
        drag(gui, 427, 195, 427, 195);
        mc.func_147108_a(null);
        mc.resize(1000, 600);
        // x 914 = 1000 - 86 keeps the HUD on the right edge; y 106 matches 85 * 600 / 480 = 106.25
        // truncated.
        assertTrue(render().contains("translate 914.0 106.0 0.0"));
    }

    @Test
    void closingTheScreenSavesAndANewModLoadsTheSettingsBack() throws IOException {
        GuiChangeHUD gui = openSettings();
        gui.func_73864_a(427, 195, 0);
        drag(gui, 20, 20, 120, 120);
        // The toggle is not written by the drag; only closing the screen saves it.
        assertTrue(config().contains("display.settingShowBackground=true"));
        mc.func_147108_a(null);
        assertTrue(config().contains("display.settingShowBackground=false"));

        PackDisplayMod again = load();
        assertFalse(again.settingShowBackground);
        assertEquals(new Point(105, 105), again.settingHUDRect.getLocation());
    }

    @Test
    void packNamesLoseFormattingCodesSpacesAndTheirExtension() throws IOException {
        // The § code, the doubled space and ".zip" are removed, and a space is added after "!".
        assertEquals("! My Pack", drawnName(folder("\u00a7a!My  Pack.zip")));
        assertEquals("Default Pack", drawnName(folder("   ")));
        // A name that is blank, or is only "!", is drawn as "Default Pack".
        assertEquals("Default Pack", drawnName(folder("!")));
        assertEquals("Default", drawnName(new File("")));
    }

    @Test
    void snappingTakesLeftBeforeRightTopBeforeBottomAndTheCentreOverEither() throws IOException {
        GuiChangeHUD gui = openSettings();
        gui.func_73864_a(20, 20, 0);
        // On a 92x40 screen the 86x32 HUD is within reach of both edges and the centre on each axis.
        mc.resize(92, 40);
        gui.func_146273_a(18, 19, 0, 100);
        printed.reset();
        mc.runFrame(18, 19);
        assertTrue(printed.toString("UTF-8").contains("text \"Snapped: Left Top Center-H Center-V\""));
        // The centre wins: (92 - 86) / 2 = 3 and (40 - 32) / 2 = 4.
        assertEquals(new Point(3, 4), hudAt());
    }

    @Test
    void theHudKeepsAPixelOnScreenAndItsScaleStaysBetweenHalfAndThree() throws IOException {
        GuiChangeHUD gui = openSettings();
        drag(gui, 91, 37, 1000, 37);
        // The scale is capped at 3.0.
        assertEquals(3.0f, mod.settingHUDScale);
        // The press lands just inside the corner of the tripled HUD, which is at 5 + 258 = 263 and
        // 5 + 96 = 101.
        drag(gui, 260, 98, -1000, 98);
        assertEquals(0.5f, mod.settingHUDScale);

        drag(gui, 6, 6, -500, -500);
        // At scale 0.5 the HUD is 43x16, so -42 and -15 leave one pixel of it on screen.
        assertEquals(new Point(-42, -15), hudAt());
        drag(gui, -40, -14, 2000, 2000);
        // 853 and 479 are one pixel inside the 854x480 display.
        assertEquals(new Point(853, 479), hudAt());
    }

    @Test
    void anAnchorAtTheBottomAndTheCentreSurvivesAResize() throws IOException {
        GuiChangeHUD gui = openSettings();
        drag(gui, 20, 20, 400, 460);
        // (854 - 86) / 2 = 384 for the centre and 480 - 32 = 448 for the bottom.
        assertEquals(new Point(384, 448), hudAt());
        mc.resize(1000, 600);
        render();
        // The anchors hold after the resize: (1000 - 86) / 2 = 457 and 600 - 32 = 568.
        assertEquals(new Point(457, 568), hudAt());
    }

    @Test
    void valuesReadFromTheConfigAreClampedToTheirRanges() throws IOException {
        // Overwrites the file the setup load wrote, so the config folder already exists.
        Files.write(configFile(), "location.settingHUDX=-40\nscaling.settingHUDScale=7.5\n".getBytes(StandardCharsets.UTF_8));
        PackDisplayMod again = load();
        assertEquals(0, again.settingHUDRect.x);
        assertEquals(3.0f, again.settingHUDScale);
    }

    @Test
    void theThumbnailFallsBackToAssetsPackPngThenToTheMissingTexture() throws IOException {
        select(zip("Assets Only.zip", "assets/minecraft/pack.png"));
        // A pack with no top-level pack.png takes its thumbnail from assets/minecraft/pack.png.
        assertTrue(Pattern.compile("bind texture minecraft:dynamic/packdisplay_\\S+ 16x16").matcher(render()).find());
        select(folder("Plain"));
        assertTrue(render().contains("bind texture minecraft:textures/misc/unknown_pack.png"));
    }
}
