/*
 * TabRedstone shows and sets the mode through these: disable true means the signal is ignored, and
 * otherwise state true means high signal and false means low.
 */
package thermalexpansion.api.core;

/**
 * Implemented by tiles that can ignore redstone or run only on a low or a high signal.
 */
public interface IRedstoneControl {

	public boolean getRedstoneDisable();

	public boolean getRedstoneState();

	public boolean redstoneControl();

	public boolean redstoneControlOrDisable();

	public boolean setRedstoneDisable(boolean disable);

	public boolean setRedstoneState(boolean state);

	public boolean setRedstoneInfo(boolean disable, boolean state);

}
