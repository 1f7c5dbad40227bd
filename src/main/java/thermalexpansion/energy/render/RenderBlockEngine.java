/*
 * Renders an engine from a base, a sliding piston, a stack of extension segments and one of two
 * trunk parts. All parts are built once in a static block. render turns a cycle progress from 0 to
 * 1 into an out-and-back stroke along one of six facings given by the translate table. The tile
 * override feeds render from the engine tile, and the item renderer calls render directly.
 */
package thermalexpansion.energy.render;

import net.minecraftforge.client.ForgeHooksClient;

import org.lwjgl.opengl.GL11;

import thermalexpansion.core.render.RenderUtils;
import thermalexpansion.energy.tileentity.TileEngineRoot;

import unnamed.any;
import unnamed.axa;
import unnamed.ayf;
import unnamed.bdx;

public class RenderBlockEngine extends bdx {

	static axa model = new axa() {
		// nothing
	};
	private static ayf base;
	static ayf piston;
	static ayf extension;
	static ayf[] trunk = new ayf[2];
	static double[][] translate = new double[6][3];

	static {
		// Row n is the unit step for facing n: 0 is -Y, 1 is +Y, 2 is -Z, 3 is +Z, 4 is -X and 5
		// is +X; orientation must be 0 to 5.
		translate[0][1] = -1.0D;
		translate[1][1] = 1.0D;
		translate[2][2] = -1.0D;
		translate[3][2] = 1.0D;
		translate[4][0] = -1.0D;
		translate[5][0] = 1.0D;

		base = new ayf(model, 0, 0);
		base.b(128, 64);
		base.a(-8.0F, -8.0F, -8.0F, 16, 4, 16);
		base.c = 8.0F;
		base.d = 8.0F;
		base.e = 8.0F;

		piston = new ayf(model, 64, 0);
		piston.b(128, 64);
		piston.a(-7.0F, -4.0F, -7.0F, 14, 4, 14);
		piston.c = 8.0F;
		piston.d = 8.0F;
		piston.e = 8.0F;

		extension = new ayf(model, 0, 20);
		extension.b(128, 64);
		extension.a(-5.0F, -4.5F, -5.0F, 10, 2, 10);
		extension.c = 8.0F;
		extension.d = 8.0F;
		extension.e = 8.0F;

		// Index 0 is used while idle and index 1 while active.
		for (int i = 0; i < 2; i++) {
			trunk[i] = new ayf(model, 32 * i, 44);
			trunk[i].b(128, 64);
			trunk[i].a(-4.0F, -4.0F, -4.0F, 8, 12, 8);
			trunk[i].c = 8.0F;
			trunk[i].d = 8.0F;
			trunk[i].e = 8.0F;
		}
	}

	String[] texture;

	public RenderBlockEngine(String[] texture) {

		this.texture = texture;
	}

	public void render(int id, boolean isActive, float progress, int orientation, double x, double y, double z) {

		// The outer push and pop contain the move to x, y, z and every extension shift made below.
		GL11.glPushMatrix();
		GL11.glTranslated(x, y, z);

		if (progress > 1) {
			progress = 1;
		}
		// This is a triangle wave: progress 0 gives step 0, 0.25 gives 4, 0.5 gives 8, 0.75 gives
		// 4 and 1 gives 0. Over the stroke, translateFactor peaks at 0.5 block.
		float step = progress > 0.5D ? 8.0F - (progress - 0.5F) * 2.0F * 8.0F : progress * 16.0F;
		float translateFactor = step / 16.0F;

		base.f = RenderUtils.angleBaseYNeg[orientation][0];
		base.g = RenderUtils.angleBaseYNeg[orientation][1];
		base.h = RenderUtils.angleBaseYNeg[orientation][2];

		piston.f = RenderUtils.angleBaseYNeg[orientation][0];
		piston.g = RenderUtils.angleBaseYNeg[orientation][1];
		piston.h = RenderUtils.angleBaseYNeg[orientation][2];

		extension.f = RenderUtils.angleBaseYNeg[orientation][0];
		extension.g = RenderUtils.angleBaseYNeg[orientation][1];
		extension.h = RenderUtils.angleBaseYNeg[orientation][2];

		// id indexes the texture array and must be within its length.
		ForgeHooksClient.bindTexture(texture[id], 0);
		base.a(0.0625F);

		// The piston's offset is popped straight away, so the trunk and extensions start from the
		// unshifted base position.
		GL11.glPushMatrix();
		GL11.glTranslated(translate[orientation][0] * translateFactor, translate[orientation][1] * translateFactor, translate[orientation][2] * translateFactor);
		piston.a(0.0625F);
		GL11.glPopMatrix();

		if (isActive) {
			trunk[1].f = RenderUtils.angleBaseYNeg[orientation][0];
			trunk[1].g = RenderUtils.angleBaseYNeg[orientation][1];
			trunk[1].h = RenderUtils.angleBaseYNeg[orientation][2];
			trunk[1].a(0.0625F);
		} else {
			trunk[0].f = RenderUtils.angleBaseYNeg[orientation][0];
			trunk[0].g = RenderUtils.angleBaseYNeg[orientation][1];
			trunk[0].h = RenderUtils.angleBaseYNeg[orientation][2];
			trunk[0].a(0.0625F);
		}
		float extensionFactor = 0.125F;
		// Shifts accumulate without a pop, so each segment sits 0.125 further along the facing.
		// Step 0 draws one segment, step 4 draws three and step 8 draws five.
		for (int i = 0; i < step + 2.0F; i += 2) {
			extension.a(0.0625F);
			GL11.glTranslated(translate[orientation][0] * extensionFactor, translate[orientation][1] * extensionFactor, translate[orientation][2] * extensionFactor);
		}
		GL11.glPopMatrix();
	}

	public void a(any entity, double x, double y, double z, float f) {

		TileEngineRoot theTile = (TileEngineRoot) entity;
		// Casts the tile to TileEngineRoot and passes on its id, active flag, cycle progress and
		// facing.
		render(theTile.getId(), theTile.isActive, theTile.getCycleProgress(), theTile.getFacing(), x, y, z);
	}

}
