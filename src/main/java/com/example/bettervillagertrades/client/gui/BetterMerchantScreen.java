/*
 * Draws a trading interface with no container frame or slots: a scrolling trade list on the right,
 * a trader panel at the top left, a speech bubble over a nearby villager and a detail card for
 * hovered special results. Each render pass clears hoveredOffer, lets the trade entries set it,
 * and then has renderExtras read it, so those three steps must stay in that order. Clicks on the
 * list check stock and the player's items on the client, play feedback, send the chosen index to
 * the server and then move the result out of menu slot 2 with container clicks. Opening forces a
 * third-person camera and raises the shared isTrading flag; removed restores the camera and clears
 * the flag.
 */
package com.example.bettervillagertrades.client.gui;

import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundSelectTradePacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.phys.Vec3;

public class BetterMerchantScreen extends AbstractContainerScreen<MerchantMenu> {
    /**
     * Each entry is drawn TRADE_ENTRY_HEIGHT - 2 pixels tall, which leaves a 2-pixel gap between
     * stacked entries.
     */
    private static final int TRADE_ENTRY_WIDTH = 140;
    private static final int TRADE_ENTRY_HEIGHT = 40;
    /**
     * Pixels scrolled from the top of the list; mouseScrolled can push it out of range, and it is
     * clamped to 0..maxScroll only when the list is drawn.
     */
    private int scrollOffset = 0;
    /**
     * Static, so one value is shared by all instances: true from init until the screen is removed.
     */
    public static boolean isTrading = false;
    /**
     * Camera type captured on the first init and put back in removed; null means there is nothing
     * to restore.
     */
    private CameraType previousPerspective;

    public BetterMerchantScreen(MerchantMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // With a zero image size the base class has no frame area, so every panel is placed with
        // absolute screen coordinates instead.
        this.imageWidth = 0;
        this.imageHeight = 0;
    }

    /**
     * Text of the speech bubble, replaced by each trade click.
     */
    private String dialogueText = "Greetings, traveler!";
    /**
     * The bubble is shown for 4000 ms after this time, so every new line of dialogue restarts the
     * clock.
     */
    private long dialogueStartTime = 0;
    /**
     * Set only by renderTradeEntry during the current frame and read by renderExtras later in that
     * frame.
     */
    private MerchantOffer hoveredOffer = null;
    /**
     * May stay null; the bubble and particles are then skipped and the panel falls back to the
     * screen title.
     */
    private AbstractVillager merchantEntity = null;

    @Override
    protected void init() {
        super.init();
        // Raised on every init, including re-inits after a resize; removed is what lowers it.
        isTrading = true;

        // Move the title and inventory labels off-screen
        this.titleLabelX = -9999;
        this.inventoryLabelX = -9999;

        // Force third-person view
        if (this.minecraft != null) {
            // init() also runs on resize; keep the perspective from before the screen opened
            if (this.previousPerspective == null) {
                this.previousPerspective = this.minecraft.options.getCameraType();
            }
            // Applied on every init, so a resize forces third person again.
            this.minecraft.options.setCameraType(CameraType.THIRD_PERSON_BACK);
        }

        // Initial dialogue
        this.dialogueStartTime = Util.getMillis();

        // Find a nearby villager for dialogue placement
        if (this.minecraft != null && this.minecraft.level != null) {
            // The menu does not hand over the entity, so the first villager in render order within
            // 5 blocks of the player is taken; if none qualifies, merchantEntity keeps whatever
            // value it already had.
            for (Entity e : this.minecraft.level.entitiesForRendering()) {
                if (e instanceof AbstractVillager v) {
                    if (this.minecraft.player != null && e.distanceTo(this.minecraft.player) < 5.0f) {
                        this.merchantEntity = v;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void removed() {
        // Lowered before the base class tears down the screen.
        isTrading = false;

        // Restore Perspective
        if (this.previousPerspective != null && this.minecraft != null) {
            this.minecraft.options.setCameraType(this.previousPerspective);
        }

        super.removed();
    }

    /**
     * Left empty, so no slot contents are drawn, including the payment and result slots.
     */
    @Override
    protected void renderSlot(GuiGraphics guiGraphics, Slot slot) {
        // Force hide vanilla slots
    }

    /**
     * Left empty, so no container texture is drawn behind the custom panels.
     */
    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Enforce transparency
    }

    /**
     * -1 means no level has been seen yet; the first frame seeds it, so opening the screen never
     * announces a level-up.
     */
    private int lastLevel = -1;

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.hoveredOffer = null; // Reset on each frame
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        this.renderTooltip(guiGraphics, mouseX, mouseY);

        MerchantOffers offers = this.menu.getOffers();
        if (offers != null && !offers.isEmpty()) {
            // Must run before renderExtras, because this call is what fills hoveredOffer.
            renderVerticalTradeList(guiGraphics, mouseX, mouseY, offers);
        }

        // Handle Level Ups
        int currentLevel = 1;
        if (offers != null) {
            // Estimate the level from the number of offers, up to 5
            int s = offers.size();
            // For example 6 offers give Journeyman (level 3), while 0 to 2 offers give Novice
            // (level 1); the level is estimated from the offer count, not read from villager data.
            if (s >= 9)
                currentLevel = 5;
            else if (s >= 7)
                currentLevel = 4;
            else if (s >= 5)
                currentLevel = 3;
            else if (s >= 3)
                currentLevel = 2;
        }
        if (lastLevel == -1)
            lastLevel = currentLevel;
        // Only a rise above the highest level seen since opening is announced; lastLevel is never
        // lowered, so a drop followed by a return is silent.
        if (currentLevel > lastLevel) {
            if (this.minecraft != null && this.minecraft.player != null) {
                // The §a prefix is the legacy formatting code for green chat text; false sends the
                // message to chat rather than to the action bar.
                this.minecraft.player.displayClientMessage(
                        Component.literal("§aYour villager has leveled up to " + getLevelName(currentLevel) + "!"),
                        false);
            }
            if (this.minecraft != null) {
                this.minecraft.getSoundManager()
                        .play(SimpleSoundInstance.forUI(SoundEvents.PLAYER_LEVELUP, 1.0F));
            }
            lastLevel = currentLevel;
        }

        // Render Professional Trader Info
        int currentXp = this.menu.getTraderXp();

        // The estimated level chooses the name, the badge and the XP thresholds for the bar, so an
        // estimate that does not match the real XP pins the bar at empty or full.
        renderMerchantInfo(guiGraphics, currentXp, currentLevel);

        // Emotes and Tooltips
        renderExtras(guiGraphics);
    }

    private void renderExtras(GuiGraphics guiGraphics) {
        // One timestamp is read per frame and compared against dialogueStartTime.
        long time = Util.getMillis();

        // 1. Dialogue Bubble (World Space)
        if (time - this.dialogueStartTime < 4000 && this.merchantEntity != null && this.minecraft != null
                && this.minecraft.gameRenderer.getMainCamera() != null) {
            // Reached only within 4000 ms of the last dialogue change and only when a villager was
            // found.
            Camera camera = this.minecraft.gameRenderer.getMainCamera();
            Vec3 cameraPos = camera.getPosition();

            // Render at villager's head
            Vec3 entityPos = this.merchantEntity.position().add(0, this.merchantEntity.getBbHeight() + 0.4, 0);

            // Offset from the camera to a point 0.4 blocks above the top of the villager's
            // bounding box.
            double dx = entityPos.x - cameraPos.x;
            double dy = entityPos.y - cameraPos.y;
            double dz = entityPos.z - cameraPos.z;
            double distanceXZ = Math.sqrt(dx * dx + dz * dz);

            // Calculate Yaw and Pitch from player to entity
            double angleToEntity = Math.toDegrees(Math.atan2(-dx, dz));
            // atan2(-dx, dz) follows the game's yaw convention, where 0 faces +Z and 90 faces -X.
            // For example, dx = -1 and dz = 0 give 90, and a camera yaw of 90 leaves a relativeYaw
            // of 0, which is screen centre.
            double relativeYaw = angleToEntity - camera.getYRot();

            // Normalize relativeYaw to [-180, 180]
            while (relativeYaw > 180)
                relativeYaw -= 360;
            // Loops rather than a single subtraction, because camera yaw is not bounded and can be
            // many turns away from the computed angle.
            while (relativeYaw < -180)
                relativeYaw += 360;

            // Positive when the head is above the camera.
            double anglePitch = Math.toDegrees(Math.atan2(dy, distanceXZ));
            // The game's pitch is positive when looking down, so it is negated to match
            // anglePitch.
            double standardCameraPitch = -camera.getXRot();
            double relativePitch = anglePitch - standardCameraPitch;

            // FOV
            double fovV = this.minecraft.options.fov().get();
            // Screen-space width over height, used to derive a horizontal field of view from the
            // vertical one.
            double aspectRatio = (double) this.width / this.height;
            // Angles map linearly to pixels; for example, an fov of 70 at 16:9 gives fovH of about
            // 124.4.
            double fovH = fovV * aspectRatio;

            // For example, with width 854, fovH 124.4 and relativeYaw 31.1: 31.1 / 62.2 = 0.5,
            // times 427 is 213, so x = 427 + 213 = 640.
            int villagerX = this.width / 2 + (int) ((relativeYaw / (fovH / 2.0)) * (this.width / 2.0));
            // Subtracted because screen y grows downward while positive pitch means the head is
            // above the camera.
            int villagerY = this.height / 2 - (int) ((relativePitch / (fovV / 2.0)) * (this.height / 2.0));

            // Only render if roughly on screen (with some margin)
            if (villagerX > -100 && villagerX < this.width + 100 && villagerY > -100 && villagerY < this.height + 100) {
                // The bubble is sized to the current text width and centred on the projected head.
                int txtWidth = this.font.width(this.dialogueText);
                int bx = villagerX - txtWidth / 2;
                // The text sits 30 pixels above the projected point, leaving room for the tail
                // that drops back toward it.
                int by = villagerY - 30;
                // Background box 20 pixels tall with 5 pixels of padding on every side of the
                // text.
                guiGraphics.fill(bx - 5, by - 5, bx + txtWidth + 5, by + 15, 0xCCFFFFFF);
                guiGraphics.renderOutline(bx - 5, by - 5, txtWidth + 10, 20, 0xFF000000);
                guiGraphics.drawString(this.font, this.dialogueText, bx, by, 0, false);
                // Little tail pointing to the villager's exact head center
                guiGraphics.fill(villagerX - 2, by + 15, villagerX + 2, by + 22, 0xCCFFFFFF);
            }
        }

        // 2. Floating Item Tooltip (on Hover)
        if (this.hoveredOffer != null && !this.hoveredOffer.isOutOfStock()) {
            // Shown only for an in-stock hovered entry; out-of-stock entries set hoveredOffer but
            // never get the card.
            ItemStack sell = this.hoveredOffer.getResult();
            // Check if it's special (enchanted, rare, etc.)
            if (sell.isEnchanted() || sell.is(Items.ENCHANTED_BOOK) ||
                    sell.getRarity() != Rarity.COMMON || sell.isDamageableItem()) {
                // Card 160 wide and 90 tall, centred horizontally with its top 100 pixels above
                // the bottom edge.
                int ix = this.width / 2 - 80;
                int iy = this.height - 100;
                guiGraphics.fill(ix, iy, ix + 160, iy + 90, 0xEE111111);
                guiGraphics.renderOutline(ix, iy, 160, 90, 0xFFAAFF00);

                // Draw item name centered
                guiGraphics.drawCenteredString(this.font, sell.getHoverName(), ix + 80, iy + 5, 0xFFFF55);

                // Draw icon slightly larger
                guiGraphics.pose().pushPose();
                // Offset by 16 so that the 16-pixel icon, once scaled by 2 to 32 pixels, is
                // centred on ix + 80; z 400 lifts it above the card fill.
                guiGraphics.pose().translate(ix + 80 - 16, iy + 18, 400);
                guiGraphics.pose().scale(2.0f, 2.0f, 1.0f);
                guiGraphics.renderItem(sell, 0, 0);
                guiGraphics.pose().popPose();

                // Draw a few lines of tooltip text
                if (this.minecraft != null) {
                    List<Component> tooltip = getTooltipFromItem(this.minecraft, sell);
                    int yOff = iy + 55;
                    // Starts at index 1 to skip the first tooltip line, the name already drawn
                    // above, and shows at most three more lines (indices 1 to 3).
                    for (int i = 1; i < Math.min(tooltip.size(), 4); i++) {
                        guiGraphics.drawCenteredString(this.font, tooltip.get(i), ix + 80, yOff, 0xFFFFFF);
                        yOff += 10;
                    }
                }
            }
        }
    }

    private void renderMerchantInfo(GuiGraphics guiGraphics, int currentXp, int currentLevel) {
        Component name = this.title;
        // A custom name on the nearby villager replaces the menu title.
        if (this.merchantEntity != null && this.merchantEntity.hasCustomName()) {
            name = this.merchantEntity.getCustomName();
        }

        String levelName = getLevelName(currentLevel);
        int panelX = 20;
        int panelY = 20;
        int panelWidth = 140;
        int panelHeight = 50;

        // Semi-transparent background
        guiGraphics.fill(panelX, panelY, panelX + panelWidth, panelY + panelHeight, 0xAA000000);
        // The panel is fixed at 20,20 with a size of 140 by 50, independent of the screen size.
        guiGraphics.renderOutline(panelX, panelY, panelWidth, panelHeight, 0x44FFFFFF);

        // Text
        guiGraphics.drawString(this.font, name, panelX + 8, panelY + 6, 0xFFFFFF);
        guiGraphics.drawString(this.font, "Level: " + levelName, panelX + 8, panelY + 18, 0xAAAAAA);

        // XP progress bar
        int barX = panelX + 8;
        int barY = panelY + 30;
        int barW = 124;
        int barH = 5;
        guiGraphics.fill(barX, barY, barX + barW, barY + barH, 0xFF333333);
        // Fill progress from this level's XP threshold toward the next one's; a Master's bar is full
        int levelXp = VillagerData.getMinXpPerLevel(currentLevel);
        // For example, thresholds of 10 and 70 with 40 XP give (40 - 10) / 60 = 0.5 and a 62-pixel
        // fill. The ternary also prevents a division by zero when the next threshold is not
        // greater than the current one.
        int nextLevelXp = VillagerData.getMaxXpPerLevel(currentLevel);
        float progress = nextLevelXp > levelXp
                ? Mth.clamp((float) (currentXp - levelXp) / (nextLevelXp - levelXp), 0f, 1f) : 1f;
        int fillW = (int) (barW * progress);
        guiGraphics.fill(barX, barY, barX + fillW, barY + barH, 0xFF00AA00);

        // Level Badge (Small color square)
        int badgeColor = getBadgeColor(currentLevel);
        // A 10-by-10 square in the panel's top-right corner, 8 pixels in from the right edge.
        guiGraphics.fill(panelX + panelWidth - 18, panelY + 6, panelX + panelWidth - 8, panelY + 16, badgeColor);
        guiGraphics.renderOutline(panelX + panelWidth - 18, panelY + 6, 10, 10, 0xFFFFFFFF);
    }

    /**
     * render only ever passes 1 to 5, so "Unknown" appears only for other callers.
     */
    private String getLevelName(int level) {
        return switch (level) {
            case 1 -> "Novice";
            case 2 -> "Apprentice";
            case 3 -> "Journeyman";
            case 4 -> "Expert";
            case 5 -> "Master";
            default -> "Unknown";
        };
    }

    /**
     * Colours are ARGB with full alpha; out-of-range levels get dark grey.
     */
    private int getBadgeColor(int level) {
        return switch (level) {
            case 1 -> 0xFF888888; // Gray
            case 2 -> 0xFFCCCCCC; // Light gray
            case 3 -> 0xFFFFD700; // Gold
            case 4 -> 0xFF50C878; // Emerald
            case 5 -> 0xFF00FFFF; // Diamond
            default -> 0xFF555555;
        };
    }

    private void renderVerticalTradeList(GuiGraphics guiGraphics, int mouseX, int mouseY, MerchantOffers offers) {
        // The list is anchored 20 pixels from the right edge, with 40 pixels free above and below.
        // mouseClicked and mouseScrolled repeat these three values, so all three places must
        // change together.
        int listX = this.width - TRADE_ENTRY_WIDTH - 20;
        int listY = 40;
        int listHeight = this.height - 80;

        guiGraphics.fill(listX - 5, listY - 5, listX + TRADE_ENTRY_WIDTH + 5, listY + listHeight + 5, 0x88000000);
        guiGraphics.renderOutline(listX - 5, listY - 5, TRADE_ENTRY_WIDTH + 10, listHeight + 10, 0x44FFFFFF);

        // Clips entries that are only partly inside the list, so scrolled rows are cut off at its
        // edges.
        guiGraphics.enableScissor(listX, listY, listX + TRADE_ENTRY_WIDTH, listY + listHeight);

        // For example, 10 offers take 400 pixels; a screen 300 tall gives listHeight 220 and
        // maxScroll 180, while any listHeight of 400 or more gives maxScroll 0.
        int maxScroll = Math.max(0, offers.size() * TRADE_ENTRY_HEIGHT - listHeight);
        scrollOffset = Mth.clamp(scrollOffset, 0, maxScroll);

        for (int i = 0; i < offers.size(); i++) {
            int entryY = listY + i * TRADE_ENTRY_HEIGHT - scrollOffset;
            // Entries wholly above or below the visible band are skipped.
            if (entryY + TRADE_ENTRY_HEIGHT > listY && entryY < listY + listHeight) {
                renderTradeEntry(guiGraphics, listX, entryY, mouseX, mouseY, offers.get(i), i);
            }
        }

        guiGraphics.disableScissor();
    }

    private void renderTradeEntry(GuiGraphics guiGraphics, int x, int y, int mouseX, int mouseY, MerchantOffer offer,
            int index) {
        // The bounds are inclusive and span 41 pixels, one more than the entry pitch.
        boolean isHovered = mouseX >= x && mouseX <= x + TRADE_ENTRY_WIDTH && mouseY >= y
                && mouseY <= y + TRADE_ENTRY_HEIGHT;
        boolean outOfStock = offer.isOutOfStock();

        if (isHovered)
            this.hoveredOffer = offer;

        // Rarity here ignores damageable items, unlike the hover card in renderExtras.
        boolean isRare = offer.getResult().isEnchanted() || offer.getResult().is(Items.ENCHANTED_BOOK) ||
                offer.getResult().getRarity() != Rarity.COMMON;

        // Fills
        if (outOfStock) {
            // Out of stock takes precedence over rarity for the fill and outline.
            guiGraphics.fill(x, y, x + TRADE_ENTRY_WIDTH, y + TRADE_ENTRY_HEIGHT - 2,
                    isHovered ? 0xCC770000 : 0xAA550000);
            guiGraphics.renderOutline(x, y, TRADE_ENTRY_WIDTH, TRADE_ENTRY_HEIGHT - 2, 0xFFFF0000);
        } else if (isRare) {
            // Golden glow for rare items
            guiGraphics.fill(x, y, x + TRADE_ENTRY_WIDTH, y + TRADE_ENTRY_HEIGHT - 2,
                    isHovered ? 0xAAFFAA00 : 0x66FFAA00);
            guiGraphics.renderOutline(x, y, TRADE_ENTRY_WIDTH, TRADE_ENTRY_HEIGHT - 2, 0xFFFFAA00);
        } else {
            // Plain style for common trades
            guiGraphics.fill(x, y, x + TRADE_ENTRY_WIDTH, y + TRADE_ENTRY_HEIGHT - 2,
                    isHovered ? 0xAAFFFFFF : 0x66000000);
            guiGraphics.renderOutline(x, y, TRADE_ENTRY_WIDTH, TRADE_ENTRY_HEIGHT - 2, 0x44FFFFFF);
        }

        ItemStack firstBuy = offer.getCostA();
        ItemStack secondBuy = offer.getCostB();
        ItemStack sell = offer.getResult();

        // Draw the trade items
        guiGraphics.renderItem(firstBuy, x + 10, y + 10);
        // Decorations add the stack count and durability bar on top of the icon.
        guiGraphics.renderItemDecorations(this.font, firstBuy, x + 10, y + 10);

        // The second cost is optional; an empty stack means a one-item price.
        if (!secondBuy.isEmpty()) {
            guiGraphics.renderItem(secondBuy, x + 35, y + 10);
            guiGraphics.renderItemDecorations(this.font, secondBuy, x + 35, y + 10);
        }

        // Fixed columns: first cost at x + 10, second at x + 35, arrow at x + 65, result at x +
        // 90.
        guiGraphics.drawString(this.font, "->", x + 65, y + 14, 0xFFFFFF);
        guiGraphics.renderItem(sell, x + 90, y + 10);
        guiGraphics.renderItemDecorations(this.font, sell, x + 90, y + 10);

        // Draw out of stock text
        if (outOfStock) {
            guiGraphics.drawString(this.font, "OUT OF STOCK", x + 35, y + 25, 0xFF5555);
        }

        // If it's a book, show its name
        if (sell.is(Items.ENCHANTED_BOOK)) {
            Component bookName = sell.getHoverName();
            // Shrink the text
            guiGraphics.pose().pushPose();
            // z 200 keeps the shrunken name above the item icons; at a scale of 0.7 it fits along
            // the entry's lower edge.
            guiGraphics.pose().translate(x + 5, y + 28, 200);
            guiGraphics.pose().scale(0.7f, 0.7f, 1.0f);
            guiGraphics.drawString(this.font, bookName, 0, 0, 0xFFFF55);
            guiGraphics.pose().popPose();
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only left clicks are handled; other buttons go to the base class.
        if (button == 0) {
            int listX = this.width - TRADE_ENTRY_WIDTH - 20;
            int listY = 40;
            int listHeight = this.height - 80;

            if (mouseX >= listX && mouseX <= listX + TRADE_ENTRY_WIDTH &&
                    mouseY >= listY && mouseY <= listY + listHeight) {
                // For example, mouseY 130, listY 40 and scrollOffset 40 give (90 + 40) / 40 =
                // 3.25, which truncates to index 3; the bounds check below drops any index past
                // the last offer.
                int clickedIndex = (int) ((mouseY - listY + scrollOffset) / TRADE_ENTRY_HEIGHT);
                MerchantOffers offers = this.menu.getOffers();
                if (clickedIndex >= 0 && clickedIndex < offers.size()) {
                    MerchantOffer offer = offers.get(clickedIndex);

                    // 1. Check if OUT OF STOCK
                    if (offer.isOutOfStock()) {
                        // Math.random() * length lies in [0, length), so the truncated index is
                        // always valid.
                        String[] out = { "I'm all out of that!", "Sold out!", "Come back tomorrow!", "Stock is empty!" };
                        this.dialogueText = out[(int) (Math.random() * out.length)];
                        this.dialogueStartTime = Util.getMillis();
                        if (this.minecraft != null) {
                            this.minecraft.getSoundManager()
                                    .play(SimpleSoundInstance.forUI(SoundEvents.VILLAGER_NO, 1.0F));
                            if (this.merchantEntity != null && this.minecraft.level != null) {
                                for (int p = 0; p < 5; p++) {
                                    // Client-only particles at roughly head height, jittered by up
                                    // to half a block on each horizontal axis.
                                    this.minecraft.level.addParticle(ParticleTypes.ANGRY_VILLAGER,
                                            this.merchantEntity.getX() + (Math.random() - 0.5),
                                            this.merchantEntity.getY() + 2.0,
                                            this.merchantEntity.getZ() + (Math.random() - 0.5), 0, 0, 0);
                                }
                            }
                        }
                        // Consumes the click, so the base class never sees it and nothing is sent
                        // to the server.
                        return true;
                    }

                    // 2. Check Ingredients
                    if (!canAfford(offer)) {
                        String[] nomoney = { "You don't have enough!", "Come back with items!", "I don't work for free!",
                                "Not enough goods!" };
                        this.dialogueText = nomoney[(int) (Math.random() * nomoney.length)];
                        this.dialogueStartTime = Util.getMillis();
                        if (this.minecraft != null) {
                            this.minecraft.getSoundManager()
                                    .play(SimpleSoundInstance.forUI(SoundEvents.VILLAGER_NO, 1.0F));
                        }
                        return true;
                    }

                    // 3. Success!
                    String[] success = { "Pleasure doing business!", "A fine choice!", "Thanks!", "Heh heh heh." };
                    this.dialogueText = success[(int) (Math.random() * success.length)];
                    this.dialogueStartTime = Util.getMillis();

                    if (this.minecraft != null) {
                        // The feedback plays before the trade is sent, so it does not reflect the
                        // server's answer.
                        this.minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.VILLAGER_YES, 1.0F));
                        if (this.merchantEntity != null && this.minecraft.level != null) {
                            for (int p = 0; p < 8; p++) {
                                this.minecraft.level.addParticle(ParticleTypes.HAPPY_VILLAGER,
                                        this.merchantEntity.getX() + (Math.random() - 0.5),
                                        this.merchantEntity.getY() + 2.0,
                                        this.merchantEntity.getZ() + (Math.random() - 0.5), 0, 0, 0);
                            }
                        }

                        // Execute Trade
                        if (this.minecraft.getConnection() != null) {
                            // Selects the offer on the server by its index, which must match the
                            // order of menu.getOffers().
                            this.minecraft.getConnection()
                                    .send(new ServerboundSelectTradePacket(
                                            clickedIndex));
                        }

                        // With shift held, the result slot 2 is quick-moved into the inventory
                        // instead of taking one pickup and place.
                        if (hasShiftDown() && this.minecraft.gameMode != null && this.minecraft.player != null) {
                            this.minecraft.gameMode.handleInventoryMouseClick(
                                    this.menu.containerId,
                                    2,
                                    0,
                                    ClickType.QUICK_MOVE,
                                    this.minecraft.player);
                        } else {
                            // Without shift, a single result is carried to the first empty
                            // inventory slot.
                            tradeOnce(offer);
                        }
                    }
                    return true;
                }
            }
        }
        // Clicks outside the list, or on an index with no offer, fall through to the base class.
        return super.mouseClicked(mouseX, mouseY, button);
    }

    /**
     * Two PICKUP clicks in order: the first lifts the result from slot 2 onto the cursor, the
     * second drops it into the free slot. Reversing them would click an empty slot first.
     */
    private void tradeOnce(MerchantOffer offer) {
        if (this.minecraft == null || this.minecraft.gameMode == null || this.minecraft.player == null)
            return;

        // Find free slot
        int insertSlot = -1;
        // Menu slots 3 to 38 are the 36 player inventory slots that follow the two payment slots
        // and the result slot.
        for (int i = 3; i < 39; i++) {
            Slot s = this.menu.getSlot(i);
            if (!s.hasItem()) {
                insertSlot = i;
                break;
            }
        }

        // With no empty slot nothing is clicked, and the result stays in the menu.
        if (insertSlot == -1)
            return;

        this.minecraft.gameMode.handleInventoryMouseClick(this.menu.containerId, 2, 0,
                ClickType.PICKUP, this.minecraft.player);
        this.minecraft.gameMode.handleInventoryMouseClick(this.menu.containerId, insertSlot, 0,
                ClickType.PICKUP, this.minecraft.player);
    }

    /**
     * Compares by item type only and counts every slot the player inventory reports; a missing
     * client or player counts as unable to pay.
     */
    private boolean canAfford(MerchantOffer offer) {
        if (this.minecraft == null || this.minecraft.player == null)
            return false;

        ItemStack buy1 = offer.getCostA();
        ItemStack buy2 = offer.getCostB();

        int count1 = 0;
        int count2 = 0;

        for (int i = 0; i < this.minecraft.player.getInventory().getContainerSize(); i++) {
            ItemStack stack = this.minecraft.player.getInventory().getItem(i);
            if (stack.getItem() == buy1.getItem())
                count1 += stack.getCount();
            if (!buy2.isEmpty() && stack.getItem() == buy2.getItem())
                count2 += stack.getCount();
        }

        // When both costs are the same item, the combined amount is needed; for example, costs of
        // 10 and 5 of one item require at least 15 in total.
        if (!buy2.isEmpty() && buy1.getItem() == buy2.getItem()) {
            return count1 >= buy1.getCount() + buy2.getCount();
        }

        // An empty second cost is treated as already paid.
        return count1 >= buy1.getCount() && (buy2.isEmpty() || count2 >= buy2.getCount());
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        int listX = this.width - TRADE_ENTRY_WIDTH - 20;
        int listY = 40;
        int listHeight = this.height - 80;

        // The hover strip reaches 10 pixels past the list's right edge, which is wider than the
        // area mouseClicked accepts.
        if (mouseX >= listX && mouseX <= listX + TRADE_ENTRY_WIDTH + 10 &&
                mouseY >= listY && mouseY <= listY + listHeight) {
            // One notch (scrollY of 1.0) moves one entry, 40 pixels, and scrolling up lowers the
            // offset; the value is clamped at the next render.
            scrollOffset -= (int) (scrollY * TRADE_ENTRY_HEIGHT);
            return true;
        }

        // Scrolling outside the list goes to the base class.
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }
}
