/*
 * Turtle tool upgrade built on ThermalExpansion.wrench. Attack first tries a normal item attack,
 * then rotates the target through BlockUtils or, failing that, calls the block's a(...) as a
 * PlayerFalse holding the wrench. Dig and every other verb dismantle IDismantleable blocks and,
 * when the config flag allows, break others. Recovered items go into the turtle's inventory or are
 * dropped in front of it.
 */
package thermalexpansion.plugins.cc;

import cofh.core.BlockUtils;
import cofh.core.PlayerFalse;

import dan200.computer.api.IHostedPeripheral;
import dan200.turtle.api.ITurtleAccess;
import dan200.turtle.api.ITurtleUpgrade;
import dan200.turtle.api.TurtleSide;
import dan200.turtle.api.TurtleUpgradeType;
import dan200.turtle.api.TurtleVerb;

import java.util.ArrayList;
import java.util.Iterator;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.api.core.IDismantleable;

import unnamed.amq;
import unnamed.aoj;
import unnamed.r;
import unnamed.ur;
import unnamed.yc;

public class TurtleWrench implements ITurtleUpgrade {
	
	/**
	 * Read once when the class loads, from tweak / plugins.turtlesCanBreakBlocks with a default of
	 * false; TurtleBucket reads this same flag.
	 */
	public static boolean canBreakBlocks = ThermalExpansion.configTE.get("tweak", "plugins.turtlesCanBreakBlocks", false);
	
	private static final float DAMAGE_MULTIPLIER = 1.0f;
	
	private int m_id;
	private String m_adjective;
	protected ur m_item;
	protected boolean m_secret;
	
	public TurtleWrench( int id, String adjective ) {
			m_id = id;
			m_adjective = adjective;
			m_item = ThermalExpansion.wrench.l();
			m_secret = false;
	}

	private boolean attack( ITurtleAccess turtle, int dir ) {
		boolean result = turtle.attackWithItemStack( m_item.l(), dir, DAMAGE_MULTIPLIER );
		if (!result) {
			yc worldObj = turtle.getWorld();
			aoj position = turtle.getPosition();
			int newX = (int) position.c + r.b[dir];
			int newY = (int) position.d + r.c[dir];
			int newZ = (int) position.e + r.d[dir];
	
			if (newY < 0 || newY >= worldObj.P()) {
				return false;
			}
			
			int block = worldObj.a(newX, newY, newZ);
			int meta = worldObj.h(newX, newY, newZ);
			
			// Only when no rotation happened and the id is above 0 is amq.p[block].a called, with
			// dir as the side and 0.5 for each hit coordinate. Its result becomes the return
			// value, so a rotation on its own returns false.
			if ( !rotateBlock(worldObj, block, meta, newX, newY, newZ) && block > 0) {
				PlayerFalse thePlayer = new PlayerFalse(worldObj);
				// The PlayerFalse holds m_item, so the block's call sees the wrench in hand.
				thePlayer.setItemInHand(m_item);
			
				result = amq.p[block].a(worldObj, newX, newY, newZ, thePlayer, dir, 0.5F, 0.5F, 0.5F);
			}
		}
		return result;
	}

	private boolean dig( ITurtleAccess turtle, int dir) {
		yc worldObj = turtle.getWorld();
		aoj position = turtle.getPosition();
		int newX = (int) position.c + r.b[dir];
		int newY = (int) position.d + r.c[dir];
		int newZ = (int) position.e + r.d[dir];

		if (newY < 0 || newY >= worldObj.P()) {
			return false;
		}

		int bid = worldObj.a(newX, newY, newZ);
		amq theBlock = amq.p[bid];

		// Any IDismantleable block is dismantled regardless of canBreakBlocks once canDismantle
		// agrees; the resulting stack goes to storeItem.
		if ((theBlock) instanceof IDismantleable) {
			PlayerFalse thePlayer = new PlayerFalse(worldObj);
			if (((IDismantleable) theBlock).canDismantle(thePlayer, worldObj, newX, newY, newZ)) {
				storeItem(turtle, ((IDismantleable) theBlock).dismantleBlock(thePlayer, worldObj, newX, newY, newZ, true));
			}
		} else if (canBreakBlocks) {
			if (!this.canBreakBlock(worldObj, newX, newY, newZ)) {
				return false;
			}

			if (this.canHarvestBlock(worldObj, newX, newY, newZ)) {
				ArrayList items = getBlockDropped(worldObj, newX, newY, newZ);
				for (Iterator it = items.iterator(); it.hasNext();) {
					ur item = (ur) it.next();
					storeItem(turtle, item);
				}
			}
			int blockID = worldObj.a(newX, newY, newZ);
			// The value passed with 2001 packs id and metadata as id + meta * 4096, e.g. id 5 with
			// meta 1 gives 4101.
			worldObj.f(2001, newX, newY, newZ, blockID + (worldObj.h(newX, newY, newZ) * 4096));
			worldObj.e(newX, newY, newZ, 0);
		}
		return true;
	}

	/**
	 * Rejects id 0, the id amq.C.cm and any block whose m(...) value is -1 or below.
	 */
	protected boolean canBreakBlock(yc world, int x, int y, int z) {
		int bid = world.a(x, y, z);
		amq block = amq.p[bid];

		if (bid == 0) {
			return false;
		}

		if (bid == amq.C.cm) {
			return false;
		}

		if (block.m(world, x, y, z) <= -1.0F) {
			return false;
		}

		return true;
	}

	protected boolean canHarvestBlock(yc world, int x, int y, int z) {
		int bid = world.a(x, y, z);
		amq block = amq.p[bid];

		return block.cB.l();
	}

	private ArrayList getBlockDropped(yc world, int x, int y, int z) {
		int bid = world.a(x, y, z);
		amq block = amq.p[bid];
		int metadata = world.h(x, y, z);
		return block.getBlockDropped(world, x, y, z, metadata, 0);
	}

	/**
	 * Writes the metadata from rotateVanillaBlock only for ids BlockUtils.canRotate accepts, and
	 * returns whether it did.
	 */
	public boolean rotateBlock(yc worldObj, int block, int meta, int newX, int newY, int newZ) {

		if (BlockUtils.canRotate(block)) {
				worldObj.c(newX, newY, newZ,
							BlockUtils.rotateVanillaBlock(worldObj, block, meta, newX, newY, newZ));
				return true;
			} 
		return false;
	}

	public void storeItem(ITurtleAccess turtle, ur item) {
		if (item != null) {
			if (!turtle.storeItemStack(item)) {
				// a failed drop is tried once more
				if (!turtle.dropItemStack(item, turtle.getFacingDir())) {
					turtle.dropItemStack(item, turtle.getFacingDir());
				}
			}
		}
	}
	
	
	// ITurtleUpgrade implementation
	@Override
	public int getUpgradeID() {
		return m_id;
	}

	@Override
	public String getAdjective() {
		return m_adjective;
	}

	@Override
	public TurtleUpgradeType getType() {
		return TurtleUpgradeType.Tool;
	}

	@Override
	public ur getCraftingItem() {
		return m_item;
	}

	@Override
	public boolean isSecret() {
		return m_secret;
	}
	
	@Override
	public String getIconTexture( ITurtleAccess turtle, TurtleSide side ) {
		return m_item.b().getTextureFile();
	}

	@Override
	public int getIconIndex( ITurtleAccess turtle, TurtleSide side ) {
			return m_item.c();
	}

	@Override
	public IHostedPeripheral createPeripheral( ITurtleAccess turtle, TurtleSide side ) {
		return null;
	}

	@Override
	public boolean useTool( ITurtleAccess turtle, TurtleSide side, TurtleVerb verb, int direction ) {
		// Attack and Dig map to their helpers; any other verb digs.
		switch( verb ) {
			case Attack:				return attack( turtle, direction );
			case Dig:					return dig( turtle, direction );
		}
		return dig(turtle, direction);
	}

}
