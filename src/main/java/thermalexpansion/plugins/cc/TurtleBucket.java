/*
 * Turtle tool upgrade that moves liquid between the world, adjacent ITankContainer tiles and
 * ItemBlockTank stacks in the turtle's inventory, and digs blocks. Attack tries a normal item
 * attack, then the liquid chain in addLiquid; Dig and other verbs go to dig. A tank stack's liquid
 * lives in its d data under liquid.itemID, liquid.itemMeta and liquid.amount, which addLiquid,
 * addToTanks and placeLiquid read and rewrite. Breaking non-tank blocks follows the shared
 * TurtleWrench.canBreakBlocks flag.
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

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.ITankContainer;
import net.minecraftforge.liquids.LiquidContainerRegistry;
import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.api.core.IDismantleable;
import thermalexpansion.factory.block.BlockTank;
import thermalexpansion.factory.block.ItemBlockTank;
import thermalexpansion.factory.tileentity.TilePortableTank;

import unnamed.amq;
import unnamed.any;
import unnamed.aoj;
import unnamed.bq;
import unnamed.r;
import unnamed.up;
import unnamed.ur;
import unnamed.yc;

public class TurtleBucket implements ITurtleUpgrade {
	
	private static final float DAMAGE_MULTIPLIER = 1.0f;
	
	private int m_id;
	private String m_adjective;
	protected ur m_item;
	protected boolean m_secret;
	
	public TurtleBucket( int id, String adjective ) {
			m_id = id;
			m_adjective = adjective;
			m_item = new ur( up.aw );
			m_secret = false;
	}

	/**
	 * Only a missed item attack falls through to the liquid handling in addLiquid(turtle, dir).
	 */
	private boolean attack( ITurtleAccess turtle, int dir ) {
		boolean result = turtle.attackWithItemStack( m_item.l(), dir, DAMAGE_MULTIPLIER );
		if (!result) {
			result = addLiquid(turtle, dir);
		}
		return result;
	}

	private boolean dig( ITurtleAccess turtle, int dir) {
		yc worldObj = turtle.getWorld();
		aoj position = turtle.getPosition();
		// Target is the turtle's position plus the offsets r.b, r.c and r.d give for dir; a Y
		// below 0 or at least worldObj.P() returns false.
		int newX = (int) position.c + r.b[dir];
		int newY = (int) position.d + r.c[dir];
		int newZ = (int) position.e + r.d[dir];

		if (newY < 0 || newY >= worldObj.P()) {
			return false;
		}

		int bid = worldObj.a(newX, newY, newZ);
		amq theBlock = amq.p[bid];

		// Tank blocks are dismantled whatever canBreakBlocks says, if canDismantle agrees for a
		// PlayerFalse; the returned stack goes to storeItem.
		if ((theBlock) instanceof BlockTank) {
			PlayerFalse thePlayer = new PlayerFalse(worldObj);
			if (((IDismantleable) theBlock).canDismantle(thePlayer, worldObj, newX, newY, newZ)) {
				storeItem(turtle, ((IDismantleable) theBlock).dismantleBlock(thePlayer, worldObj, newX, newY, newZ, true));
			}
		} else if (TurtleWrench.canBreakBlocks) {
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
			// The value passed with 2001 packs id + meta * 4096, e.g. id 3 with meta 2 gives 8195.
			worldObj.f(2001, newX, newY, newZ, blockID + (worldObj.h(newX, newY, newZ) * 4096));
			worldObj.e(newX, newY, newZ, 0);
		}
		return true;
	}
	
	/**
	 * Liquid chain: deploy an empty bucket and, if EMPTY_BUCKET.a(bucket) then fails, store its
	 * liquid in a tank stack; otherwise an empty selected slot pulls a bucket from an adjacent
	 * tank, an occupied one pushes into it, and placeLiquid is the last resort.
	 */
	public boolean addLiquid(ITurtleAccess theTurtle, int dir) {
		ur bucket = LiquidContainerRegistry.EMPTY_BUCKET.l();
		theTurtle.deployWithItemStack(bucket, dir);
		
		yc worldObj = theTurtle.getWorld();
		aoj position = theTurtle.getPosition();
		int newX = (int) position.c + r.b[dir];
		int newY = (int) position.d + r.c[dir];
		int newZ = (int) position.e + r.d[dir];
		
		if (newY < 0 || newY >= worldObj.P()) {
			return false;
		}
		
		if (!LiquidContainerRegistry.EMPTY_BUCKET.a(bucket)) {
			// If no tank stack takes the bucket's liquid, the bucket is deployed toward dir again
			// and the attack reports false.
			if (!addLiquid(theTurtle, bucket, null)) {
				theTurtle.deployWithItemStack(bucket, dir);
				return false;
			}
			return true;
		} else {
			if (theTurtle.getSlotContents(theTurtle.getSelectedSlot()) == null) {
				if (removeFromTanks(theTurtle, worldObj, newX, newY, newZ, dir)) {
					return true;
				}
			} 
			// A failed pull leaves the selected slot empty, so at most one of the pull and push
			// runs per call.
			if (theTurtle.getSlotContents(theTurtle.getSelectedSlot()) != null) {
				if (addToTanks(theTurtle, worldObj, newX, newY, newZ, dir)) {
					return true;
				}
			}
		}
		if (placeLiquid(theTurtle, dir)) {
			return true;
		}
		return  false;
	}
	
	/**
	 * The first ItemBlockTank slot holding the same itemID and itemMeta with room for the whole
	 * amount takes it, e.g. 2000 plus 1000 stores 3000 if that fits CAPACITY; a match without room
	 * is skipped, never part-filled. Failing that, the first tank with no d data or an itemID of 0
	 * or less is filled. A non-null bucket's liquid replaces myData; no liquid or no usable slot
	 * gives false.
	 */
	public boolean addLiquid(ITurtleAccess theTurtle, ur bucket, LiquidStack myData) {
		
		if (bucket != null) {
			myData = LiquidContainerRegistry.getLiquidForFilledItem(bucket);
		}
		int emptyTankID = -1;
		
		if (myData == null) {
			return false;
		}
		
		for (int i = 0; i < theTurtle.getInventorySize(); i++) {
			
			if (theTurtle.getSlotContents(i) != null && (theTurtle.getSlotContents(i).b())instanceof ItemBlockTank) {
				
				if (theTurtle.getSlotContents(i).d != null && theTurtle.getSlotContents(i).d.e("liquid.itemID") == myData.itemID && theTurtle.getSlotContents(i).d.e("liquid.itemMeta") == myData.itemMeta) {
					//Tank has Liquid
					int amount = theTurtle.getSlotContents(i).d.e("liquid.amount");
					if (amount + myData.amount <= TilePortableTank.CAPACITY) {
						//Add the bucket to this tank
						theTurtle.getSlotContents(i).d.a("liquid.amount", amount + myData.amount);
						return true;
					} 
				} else if (emptyTankID == -1 && theTurtle.getSlotContents(i).d != null && theTurtle.getSlotContents(i).d.e("liquid.itemID") <=0) {
					//Empty Tank
					emptyTankID = i;
				} else if (emptyTankID == -1 && theTurtle.getSlotContents(i).d == null) {
					//Other Empty Tank
					emptyTankID = i;
				}
			}
		}
		// The empty tank is used only after the full scan, so a matching tank in a later slot
		// wins.
		if (emptyTankID != -1) {
			if(theTurtle.getSlotContents(emptyTankID).d == null) {
				theTurtle.getSlotContents(emptyTankID).d(new bq());
			}
			theTurtle.getSlotContents(emptyTankID).d.a("liquid.itemID", myData.itemID);
            theTurtle.getSlotContents(emptyTankID).d.a("liquid.amount", myData.amount);
            theTurtle.getSlotContents(emptyTankID).d.a("liquid.itemMeta", myData.itemMeta);
			return true;
		}
		return false;
	}
	

	
	/**
	 * Fills the tile through the side facing the turtle. A dry run must accept some liquid; then
	 * the real fill's accepted amount is taken off the stack, e.g. 3000 stored with 2000 accepted
	 * leaves 1000, and 0 or less clears the stack's d data.
	 */
	public boolean addToTanks(ITurtleAccess theTurtle, yc worldObj, int x, int y, int z, int side) {
		any tile = worldObj.q(x, y, z);
		
		if (tile instanceof ITankContainer) {
			ITankContainer theTank = ((ITankContainer)tile);
			ur curItem = theTurtle.getSlotContents(theTurtle.getSelectedSlot());
			
			if (curItem != null && (curItem.b())instanceof ItemBlockTank && curItem.d != null) {
				LiquidStack theLiquid = new LiquidStack(curItem.d.e("liquid.itemID"), curItem.d.e("liquid.amount"), curItem.d.e("liquid.itemMeta"));
				int filledAmount = theTank.fill(ForgeDirection.VALID_DIRECTIONS[side].getOpposite(), theLiquid.copy(), false);
				
				if (filledAmount > 0) {
					filledAmount = 	curItem.d.e("liquid.amount") - theTank.fill(ForgeDirection.VALID_DIRECTIONS[side].getOpposite(), theLiquid.copy(), true);
					curItem.d.a("liquid.amount", filledAmount);
					if (curItem.d.e("liquid.amount") <= 0) {
						curItem.d = null;
					}
					return true;
				}
			}
		} 
		return false;
	}
	
	/**
	 * Moves exactly one bucket volume: the simulated drain must return the full BUCKET_VOLUME, and
	 * the real drain happens only after addLiquid has stored it, so the tile keeps its liquid when
	 * no tank stack has room.
	 */
	public boolean removeFromTanks(ITurtleAccess theTurtle, yc worldObj, int x, int y, int z, int side) {
		any tile = worldObj.q(x, y, z);		
		if (tile instanceof ITankContainer) {
			ITankContainer theTank = ((ITankContainer)tile);
			LiquidStack theLiquid = theTank.drain(ForgeDirection.VALID_DIRECTIONS[side].getOpposite(), LiquidContainerRegistry.BUCKET_VOLUME, false);
            if (theLiquid != null && theLiquid.amount == LiquidContainerRegistry.BUCKET_VOLUME) {
            	if (addLiquid(theTurtle, null, theLiquid)) {
            		theTank.drain(ForgeDirection.VALID_DIRECTIONS[side].getOpposite(), LiquidContainerRegistry.BUCKET_VOLUME, true);
            		return true;
            	}
            }
		}
		return false;
	}
	
	/**
	 * Needs at least BUCKET_VOLUME in the selected tank stack; a bucket filled from it is
	 * deployed, and the volume is subtracted only if EMPTY_BUCKET.a(theBucket) then holds, e.g.
	 * 2500 becomes 1500 when BUCKET_VOLUME is 1000, while exactly one bucket clears d.
	 */
	private boolean placeLiquid(ITurtleAccess theTurtle, int dir) {
		ur curItem = theTurtle.getSlotContents(theTurtle.getSelectedSlot());
		if (curItem != null && curItem.d != null && (curItem.b())instanceof ItemBlockTank) {
			LiquidStack theLiquid = new LiquidStack(curItem.d.e("liquid.itemID"), curItem.d.e("liquid.amount"), curItem.d.e("liquid.itemMeta"));
			if (theLiquid.amount >= LiquidContainerRegistry.BUCKET_VOLUME) {
				ur theBucket = LiquidContainerRegistry.fillLiquidContainer(theLiquid, LiquidContainerRegistry.EMPTY_BUCKET);
				theTurtle.deployWithItemStack(theBucket, dir);
				if (LiquidContainerRegistry.EMPTY_BUCKET.a(theBucket)) {
					curItem.d.a("liquid.amount", curItem.d.e("liquid.amount")-LiquidContainerRegistry.BUCKET_VOLUME);
					if (curItem.d.e("liquid.amount") <= 0) {
						curItem.d = null;
					}
					return true;
				}

			}
		}
		return false;
	}

	/**
	 * Rejects id 0, the id amq.C.cm and any block whose m(...) is -1 or lower.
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

	public boolean rotateBlock(yc worldObj, int block, int meta, int newX, int newY, int newZ) {

		if (BlockUtils.canRotate(block)) {
				worldObj.c(newX, newY, newZ,
							BlockUtils.rotateVanillaBlock(worldObj, block, meta, newX, newY, newZ));
				return true;
			} 
		return false;
	}

	/**
	 * Null is ignored; a stack the inventory refuses is dropped toward the facing direction.
	 */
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
		// Any verb other than Attack and Dig also digs.
		switch( verb ) {
			case Attack:				return attack( turtle, direction );
			case Dig:					return dig( turtle, direction );
		}
		return dig(turtle, direction);
	}

}
