/*
 * Does the server-side registration for the energy module: it gets GUI ids for the two engines and
 * the energy cell, takes fresh packet ids for the engine base class and the cell, and leaves
 * rendering empty. The client subclass overrides the GUI and render steps, registering the same
 * three tiles in the same order.
 */
package thermalexpansion.energy;

import thermalexpansion.core.gui.GuiHandler;
import thermalexpansion.core.network.PacketHandler;
import thermalexpansion.energy.gui.ContainerEnergyCell;
import thermalexpansion.energy.gui.ContainerEngineMagmatic;
import thermalexpansion.energy.gui.ContainerEngineSteam;
import thermalexpansion.energy.tileentity.TileEnergyCell;
import thermalexpansion.energy.tileentity.TileEngineMagmatic;
import thermalexpansion.energy.tileentity.TileEngineRoot;
import thermalexpansion.energy.tileentity.TileEngineSteam;

public class ProxyEnergy {

	/**
	 * Stays -1 until the client render step assigns a real id, and BlockEnergyCell returns this
	 * value from its d() method.
	 */
	public static int renderEnergyCellId = -1;

	public void registerGuiInformation() {

		TileEngineSteam.setGuiId(GuiHandler.registerServerGuiTile(ContainerEngineSteam.class));
		TileEngineMagmatic.setGuiId(GuiHandler.registerServerGuiTile(ContainerEngineMagmatic.class));
		TileEnergyCell.setGuiId(GuiHandler.registerServerGuiTile(ContainerEnergyCell.class));
	}

	public void registerPacketInformation() {

		// All engine tiles share one description packet id and one GUI packet id through
		// TileEngineRoot, while the cell gets its own pair. Each call takes the next free id.
		TileEngineRoot.setDescPacketId(PacketHandler.getAvailablePacketId());
		TileEngineRoot.setGuiPacketId(PacketHandler.getAvailablePacketId());

		TileEnergyCell.setDescPacketId(PacketHandler.getAvailablePacketId());
		TileEnergyCell.setGuiPacketId(PacketHandler.getAvailablePacketId());
	}

	public void registerRenderInformation() {

	}

}
