// Stand-in for the hosted peripheral interface of the computer mod's API (dan200.computer.api).
package dan200.computer.api;

/**
 * A peripheral that a turtle upgrade can carry. The mod's upgrades create none, so no member is
 * called.
 */
public interface IHostedPeripheral {

}
