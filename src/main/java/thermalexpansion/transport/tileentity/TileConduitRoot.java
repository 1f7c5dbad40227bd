/*
 * Abstract base for conduit tiles that holds the per-side connection states, the input/output mode
 * and paint/frame info, and saves and restores them. s() and w_() call into the subclass: w_()
 * calls breakBlock after the superclass, while s() resets all sides and calls placeBlock only when
 * conduitInvalid is set, then clears that flag.
 */
package thermalexpansion.transport.tileentity;

import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.api.core.IPaintableTile;
import thermalexpansion.api.core.PaintableInfo;
import thermalexpansion.api.core.SidedTexture;

import unnamed.any;
import unnamed.bq;
import unnamed.qx;

public abstract class TileConduitRoot extends any implements
		IPaintableTile {

	protected static class SideInfo {

		public static final byte NONE = 0;
		public static final byte CONDUIT = 1;
		public static final byte OTHER = 2;
	}

	protected static class ModeInfo {

		public static final byte OUTPUT = 0;
		public static final byte INPUT = 1;
	}

	/**
	 * Stays true until the subclass assigns a grid.
	 */
	protected boolean needsGrid = true;
	/**
	 * Set by breakBlock and cleared by s() after rebuilding; canConnectTo loosens its rules while
	 * it is set.
	 */
	protected boolean conduitInvalid = false;
	/**
	 * Starts true and is cleared by placeBlock or by a(), which lets the subclass build grids.
	 */
	protected boolean placingBlock = true;
	public byte[] sideConfig = { SideInfo.NONE, SideInfo.NONE, SideInfo.NONE,
			SideInfo.NONE, SideInfo.NONE, SideInfo.NONE };

	public byte mode = ModeInfo.OUTPUT;
	public byte outputTracker = 0;

	/* IBlockAccess METHODS */
	public int getLightValue() {

		return 0;
	}

	@Override
	public void s() {

		super.s();

		if (conduitInvalid) {

			for (int i = 0; i < 6; i++) {

				sideConfig[i] = SideInfo.NONE;
			}
			placeBlock();
			conduitInvalid = false;
		}
	}

	@Override
	public void w_() {

		super.w_();
		breakBlock();
	}

	/* INTERNAL METHODS */
	public abstract int getRenderId();
	
	public abstract LiquidStack getRenderLiquid();
	
	public abstract int getRenderLiquidLevel();


	public abstract void debugOutput();

	public abstract void breakBlock();

	public abstract void placeBlock();

	public abstract void changeMode(qx thePlayer);

	public abstract void checkConnections();

	public abstract void onNeighborBlockChange();

	public abstract boolean canTransfer();

	public abstract boolean wrenchAction(qx player, int side);

	@Override
	public void a(bq data) {

		super.a(data);

		placingBlock = false;

		// An empty array is replaced by six NONE sides so that sideConfig can always be indexed
		// 0-5.
		sideConfig = data.j("side.array");
		if (sideConfig.length == 0) {
			sideConfig = new byte[]{SideInfo.NONE, SideInfo.NONE, SideInfo.NONE, SideInfo.NONE, SideInfo.NONE, SideInfo.NONE};
		}

		mode = data.c("mode");
		outputTracker = data.c("output");
		
		// Folds the mode back into 0 or 1, so a saved 3 loads as 1.
		mode %= 2;
	}

	@Override
	public void b(bq data) {

		super.b(data);

		data.a("mode", mode);
		data.a("output", outputTracker);
		data.a("side.array", sideConfig);

		data.a("version", "2.2.2.2");
	}

	/* PAINTABLE */
	public PaintableInfo paintInfo = new PaintableInfo();

	@Override
	public void setSideTexture(String textureFile, int textureIndex, int side) {
		if (side < 6) {
			paintInfo.textures[side] = new SidedTexture(textureFile,
					textureIndex);
		}
	}

	@Override
	public SidedTexture getSideTexture(int side) {
		// Out-of-range sides get a new SidedTexture rather than null.
		if (side < 6 && side >= 0) {
			return paintInfo.textures[side];
		}
		return new SidedTexture("", 0);
	}

	@Override
	public void removeFrame() {
		paintInfo.hasFrame = false;
	}

	@Override
	public boolean isPaintable() {

		return paintInfo.hasFrame;
	}

	@Override
	public boolean applyFrame() {
		// A second apply returns false and leaves the frame unchanged.
		if (paintInfo.hasFrame) {
			return false;
		}
		paintInfo.hasFrame = true;
		return true;
	}
	
	public enum LiquidRenderInfo {
        EMPTY,
        LOW,
        LOW_MED,
        MEDIUM,
        MED_HIGH,
        HIGH,
        FULL;
	}

}
