// Stand-in for the game's crafting result slot (host class, obfuscated name sq): nothing can be put
// in; taking the result uses up one of each stack in the grid (a container item such as an empty
// bucket is left in its place).
package unnamed;

public class sq extends sr {

	private final la a;

	public sq(qx player, la matrix, la result, int index, int x, int y) {

		super(result, index, x, y);
		a = matrix;
	}

	@Override
	public boolean a(ur stack) {

		return false;
	}

	@Override
	public void a(qx player, ur stack) {

		// No crafting event is fired first, unlike the game's result slot.
		for (int i = 0; i < a.k_(); i++) {
			ur inSlot = a.a(i);
			if (inSlot != null) {
				a.a(i, 1);
				up item = inSlot.b();
				if (item != null && item.s()) {
					ur container = new ur(item.r());
					if (a.a(i) == null) {
						a.a(i, container);
					} else if (!player.bJ.addItemStackToInventory(container)) {
						player.c(container);
					}
				}
			}
		}
	}
}
