/*
 * Binds factory tiles and items to GUI and network ids handed out by shared handlers.
 * registerGuiInformation registers one container class per machine and stores the returned id on
 * the matching tile class, plus metadata-keyed ids for two ItemFactory items.
 * registerPacketInformation takes successive packet ids from PacketHandler for tile classes and
 * registers two handler instances with TinyPacketHandler. Each id comes from the handler at call
 * time, so reordering these calls changes which class receives which id.
 */
package thermalexpansion.factory;

import thermalexpansion.core.gui.GuiHandler;
import thermalexpansion.core.network.PacketHandler;
import thermalexpansion.core.network.TinyPacketHandler;
import thermalexpansion.factory.gui.ContainerAutoCrafting;
import thermalexpansion.factory.gui.ContainerCraftinomicon;
import thermalexpansion.factory.gui.ContainerCrucible;
import thermalexpansion.factory.gui.ContainerFurnace;
import thermalexpansion.factory.gui.ContainerIceGen;
import thermalexpansion.factory.gui.ContainerPulverizer;
import thermalexpansion.factory.gui.ContainerRockGen;
import thermalexpansion.factory.gui.ContainerSawmill;
import thermalexpansion.factory.gui.ContainerSketchPad;
import thermalexpansion.factory.gui.ContainerSmelter;
import thermalexpansion.factory.gui.ContainerTransposer;
import thermalexpansion.factory.gui.ContainerWaterGen;
import thermalexpansion.factory.item.ItemFactory;
import thermalexpansion.factory.network.CraftinomiconPacketHandler;
import thermalexpansion.factory.network.FactorySpecialPacketHandler;
import thermalexpansion.factory.tileentity.TileAutoCrafting;
import thermalexpansion.factory.tileentity.TileCrucible;
import thermalexpansion.factory.tileentity.TileFurnace;
import thermalexpansion.factory.tileentity.TileIceGen;
import thermalexpansion.factory.tileentity.TileMachinePower;
import thermalexpansion.factory.tileentity.TileMachineRoot;
import thermalexpansion.factory.tileentity.TilePortableTank;
import thermalexpansion.factory.tileentity.TilePulverizer;
import thermalexpansion.factory.tileentity.TileRockGen;
import thermalexpansion.factory.tileentity.TileSawmill;
import thermalexpansion.factory.tileentity.TileSmelter;
import thermalexpansion.factory.tileentity.TileTransposer;
import thermalexpansion.factory.tileentity.TileWaterGen;

public class ProxyFactory {

	public ProxyFactory() {

	}

	/**
	 * Intentionally empty; no render setup happens here.
	 */
	public void registerRenderInformation() {

	}

	/**
	 * Registers a GUI id for each factory tile and for the Craftinomicon and sketch pad items.
	 */
	public void registerGuiInformation() {

	    // Each call registers the container and passes the returned id to the tile class's static
	    // setter.
	    TileFurnace.setGuiId(GuiHandler.registerServerGuiTile(ContainerFurnace.class));
        TilePulverizer.setGuiId(GuiHandler.registerServerGuiTile(ContainerPulverizer.class));
        TileSawmill.setGuiId(GuiHandler.registerServerGuiTile(ContainerSawmill.class));
        TileSmelter.setGuiId(GuiHandler.registerServerGuiTile(ContainerSmelter.class));
        TileCrucible.setGuiId(GuiHandler.registerServerGuiTile(ContainerCrucible.class));
        TileTransposer.setGuiId(GuiHandler.registerServerGuiTile(ContainerTransposer.class));
        TileIceGen.setGuiId(GuiHandler.registerServerGuiTile(ContainerIceGen.class));
        TileRockGen.setGuiId(GuiHandler.registerServerGuiTile(ContainerRockGen.class));
        TileWaterGen.setGuiId(GuiHandler.registerServerGuiTile(ContainerWaterGen.class));
        TileAutoCrafting.setGuiId(GuiHandler.registerServerGuiTile(ContainerAutoCrafting.class));

        // Items use registerServerGui rather than the tile variant, and the id is stored against
        // the item's metadata ordinal.
        ItemFactory.setGuiId(GuiHandler.registerServerGui(ContainerCraftinomicon.class), ItemFactory.METAS.CRAFTINOMICON.ordinal());
        ItemFactory.setGuiId(GuiHandler.registerServerGui(ContainerSketchPad.class), ItemFactory.METAS.SKETCHPAD.ordinal());
	}

	public void registerPacketInformation() {

	    // Each call takes the next id PacketHandler offers, so this sequence fixes which tile
	    // class gets which packet id.
	    TileMachineRoot.setDescPacketId(PacketHandler.getAvailablePacketId());
	    TileMachinePower.setGuiPacketId(PacketHandler.getAvailablePacketId());

	    TileTransposer.setModePacketId(PacketHandler.getAvailablePacketId());
	    TileIceGen.setModePacketId(PacketHandler.getAvailablePacketId());
	    TileRockGen.setModePacketId(PacketHandler.getAvailablePacketId());
	    TilePortableTank.setDescPacketId(PacketHandler.getAvailablePacketId());

	    // Reserves an id and registers the handler in one step, then records the id for the
	    // Craftinomicon metadata.
	    ItemFactory.setPacketId(TinyPacketHandler.getAvailablePacketIdAndRegister(new CraftinomiconPacketHandler()), ItemFactory.METAS.CRAFTINOMICON.ordinal());
	    // A new FactorySpecialPacketHandler instance is registered, and its id is stored
	    // statically on the class.
	    FactorySpecialPacketHandler.setPacketId(TinyPacketHandler.getAvailablePacketIdAndRegister(new FactorySpecialPacketHandler()));
	}

}
