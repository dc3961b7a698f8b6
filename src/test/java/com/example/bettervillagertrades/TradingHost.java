package com.example.bettervillagertrades;

import java.lang.reflect.Method;
import java.util.List;

import com.example.bettervillagertrades.client.BetterVillagerTradesClient;
import com.example.bettervillagertrades.mixin.CameraMixin;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.NeoForge;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Does the host's part as FML, the game and Mixin would: loads the mod, builds a client whose player
 * stands 3 blocks from a villager named Greta (another stands 12 blocks off), with 20 emeralds and four
 * offers (plain; two costs of one item; an enchanted book; out of stock), opens the vanilla merchant
 * screen, draws frames and sets up the camera with CameraMixin's injection.
 */
public class TradingHost {
    public static final Item EMERALD = new Item("Emerald", Rarity.COMMON, false);
    static final Item BOOK = new Item("Book", Rarity.COMMON, false);
    static final Item BREAD = new Item("Bread", Rarity.COMMON, false);
    static final Item GOLDEN_APPLE = new Item("Golden Apple", Rarity.RARE, false);
    static final Item IRON_SWORD = new Item("Iron Sword", Rarity.COMMON, true);

    static {
        // FML: the mod is constructed, then its subscriber registered on the game bus for the client.
        new BetterVillagerTrades();
        if (List.of(BetterVillagerTradesClient.class.getAnnotation(EventBusSubscriber.class).value()).contains(Dist.CLIENT)) {
            NeoForge.EVENT_BUS.register(BetterVillagerTradesClient.class);
        }
    }

    public final Minecraft mc = new Minecraft();
    public final Component title = Component.literal("Librarian");
    public final AbstractVillager villager = new AbstractVillager(0, 64, 3);
    public final Inventory inventory;
    public final MerchantMenu menu;
    private final CameraMixin wovenCamera = new WovenCamera(mc.gameRenderer.getMainCamera());

    public TradingHost() {
        mc.player = new LocalPlayer(0, 64, 0);
        inventory = mc.player.getInventory();
        inventory.items.set(0, new ItemStack(EMERALD, 20));
        mc.level = new ClientLevel();
        AbstractVillager far = new AbstractVillager(0, 64, 12);
        far.customName = Component.literal("Far Villager");
        villager.customName = Component.literal("Greta");
        mc.level.entities.addAll(List.of(mc.player, far, villager));
        mc.connection = new ClientPacketListener();
        mc.gameMode = new MultiPlayerGameMode();
        menu = new MerchantMenu(7, inventory);
        menu.traderXp = 40;
        menu.offers.addAll(List.of(
                offer(new ItemStack(EMERALD, 5), ItemStack.EMPTY, new ItemStack(BREAD, 3), 0),
                offer(new ItemStack(EMERALD, 12), new ItemStack(EMERALD, 12), new ItemStack(GOLDEN_APPLE, 1), 0),
                offer(new ItemStack(EMERALD, 8), new ItemStack(BOOK, 1),
                        new ItemStack(Items.ENCHANTED_BOOK, 1, Component.literal("Mending")), 0),
                offer(new ItemStack(EMERALD, 1), ItemStack.EMPTY, new ItemStack(IRON_SWORD, 1), 12)));
        mc.gameRenderer.getMainCamera().setup(mc.level, mc.player, false, false, 0f);
    }

    private static MerchantOffer offer(ItemStack costA, ItemStack costB, ItemStack result, int uses) {
        return new MerchantOffer(costA, costB, result, uses, 12);
    }

    /** The game opens the vanilla screen; whatever the Opening event hands back is inited and returned. */
    public Screen open() {
        mc.setScreen(new MerchantScreen(menu, inventory, title));
        return mc.screen;
    }

    public GuiGraphics frame(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        mc.screen.render(graphics, mouseX, mouseY, 0f);
        return graphics;
    }

    /** The game's camera setup, then CameraMixin's TAIL injection on that camera. */
    public Camera setupCamera() throws ReflectiveOperationException {
        Camera camera = mc.gameRenderer.getMainCamera();
        camera.setup(mc.level, mc.player, true, false, 0f);
        Method onSetup = CameraMixin.class.getDeclaredMethod("onSetup", BlockGetter.class, Entity.class,
                boolean.class, boolean.class, float.class, CallbackInfo.class);
        onSetup.setAccessible(true);
        onSetup.invoke(wovenCamera, mc.level, mc.player, true, false, 0f, new CallbackInfo("setup", false));
        return camera;
    }

    /** CameraMixin as Mixin weaves it into a camera: its shadows reach that camera. */
    private static class WovenCamera extends CameraMixin {
        private final Camera camera;

        WovenCamera(Camera camera) {
            this.camera = camera;
        }

        @Override
        protected void setPosition(double x, double y, double z) {
            camera.setPosition(x, y, z);
        }

        @Override
        protected void setRotation(float yRot, float xRot) {
            camera.setRotation(yRot, xRot);
        }

        @Override
        public Vec3 getPosition() {
            return camera.getPosition();
        }

        @Override
        public float getYRot() {
            return camera.getYRot();
        }

        @Override
        public float getXRot() {
            return camera.getXRot();
        }
    }
}
