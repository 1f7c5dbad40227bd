// Stand-in for the mod loader's tick kinds.
package cpw.mods.fml.common;

/**
 * Only two of FML's tick kinds exist here.
 */
public enum TickType {
	CLIENTGUI, CLIENT
}
