// Stand-in for the game's item (host class, obfuscated name up). Items register themselves in e[]
// by item id (256 + the constructor argument); the vanilla items the mod names are created here.
package unnamed;

import java.util.List;

import cpw.mods.fml.common.registry.LanguageRegistry;

public class up {

	public static final up[] e = new up[32000];

	public static final up h = new up(2).b("hatchetIron");
	public static final up m = new up(7).a(true).b("coal");
	public static final up n = new up(8).b("diamond");
	public static final up o = new up(9).b("ingotIron");
	public static final up p = new up(10).b("ingotGold");
	public static final up stick = new up(24).b("stick");
	public static final up K = new up(31).b("string");
	public static final up M = new up(33).b("sulphur");
	public static final up ap = new up(62).b("flint");
	public static final up aq = new up(63).b("porkchopRaw");
	public static final up ar = new up(64).b("porkchopCooked");
	public static final up aw = new up(69).b("bucket");
	public static final up ax = new up(70).d(1).a(aw).b("bucketWater");
	public static final up ay = new up(71).d(1).a(aw).b("bucketLava");
	public static final up aC = new up(75).b("redstone");
	public static final up aD = new up(76).d(16).b("snowball");
	public static final up aJ = new up(82).b("reeds");
	public static final up aK = new up(83).b("paper");
	public static final up aT = new up(92).b("yellowDust");
	public static final up aU = new up(93).b("fishRaw");
	public static final up aV = new up(94).b("fishCooked");
	public static final up aW = new up(95).a(true).b("dyePowder");
	public static final up aX = new up(96).b("bone");
	public static final up aY = new up(97).b("sugar");
	public static final up bi = new up(107).b("beefRaw");
	public static final up bj = new up(108).b("beefCooked");
	public static final up bk = new up(109).b("chickenRaw");
	public static final up bl = new up(110).b("chickenCooked");
	public static final up bn = new up(112).d(16).b("enderPearl");
	public static final up bo = new up(113).b("blazeRod");
	public static final up bw = new up(121).b("blazePowder");
	public static final up bH = new up(132).b("emerald");
	public static final up bL = new up(136).b("potato");
	public static final up bM = new up(137).b("potatoBaked");

	public final int cj;
	protected int ck = 64;
	private int cl;
	protected int cm;
	protected boolean cn;
	private up cp;
	public String name = "";
	public String textureFile = "/gui/items.png";

	public up(int id) {

		cj = 256 + id;
		if (e[cj] != null) {
			System.out.println("CONFLICT @ " + id);
		}
		e[cj] = this;
	}

	/* setters used while building an item */
	public up d(int maxStackSize) {

		ck = maxStackSize;
		return this;
	}

	public up e(int maxDamage) {

		cl = maxDamage;
		return this;
	}

	public up a(boolean hasSubtypes) {

		cn = hasSubtypes;
		return this;
	}

	public up b(String itemName) {

		name = "item." + itemName;
		return this;
	}

	public up a(tj creativeTab) {

		// The tab is dropped in this stub, unlike the game, which keeps it as the item's creative
		// tab.
		return this;
	}

	public up a(up containerItem) {

		cp = containerItem;
		return this;
	}

	/* queries */
	public String a() {

		return name;
	}

	// Unlocalized name for a stack.
	public String d(ur stack) {

		return name;
	}

	// Display name for a stack: the name registered for its key, else the key.
	public String l(ur stack) {

		String key = d(stack) + ".name";
		String name = LanguageRegistry.instance().getStringLocalization(key);
		return name.length() > 0 ? name : key;
	}

	// Largest stack of this item.
	public int k() {

		return ck;
	}

	public int m() {

		return cl;
	}

	// Metadata a block item places for a damage value.
	public int a(int damage) {

		return 0;
	}

	public up r() {

		return cp;
	}

	public boolean s() {

		return cp != null;
	}

	// Drawn in more than one pass.
	public boolean b() {

		return false;
	}

	public boolean n_() {

		return false;
	}

	public vb f(ur stack) {

		// In this stub a damaged stack gives vb.c. The game chooses by enchantment instead and
		// gives its rare value only for an enchanted stack.
		return stack.h() ? vb.c : vb.a;
	}

	public boolean d_(ur stack) {

		return false;
	}

	public int b(int damage) {

		return cm;
	}

	public void a(ur stack, qx player, List list, boolean advanced) {

	}

	public void a(int itemId, tj creativeTab, List list) {

		list.add(new ur(itemId, 1, 0));
	}

	/* use */
	public boolean a(ur stack, qx player, yc world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {

		return false;
	}

	public ur onItemRightClick(ur stack, yc world, qx player) {

		return stack;
	}

	/* additions of the mod loader's patches */
	public boolean onItemUseFirst(ur stack, qx player, yc world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {

		return false;
	}

	public up setTextureFile(String texture) {

		textureFile = texture;
		return this;
	}

	public String getTextureFile() {

		return textureFile;
	}

	public up setNoRepair() {

		// Does nothing in this stub. In the mod loader it marks the item as one that two worn
		// stacks cannot be combined to repair.
		return this;
	}

	public int getIconIndex(ur stack, int renderPass, qx player, ur usingItem, int useRemaining) {

		return b(stack.j());
	}

	public String toString() {

		return getClass().getSimpleName() + "[" + cj + "]";
	}

	static {
		// Makes sure the block items exist whichever of the two classes loads first.
		if (amq.p.length == 0) {
			throw new IllegalStateException();
		}
	}
}
