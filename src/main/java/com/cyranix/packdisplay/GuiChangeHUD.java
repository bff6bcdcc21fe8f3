/*
 * Edits the mod's HUD settings in place. Four toggle buttons flip flags on the shared mod, the
 * live HUD can be dragged to move it, and a corner handle can be dragged to resize it. A mouse
 * press picks one mode and records the starting mouse position plus the HUD position or scale;
 * handleDragging then recomputes the result from that origin on every frame and on every drag
 * callback. During a move, snapping writes a bitmask to currentAlignment that drives the
 * guidelines and the feedback text. On release that mask is committed with setRelativeAlignment,
 * or relative positioning is cleared after an unaligned move. Closing the screen saves the config
 * and recalculates the HUD size.
 */
package com.cyranix.packdisplay;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.IOException;

import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class GuiChangeHUD extends GuiScreen {

    /**
     * Its setting fields are read and written directly, so every change shows at once in
     * mod.drawHUD.
     */
    private final PackDisplayMod mod;

    /**
     * Button hit areas in screen pixels; they are rebuilt from the screen center each time the
     * init method runs.
     */
    private Rectangle buttonEnabled;
    private Rectangle buttonBackground;
    private Rectangle buttonThumbnail;
    private Rectangle buttonAlignmentToggle;

    // Drag to scale variables
    private static final int SCALE_HANDLE_SIZE = 8;
    /**
     * Only its location changes, set each frame to straddle the HUD's bottom-right corner; clicks
     * are tested against the last drawn location.
     */
    private Rectangle scaleHandleRect;
    /**
     * At most one of these two flags is set by a press, since each press branch returns; a release
     * clears both.
     */
    private boolean isDraggingHUD = false;
    private boolean isDraggingScale = false;
    /**
     * Mouse position at press time, used by both modes as the origin for their deltas.
     */
    private int dragStartX = 0;
    private int dragStartY = 0;
    /**
     * Scaling is absolute from this value rather than incremental, so calling handleDragging twice
     * with the same mouse position gives the same scale.
     */
    private float dragStartScale = 1.0f;
    /**
     * HUD top-left corner at press time; a move adds the mouse delta to this.
     */
    private int dragHUDStartX = 0;
    private int dragHUDStartY = 0;

    // Alignment guidelines variables
    public boolean alignmentEnabled = true;
    /**
     * The tests use <=, so a gap of exactly 10 pixels still snaps.
     */
    private static final int SNAP_DISTANCE = 10; // pixels
    private static final int GUIDELINE_ALPHA = 150;
    /**
     * Distinct powers of two OR'd into one mask, so combinations decode without ambiguity, e.g.
     * ALIGN_LEFT | ALIGN_CENTER_V = 33.
     */
    private static final int ALIGN_LEFT = 1;
    private static final int ALIGN_RIGHT = 2;
    private static final int ALIGN_TOP = 4;
    private static final int ALIGN_BOTTOM = 8;
    private static final int ALIGN_CENTER_H = 16;
    private static final int ALIGN_CENTER_V = 32;
    /**
     * Written only by applyAlignmentSnapping during a HUD move; it is cleared on release after
     * being passed to the mod.
     */
    private int currentAlignment = 0;
    /**
     * Recomputed every frame from the HUD's current position.
     */
    private int potentialAlignment = 0; // Shows alignment while dragging
    private boolean isNearAlignment = false;

    public GuiChangeHUD(PackDisplayMod mod) {
        this.mod = mod;
    }

    @Override
    public void func_73866_w_() {
        // field_146294_l and field_146295_m serve as screen width and height throughout. Example:
        // width 427 gives centerX 213, so every button spans x 113 to 313; rows are 25 pixels
        // apart (20 tall plus a 5 pixel gap).
        int centerX = this.field_146294_l / 2;
        int centerY = this.field_146295_m / 2;

        buttonEnabled = new Rectangle(centerX - 100, centerY - 80, 200, 20);
        buttonBackground = new Rectangle(centerX - 100, centerY - 55, 200, 20);
        buttonThumbnail = new Rectangle(centerX - 100, centerY - 30, 200, 20);
        buttonAlignmentToggle = new Rectangle(centerX - 100, centerY - 5, 200, 20);

        // Initialize scale handle (position will be updated dynamically)
        scaleHandleRect = new Rectangle(0, 0, SCALE_HANDLE_SIZE, SCALE_HANDLE_SIZE);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // The check mark is appended to the label of each setting that is on.
        String checkMark = " " + new String(Character.toChars(0x2713));
        int centerX = this.field_146294_l / 2;
        int centerY = this.field_146295_m / 2;

        this.func_146276_q_(); // draw dark background

        // Draw buttons
        drawRectWithText(buttonEnabled, "Show HUD" + (mod.settingShowHUD ? checkMark : ""));
        drawRectWithText(buttonBackground, "Show Background" + (mod.settingShowBackground ? checkMark : ""));
        drawRectWithText(buttonThumbnail, "Show Thumbnail" + (mod.settingShowThumbnail ? checkMark : ""));

        // Draw alignment toggle button
        drawRectWithText(buttonAlignmentToggle, "Snap Alignment" + (alignmentEnabled ? checkMark : ""));

        // Instructions
        String instructions = "Drag HUD to move | Drag corner to scale | Alignment: " + (alignmentEnabled ? "ON" : "OFF");
        func_73732_a(field_146289_q, instructions, centerX, centerY + 40, Color.WHITE.getRGB());

        String scaleInfo = String.format("Current Scale: %.1fx", mod.settingHUDScale);
        func_73732_a(field_146289_q, scaleInfo, centerX, centerY + 55, Color.YELLOW.getRGB());

        // currentAlignment is nonzero only during a snapped HUD move, because the release handler
        // resets it.
        if (currentAlignment != 0) {
            String relativeStatus = "Position Locked: Yes";
            func_73732_a(field_146289_q, relativeStatus, centerX, centerY + 70, Color.GREEN.getRGB());
        }

        // Update potential alignment while dragging
        isNearAlignment = false;
        // Cleared every frame so hover state from an earlier frame does not linger.
        potentialAlignment = 0;
        
        if (alignmentEnabled && (isDraggingHUD || isMouseOverHUD(mouseX, mouseY))) {
            // Only element 0 of the result carries the mask.
            int[] potential = checkPotentialAlignment(mod.settingHUDRect.x, mod.settingHUDRect.y);
            potentialAlignment = potential[0];
            isNearAlignment = (potentialAlignment != 0);
        }

        // Draw alignment guidelines (either current or potential)
        if (alignmentEnabled) {
            // The mask being drawn comes from the previous frame's handleDragging, because
            // dragging is handled later in this method.
            if (currentAlignment != 0) {
                // Show locked alignment
                drawSnappedGuidelines(currentAlignment);
            } else if (isNearAlignment && isDraggingHUD) {
                // Show potential alignment while dragging
                drawSnappedGuidelines(potentialAlignment);
            }
        }

        // Draw HUD
        mod.drawHUD();

        // Update scale handle position
        updateScaleHandlePosition();

        // Draw scale handle (in bottom-right corner of HUD)
        boolean mouseOverHandle = scaleHandleRect.contains(mouseX, mouseY);
        // Drawn after mod.drawHUD so the handle sits on top of the HUD.
        drawScaleHandle(mouseOverHandle);

        // Handle HUD dragging and scaling
        handleDragging(mouseX, mouseY);

        // Show alignment feedback
        if (currentAlignment != 0) {
            // Drawn after handleDragging, so the text already reflects this frame's snap.
            drawAlignmentFeedback();
        }

        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // Press dispatch order matters: buttons first, then the scale handle, then the HUD body.
        // The handle overlaps the HUD corner, so testing it first makes a press there scale rather
        // than move.
        if (buttonEnabled.contains(mouseX, mouseY)) {
            mod.settingShowHUD = !mod.settingShowHUD;
            playSound(field_146297_k.func_147118_V());
            return;
        }

        if (buttonBackground.contains(mouseX, mouseY)) {
            mod.settingShowBackground = !mod.settingShowBackground;
            playSound(field_146297_k.func_147118_V());
            return;
        }

        if (buttonThumbnail.contains(mouseX, mouseY)) {
            mod.settingShowThumbnail = !mod.settingShowThumbnail;
            // The thumbnail changes the HUD size, so the size is recomputed at once; otherwise the
            // handle and hit area would use stale dimensions.
            mod.calculateHUDSize();
            playSound(field_146297_k.func_147118_V());
            return;
        }

        if (buttonAlignmentToggle.contains(mouseX, mouseY)) {
            alignmentEnabled = !alignmentEnabled;
            playSound(field_146297_k.func_147118_V());
            return;
        }

        if (scaleHandleRect.contains(mouseX, mouseY)) {
            // Start scaling
            isDraggingScale = true;
            dragStartX = mouseX;
            dragStartY = mouseY;
            // The scale is captured here so the drag can be computed as an offset from it.
            dragStartScale = mod.settingHUDScale;
            return;
        }

        if (isMouseOverHUD(mouseX, mouseY)) {
            // Start dragging HUD
            isDraggingHUD = true;
            dragStartX = mouseX;
            dragStartY = mouseY;
            dragHUDStartX = mod.settingHUDRect.x;
            dragHUDStartY = mod.settingHUDRect.y;
            // The return ensures a press starts only one mode.
            return;
        }

        // Only presses that hit no control reach the superclass.
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void func_146286_b(int mouseX, int mouseY, int state) {
        // Captured before clearing, so a scale drag or a plain click leaves relative positioning
        // unchanged: wasDraggingHUD is false and currentAlignment is 0 in those cases.
        boolean wasDraggingHUD = isDraggingHUD;
        isDraggingHUD = false;
        isDraggingScale = false;

        // Apply alignments and store relative positioning; only a HUD drag changes them
        if (currentAlignment != 0) {
            mod.setRelativeAlignment(currentAlignment);
        } else if (wasDraggingHUD) {
            mod.clearRelativePositioning();
        }
        
        // Resetting the mask here removes the locked guidelines and the feedback text from the
        // next frame.
        currentAlignment = 0;
        potentialAlignment = 0;
        isNearAlignment = false;
        super.func_146286_b(mouseX, mouseY, state);
    }

    @Override
    protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        // This moves the HUD between frames using the latest mouse position; the draw pass repeats
        // the same computation.
        handleDragging(mouseX, mouseY);
        super.func_146273_a(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
    }

    @Override
    public void func_146281_b() {
        // The config is saved before the HUD size is recalculated.
        mod.saveConfig();
        mod.calculateHUDSize();
    }

    // -----------------------------------------------------
    // UTILITIES (safe rendering)
    // -----------------------------------------------------
    private void drawRectWithText(Rectangle rect, String text) {
        // Fully safe button drawing using vanilla methods
        func_73734_a(rect.x, rect.y, (int) rect.getMaxX(), (int) rect.getMaxY(), Color.LIGHT_GRAY.getRGB());
        func_73734_a(rect.x + 1, rect.y + 1, (int) rect.getMaxX() - 1, (int) rect.getMaxY() - 1, Color.BLACK.getRGB());

        // Vertical centering subtracts half of the font's field_78288_b from the rectangle's
        // center.
        func_73732_a(field_146289_q, text,
                (int) rect.getCenterX(),
                (int) rect.getCenterY() - field_146289_q.field_78288_b / 2,
                Color.WHITE.getRGB());
    }

    private void drawScaleHandle(boolean hovered) {
        // Choose color based on hover state
        int color = hovered ? Color.YELLOW.getRGB() : Color.WHITE.getRGB();
        
        // Disable textures for flat drawing
        GL11.glDisable(GL11.GL_TEXTURE_2D);

        // Draw a simple bordered square
        Gui.func_73734_a(scaleHandleRect.x, scaleHandleRect.y,
                        scaleHandleRect.x + SCALE_HANDLE_SIZE, 
                        scaleHandleRect.y + SCALE_HANDLE_SIZE, color);
        // Same inset technique as the buttons: an 8×8 square with a 1-pixel colored border around
        // a 6×6 black center.
        Gui.func_73734_a(scaleHandleRect.x + 1, scaleHandleRect.y + 1,
                        scaleHandleRect.x + SCALE_HANDLE_SIZE - 1, 
                        scaleHandleRect.y + SCALE_HANDLE_SIZE - 1, Color.BLACK.getRGB());

        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    private void updateScaleHandlePosition() {
        // Position the scale handle at the bottom-right corner of the HUD
        int scaledWidth = (int) (mod.settingHUDRect.width * mod.settingHUDScale);
        // Scaled sizes are truncated to int. Example: x 10, width 100, scale 1.5 gives scaledWidth
        // 150 and handleX = 10 + 150 - 4 = 156, so the handle spans 156 to 164 around the corner
        // at 160.
        int scaledHeight = (int) (mod.settingHUDRect.height * mod.settingHUDScale);

        int handleX = mod.settingHUDRect.x + scaledWidth - SCALE_HANDLE_SIZE/2;
        int handleY = mod.settingHUDRect.y + scaledHeight - SCALE_HANDLE_SIZE/2;

        scaleHandleRect.setLocation(handleX, handleY);
    }

    private boolean isMouseOverHUD(int mouseX, int mouseY) {
        int scaledWidth = (int) (mod.settingHUDRect.width * mod.settingHUDScale);
        int scaledHeight = (int) (mod.settingHUDRect.height * mod.settingHUDScale);
        
        // Both edges are inclusive, so the hit area is one pixel wider and taller than the scaled
        // size.
        return mouseX >= mod.settingHUDRect.x && mouseX <= mod.settingHUDRect.x + scaledWidth &&
               mouseY >= mod.settingHUDRect.y && mouseY <= mod.settingHUDRect.y + scaledHeight;
    }

    private void handleDragging(int mouseX, int mouseY) {
        // Sizes use the scale from before any change this call makes.
        int scaledWidth = (int) (mod.settingHUDRect.width * mod.settingHUDScale);
        int scaledHeight = (int) (mod.settingHUDRect.height * mod.settingHUDScale);

        if (isDraggingHUD) {
            int deltaX = mouseX - dragStartX;
            int deltaY = mouseY - dragStartY;

            // The position is absolute from the press origin, not accumulated per call.
            int newX = dragHUDStartX + deltaX;
            int newY = dragHUDStartY + deltaY;

            // Apply alignment snapping if enabled
            if (alignmentEnabled) {
                // Snapping uses the scaled size, returns the adjusted corner and, as a side
                // effect, sets currentAlignment.
                int[] snapped = applyAlignmentSnapping(newX, newY, scaledWidth, scaledHeight);
                newX = snapped[0];
                newY = snapped[1];
            }

            mod.settingHUDRect.x = newX;
            mod.settingHUDRect.y = newY;

            // Keep at least 1 pixel of the HUD on screen
            int screenWidth = this.field_146294_l;
            int screenHeight = this.field_146295_m;

            // The clamp runs after snapping and keeps at least one pixel visible. Example: screen
            // width 427 and scaledWidth 150 keep x within -149 to 426.
            if (mod.settingHUDRect.x < -scaledWidth + 1) mod.settingHUDRect.x = -scaledWidth + 1;
            if (mod.settingHUDRect.x > screenWidth - 1) mod.settingHUDRect.x = screenWidth - 1;
            if (mod.settingHUDRect.y < -scaledHeight + 1) mod.settingHUDRect.y = -scaledHeight + 1;
            if (mod.settingHUDRect.y > screenHeight - 1) mod.settingHUDRect.y = screenHeight - 1;
        }

        if (isDraggingScale) {
            // Calculate scaling based on diagonal mouse movement (more intuitive)
            int deltaX = mouseX - dragStartX;
            int deltaY = mouseY - dragStartY;

            // Diagonal movement: moving right and down increases scale, left and up decreases it
            // Use the larger of the two deltas for more responsive scaling
            float movementAmount = Math.abs(deltaX) > Math.abs(deltaY) ? deltaX : deltaY;

            // Convert movement to scale change with sensitivity control
            float scaleFactor = 0.005f; // Adjust this to change scaling sensitivity
            // Example: start scale 1.0 with movement 100 gives 1.5; movement -200 gives 0.0, which
            // is clamped to 0.5.
            float newScale = dragStartScale + (movementAmount * scaleFactor);

            // Clamp scale between 1/2 and 3
            mod.settingHUDScale = Math.max(0.5f, Math.min(3f, newScale));
        }
    }

    private int[] applyAlignmentSnapping(int x, int y, int width, int height) {
        // Cleared first so the mask reflects only this position.
        currentAlignment = 0;

        // Calculate screen positions
        int screenLeft = 0;
        int screenRight = this.field_146294_l;
        int screenTop = 0;
        int screenBottom = this.field_146295_m;
        int screenCenterX = this.field_146294_l / 2;
        int screenCenterY = this.field_146295_m / 2;

        // Calculate HUD positions
        int HUDLeft = x;
        int HUDRight = x + width;
        int HUDTop = y;
        int HUDBottom = y + height;
        int HUDCenterX = x + width / 2;
        int HUDCenterY = y + height / 2;

        // Check horizontal alignments (left, right, center)
        if (Math.abs(HUDLeft - screenLeft) <= SNAP_DISTANCE) {
            x = screenLeft;
            currentAlignment |= ALIGN_LEFT;
        } else if (Math.abs(HUDRight - screenRight) <= SNAP_DISTANCE) {
            x = screenRight - width;
            currentAlignment |= ALIGN_RIGHT;
        }
        
        // This runs after the edge test and overwrites x, so when an edge and the center both
        // match, the center position wins while both bits stay set.
        if (Math.abs(HUDCenterX - screenCenterX) <= SNAP_DISTANCE) {
            x = screenCenterX - width / 2;
            currentAlignment |= ALIGN_CENTER_H;
        }

        // Check vertical alignments (top, bottom, center)
        if (Math.abs(HUDTop - screenTop) <= SNAP_DISTANCE) {
            y = screenTop;
            currentAlignment |= ALIGN_TOP;
        } else if (Math.abs(HUDBottom - screenBottom) <= SNAP_DISTANCE) {
            y = screenBottom - height;
            currentAlignment |= ALIGN_BOTTOM;
        }
        
        // As with horizontal snapping, the center test overwrites any top or bottom snap.
        if (Math.abs(HUDCenterY - screenCenterY) <= SNAP_DISTANCE) {
            y = screenCenterY - height / 2;
            currentAlignment |= ALIGN_CENTER_V;
        }

        return new int[]{x, y};
    }

    /**
     * Mirrors applyAlignmentSnapping without moving anything; here the tests are independent, so
     * left and right can both be set. The second element of the result is always 0.
     */
    private int[] checkPotentialAlignment(int x, int y) {
        int potential = 0;
        int scaledWidth = (int) (mod.settingHUDRect.width * mod.settingHUDScale);
        int scaledHeight = (int) (mod.settingHUDRect.height * mod.settingHUDScale);

        // Calculate screen positions
        int screenLeft = 0;
        int screenRight = this.field_146294_l;
        int screenTop = 0;
        int screenBottom = this.field_146295_m;
        int screenCenterX = this.field_146294_l / 2;
        int screenCenterY = this.field_146295_m / 2;

        // Calculate HUD positions
        int HUDLeft = x;
        int HUDRight = x + scaledWidth;
        int HUDTop = y;
        int HUDBottom = y + scaledHeight;
        int HUDCenterX = x + scaledWidth / 2;
        int HUDCenterY = y + scaledHeight / 2;

        // Check alignments without modifying position
        if (Math.abs(HUDLeft - screenLeft) <= SNAP_DISTANCE) {
            potential |= ALIGN_LEFT;
        }
        if (Math.abs(HUDRight - screenRight) <= SNAP_DISTANCE) {
            potential |= ALIGN_RIGHT;
        }
        if (Math.abs(HUDCenterX - screenCenterX) <= SNAP_DISTANCE) {
            potential |= ALIGN_CENTER_H;
        }
        if (Math.abs(HUDTop - screenTop) <= SNAP_DISTANCE) {
            potential |= ALIGN_TOP;
        }
        if (Math.abs(HUDBottom - screenBottom) <= SNAP_DISTANCE) {
            potential |= ALIGN_BOTTOM;
        }
        if (Math.abs(HUDCenterY - screenCenterY) <= SNAP_DISTANCE) {
            potential |= ALIGN_CENTER_V;
        }

        return new int[]{potential, 0};
    }

    private void drawSnappedGuidelines(int alignmentMask) {
        // Blending is enabled and texturing disabled for the overlay; both are restored at the
        // end.
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        
        // Set guideline color with alpha
        GL11.glColor4f(0f, 1f, 1f, GUIDELINE_ALPHA / 255f);
        
        // Edge guides are 1-pixel dashed lines on the outermost row or column; center guides are
        // solid and 2 pixels thick.
        int screenCenterX = this.field_146294_l / 2;
        int screenCenterY = this.field_146295_m / 2;
        
        // Draw guidelines for active alignments
        if ((alignmentMask & ALIGN_LEFT) != 0) {
            // Left edge - dashed vertical line
            drawDashedLine(0, 0, 0, this.field_146295_m, 4, 4, Color.CYAN.getRGB());
        }
        
        if ((alignmentMask & ALIGN_RIGHT) != 0) {
            // Right edge - dashed vertical line
            drawDashedLine(this.field_146294_l - 1, 0, this.field_146294_l - 1, this.field_146295_m, 4, 4, Color.CYAN.getRGB());
        }
        
        if ((alignmentMask & ALIGN_TOP) != 0) {
            // Top edge - dashed horizontal line
            drawDashedLine(0, 0, this.field_146294_l, 0, 4, 4, Color.CYAN.getRGB());
        }
        
        if ((alignmentMask & ALIGN_BOTTOM) != 0) {
            // Bottom edge - dashed horizontal line
            drawDashedLine(0, this.field_146295_m - 1, this.field_146294_l, this.field_146295_m - 1, 4, 4, Color.CYAN.getRGB());
        }
        
        if ((alignmentMask & ALIGN_CENTER_H) != 0) {
            // Center vertical line
            Gui.func_73734_a(screenCenterX - 1, 0, screenCenterX + 1, this.field_146295_m, Color.CYAN.getRGB());
        }
        
        if ((alignmentMask & ALIGN_CENTER_V) != 0) {
            // Center horizontal line
            Gui.func_73734_a(0, screenCenterY - 1, this.field_146294_l, screenCenterY + 1, Color.CYAN.getRGB());
        }

        // The color is also reset to white so later drawing is not tinted by the guideline color.
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
        
        // Reset color
        GL11.glColor4f(1f, 1f, 1f, 1f);
    }

    private void drawDashedLine(int x1, int y1, int x2, int y2, int dashLength, int gapLength, int color) {
        // Simple dashed line implementation for vertical and horizontal lines
        if (x1 == x2) { // Vertical line
            // Dashes start every dashLength + gapLength pixels and the last one is clipped to the
            // end. Example: length 10 with 4 and 4 draws 0–4 and 8–10. Lines that are neither
            // vertical nor horizontal draw nothing.
            for (int y = Math.min(y1, y2); y < Math.max(y1, y2); y += (dashLength + gapLength)) {
                int endY = Math.min(y + dashLength, Math.max(y1, y2));
                Gui.func_73734_a(x1, y, x1 + 1, endY, color);
            }
        } else if (y1 == y2) { // Horizontal line
            for (int x = Math.min(x1, x2); x < Math.max(x1, x2); x += (dashLength + gapLength)) {
                int endX = Math.min(x + dashLength, Math.max(x1, x2));
                Gui.func_73734_a(x, y1, endX, y1 + 1, color);
            }
        }
    }

    private void drawAlignmentFeedback() {
        // Show brief feedback about alignment
        String alignmentText = "";
        if ((currentAlignment & ALIGN_LEFT) != 0) alignmentText += "Left ";
        if ((currentAlignment & ALIGN_RIGHT) != 0) alignmentText += "Right ";
        if ((currentAlignment & ALIGN_TOP) != 0) alignmentText += "Top ";
        if ((currentAlignment & ALIGN_BOTTOM) != 0) alignmentText += "Bottom ";
        if ((currentAlignment & ALIGN_CENTER_H) != 0) alignmentText += "Center-H ";
        if ((currentAlignment & ALIGN_CENTER_V) != 0) alignmentText += "Center-V ";

        if (!alignmentText.isEmpty()) {
            int centerX = this.field_146294_l / 2;
            int textY = this.field_146295_m - 30;

            // trim drops the trailing space added by the last label; the text sits 30 pixels above
            // the bottom edge.
            func_73732_a(field_146289_q, "Snapped: " + alignmentText.trim(), centerX, textY, Color.CYAN.getRGB());
        }
    }

    private void playSound(SoundHandler soundHandler) {
        // Shared by the four toggle buttons; presses on them return early, so the superclass never
        // handles them.
        soundHandler.func_147682_a(PositionedSoundRecord.func_147674_a(
                new ResourceLocation("gui.button.press"), 1.0F)
        );
    }
}
