/*
 * Supplies BuildCraft gate triggers for teleporter tiles. Four shared TriggerTeleport instances
 * are created and registered under names in the static block when the class loads.
 * getNeighborTriggers offers the output pair only to tiles that can send and the input pair only
 * to tiles that can receive; pipes get none.
 */
package thermalexpansion.transport.triggers;

import buildcraft.api.gates.ITriggerProvider;
import buildcraft.api.transport.IPipe;

import java.util.LinkedList;

import thermalexpansion.core.triggers.TriggerRegistry;
import thermalexpansion.core.triggers.TriggerTE;
import thermalexpansion.transport.tileentity.TileTeleportRoot;

import unnamed.amq;
import unnamed.any;

public class TriggerProviderTeleport implements ITriggerProvider {

    public static TriggerProviderTeleport instance = new TriggerProviderTeleport();

    public static TriggerTE triggerHasOutputs = new TriggerTeleport(TriggerTeleport.State.HasValidOutputs);
    public static TriggerTE triggerNoOutputs = new TriggerTeleport(TriggerTeleport.State.NoValidOutputs);

    public static TriggerTE triggerHasInputs = new TriggerTeleport(TriggerTeleport.State.HasValidInputs);
    public static TriggerTE triggerNoInputs = new TriggerTeleport(TriggerTeleport.State.NoValidInputs);

    static
    {
        TriggerRegistry.add(triggerHasOutputs, "hasOutputs");
        TriggerRegistry.add(triggerNoOutputs, "noOutputs");
        TriggerRegistry.add(triggerHasInputs, "hasInputs");
        TriggerRegistry.add(triggerNoInputs, "noInputs");
    }

    @Override
    public LinkedList getPipeTriggers(IPipe pipe) {
        // Null rather than an empty list: no triggers come from pipes.
        return null;
    }

    @Override
    public LinkedList getNeighborTriggers(amq block, any tile) {

        // Tiles that are not teleporters get an empty list, not null.
        LinkedList triggers = new LinkedList();

        if (tile instanceof TileTeleportRoot) {

            // A SEND_RECV tile passes both checks and gets all four triggers; a receive-only tile
            // gets just the input pair.
            if (((TileTeleportRoot) tile).canSend()) {
                triggers.add(triggerHasOutputs);
                triggers.add(triggerNoOutputs);
            }
            if (((TileTeleportRoot) tile).canReceive()) {
                triggers.add(triggerHasInputs);
                triggers.add(triggerNoInputs);
            }
        }


        return triggers;
    }
}
