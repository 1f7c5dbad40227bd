/*
 * Joins adjacent energy conduits into a shared GridEnergy and pushes energy from that grid into
 * neighbouring powered machines. Each tile sorts its six sides into NONE, CONDUIT or OTHER, and
 * any OTHER side makes it a node, which the grid tracks with addNode/removeNode instead of
 * addConduit/removeConduit. Placing a tile joins or merges neighbouring grids. Breaking one
 * destroys its grid, unlinks the neighbours and lets each rebuild through updateGridIfNull, which
 * floods a new grid along CONDUIT sides. Nodes drive the grid's transferEnergy on every g() call,
 * and the mode byte and side layout reach clients in a description packet sent under a registered
 * id.
 */
package thermalexpansion.transport.tileentity;

import buildcraft.api.power.IPowerProvider;
import buildcraft.api.power.IPowerReceptor;
import buildcraft.api.transport.IPipeTile;

import cofh.core.BlockUtils;
import cofh.core.CoreUtils;

import java.util.List;

import unnamed.qx;
import unnamed.ef;
import unnamed.bq;
import unnamed.any;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.core.Utils;
import thermalexpansion.core.network.IPacketTileHandler;
import thermalexpansion.core.network.PacketTile;
import thermalexpansion.core.network.PacketUtils;
import thermalexpansion.core.network.Payload;
import thermalexpansion.transport.Conduits;
import thermalexpansion.transport.GridEnergy;
import thermalexpansion.transport.PowerProviderGrid;

public class TileConduitEnergy extends TileConduitRoot implements IPacketTileHandler, IPowerReceptor {

    /**
     * Set when at least one side faces a powered non-conduit tile; only nodes push energy in g()
     * and save a stored-energy value.
     */
    boolean isNode = false;
    /**
     * Shared by every conduit linked through CONDUIT sides; null means this tile still has to join
     * or build a grid.
     */
    public GridEnergy myGrid = null;
    public float tempEnergyStored = 0;
    /**
     * Node energy written at the last save; onChunkUnload subtracts it from the grid provider as
     * the node leaves.
     */
    public float lastWriteAverage = 0;
    /**
     * Holds Float entries that getAverageTransfer averages.
     */
    public List energySent = null;
    public boolean trackEnergy = false;
    private static int descPacketId;

    /**
     * A zero id is refused and the previous id stays in place, so callers can check the boolean
     * result.
     */
    public static boolean setDescPacketId(int id) {

        if (id == 0)
            return false;
        descPacketId = id;
        return true;
    }

    @Override
    public ef l() {

        // Byte 0 carries mode and bytes 1 onward carry sideConfig; handleTilePacket reads back the
        // same layout, so both sides assume six side entries.
        Payload payload = new Payload(0, 7, 0, 0, 0);
        payload.bytePayload[0] = mode;
        System.arraycopy(sideConfig, 0, payload.bytePayload, 1, sideConfig.length);

        // Uses whatever id setDescPacketId last accepted.
        PacketTile packet = new PacketTile(descPacketId, l, m, n, payload);
        return packet.getPacket();
    }

    public void sendDescPacket() {

        // Only the server builds and sends this packet; clients apply it in handleTilePacket.
        if (CoreUtils.isServerWorld(k))
            PacketUtils.sendToPlayers(l(), k, l, m, n, 192);
    }

    @Override
    public void handleTilePacket(PacketTile packet) {

        mode = packet.payload.bytePayload[0];
        System.arraycopy(packet.payload.bytePayload, 1, sideConfig, 0, sideConfig.length);

        k.i(l, m, n);
        k.z(l, m, n);
    }

    @Override
    public int getLightValue() {

        return 7;
    }

    @Override
    public int getRenderId() {

        return Conduits.Types.ENERGY.ordinal();
    }

    /**
     * One stack shared by every energy conduit for rendering, so it must not be changed in place.
     */
    public final static LiquidStack renderRedstone = new LiquidStack(ThermalExpansion.itemLiquid.cj, 1000, 8);

    @Override
    public LiquidStack getRenderLiquid() {

        return renderRedstone;
    }

    @Override
    public int getRenderLiquidLevel() {

        return LiquidRenderInfo.FULL.ordinal();
    }

    @Override
    public void debugOutput() {

        if (myGrid != null) {
            System.out.println(isNode);
            System.out.println(myGrid.nodeCount);
            System.out.println(myGrid.myProvider.getEnergyStored());
            System.out.println(myGrid.myProvider.getMaxEnergyStored());
        }
    }

    public boolean isNode() {

        return isNode;
    }

    /*-----BASE CONDUIT METHODS-----*/
    @Override
    public void breakBlock() {

        // Grid bookkeeping runs only on the server; client tiles keep no grid.
        if (CoreUtils.isClientWorld(k))
            return;

        // Set first so that updateGrid's flood fill from a neighbour skips this tile instead of
        // pulling it into the rebuilt grid.
        conduitInvalid = true;

        TileConduitEnergy allSides[] = this.getAdjacentConduits(-1);
        int sideCounter = 0;
        for (int i = 0; i < 6; i++) {
            if (allSides[i] != null && sideConfig[i] == SideInfo.CONDUIT) {
                sideCounter++;
            }
        }
        if (myGrid != null) {
            myGrid.destroy();
            if (this.isNode)
                myGrid.removeNode(this);
            else
                myGrid.removeConduit(this);

            // Detach connected neighbors from the old grid and from this conduit
            for (int i = 0; i < 6; i++) {
                if (allSides[i] != null && sideConfig[i] == SideInfo.CONDUIT) {
                    allSides[i].myGrid = null;
                    // Uses i ^ 1 as the opposite face, so side indices must come in pairs (0/1,
                    // 2/3, 4/5). Marking the neighbour's side toward this tile as NONE stops its
                    // rebuild from walking back in.
                    allSides[i].sideConfig[i ^ 1] = SideInfo.NONE;
                }
            }
            // Let each former neighbor build a new grid
            for (int i = 0; i < 6; i++) {
                // Runs as a second pass so every neighbour already has a null grid. Then each
                // connected piece gets one new grid, and neighbours reached by an earlier flood
                // fill are skipped by updateGridIfNull.
                if (allSides[i] != null && sideConfig[i] == SideInfo.CONDUIT) {
                    allSides[i].updateGridIfNull();
                }
            }
            needsGrid = true;
            myGrid = null;
            return;
        }
    }

    @Override
    public void placeBlock() {

        if (CoreUtils.isClientWorld(k))
            return;

        // Refreshes sideConfig and isNode before joining, so the tile enters the grid in the right
        // role.
        checkIfNode();
        TileConduitEnergy allSides[] = this.getAdjacentConduits(-1);
        int sideCounter = 0;
        for (int i = 0; i < 6; i++) {
            if (allSides[i] != null)
                sideCounter++;
        }
        // With several neighbours the first one that has a grid is joined, and later grids that
        // lack this tile are merged through setNewGrid. Example: placed between grids A and B, the
        // tile joins A and B is then switched to A.
        if (sideCounter > 1) {
            for (int i = 0; i < 6; i++) {
                if (allSides[i] != null && allSides[i].myGrid != null) {
                    if (needsGrid) {
                        myGrid = allSides[i].myGrid;
                        if (!isNode)
                            myGrid.addConduit(this);
                        else
                            myGrid.addNode(this);
                        this.needsGrid = false;
                    } else if (!canConnectTo(allSides[i]))
                        allSides[i] = null;
                    else if (!allSides[i].myGrid.contains(this))
                        allSides[i].myGrid.setNewGrid(myGrid);
                }
            }
        } else if (sideCounter == 1) {
            // With exactly one neighbour the tile takes that neighbour's grid, or starts a fresh
            // one if the neighbour has none.
            for (int i = 0; i < 6; i++) {
                if (allSides[i] != null) {
                    if (allSides[i].myGrid != null)
                        myGrid = allSides[i].myGrid;
                    else
                        myGrid = new GridEnergy(k);
                    if (!isNode)
                        myGrid.addConduit(this);
                    else
                        myGrid.addNode(this);
                    needsGrid = false;
                    placingBlock = false;
                    return;
                }
            }
        } else {
            // An isolated tile gets a grid of its own.
            myGrid = new GridEnergy(k);
            if (!isNode)
                myGrid.addConduit(this);
            else
                myGrid.addNode(this);
            needsGrid = false;
        }
        // Clearing this lets g() run the deferred updateGridIfNull if placement left needsGrid
        // set.
        placingBlock = false;
        return;
    }

    @Override
    public void changeMode(qx thePlayer) {

        if (isNode) {
            // Cycles mode between 0 and 1: 1 becomes 2, then 0. Only nodes can switch mode.
            mode++;
            mode %= 2;
            myGrid.changeMode(this);
            this.checkConnections();
            sendDescPacket();
        }
    }

    @Override
    public boolean wrenchAction(qx thePlayer, int side) {

        return false;
    }

    @Override
    public void checkConnections() {

        any theReceptors[] = getAdjacentPoweredTiles(-1);
        for (int i = 0; i < 6; i++) {
            if (theReceptors[i] == null)
                sideConfig[i] = SideInfo.NONE;
            else if (theReceptors[i] instanceof TileConduitEnergy) {
                // A conduit that canConnectTo rejects keeps its previous side value instead of
                // being reset.
                if (canConnectTo((TileConduitEnergy) theReceptors[i]))
                    sideConfig[i] = SideInfo.CONDUIT;
            } else
                sideConfig[i] = SideInfo.OTHER;
        }
    }

    @Override
    public void onNeighborBlockChange() {

        if (CoreUtils.isClientWorld(k))
            return;

        checkIfNode();
        sendDescPacket();
    }

    /**
     * Accepts every conduit; both neighbour scans filter through this check.
     */
    public boolean canConnectTo(TileConduitEnergy theCond) {

        return true;
    }

    @Override
    public boolean canTransfer() {

        if (mode == ModeInfo.OUTPUT)
            return true;
        return false;
    }

    public void onChunkUnload() {

        if (CoreUtils.isClientWorld(k))
            return;

        if (myGrid != null) {
            if (this.isNode) {
                // Takes the saved share out of the grid provider before the node leaves the grid.
                myGrid.myProvider.subtractEnergy(lastWriteAverage);
                myGrid.removeNode(this);
            } else
                myGrid.removeConduit(this);
        }
    }

    @Override
    public void g() {

        if (CoreUtils.isClientWorld(k))
            return;

        // Grid building waits until placement has finished.
        if (needsGrid && !placingBlock)
            this.updateGridIfNull();

        if (isNode && myGrid != null) {
            myGrid.transferEnergy(this);
        }
    }

    /**
     * Relinks NONE sides that face a conduit already in the same grid, marking both faces CONDUIT
     * and resending both description packets.
     */
    public void updateConnections() {

        int[] coords;
        any theTile;
        TileConduitEnergy theConduit;
        boolean sendUpdate = false;
        for (int i = 0; i < 6; i++) {
            if (sideConfig[i] == SideInfo.NONE) {
                coords = BlockUtils.getAdjacentCoordinatesForSide(l, m, n, i);
                theTile = k.q(coords[0], coords[1], coords[2]);
                if (theTile instanceof TileConduitEnergy) {
                    theConduit = (TileConduitEnergy) theTile;
                    // Reference comparison, so two neighbours that both have no grid also count as
                    // a match.
                    if (myGrid == theConduit.myGrid) {
                        sideConfig[i] = SideInfo.CONDUIT;
                        sendUpdate = true;
                        theConduit.sideConfig[BlockUtils.SIDE_OPPOSITE[i]] = SideInfo.CONDUIT;
                        theConduit.sendDescPacket();
                    }
                }
            }
        }
        if (sendUpdate)
            this.sendDescPacket();
    }

    /**
     * Moves this tile from its old grid into theGrid, then recurses through CONDUIT sides until it
     * reaches tiles that are already in theGrid or are marked invalid.
     */
    public void updateGrid(int from, GridEnergy theGrid) {

        this.needsGrid = false;
        if (myGrid != null) {
            if (this.isNode)
                myGrid.removeNode(this);
            else
                myGrid.removeConduit(this);
        }
        myGrid = theGrid;
        if (this.isNode)
            myGrid.addNode(this);
        else
            myGrid.addConduit(this);

        TileConduitEnergy curCon;
        for (int i = 0; i < 6; i++) {
            if (this.sideConfig[i] == SideInfo.CONDUIT) {
                int[] coords = BlockUtils.getAdjacentCoordinatesForSide(l, m, n, i);
                curCon = (TileConduitEnergy) k.q(coords[0], coords[1], coords[2]);
                if (curCon != null && !curCon.conduitInvalid && !theGrid.contains(curCon)) {
                    curCon.updateGrid(BlockUtils.SIDE_OPPOSITE[i], theGrid);
                }
            } else if (this.sideConfig[i] == SideInfo.OTHER && !isNode) {
                myGrid.removeConduit(this);
                isNode = true;
                myGrid.addNode(this);
            }
        }
        conduitInvalid = false;
    }

    public void updateGridIfNull() {

        if (this.myGrid == null) {
            GridEnergy newGrid = new GridEnergy(k);
            updateGrid(-1, newGrid);
        }
    }

    /**
     * Passing -1 scans all six sides, and any other value skips that one side. Powered tiles that
     * are pipes are left out.
     */
    public any[] getAdjacentPoweredTiles(int lastSide) {

        any ret[] = new any[6];
        any curTile = null;
        for (int i = 0; i < 6; i++) {
            if (i != lastSide) {
                curTile = k.q(l + BlockUtils.SIDE_COORD_MOD[i][0],
                        m + BlockUtils.SIDE_COORD_MOD[i][1], n + BlockUtils.SIDE_COORD_MOD[i][2]);
                if (curTile instanceof TileConduitEnergy) {
                    if (canConnectTo((TileConduitEnergy) curTile))
                        ret[i] = curTile;
                } else if (Utils.isPoweredTile(curTile)) {
                    if (!(curTile instanceof IPipeTile))
                        ret[i] = curTile;
                }
            }
        }
        return ret;
    }

    public TileConduitEnergy[] getAdjacentConduits(int lastSide) {

        TileConduitEnergy ret[] = new TileConduitEnergy[6];
        any curTile = null;
        for (int i = 0; i < 6; i++) {
            if (i != lastSide) {
                curTile = k.q(l + BlockUtils.SIDE_COORD_MOD[i][0],
                        m + BlockUtils.SIDE_COORD_MOD[i][1], n + BlockUtils.SIDE_COORD_MOD[i][2]);
                if (curTile instanceof TileConduitEnergy && canConnectTo((TileConduitEnergy) curTile))
                    ret[i] = (TileConduitEnergy) curTile;
            }
        }
        return ret;
    }

    /**
     * Rebuilds sideConfig from scratch. Conduit neighbours always become CONDUIT here, and any
     * other powered neighbour makes the tile a node and moves it to the grid's node set.
     */
    public void checkIfNode() {

        boolean noneFound = true;
        any theReceptors[] = getAdjacentPoweredTiles(-1);
        for (int i = 0; i < 6; i++) {
            if (theReceptors[i] == null)
                sideConfig[i] = SideInfo.NONE;
            else if (theReceptors[i] instanceof TileConduitEnergy)
                sideConfig[i] = SideInfo.CONDUIT;
            else {
                sideConfig[i] = SideInfo.OTHER;
                isNode = true;
                noneFound = false;
                if (myGrid != null) {
                    myGrid.removeConduit(this);
                    myGrid.addNode(this);
                }
            }
        }
        // With no machine on any side the tile drops back to a plain conduit in the grid.
        if (noneFound) {
            isNode = false;
            if (myGrid != null) {
                myGrid.removeNode(this);
                myGrid.addConduit(this);
            }
        }
    }

    /**
     * Returns how much energy was actually delivered, and 0 when the side is not OTHER, the tile
     * is not powered, or it requests nothing.
     */
    public float transferEnergy(int side, float availableEnergy) {

        int[] coords = BlockUtils.getAdjacentCoordinatesForSide(l, m, n, side);
        any tile = k.q(coords[0], coords[1], coords[2]);
        if (sideConfig[side] == SideInfo.OTHER && Utils.isPoweredTile(tile)) {
            IPowerProvider tilePP = ((IPowerReceptor) tile).getPowerProvider();
            float adjustedEnergyRequest;
            float energyMax;
            float energy;

            float powerRequested = ((IPowerReceptor) tile).powerRequest();
            if (powerRequested > 0) {
                // Example: a request of 50 with 1000 capacity and 980 stored is limited to 20 of
                // free room; with 30 available, energyMax is 20.
                adjustedEnergyRequest = Math.min(powerRequested, tilePP.getMaxEnergyStored()
                        - tilePP.getEnergyStored());
                energyMax = Math.min(adjustedEnergyRequest,
                        availableEnergy);
                // Draws from the grid's shared provider, so the amount given to the machine is
                // taken from every node's pool.
                energy = myGrid.myProvider.useEnergy(0, energyMax, true);
                tilePP.receiveEnergy(
                        energy,
                        ForgeDirection.VALID_DIRECTIONS[side].getOpposite());
                return energy;
            }
        }
        return 0;
    }

    public float getAverageTransfer() {

        // Returns the mean of the recorded amounts, for example 10, 20 and 30 give 20; an empty
        // list gives 0.
        if (energySent.size() <= 0)
            return 0;

        float total = 0;
        for (int i = 0; i < energySent.size(); i++)
            total += ((Float) energySent.get(i)).floatValue();

        return total / energySent.size();
    }

    @Override
    public void a(bq data) {

        super.a(data);
        // A missing, unreadable or NaN saved value falls back to 0.
        try {
            tempEnergyStored = data.g("energy.stored");

            if (Float.isNaN(tempEnergyStored))
                tempEnergyStored = 0;
        } catch (Exception e) {
            tempEnergyStored = 0;
        }
    }

    @Override
    public void b(bq data) {

        super.b(data);
        // Only a node that has a grid saves a real energy value, taken from getNodeEnergy; every
        // other tile writes 0 and resets lastWriteAverage.
        if (isNode && myGrid != null) {
            lastWriteAverage = myGrid.getNodeEnergy();
            data.a("energy.stored", lastWriteAverage);
        } else {
            lastWriteAverage = 0;
            data.a("energy.stored", 0.0F);
        }
    }

    // IPOWERRECEPTOR
    @Override
    public void setPowerProvider(IPowerProvider provider) {

    }

    @Override
    public IPowerProvider getPowerProvider() {

        // Clients and tiles without a grid hand out the dummy provider, so outside callers never
        // get a null provider.
        if (CoreUtils.isServerWorld(k) && myGrid != null)
            return myGrid.myProvider;
        return Utils.dummyProvider;
    }

    @Override
    public void doWork() {

    }

    @Override
    public int powerRequest() {

        // Asks for the free room in the grid, rounded up and capped at maxNodeStorage. Example:
        // 1000 capacity and 997.5 stored gives ceil(2.5) = 3. It asks for 0 in OUTPUT mode or when
        // the tile has no grid.
        if (myGrid != null && mode != ModeInfo.OUTPUT)
            return (int) Math.min(PowerProviderGrid.maxNodeStorage,
                    Math.ceil(myGrid.myProvider.getMaxEnergyStored() - myGrid.myProvider.getEnergyStored()));
        return 0;
    }
}
