// Stand-in for the power receptor interface of the pipes mod's power API (buildcraft.api.power).
package buildcraft.api.power;

/**
 * A tile that holds a power provider and does work with the energy stored in it.
 */
public interface IPowerReceptor {

	public void setPowerProvider(IPowerProvider provider);

	public IPowerProvider getPowerProvider();

	/** Called by the provider's update when it holds enough energy to work. */
	public void doWork();

	/** The energy this receptor would like to receive now. */
	public int powerRequest();
}
