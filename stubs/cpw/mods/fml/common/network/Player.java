// Stand-in for the mod loader's player marker type; the game's player (qx) implements it.
package cpw.mods.fml.common.network;

public interface Player {
}
