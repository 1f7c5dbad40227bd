/*
 * Client-side proxy that fills in the base proxy's empty hooks. It registers localized item names,
 * copies GUI flags from PropsCore, preloads textures and installs the component item renderer, and
 * registers the version-notice tick handler. It also reports every player as op.
 */
package thermalexpansion.core;

import cofh.core.CoreUtils;
import cofh.gui.GuiAdv;
import cofh.version.TickHandlerVersion;

import cpw.mods.fml.common.registry.LanguageRegistry;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;

import net.minecraftforge.client.MinecraftForgeClient;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.core.render.RenderItemComponent;

import unnamed.qx;
import unnamed.ur;

public class ProxyCoreClient extends ProxyCore {

	public static RenderItemComponent rendererItemComponent = new RenderItemComponent();

	public ProxyCoreClient() {

		super();
	}

	@Override
	public void addName(ur item, String name) {

		LanguageRegistry.addName(item, CoreUtils.localize(name));
	}

	@Override
	public void registerGuiInformation() {

		// Static flags on GuiAdv, set once here from config, so GUIs built afterwards pick them
		// up.
		GuiAdv.enableGuiBorders = PropsCore.enableGuiBorders;
		GuiAdv.enableInfoTabs = PropsCore.enableInfoTabs;
		GuiAdv.enableTutorialTabs = PropsCore.enableTutorialTabs;
	}

	@Override
	public void registerRenderInformation() {

		MinecraftForgeClient.preloadTexture(PropsCore.textureBlocks);
		MinecraftForgeClient.preloadTexture("/thermalexpansion/gfx/item_textures.png");
		MinecraftForgeClient.preloadTexture("/thermalexpansion/gfx/liquid_textures.png");

		// Hooks the shared static renderer to ThermalExpansion.itemComponent, passing its cj field
		// as the key.
		MinecraftForgeClient.registerItemRenderer(ThermalExpansion.itemComponent.cj, rendererItemComponent);
	}

	@Override
	public void registerTickHandlers() {

		// An outdated Minecraft version ends registration before any other check.
		if (ThermalExpansion.versionTE.isMinecraftOutdated()) {
			return;
		}
		// With update notices disabled, only a critical update still goes on to register.
		if (!PropsCore.enableUpdateNotice && !ThermalExpansion.versionTE.isCriticalUpdate()) {
			return;
		}
		TickHandlerVersion.registerModVersionInfo(ThermalExpansion.versionTE);

		// Guarded by isInitialized, so a second call adds version info without scheduling the
		// handler again.
		if (!TickHandlerVersion.isInitialized()) {
			TickRegistry.registerScheduledTickHandler(TickHandlerVersion.instance, Side.CLIENT);
			TickHandlerVersion.initialize();
		}
	}

	@Override
	public boolean isOp(qx player) {

		// Always true on this side, with no server lookup.
		return true;
	}
}
