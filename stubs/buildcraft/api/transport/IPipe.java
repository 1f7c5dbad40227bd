// Stand-in for the pipe interface of the pipes mod's transport API (buildcraft.api.transport).
package buildcraft.api.transport;

/**
 * A pipe. The mod only passes it along (ITriggerProvider.getPipeTriggers), so no member is called.
 */
public interface IPipe {

}
