/*
 * Liquid conduit tile that joins neighbouring conduits into a shared GridLiquid, and every fill
 * and drain on this tile goes to that grid's single tank. On the server, placeBlock and breakBlock
 * build, merge and split grids from the connectable neighbours found by getAdjacentConduits.
 * checkIfNode marks the tile as a node whenever a non-conduit tank container touches it. g()
 * builds a missing grid, lets nodes move liquid through myGrid.transferLiquid, and periodically
 * copies the grid's liquid id, meta and level into this tile and sends them out. handleTilePacket
 * applies that packet to the render fields on the client.
 */
package thermalexpansion.transport.tileentity;

import cofh.core.BlockUtils;
import cofh.core.CoreUtils;
import cofh.core.LiquidRegistry;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.ILiquidTank;
import net.minecraftforge.liquids.ITankContainer;
import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.core.network.IPacketTileHandler;
import thermalexpansion.core.network.PacketTile;
import thermalexpansion.core.network.PacketUtils;
import thermalexpansion.core.network.Payload;
import thermalexpansion.transport.Conduits;
import thermalexpansion.transport.GridLiquid;

import unnamed.any;
import unnamed.bq;
import unnamed.ef;
import unnamed.qx;

public class TileConduitLiquid extends TileConduitRoot implements IPacketTileHandler, ITankContainer {

	/**
	 * True when a side touches a non-conduit tank container; such tiles are registered through
	 * addNode, and only they call myGrid.transferLiquid from g().
	 */
	public boolean isNode = false;
	public GridLiquid myGrid;

	/**
	 * liquidID, liquidMeta and liquidLevel mirror the grid's values, copied in g() and sent in the
	 * description packet.
	 */
	public int liquidID = 0;
	public int liquidMeta = 0;
	public int liquidLevel = 0;
	/**
	 * Only set when saved values are read in a().
	 */
	public int liquidAmount = 0;
	/**
	 * The share of the grid tank written by the last b(); onChunkUnload drains this amount from
	 * the grid.
	 */
	public int lastWriteStorage = 0;
	/**
	 * Client-side render stack filled from packets.
	 */
	LiquidStack renderLiquid = new LiquidStack(0, 0, 0);

	/**
	 * Render sync in g() runs only when k.G() % updateDelay == 0; with 4, one value in four.
	 */
	public static int updateDelay = 4;

	private static int descPacketId;

	/**
	 * A zero id is rejected and the stored id is left unchanged; the return value tells whether
	 * the id was accepted.
	 */
	public static boolean setDescPacketId(int id) {

		if (id == 0) {
			return false;
		}
		descPacketId = id;
		return true;
	}

	@Override
	public ef l() {

		// Layout: byte 0 holds mode, bytes 1-6 hold the six sideConfig entries, and ints 0-2 hold
		// liquid id, meta and level; handleTilePacket reads the same layout, so both must change
		// together.
		Payload payload = new Payload(0, 7, 3, 0, 0);
		payload.bytePayload[0] = mode;
		System.arraycopy(sideConfig, 0, payload.bytePayload, 1, sideConfig.length);

		payload.intPayload[0] = liquidID;
		payload.intPayload[1] = liquidMeta;
		payload.intPayload[2] = liquidLevel;

		PacketTile packet = new PacketTile(descPacketId, l, m, n, payload);
		return packet.getPacket();
	}

	public void sendDescPacket() {

		// Only the server sends, using the packet built by l().
		if (CoreUtils.isServerWorld(k)) {
			PacketUtils.sendToPlayers(l(), k, l, m, n, 192);
		}
	}

	@Override
	public void handleTilePacket(PacketTile packet) {

		mode = packet.payload.bytePayload[0];
		System.arraycopy(packet.payload.bytePayload, 1, sideConfig, 0, sideConfig.length);

		renderLiquid.itemID = packet.payload.intPayload[0];
		renderLiquid.itemMeta = packet.payload.intPayload[1];
		// The amount is fixed at 1; how full the conduit looks comes from liquidLevel through
		// getRenderLiquidLevel.
		renderLiquid.amount = 1;
		liquidLevel = packet.payload.intPayload[2];

		k.i(l, m, n);
		k.z(l, m, n);
	}

	/* INTERNAL METHODS */

	@Override
	public int getLightValue() {

		// Clients know only the synced renderLiquid, so the light level comes from it; the server
		// asks the grid tank, and a server tile without a grid gives 0.
		if (CoreUtils.isClientWorld(k)) {
			return LiquidRegistry.getLiquidLightLevel(renderLiquid);
		} else if (myGrid != null) {
			return LiquidRegistry.getLiquidLightLevel(myGrid.myTank.getLiquid());
		}
		return 0;
	}

	@Override
	public int getRenderId() {

		return Conduits.Types.LIQUID.ordinal();
	}

	@Override
	public LiquidStack getRenderLiquid() {

		return renderLiquid;
	}

	@Override
	public int getRenderLiquidLevel() {

		return liquidLevel;
	}

	@Override
	public void debugOutput() {

		if (myGrid != null) {
			System.out.println(isNode);
			System.out.println(myGrid.conduitCount);
			System.out.println(myGrid.getLiquidAmount());
			System.out.println(myGrid.myTank.getCapacity());
		}
	}

	public boolean isNode() {

		return isNode;
	}

	@Override
	public void breakBlock() {

		if (CoreUtils.isClientWorld(k)) {
			return;
		}

		// Marks the tile invalid so that canConnectTo and updateGrid treat it as leaving.
		conduitInvalid = true;

		TileConduitLiquid allSides[] = getAdjacentConduits(-1);
		int sideCounter = 0;

		for (int i = 0; i < 6; i++) {

			if (allSides[i] != null && sideConfig[i] == SideInfo.CONDUIT) {
				sideCounter++;
			}
		}

		// A gridless tile only gets the invalid flag.
		if (myGrid != null) {

			myGrid.destroy();

			if (isNode) {
				myGrid.removeNode(this);
			} else {
				myGrid.removeConduit(this);
			}

			// Each neighbour joined by a CONDUIT side loses its grid, and its side facing back is
			// set to NONE (i ^ 1 flips the low bit, e.g. side 2 gives 3), so the floods below
			// cannot re-enter this tile.
			for (int i = 0; i < 6; i++) {

				if (allSides[i] != null && sideConfig[i] == SideInfo.CONDUIT) {

					allSides[i].myGrid = null;
					allSides[i].sideConfig[i ^ 1] = SideInfo.NONE;
				}
			}
			// All neighbours are cleared before any rebuild, so a flood from one neighbour can
			// claim others still linked to it; updateGridIfNull then makes new grids only for the
			// neighbours that no flood reached.
			for (int i = 0; i < 6; i++) {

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

		if (CoreUtils.isClientWorld(k)) {
			return;
		}

		// checkIfNode runs first so that isNode is correct before the tile chooses addNode or
		// addConduit.
		checkIfNode();

		TileConduitLiquid allSides[] = getAdjacentConduits(-1);
		int sideCounter = 0;

		for (int i = 0; i < 6; i++) {

			if (allSides[i] != null) {
				sideCounter++;
			}
		}

		// With two or more neighbours, the tile joins the first neighbour that has a grid, and
		// later neighbours with other grids are merged into it. Example: grid A on side 0 and grid
		// B on side 3 give join A, then B.setNewGrid(A). If no neighbour has a grid, myGrid stays
		// null and needsGrid stays true.
		if (sideCounter > 1) {

			for (int i = 0; i < 6; i++) {

				if (allSides[i] != null && allSides[i].myGrid != null) {

					if (needsGrid) {

						myGrid = allSides[i].myGrid;
						if (!isNode) {
							myGrid.addConduit(this);
						} else {
							myGrid.addNode(this);
						}
						needsGrid = false;
					} else if (conduitInvalid && !canConnectTo(allSides[i])) {
						allSides[i] = null;
					} else if (!allSides[i].myGrid.contains(this)) {
						allSides[i].myGrid.setNewGrid(myGrid);
					}
				}
			}
		} else if (sideCounter == 1) {

			for (int i = 0; i < 6; i++) {

				if (allSides[i] != null) {

					if (allSides[i].myGrid != null) {
						myGrid = allSides[i].myGrid;
					} else {
						myGrid = new GridLiquid(k);
					}
					if (!isNode) {
						myGrid.addConduit(this);
					} else {
						myGrid.addNode(this);
					}
					needsGrid = false;
					break;
				}
			}
		} else {
			// With no connectable neighbour, the tile starts a grid of its own.
			myGrid = new GridLiquid(k);
			if (!isNode) {
				myGrid.addConduit(this);
			} else {
				myGrid.addNode(this);
			}
			needsGrid = false;
		}
		// Clearing the flag lets g() call updateGridIfNull when no grid was found above.
		placingBlock = false;
	}

	@Override
	public void changeMode(qx thePlayer) {

		// Only nodes toggle. Mode alternates between OUTPUT (0) and INPUT (1): for example, 1 + 1
		// = 2 and 2 % 2 = 0.
		if (isNode) {

			mode++;
			mode %= 2;
			myGrid.changeMode(this);
			checkConnections();
			sendDescPacket();
		}
	}

	@Override
	public boolean wrenchAction(qx thePlayer, int side) {

		if (myGrid == null) {
			return false;
		}

		// Only a side that is not yet connected can be joined; otherwise the result is false.
		if (sideConfig[side] == SideInfo.NONE) {

			int coords[] = BlockUtils.getAdjacentCoordinatesForSide(l, m, n, side);
			any theTile = k.q(coords[0], coords[1], coords[2]);

			if (theTile instanceof TileConduitLiquid) {
				TileConduitLiquid theCond = (TileConduitLiquid) theTile;

				// The neighbour's grid merges into this one when it has one and the liquids match
				// or the neighbour is empty.
				if ((liquidID == theCond.liquidID || theCond.liquidID == 0) && theCond.myGrid != null) {

					sideConfig[side] = SideInfo.CONDUIT;
					sendDescPacket();

					theCond.sideConfig[BlockUtils.SIDE_OPPOSITE[side]] = SideInfo.CONDUIT;
					theCond.myGrid.setNewGrid(myGrid);
					theCond.sendDescPacket();
					return true;

				} else if (liquidID == 0 && theCond.liquidID != 0 && theCond.myGrid != null) {

					theCond.sideConfig[BlockUtils.SIDE_OPPOSITE[side]] = SideInfo.CONDUIT;
					theCond.sendDescPacket();
					sideConfig[side] = SideInfo.CONDUIT;
					myGrid.setNewGrid(theCond.myGrid);
					sendDescPacket();
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void checkConnections() {

		any theReceptors[] = getAdjacentTankContainers(-1);

		for (int i = 0; i < 6; i++) {

			// getAdjacentTankContainers already leaves conduits that fail canConnectTo as null, so
			// their sides become NONE; isNode is not changed here, unlike in checkIfNode.
			if (theReceptors[i] == null) {
				sideConfig[i] = SideInfo.NONE;
			} else if (theReceptors[i] instanceof TileConduitLiquid) {

				if (canConnectTo((TileConduitLiquid) theReceptors[i])) {
					sideConfig[i] = SideInfo.CONDUIT;
				}
			} else {
				sideConfig[i] = SideInfo.OTHER;
			}
		}
	}

	@Override
	public void onNeighborBlockChange() {

		if (CoreUtils.isClientWorld(k)) {
			return;
		}

		checkIfNode();
		sendDescPacket();
	}

	public boolean canConnectTo(TileConduitLiquid theCond) {

		// While rebuilding, a pair connects if either liquid id is 0 or the ids match. Otherwise
		// two gridded conduits connect only when they share the same grid object, and if either
		// has no grid the ids must match. For example, ids 0 and 5 connect while rebuilding but
		// not afterwards unless the two tiles are on one grid.
		if (conduitInvalid && (liquidID == 0 || theCond.liquidID == 0 || liquidID == theCond.liquidID)) {
			return true;
		}

		if (myGrid != null && theCond.myGrid != null) {
			return myGrid == theCond.myGrid;
		} else {
			return liquidID == theCond.liquidID;
		}
	}

	@Override
	public boolean canTransfer() {

		if (mode == ModeInfo.OUTPUT) {
			return true;
		}
		return false;
	}

	public void onChunkUnload() {

		if (CoreUtils.isClientWorld(k)) {
			return;
		}

		if (myGrid != null) {
			// The share last written by b() is removed from the grid before this tile leaves it,
			// so that liquid is not held both in this tile's saved values and in the remaining
			// grid.
			myGrid.myTank.drain(lastWriteStorage, true);

			if (isNode) {
				myGrid.removeNode(this);
			} else {
				myGrid.removeConduit(this);
			}
		}
	}

	@Override
	public void g() {

		if (CoreUtils.isClientWorld(k)) {
			return;
		}

		// Waits until placeBlock has finished before building a missing grid.
		if (needsGrid && !placingBlock) {

			updateGridIfNull();
		}

		if (isNode && myGrid != null) {

			myGrid.transferLiquid(this);
		}

		if (myGrid != null && k.G() % updateDelay == 0) {
			myGrid.updateRender(this);

			// A packet is sent only when id, meta or level changed, which limits traffic to real
			// changes.
			if (myGrid.liquidLevel != liquidLevel || myGrid.liquidID != liquidID || myGrid.liquidMeta != liquidMeta) {

				liquidID = myGrid.liquidID;
				liquidMeta = myGrid.liquidMeta;
				liquidLevel = myGrid.liquidLevel;
				sendDescPacket();
			}
		}
	}

	/* TILE GRID METHODS */
	public void updateConnections() {

		// Connects every NONE side whose neighbouring conduit already has this same grid, on both
		// tiles. This tile's packet is sent once at the end rather than once per side.
		boolean sendUpdate = false;

		for (int i = 0; i < 6; i++) {

			if (sideConfig[i] == SideInfo.NONE) {

				int coords[] = BlockUtils.getAdjacentCoordinatesForSide(l, m, n, i);
				any theTile = k.q(coords[0], coords[1], coords[2]);

				if (theTile instanceof TileConduitLiquid) {
					TileConduitLiquid theCond = (TileConduitLiquid) theTile;

					if (myGrid == theCond.myGrid) {
						sideConfig[i] = SideInfo.CONDUIT;
						sendUpdate = true;

						theCond.sideConfig[BlockUtils.SIDE_OPPOSITE[i]] = SideInfo.CONDUIT;
						theCond.sendDescPacket();
					}
				}
			}
		}
		if (sendUpdate) {
			sendDescPacket();
		}
	}

	public void updateGrid(int from, GridLiquid theGrid) {

		// Moves this tile into theGrid, then floods that grid along CONDUIT sides to neighbours
		// that are not yet in it. The contains check stops the recursion from revisiting tiles,
		// and invalid conduits are skipped.
		needsGrid = false;

		if (myGrid != null) {
			if (isNode) {
				myGrid.removeNode(this);
			} else {
				myGrid.removeConduit(this);
			}
		}
		myGrid = theGrid;

		if (isNode) {
			myGrid.addNode(this);
		} else {
			myGrid.addConduit(this);
		}

		for (int i = 0; i < 6; i++) {

			if (sideConfig[i] == SideInfo.CONDUIT) {

				int coords[] = BlockUtils.getAdjacentCoordinatesForSide(l, m, n, i);
				TileConduitLiquid curCon = (TileConduitLiquid) k.q(coords[0], coords[1], coords[2]);

				if (curCon != null && !curCon.conduitInvalid && !theGrid.contains(curCon)) {

					curCon.updateGrid(BlockUtils.SIDE_OPPOSITE[i], theGrid);
				}
			} else if (sideConfig[i] == SideInfo.OTHER && !isNode) {

				// A non-node with a side facing a non-conduit tank is promoted to a node while the
				// grid is assigned.
				myGrid.removeConduit(this);
				isNode = true;
				myGrid.addNode(this);
			}
		}
	}

	public void updateGridIfNull() {

		// Acts only when the tile has no grid; the new grid is seeded with this tile's liquid id,
		// meta and level before updateGrid spreads it.
		if (myGrid == null) {
			GridLiquid newGrid = new GridLiquid(k);

			newGrid.liquidID = liquidID;
			newGrid.liquidMeta = liquidMeta;
			newGrid.liquidLevel = liquidLevel;
			updateGrid(-1, newGrid);
		}
	}

	/* HELPER FUNCTIONS */
	public any[] getAdjacentTankContainers(int lastSide) {

		// Index i is the side. An entry stays null when i == lastSide (-1 skips no side), when a
		// conduit fails canConnectTo, or when a container reports no tanks for the opposite
		// direction, which is its face toward this tile.
		any[] ret = new any[6];
		any curTile = null;

		for (int i = 0; i < 6; i++) {

			if (i != lastSide) {

				curTile = k.q(l + BlockUtils.SIDE_COORD_MOD[i][0], m + BlockUtils.SIDE_COORD_MOD[i][1], n + BlockUtils.SIDE_COORD_MOD[i][2]);
				if (curTile instanceof TileConduitLiquid) {

					if (canConnectTo((TileConduitLiquid) curTile)) {
						ret[i] = curTile;
					}
				} else if (curTile instanceof ITankContainer) {

					if (((ITankContainer) curTile).getTanks(ForgeDirection.VALID_DIRECTIONS[i].getOpposite()) != null && ((ITankContainer) curTile).getTanks(ForgeDirection.VALID_DIRECTIONS[i].getOpposite()).length > 0) {
						ret[i] = curTile;
					}
				}
			}
		}
		return ret;
	}

	public TileConduitLiquid[] getAdjacentConduits(int lastSide) {

		// Same scan as getAdjacentTankContainers, but it keeps only connectable conduits.
		TileConduitLiquid[] ret = new TileConduitLiquid[6];
		any curTile = null;

		for (int i = 0; i < 6; i++) {

			if (i != lastSide) {

				curTile = k.q(l + BlockUtils.SIDE_COORD_MOD[i][0], m + BlockUtils.SIDE_COORD_MOD[i][1], n + BlockUtils.SIDE_COORD_MOD[i][2]);
				if (curTile instanceof TileConduitLiquid && canConnectTo((TileConduitLiquid) curTile)) {

					ret[i] = (TileConduitLiquid) curTile;
				}
			}
		}
		return ret;
	}

	public void checkIfNode() {

		// Rewrites every side from the neighbour scan. Any non-conduit tank makes the tile a node,
		// and none makes it a plain conduit, with the grid registration moved to match. Example: a
		// tank only on side 4 gives sideConfig[4] = OTHER and isNode = true.
		boolean noneFound = true;
		any theReceptors[] = getAdjacentTankContainers(-1);

		for (int i = 0; i < 6; i++) {

			if (theReceptors[i] == null) {
				sideConfig[i] = SideInfo.NONE;
			} else if (theReceptors[i] instanceof TileConduitLiquid) {
				sideConfig[i] = SideInfo.CONDUIT;
			} else {
				sideConfig[i] = SideInfo.OTHER;
				isNode = true;
				noneFound = false;
				if (myGrid != null) {
					myGrid.removeConduit(this);
					myGrid.addNode(this);
				}
			}
		}
		if (noneFound) {
			isNode = false;
			if (myGrid != null) {
				myGrid.removeNode(this);
				myGrid.addConduit(this);
			}
		}
	}

	/* Pushes liquid from the grid into the adjacent tank, returns the amount filled. */
	public int transferLiquid(int side, int availableLiquid) {

		// Returns 0 when the grid is empty or the side is not OTHER. Otherwise it simulates
		// filling availableLiquid, drains exactly the accepted amount from the grid, and fills for
		// real. Example: 100 is offered, the neighbour accepts 40, and 40 is drained and passed
		// on.
		if (myGrid.myTank.getLiquid() == null) {
			return 0;
		}

		int coords[] = BlockUtils.getAdjacentCoordinatesForSide(l, m, n, side);
		any tile = k.q(coords[0], coords[1], coords[2]);
		if (sideConfig[side] == SideInfo.OTHER && tile instanceof ITankContainer) {

			ITankContainer tankTile = (ITankContainer) tile;
			LiquidStack tempLiquid = myGrid.myTank.getLiquid().copy();
			tempLiquid.amount = availableLiquid;

			int amountSent = tankTile.fill(ForgeDirection.VALID_DIRECTIONS[side].getOpposite(), tempLiquid, false);

			if (amountSent > 0) {
				return tankTile.fill(ForgeDirection.VALID_DIRECTIONS[side].getOpposite(), myGrid.myTank.drain(amountSent, true), true);
			}
		}
		return 0;
	}

	/* Pulls liquid from the adjacent tank into the grid. */
	public void extractLiquid(int side) {

		if (!k.B(l, m, n)) {
			return;
		}

		int coords[] = BlockUtils.getAdjacentCoordinatesForSide(l, m, n, side);
		any tile = k.q(coords[0], coords[1], coords[2]);
		if (sideConfig[side] == SideInfo.OTHER && tile instanceof ITankContainer) {

			ITankContainer tankTile = (ITankContainer) tile;
			// The smaller of the free space and the throughput; capacity 1000, amount 900 and
			// throughput 200 give 100.
			int maxInput = Math.min(myGrid.myTank.getCapacity() - myGrid.getLiquidAmount(), myGrid.liquidThroughput);
			LiquidStack returned;
			returned = tankTile.drain(ForgeDirection.VALID_DIRECTIONS[side].getOpposite(), maxInput, false);

			// A simulated drain checks first. The real drain happens only into an empty grid
			// (taking the stack as is) or a grid holding the same liquid (adding only its amount),
			// so a different liquid is never pulled.
			if (returned == null || returned.itemID == 0) {
				return;
			}

			if (myGrid.myTank.getLiquid() == null) {
				myGrid.myTank.setLiquid(tankTile.drain(ForgeDirection.VALID_DIRECTIONS[side].getOpposite(), maxInput, true).copy());
			} else if (myGrid.myTank.getLiquid().isLiquidEqual(returned)) {
				myGrid.myTank.getLiquid().amount += tankTile.drain(ForgeDirection.VALID_DIRECTIONS[side].getOpposite(), maxInput, true).copy().amount;
			}
		}
		return;
	}

	/* NBT METHODS */
	@Override
	public void a(bq data) {

		super.a(data);

		// Reads the per-tile liquid values that b() wrote; liquidLevel is not among them.
		liquidAmount = data.e("liquid.amount");
		liquidID = data.e("liquid.ID");
		liquidMeta = data.e("liquid.meta");
	}

	@Override
	public void b(bq data) {

		super.b(data);
		// Writes this tile's share from getSharedAmount along with the tank's id and meta, or
		// zeros when there is no grid or no liquid. The share is kept for onChunkUnload.
		lastWriteStorage = 0;

		if (myGrid != null) {
			if (myGrid.myTank.getLiquid() != null) {
				lastWriteStorage = myGrid.getSharedAmount(this);
				data.a("liquid.amount", lastWriteStorage);
				data.a("liquid.ID", myGrid.myTank.getLiquid().itemID);
				data.a("liquid.meta", myGrid.myTank.getLiquid().itemMeta);
			} else {
				data.a("liquid.amount", 0);
				data.a("liquid.ID", 0);
				data.a("liquid.meta", 0);
			}
		} else {
			data.a("liquid.amount", 0);
			data.a("liquid.ID", 0);
			data.a("liquid.meta", 0);
		}
	}

	/* ITankContainer */
	@Override
	public int fill(ForgeDirection from, LiquidStack resource, boolean doFill) {

		// Fill is refused in INPUT mode while drain is not; the direction and tank index are
		// ignored and the single grid tank is used.
		if (myGrid != null && mode != ModeInfo.INPUT) {
			return myGrid.myTank.fill(resource, doFill);
		}
		return 0;
	}

	@Override
	public int fill(int tankIndex, LiquidStack resource, boolean doFill) {

		if (myGrid != null && mode != ModeInfo.INPUT) {
			return myGrid.myTank.fill(resource, doFill);
		}
		return 0;
	}

	@Override
	public LiquidStack drain(ForgeDirection from, int maxDrain, boolean doDrain) {

		if (myGrid != null) {
			return myGrid.myTank.drain(maxDrain, doDrain);
		}
		return null;
	}

	@Override
	public LiquidStack drain(int tankIndex, int maxDrain, boolean doDrain) {

		if (myGrid != null) {
			return myGrid.myTank.drain(maxDrain, doDrain);
		}
		return null;
	}

	@Override
	public ILiquidTank[] getTanks(ForgeDirection direction) {

		// Only sides facing a non-conduit tank expose the grid tank; UNKNOWN and all other sides
		// get an empty array.
		if (myGrid != null && direction != ForgeDirection.UNKNOWN && sideConfig[direction.ordinal()] == SideInfo.OTHER) {
			return new ILiquidTank[] { myGrid.myTank };
		}
		return new ILiquidTank[0];
	}

	@Override
	public ILiquidTank getTank(ForgeDirection direction, LiquidStack type) {

		// Returns the grid tank whatever the direction or liquid type.
		if (myGrid != null) {
			return myGrid.myTank;
		}
		return null;
	}

}
