/*
 * Prints readings for whatever is at the clicked position, and only on the server; on the client
 * it returns false without looking. Energy conduits that are nodes able to transfer get a
 * two-click session: the first click creates the sample list and sets the tracking flag, and the
 * second prints the average and clears both. Other energy conduits print how full their power
 * provider is. Liquid conduits print their grid's tank, and other powered tiles that fail the loss
 * check print how much energy they would accept.
 */
package thermalexpansion.transport.item;

import buildcraft.api.power.IPowerProvider;
import buildcraft.api.power.IPowerReceptor;

import cofh.core.CoreUtils;

import java.util.LinkedList;

import unnamed.qx;
import unnamed.ur;
import unnamed.any;
import unnamed.yc;

import thermalexpansion.core.Utils;
import thermalexpansion.core.item.ItemTE;
import thermalexpansion.transport.tileentity.TileConduitEnergy;
import thermalexpansion.transport.tileentity.TileConduitLiquid;

public class ItemMultimeter extends ItemTE {

    public ItemMultimeter(int id) {

        super(id);
        d(1);
    }

    @Override
    public boolean n_() {

        return true;
    }

    @Override
    public boolean onItemUseFirst(ur stack, qx player, yc world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {

        if (CoreUtils.isClientWorld(world)) {
            return false;
        }
        any theTile = world.q(x, y, z);

        if (theTile instanceof TileConduitEnergy) {
            TileConduitEnergy tileConduit = (TileConduitEnergy) theTile;

            if (tileConduit.isNode() && tileConduit.canTransfer()) {
                // A null energySent is the idle state. The list's size() is printed as the tick
                // count, and setting it back to null lets the next click start a fresh session.
                if (tileConduit.energySent != null) {
                    player.a("Average Distribution (" + tileConduit.energySent.size() + " ticks): " + tileConduit.getAverageTransfer());
                    tileConduit.trackEnergy = false;
                    tileConduit.energySent = null;
                } else {
                    tileConduit.energySent = new LinkedList<>();
                    tileConduit.trackEnergy = true;
                    player.a("Monitoring for 20 ticks...");
                }
            } else {
                IPowerProvider tilePP = tileConduit.getPowerProvider();
                // Stored over maximum as a percentage, e.g. 250 of 1000 prints 25.0. A maximum of
                // 0 makes the float division give NaN or Infinity rather than throw.
                float saturation = 100.0F * tilePP.getEnergyStored() / tilePP.getMaxEnergyStored();
                player.a("Network Saturation: " + String.format("%.1f", saturation) + "%");
            }
            return true;
        } else if (theTile instanceof TileConduitLiquid) {
            // Returns early on an empty tank so asItemStack() is never called on null.
            if (((TileConduitLiquid) theTile).myGrid.myTank.getLiquid() == null) {
                player.a("Liquid: Empty");
                return true;
            }
            player.a("Liquid: " + ((TileConduitLiquid) theTile).myGrid.myTank.getLiquid().asItemStack().r());
            player.a("Amount: " + ((TileConduitLiquid) theTile).myGrid.getLiquidAmount() + "/" + ((TileConduitLiquid) theTile).myGrid.myTank.getCapacity() + " mB");
            player.a("Throughput: " + ((TileConduitLiquid) theTile).myGrid.getLiquidThroughput() + "mB/t");
            return true;
        } else if (Utils.isPoweredTile(theTile) && !Utils.isPoweredTileLoss(theTile)) {
            IPowerReceptor tilePowered = (IPowerReceptor) theTile;
            IPowerProvider tilePP = tilePowered.getPowerProvider();
            // Capped by free space, e.g. a request of 50 with 980 of 1000 stored prints 20.
            player.a("Energy Requested: " + Math.min(tilePowered.powerRequest(), tilePP.getMaxEnergyStored() - tilePP.getEnergyStored()));
            return true;
        }
        return false;
    }

}
