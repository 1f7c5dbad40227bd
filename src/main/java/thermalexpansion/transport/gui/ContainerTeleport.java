/*
 * Holds the constructor's tile cast to TileTeleportRoot; a returns whatever tile.a_ gives for the
 * player, and b returns null for every slot index.
 */
package thermalexpansion.transport.gui;

import thermalexpansion.transport.tileentity.TileTeleportRoot;

import unnamed.any;
import unnamed.qw;
import unnamed.qx;
import unnamed.rq;
import unnamed.ur;

public class ContainerTeleport extends rq {

	TileTeleportRoot tile;

	public ContainerTeleport(qw inventory, any theTile) {
		tile = (TileTeleportRoot) theTile;
	}

	@Override
	public boolean a(qx entityplayer) {

		return tile.a_(entityplayer);
	}

	@Override
	public ur b(qx player, int slotIndex) {

		return null;
	}

}
