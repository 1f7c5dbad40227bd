// Stand-in for the trigger provider interface of the pipes mod's gate API (buildcraft.api.gates).
package buildcraft.api.gates;

import buildcraft.api.transport.IPipe;

import java.util.LinkedList;

import unnamed.amq;
import unnamed.any;

/**
 * Offers triggers to gates: those of a pipe, and those of a block next to a gate.
 */
public interface ITriggerProvider {

	public LinkedList getPipeTriggers(IPipe pipe);

	public LinkedList getNeighborTriggers(amq block, any tile);
}
