package unnamed;

import org.lwjgl.opengl.GL11;

// Stand-in for the game's GL allocation helper (client; the code names it only by this readable
// name). Asked for display lists while drawing.
public class GLAllocation {

	public static int generateDisplayLists(int count) {

		return GL11.glGenLists(count);
	}
}
