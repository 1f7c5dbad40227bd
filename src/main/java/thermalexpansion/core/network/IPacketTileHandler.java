/*
 * handleTilePacket runs for any packet whose coordinates land on the implementing tile.
 */
package thermalexpansion.core.network;

/**
 * Implemented by tiles that receive PacketTiles; PacketHandler finds them by the packet's
 * coordinates.
 */
public interface IPacketTileHandler {

	public void handleTilePacket(PacketTile packet);

}
