/*
 * Draws an on-screen box showing a resource pack's cleaned-up name and, optionally, its pack
 * image, and keeps the box sized and placed as things change. preinit reads the config, and init
 * then takes the client, registers this object for events and a client command, loads the
 * thumbnail and sizes the box; loadTexture and calculateHUDSize do nothing or fall back while mc
 * is null, so they only take effect from init onward. At the end of each render tick the code
 * checks for a new scaled resolution and a new pack name, reloading and resizing as needed, and
 * then draws. settingHUDRect is the state shared by drawing, sizing, relative positioning and the
 * config methods, and relative positioning keeps an anchor as fractions of the scaled screen so
 * the box can be placed again after a resize.
 */
package com.cyranix.packdisplay;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiScreenResourcePacks;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.resources.IResourcePack;
import net.minecraft.client.resources.ResourcePackRepository;
import net.minecraft.client.resources.data.IMetadataSection;
import net.minecraft.client.resources.data.IMetadataSerializer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.opengl.GL11;

@Mod(modid = "packdisplaymod", name = "Pack Display Mod", version = "2.2", acceptedMinecraftVersions = "[1.8.9]")
public class PackDisplayMod {

    private Minecraft mc;
    private Configuration config;
    /**
     * The GPU texture handle for the current pack image; it stays null when no image could be
     * loaded, and drawHUD then binds MISSING_TEXTURE.
     */
    private ResourceLocation thumbnail = null;
    private DynamicTexture dynamicTexture = null;
    /**
     * The raw pack name from the last check, compared against the uncleaned name each tick;
     * currentPackName holds the cleaned form.
     */
    private String lastPackName = "";
    
    public boolean settingShowHUD = true;
    public boolean settingShowBackground = true;
    public boolean settingShowThumbnail = true;
    public float settingHUDScale = 1.0f;
    /**
     * x and y are screen offsets in scaled GUI units, while width and height are box units before
     * settingHUDScale is applied.
     */
    public Rectangle settingHUDRect = new Rectangle(5, 5, 100, 32);
    
    /**
     * A bit mask of the ALIGN_ flags; 0 means relative positioning is off.
     */
    private int relativeAlignment = 0;
    /**
     * Fractions of the scaled screen size, saved by calculateRelativePosition and turned back into
     * pixels by applyRelativePositioning.
     */
    private float relativeX = 0.0f;
    private float relativeY = 0.0f;
    private boolean isRelativePositioning = false;
    
    private String currentPackName = "";
    private int currentTextWidth = 0;
    
    /**
     * 0 means not yet measured; the positioning methods return early on 0 so they never divide by
     * zero.
     */
    private int lastScaledWidth = 0;
    private int lastScaledHeight = 0;
    
    private static final ResourceLocation MISSING_TEXTURE = 
            new ResourceLocation("textures/misc/unknown_pack.png");
    
    /**
     * Single-bit flags that can be ORed together, so every mask fits in 0..63, the range
     * loadConfig accepts.
     */
    private static final int ALIGN_LEFT = 1;
    private static final int ALIGN_RIGHT = 2;
    private static final int ALIGN_TOP = 4;
    private static final int ALIGN_BOTTOM = 8;
    private static final int ALIGN_CENTER_H = 16;
    private static final int ALIGN_CENTER_V = 32;

    @Mod.EventHandler
    public void preinit(FMLPreInitializationEvent event) {
        config = new Configuration(event.getSuggestedConfigurationFile());
        loadConfig();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // mc must be set before the calls below, because each of them returns early or uses
        // defaults while it is null.
        mc = Minecraft.func_71410_x();
        // The scaled size has to be known before calculateHUDSize, because
        // applyRelativePositioning returns at once while it is 0.
        updateScaledDimensions();
        // Registered on both buses so the tick and GUI-open handlers below can each receive their
        // events.
        FMLCommonHandler.instance().bus().register(this);
        MinecraftForge.EVENT_BUS.register(this);
        ClientCommandHandler.instance.func_71560_a(new CommandOpenGUI(this));
        loadTexture();
        calculateHUDSize();
    }

    @SubscribeEvent
    public void onRenderTick(TickEvent.RenderTickEvent event) {
        // Runs only in the END phase, so the box is drawn after the frame's other rendering.
        if (event.phase == TickEvent.Phase.END && mc != null && mc.field_71441_e != null) {
            checkScaledResolutionChange();
            checkResourcePackChange();
            // Besides the case where field_71415_G is true, the box is also drawn while the chat
            // screen or GuiChangeHUD is open.
            if (settingShowHUD && (mc.field_71415_G || mc.field_71462_r instanceof GuiChat || mc.field_71462_r instanceof GuiChangeHUD)) {
                drawHUD();
            }
        }
    }

    @SubscribeEvent
    public void onGuiOpen(GuiOpenEvent event) {
        // Opening the resource pack screen forces a fresh thumbnail and size.
        if (mc != null && event.gui instanceof GuiScreenResourcePacks) {
            loadTexture();
            calculateHUDSize();
        }
    }

    private void checkResourcePackChange() {
        if (mc == null) return;
        
        IResourcePack currentPack = getCurrentPack();
        String currentPackName = currentPack.func_130077_b();
        
        // On the first tick lastPackName is still empty, so any non-empty name triggers a reload
        // even though init already loaded one.
        if (!currentPackName.equals(lastPackName)) {
            lastPackName = currentPackName;
            loadTexture();
            calculateHUDSize();
        }
    }

    private void updateScaledDimensions() {
        if (mc == null) return;
        
        ScaledResolution scaledResolution = new ScaledResolution(mc);
        lastScaledWidth = scaledResolution.func_78326_a();
        lastScaledHeight = scaledResolution.func_78328_b();
    }

    private void checkScaledResolutionChange() {
        if (mc == null) return;
        
        ScaledResolution scaledResolution = new ScaledResolution(mc);
        int currentScaledWidth = scaledResolution.func_78326_a();
        int currentScaledHeight = scaledResolution.func_78328_b();
        
        // A resolution change moves the box only under relative positioning; absolute positions
        // stay as they are.
        if (currentScaledWidth != lastScaledWidth || currentScaledHeight != lastScaledHeight) {
            lastScaledWidth = currentScaledWidth;
            lastScaledHeight = currentScaledHeight;
            if (isRelativePositioning) {
                applyRelativePositioning();
            }
        }
    }

    public void setRelativeAlignment(int alignmentMask) {
        this.relativeAlignment = alignmentMask;
        // A mask of 0 turns relative positioning off but leaves the saved fractions unchanged.
        this.isRelativePositioning = (alignmentMask != 0);
        
        if (mc != null && isRelativePositioning) {
            calculateRelativePosition();
            // Only the four relative keys are written here; the absolute x and y are not saved.
            saveRelativePositionToConfig();
        }
    }

    private void calculateRelativePosition() {
        if (mc == null || lastScaledWidth == 0 || lastScaledHeight == 0) return;
        
        // The on-screen size is the box size times the scale, because drawHUD scales after
        // translating.
        int scaledWidth = (int)(settingHUDRect.width * settingHUDScale);
        int scaledHeight = (int)(settingHUDRect.height * settingHUDScale);
        
        this.relativeX = (float)settingHUDRect.x / (float)lastScaledWidth;
        this.relativeY = (float)settingHUDRect.y / (float)lastScaledHeight;
        
        // The anchor is the edge or centre named by the mask. For example, on a 400-wide screen
        // with x 300, width 100 and scale 1, ALIGN_RIGHT gives (300 + 100) / 400 = 1.0. Centre
        // flags are checked last, so they override right or bottom.
        if ((relativeAlignment & ALIGN_RIGHT) != 0) {
            this.relativeX = (float)(settingHUDRect.x + scaledWidth) / (float)lastScaledWidth;
        }
        if ((relativeAlignment & ALIGN_BOTTOM) != 0) {
            this.relativeY = (float)(settingHUDRect.y + scaledHeight) / (float)lastScaledHeight;
        }
        
        if ((relativeAlignment & ALIGN_CENTER_H) != 0) {
            this.relativeX = (float)(settingHUDRect.x + scaledWidth/2) / (float)lastScaledWidth;
        }
        if ((relativeAlignment & ALIGN_CENTER_V) != 0) {
            this.relativeY = (float)(settingHUDRect.y + scaledHeight/2) / (float)lastScaledHeight;
        }
    }

    private void applyRelativePositioning() {
        if (!isRelativePositioning || mc == null || lastScaledWidth == 0 || lastScaledHeight == 0) return;
        
        int scaledWidth = (int)(settingHUDRect.width * settingHUDScale);
        int scaledHeight = (int)(settingHUDRect.height * settingHUDScale);
        
        int newX, newY;
        
        // Inverse of calculateRelativePosition: with relativeX 1.0 and width 100, right alignment
        // gives 400 - 100 = 300 on a 400-wide screen and 400 on a 500-wide one.
        if ((relativeAlignment & ALIGN_RIGHT) != 0 && (relativeAlignment & ALIGN_CENTER_H) == 0) {
            newX = (int)(relativeX * lastScaledWidth) - scaledWidth;
        } else if ((relativeAlignment & ALIGN_CENTER_H) != 0) {
            newX = (int)(relativeX * lastScaledWidth) - scaledWidth/2;
        } else {
            newX = (int)(relativeX * lastScaledWidth);
        }
        
        if ((relativeAlignment & ALIGN_BOTTOM) != 0 && (relativeAlignment & ALIGN_CENTER_V) == 0) {
            newY = (int)(relativeY * lastScaledHeight) - scaledHeight;
        } else if ((relativeAlignment & ALIGN_CENTER_V) != 0) {
            newY = (int)(relativeY * lastScaledHeight) - scaledHeight/2;
        } else {
            newY = (int)(relativeY * lastScaledHeight);
        }
        
        // The clamp keeps at least one pixel of the box on screen, so x stays between -scaledWidth
        // + 1 and lastScaledWidth - 1.
        settingHUDRect.x = Math.max(-scaledWidth + 1, Math.min(newX, lastScaledWidth - 1));
        settingHUDRect.y = Math.max(-scaledHeight + 1, Math.min(newY, lastScaledHeight - 1));
    }

    public void clearRelativePositioning() {
        // Only the in-memory state is reset; the config file keeps the old relative values until
        // saveConfig runs.
        this.isRelativePositioning = false;
        this.relativeAlignment = 0;
        this.relativeX = 0.0f;
        this.relativeY = 0.0f;
    }

    public void drawHUD() {
        if (!settingShowHUD || mc == null || mc.field_71466_p == null) return;
        
        IResourcePack pack = getCurrentPack();
        FontRenderer fr = mc.field_71466_p;
        String packName = cleanAndFormatPackName(pack.func_130077_b());
        int textWidth = fr.func_78256_a(packName);
        
        // A new cleaned name or a new text width, for example after a font change, resizes the box
        // before it is drawn.
        if (!packName.equals(currentPackName) || textWidth != currentTextWidth) {
            currentPackName = packName;
            currentTextWidth = textWidth;
            calculateHUDSize();
        }

        GL11.glPushMatrix();
        // Translating before scaling keeps x and y in unscaled screen units while everything drawn
        // below is scaled.
        GL11.glTranslatef(settingHUDRect.x, settingHUDRect.y, 0);
        GL11.glScalef(settingHUDScale, settingHUDScale, 1);
        
        int width = settingHUDRect.width;
        int height = settingHUDRect.height;
        
        if (settingShowBackground) {
            Gui.func_73734_a(0, 0, width, height, 0x80000000);
        }
        
        if (settingShowThumbnail) {
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            
            ResourceLocation textureToUse = (thumbnail != null) ? thumbnail : MISSING_TEXTURE;
            mc.func_110434_K().func_110577_a(textureToUse);
            
            // THUMBNAIL IS ALWAYS 32x32
            int thumbnailY = (height - 32) / 2;
            Gui.func_146110_a(0, thumbnailY, 0.0f, 0.0f, 32, 32, 32f, 32f);
            
            // 36 is the 32-pixel image plus the 4-pixel PADDING used in calculateHUDSize.
            int textX = 36;
            int textY = (height - fr.field_78288_b) / 2;
            fr.func_175063_a(packName, textX, textY, 0xFFFFFFFF);
            
            GL11.glDisable(GL11.GL_BLEND);
        } else {
            // Without a thumbnail the text is centred in the box.
            int textX = (width - textWidth) / 2;
            int textY = (height - fr.field_78288_b) / 2;
            fr.func_175063_a(packName, textX, textY, 0xFFFFFFFF);
        }
        
        GL11.glPopMatrix();
    }

    public void calculateHUDSize() {
        if (mc == null || mc.field_71466_p == null) {
            // Without a font renderer the box falls back to 100 by 32, and relative positioning is
            // not applied.
            settingHUDRect.width = 100;
            settingHUDRect.height = 32;
            return;
        }
        
        IResourcePack pack = getCurrentPack();
        FontRenderer fr = mc.field_71466_p;
        String packName = cleanAndFormatPackName(pack.func_130077_b());
        int textWidth = fr.func_78256_a(packName);
        
        currentPackName = packName;
        currentTextWidth = textWidth;
        
        final int PADDING = 4;
        final int RIGHT_PADDING_MULTIPLIER = 2;
        
        // THUMBNAIL SIZE IS ALWAYS 32 PIXELS
        if (settingShowThumbnail) {
            // Example: with a text width of 60, the width is 32 + 4 + 60 + 8 = 104, and the height
            // is at least 32.
            settingHUDRect.width = 32 + PADDING + textWidth + (PADDING * RIGHT_PADDING_MULTIPLIER);
            int fontHeightWithPadding = fr.field_78288_b + (PADDING * 2);
            settingHUDRect.height = Math.max(32, fontHeightWithPadding);
        } else {
            // Example: with a text width of 60, the width is 60 + 8 + 16 = 84; if field_78288_b
            // were 9, the height would be 17 before the clamp below raises it to 32.
            settingHUDRect.width = textWidth + (PADDING * 2) + (PADDING * 2 * RIGHT_PADDING_MULTIPLIER);
            settingHUDRect.height = fr.field_78288_b + (PADDING * 2);
        }
        
        // Both sides are at least 32, so the 32-pixel thumbnail always fits.
        settingHUDRect.width = Math.max(settingHUDRect.width, 32);
        settingHUDRect.height = Math.max(settingHUDRect.height, 32);
        
        // The size changes the anchor offset, so the position is worked out again.
        if (isRelativePositioning) {
            applyRelativePositioning();
        }
    }

    private String cleanAndFormatPackName(String text) {
        // Null or empty input gives "Default"; input that cleans down to nothing gives "Default
        // Pack".
        if (text == null || text.isEmpty()) return "Default";
        
        // Removes the section sign and the single lowercase code character after it; uppercase
        // codes are left in place.
        String clean = text.replaceAll("\u00a7[0-9a-fk-or]", "");
        clean = clean.trim().replaceAll("\\s+", " ");
        // Removes one trailing archive extension; the match is case-sensitive, so ".ZIP" stays.
        clean = clean.replaceAll("\\.(zip|rar|7z|jar)$", "");
        
        if (clean.startsWith("!")) {
            // Example: "!  My Pack.zip" becomes "! My Pack.zip", then "! My Pack", and finally "!"
            // + " " + "My Pack". A lone "!" becomes "! ", which the next check catches.
            clean = "! " + clean.substring(1).trim();
        }
        
        if (clean.isEmpty() || clean.equals("!") || clean.equals("! ")) {
            return "Default Pack";
        }
        
        return clean;
    }

    public void loadTexture() {
        if (mc == null) return;
        
        // Frees the previous texture before loading, so reloads don't pile up textures.
        if (dynamicTexture != null) {
            mc.func_110434_K().func_147645_c(thumbnail);
            dynamicTexture = null;
        }
        thumbnail = null;
        
        IResourcePack pack = getCurrentPack();
        BufferedImage image = null;
        
        try {
            image = pack.func_110586_a();
        } catch (IOException | RuntimeException e) {
            try (InputStream inputStream = pack.func_110590_a(new ResourceLocation("pack.png"))) {
                if (inputStream != null) {
                    // ImageIO.read returns null for an unreadable format, and the missing texture
                    // is then used.
                    image = ImageIO.read(inputStream);
                }
            } catch (IOException ex) {
                // no thumbnail available; the missing texture is used instead
            }
        }
        
        if (image != null) {
            try {
                dynamicTexture = new DynamicTexture(image);
                // The pack-name hash plus the current time gives each load a fresh texture name,
                // so a reload never reuses a freed one.
                String textureName = "packdisplay_" + Math.abs(pack.func_130077_b().hashCode()) + "_" + System.currentTimeMillis();
                thumbnail = mc.func_110434_K().func_110578_a(textureName, dynamicTexture);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loadConfig() {
        // Each key is read with the current field value as its default and within the given range;
        // the file is written only when something changed, such as keys added on a first run.
        config.load();
        settingShowHUD = config.getBoolean("settingShowHUD", "display", settingShowHUD, "Show the pack display HUD");
        settingShowBackground = config.getBoolean("settingShowBackground", "display", settingShowBackground, "Show background behind HUD");
        settingShowThumbnail = config.getBoolean("settingShowThumbnail", "display", settingShowThumbnail, "Show resource pack thumbnail");
        settingHUDScale = config.getFloat("settingHUDScale", "scaling", settingHUDScale, 0.5f, 3.0f, "HUD scale (0.5 to 3.0)");
        settingHUDRect.x = config.getInt("settingHUDX", "location", settingHUDRect.x, 0, 10000, "X position of HUD");
        settingHUDRect.y = config.getInt("settingHUDY", "location", settingHUDRect.y, 0, 10000, "Y position of HUD");
        isRelativePositioning = config.getBoolean("relativePositioning", "location", false, "Use relative positioning");
        relativeAlignment = config.getInt("relativeAlignment", "location", 0, 0, 63, "Relative alignment mask");
        relativeX = config.getFloat("relativeX", "location", 0.0f, 0.0f, 1.0f, "Relative X position");
        relativeY = config.getFloat("relativeY", "location", 0.0f, 0.0f, 1.0f, "Relative Y position");
        if (config.hasChanged()) config.save();
    }

    public void saveConfig() {
        // get creates a missing key with the current value, and set then stores that value; all
        // ten keys are written and the file is always saved.
        config.get("display", "settingShowHUD", settingShowHUD).set(settingShowHUD);
        config.get("display", "settingShowBackground", settingShowBackground).set(settingShowBackground);
        config.get("display", "settingShowThumbnail", settingShowThumbnail).set(settingShowThumbnail);
        config.get("scaling", "settingHUDScale", settingHUDScale).set(settingHUDScale);
        config.get("location", "settingHUDX", settingHUDRect.x).set(settingHUDRect.x);
        config.get("location", "settingHUDY", settingHUDRect.y).set(settingHUDRect.y);
        config.get("location", "relativePositioning", isRelativePositioning).set(isRelativePositioning);
        config.get("location", "relativeAlignment", relativeAlignment).set(relativeAlignment);
        config.get("location", "relativeX", relativeX).set(relativeX);
        config.get("location", "relativeY", relativeY).set(relativeY);
        config.save();
    }

    private void saveRelativePositionToConfig() {
        // Writes only the relative-positioning keys and saves only when something changed.
        config.get("location", "relativePositioning", isRelativePositioning).set(isRelativePositioning);
        config.get("location", "relativeAlignment", relativeAlignment).set(relativeAlignment);
        config.get("location", "relativeX", relativeX).set(relativeX);
        config.get("location", "relativeY", relativeY).set(relativeY);
        if (config.hasChanged()) config.save();
    }

    /**
     * Uses the last entry of func_110613_c(), the top pack, if there is one, otherwise
     * mc.field_110450_ap.
     */
    private IResourcePack getCurrentPack() {
        if (mc != null && mc.func_110438_M() != null) {
            List<ResourcePackRepository.Entry> entries = mc.func_110438_M().func_110613_c();
            // An empty list falls back to mc.field_110450_ap.
            if (!entries.isEmpty()) return entries.get(entries.size() - 1).func_110514_c();
            return mc.field_110450_ap;
        }
        return mc != null && mc.field_110450_ap != null ? mc.field_110450_ap : createDummyResourcePack();
    }

    private IResourcePack createDummyResourcePack() {
        return new IResourcePack() {
            @Override public InputStream func_110590_a(ResourceLocation location) { return null; }
            @Override public boolean func_110589_b(ResourceLocation location) { return false; }
            @Override public Set<String> func_110587_b() { return Collections.emptySet(); }
            @Override public IMetadataSection func_135058_a(IMetadataSerializer metadataSerializer, String metadataSectionName) { return null; }
            @Override public BufferedImage func_110586_a() { return null; }
            @Override public String func_130077_b() { return "Default"; }
        };
    }

    /**
     * Both are 0 until init measures the screen, and they are updated only when a render tick sees
     * a change.
     */
    public int getScaledWidth() { return lastScaledWidth; }
    public int getScaledHeight() { return lastScaledHeight; }
}
