/*
 * Each side's config can be stepped with incrSide and decrSide or set outright, and every call
 * reports success.
 */
package thermalexpansion.api.core;

/**
 * Implemented by tiles whose sides can be set to one of several configurations.
 */
public interface IReconfigurableSides {

	public boolean decrSide(int side);

	public boolean incrSide(int side);

	public boolean setSide(int side, int config);

	public int getNumSides();

}
