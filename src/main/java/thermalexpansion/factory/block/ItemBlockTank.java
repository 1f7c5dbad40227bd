/*
 * Item form of the portable tank, which reads the liquid tag that BlockTank.dismantleBlock writes.
 * The tooltip shows the liquid's name and level out of a fixed 8000 mB. placeBlockAt places the
 * block and copies a stored liquid back into the new tile's tank.
 */
package thermalexpansion.factory.block;

import cofh.core.CoreUtils;

import java.util.List;

import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.factory.tileentity.TilePortableTank;

import unnamed.amq;
import unnamed.qx;
import unnamed.ur;
import unnamed.vq;
import unnamed.yc;

public class ItemBlockTank extends vq {

	public ItemBlockTank(int id) {

		super(id);
		e(0);
		d(1);
		this.setNoRepair();
	}

	public String l(ur stack) {

		return CoreUtils.localize(d(stack));
	}

	public String d(ur stack) {

		return "tank.portable";
	}

	/**
	 * Returns 0 for any damage.
	 */
	public int a(int damage) {

		return 0;
	}

	public boolean d_(ur stack) {

		return false;
	}

	public void a(ur stack, qx player, List list, boolean check) {

		if (stack.d != null) {
			// Any exception while building the LiquidStack or reading its name falls back to the
			// same Empty lines as a stack without a tag.
			try {
				ur theLiquid = (new LiquidStack(stack.d.e("liquid.itemID"), stack.d.e("liquid.amount"),
						stack.d.e("liquid.itemMeta"))).asItemStack();

				list.add("Liquid: " + theLiquid.b().l(theLiquid));
				// The amount comes straight from the tag, while 8000 is fixed text and not read
				// from the tank.
				list.add("Level: " + stack.d.e("liquid.amount") + " / " + 8000 + " mB");
			} catch (Exception e) {
				list.add("Liquid: Empty");
				list.add("Level: 0" + " / " + 8000 + " mB");
			}
		} else {
			list.add("Liquid: Empty");
			list.add("Level: 0" + " / " + 8000 + " mB");
		}
	}

	public boolean placeBlockAt(ur stack, qx player, yc world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int metadata) {

		// Placement stops at once when world.d returns false for this position.
		if (!world.d(x, y, z, g(), 0)) {
			return false;
		}

		// The tile is looked up only when the block at the position matches g(), so the
		// TilePortableTank cast runs only on that path.
		if (world.a(x, y, z) == g()) {
			amq.p[g()].a(world, x, y, z, player);
			TilePortableTank tile = (TilePortableTank) world.q(x, y, z);

			// The liquid is copied only when the tag holds an id above 0, matching the rule
			// dismantleBlock uses when writing it.
			if (stack.d != null && stack.d.e("liquid.itemID") > 0) {
				tile.myTank.setLiquid(new LiquidStack(stack.d.e("liquid.itemID"), stack.d.e("liquid.amount"),
						stack.d.e("liquid.itemMeta")));
			}
		}
		return true;
	}

}
