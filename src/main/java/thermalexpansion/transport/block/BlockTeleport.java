/*
 * Defines the teleporter block, whose metadata is the Teleporters.Types ordinal that picks an
 * item, liquid or energy TileTeleportRoot subclass, with item damage equal to that ordinal.
 * Placing stores the placer's name as owner, and both removal and dismantling call
 * removeFromRegistry on the tile first. On the server, a right-click with the multimeter prints
 * the tile's frequency, owner, mode and link counts; any other right-click opens the tile's GUI. A
 * wrench dismantle with player.ah() is limited to the owner or an op.
 */
package thermalexpansion.transport.block;

import cofh.core.CoreUtils;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.ThermalExpansionTransport;
import thermalexpansion.core.PropsCore;
import thermalexpansion.core.Utils;
import thermalexpansion.core.block.BlockTERoot;
import thermalexpansion.transport.ProxyTransport;
import thermalexpansion.transport.Teleporters;
import thermalexpansion.transport.tileentity.TileTeleportEnergy;
import thermalexpansion.transport.tileentity.TileTeleportItem;
import thermalexpansion.transport.tileentity.TileTeleportLiquid;
import thermalexpansion.transport.tileentity.TileTeleportRoot;

import unnamed.agi;
import unnamed.any;
import unnamed.md;
import unnamed.qx;
import unnamed.tj;
import unnamed.ur;
import unnamed.yc;

public class BlockTeleport extends BlockTERoot {

	/**
	 * Indexed by Teleporters.Types ordinal; only true entries get a stack listed.
	 */
	public static boolean[] enable = new boolean[Teleporters.Types.values().length];

	public BlockTeleport(int id) {

		super(id, agi.f);
		c(15F);
		b(200F);
		a(h);
		setTextureFile(PropsCore.textureBlocks);
		a(ThermalExpansion.tabTE);
	}

	@Override
	public any createNewTileEntity(yc world, int metadata) {

		if (metadata == Teleporters.Types.ITEM.ordinal()) {
			return new TileTeleportItem();
		}
		if (metadata == Teleporters.Types.LIQUID.ordinal()) {
			return new TileTeleportLiquid();
		}
		if (metadata == Teleporters.Types.ENERGY.ordinal()) {
			return new TileTeleportEnergy();
		}
		return null;
	}

	@Override
	public void a(int itemId, tj tab, List list) {

		for (int i = 0; i < Teleporters.Types.values().length; i++) {
			if (enable[i]) {
				// Damage equals the ordinal directly, unlike the conduit's factor of 4096.
				list.add(new ur(itemId, 1, i));
			}
		}
	}

	/* Unregisters the teleporter before the block is removed. */
	@Override
	public void a(yc world, int x, int y, int z, int blockID, int metadata) {

		TileTeleportRoot tile = (TileTeleportRoot) world.q(x, y, z);
		tile.removeFromRegistry();
		super.a(world, x, y, z, blockID, metadata);
	}

	@Override
	public boolean a(yc world, int x, int y, int z, qx player, int side, float hitX, float hitY, float hitZ) {

		if (player.ah()) {
			if (Utils.isHoldingWrench(player)) {
				if (CoreUtils.isServerWorld(world)) {
					TileTeleportRoot tile = (TileTeleportRoot) world.q(x, y, z);
					// Only the owner, matched against player.bR (the same value setOwnerName
					// stores), or a player the proxy reports as op may dismantle; anyone else
					// still gets true, so the click is consumed.
					if (tile.isOwner(player.bR) || ThermalExpansion.proxy.isOp(player)) {
						dismantleBlock(player, world, x, y, z, false);
					}
				}
				return true;
			} else {
				return false;
			}
		}
		// The client returns true at once, so everything below runs on the server.
		if (CoreUtils.isClientWorld(world)) {
			return true;
		}
		TileTeleportRoot tile = (TileTeleportRoot) world.q(x, y, z);
		if (tile == null) {
			return false;
		}
		if (CoreUtils.isServerWorld(world)) {
			if (player.bJ.g() != null && player.bJ.g().b().equals(ThermalExpansionTransport.itemMultimeter)) {
				// A frequency of -1 is reported as disabled; any other frequency is shown with a
				// Private label when isPrivate holds.
				if (tile.frequency == -1) {
					player.a("Device Disabled - Owner: " + tile.owner);
				} else if (tile.isPrivate()) {
					player.a("Frequency (Private): " + tile.frequency + " - Owner: " + tile.owner);
				} else {
					player.a("Frequency: " + tile.frequency + " - Owner: " + tile.owner);
				}
				// Counts come from the sizes of getValidOutputs and getValidInputs; a mode
				// matching none of the three constants prints no mode line.
				switch (tile.mode) {
					case Teleporters.SEND:
						player.a("Mode: Send - Outputs: " + tile.getValidOutputs().size());
						break;
					case Teleporters.RECV:
						player.a("Mode: Receive - Inputs: " + tile.getValidInputs().size());
						break;
					case Teleporters.SEND_RECV:
						player.a("Mode: Send/Receive - Inputs: " + tile.getValidInputs().size() + " - Outputs: " + tile.getValidOutputs().size());
						break;
				}
				// Returning false here means a multimeter click never opens the GUI.
				return false;
			}
		}
		return tile.openGui(player);
	}

	/* Records the placing player as owner. */
	@Override
	public void a(yc world, int x, int y, int z, md living) {

		any tile = world.q(x, y, z);
		// The instanceof check skips tiles that are not teleporters.
		if (tile instanceof TileTeleportRoot) {
			((TileTeleportRoot) tile).setOwnerName(((qx) living).bR);
		}
	}

	@SideOnly (Side.CLIENT)
	@Override
	public int d() {

		return ProxyTransport.renderTeleportId;
	}

	@Override
	public boolean c() {

		return false;
	}

	@Override
	public boolean b() {

		return false;
	}

	@Override
	public ur dismantleBlock(qx thePlayer, yc world, int x, int y, int z, boolean returnBlock) {

		TileTeleportRoot tile = (TileTeleportRoot) world.q(x, y, z);
		// The tile is unregistered before the parent dismantle runs, as in the removal path above.
		tile.removeFromRegistry();
		return super.dismantleBlock(thePlayer, world, x, y, z, returnBlock);
	}

}
