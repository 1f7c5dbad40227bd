/*
 * Base proxy for the transport module. It assigns the teleport GUI ID and the network packet IDs
 * for conduit and teleporter tiles. Its render, tick and GUI-refresh hooks are empty here;
 * ProxyTransportClient overrides them.
 */
package thermalexpansion.transport;

import thermalexpansion.core.gui.GuiHandler;
import thermalexpansion.core.network.PacketHandler;
import thermalexpansion.transport.gui.ContainerTeleport;
import thermalexpansion.transport.tileentity.TileConduitEnergy;
import thermalexpansion.transport.tileentity.TileConduitLiquid;
import thermalexpansion.transport.tileentity.TileTeleportRoot;

public class ProxyTransport {

	/**
	 * These IDs stay -1 until a render registration override assigns them.
	 */
	public static int renderConduitId = -1;
	public static int renderTeleportId = -1;

	public void registerGuiInformation() {

		// Registers only the container class. The client override registers GuiTeleport together
		// with it.
		TileTeleportRoot.setGuiId(GuiHandler.registerServerGuiTile(ContainerTeleport.class));
	}

	/**
	 * Each packet kind takes its own ID from PacketHandler, one call per kind. There is a
	 * description ID for each of the two conduit tiles, and one ID for each of the four
	 * TeleportPacket values.
	 */
	public void registerPacketInformation() {

		// Conduit Packet IDs

		TileConduitEnergy.setDescPacketId(PacketHandler.getAvailablePacketId());
		TileConduitLiquid.setDescPacketId(PacketHandler.getAvailablePacketId());

		// Teleport Packet IDs

		TileTeleportRoot.setPacketId(Teleporters.TeleportPacket.DESCRIPTION, PacketHandler.getAvailablePacketId());
		TileTeleportRoot.setPacketId(Teleporters.TeleportPacket.ENTRY, PacketHandler.getAvailablePacketId());
		TileTeleportRoot.setPacketId(Teleporters.TeleportPacket.NAME_LIST, PacketHandler.getAvailablePacketId());
		TileTeleportRoot.setPacketId(Teleporters.TeleportPacket.TILE_INFO, PacketHandler.getAvailablePacketId());
	}

	public void registerRenderInformation() {

	}

	public void registerTickHandlers() {

	}

	public void updateTeleportGui() {

	}
}
