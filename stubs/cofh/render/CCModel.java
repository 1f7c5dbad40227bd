package cofh.render;

import org.lwjgl.opengl.GL11;

// Stand-in for the shared library's model (client drawing helper): a list of quad vertices with
// texture coordinates, normals and light, built from boxes and drawn with GL when rendered.
// Building touches no GL.
public class CCModel {

	public final int vertexCount;
	public double[][] pos;
	public double[][] uv;
	public Vector3[] normals;
	public float[] light;

	public CCModel(int vertexCount) {

		this.vertexCount = vertexCount;
		pos = new double[vertexCount][3];
		uv = new double[vertexCount][2];
	}

	public static CCModel quadModel(int vertexCount) {

		return new CCModel(vertexCount);
	}

	/**
	 * 24 vertices from index i: the box in block units, each face textured with the part of a
	 * 16x16 icon that it covers (the icon's own place is given when rendering).
	 */
	public CCModel generateBlock(int i, double x1, double y1, double z1, double x2, double y2, double z2) {

		double s = 1 / 16.0D;
		face(i, new double[][] { { x1, y1, z2 }, { x1, y1, z1 }, { x2, y1, z1 }, { x2, y1, z2 } }, x1 * s, x2 * s, z1 * s, z2 * s);
		face(i + 4, new double[][] { { x1, y2, z1 }, { x1, y2, z2 }, { x2, y2, z2 }, { x2, y2, z1 } }, x1 * s, x2 * s, z1 * s, z2 * s);
		face(i + 8, new double[][] { { x2, y2, z1 }, { x2, y1, z1 }, { x1, y1, z1 }, { x1, y2, z1 } }, x1 * s, x2 * s, (1 - y2) * s, (1 - y1) * s);
		face(i + 12, new double[][] { { x1, y2, z2 }, { x1, y1, z2 }, { x2, y1, z2 }, { x2, y2, z2 } }, x1 * s, x2 * s, (1 - y2) * s, (1 - y1) * s);
		face(i + 16, new double[][] { { x1, y2, z1 }, { x1, y1, z1 }, { x1, y1, z2 }, { x1, y2, z2 } }, z1 * s, z2 * s, (1 - y2) * s, (1 - y1) * s);
		face(i + 20, new double[][] { { x2, y2, z2 }, { x2, y1, z2 }, { x2, y1, z1 }, { x2, y2, z1 } }, z1 * s, z2 * s, (1 - y2) * s, (1 - y1) * s);
		return this;
	}

	/**
	 * 24 vertices from index i: a box at (x, y, z) of size (w, h, d) in pixels (scale pixels a
	 * block), textured from (tx, ty) on a tw x th texture.
	 */
	public CCModel generateBox(int i, double x, double y, double z, double w, double h, double d, double tx, double ty, double tw, double th, double scale) {

		generateBlock(i, x / scale, y / scale, z / scale, (x + w) / scale, (y + h) / scale, (z + d) / scale);
		for (int k = i; k < i + 24; k++) {
			uv[k][0] = (tx + uv[k][0] * 16 * scale) / tw;
			uv[k][1] = (ty + uv[k][1] * 16 * scale) / th;
		}
		return this;
	}

	private void face(int i, double[][] corners, double u1, double u2, double v1, double v2) {

		double[][] uvs = { { u1, v1 }, { u1, v2 }, { u2, v2 }, { u2, v1 } };
		for (int k = 0; k < 4; k++) {
			pos[i + k] = corners[k].clone();
			uv[i + k] = uvs[k].clone();
		}
	}

	/** One normal per quad, from two of its edges. */
	public CCModel computeNormals() {

		normals = new Vector3[vertexCount];
		for (int q = 0; q + 3 < vertexCount; q += 4) {
			double[] a = pos[q], b = pos[q + 1], c = pos[q + 2];
			double ux = b[0] - a[0], uy = b[1] - a[1], uz = b[2] - a[2];
			double vx = c[0] - a[0], vy = c[1] - a[1], vz = c[2] - a[2];
			double nx = uy * vz - uz * vy, ny = uz * vx - ux * vz, nz = ux * vy - uy * vx;
			double len = Math.sqrt(nx * nx + ny * ny + nz * nz);
			Vector3 n = len == 0 ? new Vector3() : new Vector3(nx / len, ny / len, nz / len);
			for (int k = 0; k < 4; k++) {
				normals[q + k] = n;
			}
		}
		return this;
	}

	public CCModel computeLighting(LightModel model) {

		if (normals == null) {
			computeNormals();
		}
		light = new float[vertexCount];
		for (int k = 0; k < vertexCount; k++) {
			light[k] = normals[k] == null ? 1.0F : model.apply(normals[k]);
		}
		return this;
	}

	/** Copies the 24 vertices of the part for side (at side*24) turned about the centre onto the other five sides. */
	public CCModel generateSidedParts(int side, Vector3 center) {

		for (int s = 0; s < 6; s++) {
			if (s != side) {
				for (int k = 0; k < 24; k++) {
					pos[s * 24 + k] = turn(pos[side * 24 + k], side, s, center);
					uv[s * 24 + k] = uv[side * 24 + k].clone();
				}
			}
		}
		return this;
	}

	/** Fills the other five entries with copies of models[side] turned about the centre onto their side. */
	public static void generateSidedModels(CCModel[] models, int side, Vector3 center) {

		CCModel source = models[side];
		for (int s = 0; s < 6; s++) {
			if (s != side) {
				CCModel copy = new CCModel(source.vertexCount);
				for (int k = 0; k < source.vertexCount; k++) {
					copy.pos[k] = turn(source.pos[k], side, s, center);
					copy.uv[k] = source.uv[k].clone();
				}
				if (source.normals != null) {
					copy.computeNormals();
				}
				models[s] = copy;
			}
		}
	}

	/** Turns a point built for side from onto side to (sides: 0 down, 1 up, 2 -Z, 3 +Z, 4 -X, 5 +X). */
	static double[] turn(double[] p, int from, int to, Vector3 c) {

		double[] up = fromUp(new double[] { p[0] - c.x, p[1] - c.y, p[2] - c.z }, INVERSE[from]);
		double[] r = fromUp(up, to);
		return new double[] { r[0] + c.x, r[1] + c.y, r[2] + c.z };
	}

	/** For each side, the side whose turn undoes it. */
	static final int[] INVERSE = { 0, 1, 3, 2, 5, 4 };

	/** The turn that takes the up side (+Y) onto the given side. */
	static double[] fromUp(double[] p, int side) {

		switch (side) {
		case 0:
			return new double[] { p[0], -p[1], -p[2] };
		case 2:
			return new double[] { p[0], p[2], -p[1] };
		case 3:
			return new double[] { p[0], -p[2], p[1] };
		case 4:
			return new double[] { -p[1], p[0], p[2] };
		case 5:
			return new double[] { p[1], -p[0], p[2] };
		default:
			return p.clone();
		}
	}

	/** Draws the model at (x, y, z) with its texture coordinates offset by (u, v). */
	public void render(double x, double y, double z, double u, double v) {

		boolean own = !CCRenderState.drawing;
		if (own) {
			GL11.glBegin(GL11.GL_QUADS);
		}
		for (int k = 0; k < vertexCount; k++) {
			if (light != null) {
				GL11.glColor3f(light[k], light[k], light[k]);
			}
			GL11.glTexCoord2d(uv[k][0] + u, uv[k][1] + v);
			GL11.glVertex3d(pos[k][0] + x, pos[k][1] + y, pos[k][2] + z);
		}
		if (own) {
			GL11.glEnd();
		}
	}
}
