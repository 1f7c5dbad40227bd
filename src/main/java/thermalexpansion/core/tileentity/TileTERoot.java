/*
 * Base tile holding two redstone flags that are read and set through IRedstoneControl and saved as
 * "red.disable" and "red.state" beside a fixed "version" string, with do-nothing defaults for
 * light, neighbour changes, GUI and rotation.
 */
package thermalexpansion.core.tileentity;

import cofh.core.CoreUtils;

import cpw.mods.fml.relauncher.Side;

import thermalexpansion.api.core.IRedstoneControl;
import thermalexpansion.core.network.PacketUtils;

import unnamed.any;
import unnamed.bq;
import unnamed.qx;

public abstract class TileTERoot extends any implements IRedstoneControl {

    protected boolean redstoneDisable;
    protected boolean redstoneState;

    public int getLightValue() {

        return 0;
    }

    public void onNeighborBlockChange() {

    }

    public boolean openGui(qx player) {

        return false;
    }

    public boolean rotateBlock() {

        return false;
    }

    /**
     * Only two cases send anything: a server world asked for Side.CLIENT sends l() to players and
     * then calls k.z at this position, and a client world asked for Side.SERVER sends l() to the
     * server.
     */
    public void sendUpdatePacket(Side side) {

        if (CoreUtils.isServerWorld(k) && side == Side.CLIENT) {
            PacketUtils.sendToPlayers(l(), k, l, m, n, 192);
            k.z(l, m, n);
        } else if (CoreUtils.isClientWorld(k) && side == Side.SERVER) {
            PacketUtils.sendToServer(l());
        }
    }

    @Override
    public void a(bq data) {

        super.a(data);
        redstoneDisable = data.n("red.disable");
        redstoneState = data.n("red.state");
    }

    @Override
    public void b(bq data) {

        super.b(data);
        data.a("red.disable", redstoneDisable);
        data.a("red.state", redstoneState);
        data.a("version", "2.2.2.2");
    }

    /* IRedstoneControl */
    @Override
    public boolean getRedstoneDisable() {

        return redstoneDisable;
    }

    @Override
    public boolean getRedstoneState() {

        return redstoneState;
    }

    @Override
    public boolean redstoneControl() {

        // Passes when k.B at this position equals redstoneState, so with the state false it passes
        // while k.B returns false.
        return k.B(l, m, n) == redstoneState;
    }

    @Override
    public boolean redstoneControlOrDisable() {

        return redstoneDisable || k.B(l, m, n) == redstoneState;
    }

    @Override
    public boolean setRedstoneDisable(boolean disable) {

        redstoneDisable = disable;
        return true;
    }

    @Override
    public boolean setRedstoneState(boolean state) {

        redstoneState = state;
        return true;
    }

    /**
     * Unlike the single setters, this one also calls sendUpdatePacket(Side.SERVER), which sends
     * only from a client world.
     */
    @Override
    public boolean setRedstoneInfo(boolean disable, boolean state) {

        redstoneDisable = disable;
        redstoneState = state;
        sendUpdatePacket(Side.SERVER);
        return true;
    }

}
