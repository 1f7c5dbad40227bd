// Stand-in for the mod loader's world generator hook.
package cpw.mods.fml.common;

public interface IWorldGenerator {
}
