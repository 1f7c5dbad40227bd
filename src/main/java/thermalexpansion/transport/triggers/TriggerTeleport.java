/*
 * Gate condition for one State, evaluated by checking whether the tile's list of valid inputs or
 * outputs from the subclass is empty. Each state has a fixed description and a slot in the trigger
 * texture sheet.
 */
package thermalexpansion.transport.triggers;

import buildcraft.api.gates.ITriggerParameter;

import thermalexpansion.core.triggers.TriggerTE;
import thermalexpansion.transport.tileentity.TileTeleportRoot;

import unnamed.any;

public class TriggerTeleport extends TriggerTE {

    public enum State {

        HasValidOutputs, NoValidOutputs, HasValidInputs, NoValidInputs
    }

    public State state;

    public TriggerTeleport(State state) {

        this.state = state;
    }

    @Override
    public int getIndexInTexture() {

        // Slots follow enum order: HasValidOutputs is 16, NoValidOutputs 17, HasValidInputs 18,
        // NoValidInputs 19.
        return 16 + state.ordinal();
    }

    @Override
    public boolean hasParameter() {

        // The result rests only on the tile, so no parameter is taken.
        return false;
    }

    @Override
    public String getDescription() {

        switch (state) {

            case HasValidOutputs:
                return "Active Output Links";
            case NoValidOutputs:
                return "No Output Links";
            case HasValidInputs:
                return "Active Input Links";
            case NoValidInputs:
                return "No Input Links";
            default:
                return null;
        }
    }

    @Override
    public boolean isTriggerActive(any tile, ITriggerParameter parameter) {

        if (tile instanceof TileTeleportRoot) {
            TileTeleportRoot theTile = (TileTeleportRoot) tile;
            switch (state) {

                case HasValidOutputs:
                    // The lists are fetched again on every check, so the result follows the
                    // current links.
                    return theTile.getValidOutputs().size() > 0;
                case NoValidOutputs:
                    return theTile.getValidOutputs().size() == 0;
                case HasValidInputs:
                    return theTile.getValidInputs().size() > 0;
                case NoValidInputs:
                    return theTile.getValidInputs().size() == 0;
                default:
                    return false;
            }
        }
        // Tiles that are not teleporters never activate any state.
        return false;
    }

    @Override
    public String getTextureFile() {

        // The sheet holding the slots from getIndexInTexture.
        return "/thermalexpansion/gfx/gui/triggers.png";
    }
}
