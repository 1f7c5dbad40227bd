/*
 * Keeps four 256-entry float grids, one value per pixel of a 16 by 16 icon, and rebuilds the
 * inherited imageData on every onTick.
 */
package thermalexpansion.core.render;

import java.util.Random;

import unnamed.TextureFX;

/**
 * Animates a 16x16 liquid icon the way still water moves: a value per pixel is blurred along each
 * row, fed by slowly moving hot spots, and turned into a colour between the given minimum and
 * maximum of each channel.
 */
public class TextureLiquidFX extends TextureFX {

	/**
	 * The colour written at value 0 is the min of each channel and at value 1 the max.
	 */
	int rMin, rMax;
	int gMin, gMax;
	int bMin, bMax;

	float[] current = new float[256];
	float[] next = new float[256];
	float[] heat = new float[256];
	float[] heatSpeed = new float[256];

	Random rand = new Random();

	public TextureLiquidFX(int rMin, int rMax, int gMin, int gMax, int bMin, int bMax, int iconIndex, String textureFile) {

		super(iconIndex);

		this.rMin = rMin;
		this.rMax = rMax;
		this.gMin = gMin;
		this.gMax = gMax;
		this.bMin = bMin;
		this.bMax = bMax;
		this.textureFile = textureFile;
	}

	@Override
	public void onTick() {

		for (int x = 0; x < 16; x++) {
			for (int y = 0; y < 16; y++) {
				float sum = 0.0F;

				for (int i = x - 1; i <= x + 1; i++) {
					// i & 15 wraps the neighbours, so column -1 reads 15 and column 16 reads 0.
					// Dividing by 3.3 rather than 3 makes each value fade unless heat feeds it.
					sum += current[(i & 15) + y * 16];
				}
				next[x + y * 16] = sum / 3.3F + heat[x + y * 16] * 0.8F;
			}
		}
		for (int i = 0; i < 256; i++) {
			// heat rises by heatSpeed / 20, and heatSpeed then falls by 0.1 a tick. Starting from
			// 0.5, heat gains 0.025, 0.02, 0.015, 0.01 and 0.005 before it starts falling, and it
			// never goes below 0.
			heat[i] += heatSpeed[i] * 0.05F;

			if (heat[i] < 0.0F) {
				heat[i] = 0.0F;
			}
			heatSpeed[i] -= 0.1F;

			// Each pixel has a 5% chance per tick of a new hot spot.
			if (rand.nextDouble() < 0.05D) {
				heatSpeed[i] = 0.5F;
			}
		}
		// The swap makes the grid just built both the one drawn below and the one read next tick.
		float[] swap = next;
		next = current;
		current = swap;

		for (int i = 0; i < 256; i++) {
			float value = Math.min(Math.max(current[i], 0.0F), 1.0F);
			// Squaring darkens the middle values: 0.5 becomes 0.25, so red is rMin plus a quarter
			// of the span.
			value *= value;

			imageData[i * 4] = (byte) (rMin + value * (rMax - rMin));
			imageData[i * 4 + 1] = (byte) (gMin + value * (gMax - gMin));
			imageData[i * 4 + 2] = (byte) (bMin + value * (bMax - bMin));
			imageData[i * 4 + 3] = (byte) 255;
		}
	}

}
