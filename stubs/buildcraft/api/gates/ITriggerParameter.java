// Stand-in for the trigger parameter interface of the pipes mod's gate API (buildcraft.api.gates).
package buildcraft.api.gates;

/**
 * The setting a player gives a trigger in a gate. The mod's triggers take none, so no member is
 * called on it.
 */
public interface ITriggerParameter {

}
