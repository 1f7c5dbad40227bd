/*
 * A single tank block where the server owns the liquid and the mode. On the server, g pushes up to
 * RATE mB per call into an adjacent tank while mode is on, and sends a description packet when the
 * liquid id or amount has changed since the last send. The client applies such packets in
 * handleTilePacket by replacing its liquid and mode. The save and load methods keep the mode, and
 * they keep the liquid tag only while a liquid id above 0 is present.
 */
package thermalexpansion.factory.tileentity;

import cofh.core.CoreUtils;
import cofh.core.LiquidRegistry;
import cofh.core.LiquidTankAdv;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.liquids.ILiquidTank;
import net.minecraftforge.liquids.ITankContainer;
import net.minecraftforge.liquids.LiquidStack;

import thermalexpansion.core.Utils;
import thermalexpansion.core.network.IPacketTileHandler;
import thermalexpansion.core.network.PacketTile;
import thermalexpansion.core.network.PacketUtils;
import thermalexpansion.core.network.Payload;
import thermalexpansion.core.tileentity.TileTERoot;

import unnamed.bq;
import unnamed.ef;
import unnamed.qx;

/**
 * The portable tank: one 8000 mB tank, filled and drained from any side. The wrench toggles the
 * mode; in output mode the tank pushes its liquid into the tank below.
 */
public class TilePortableTank extends TileTERoot implements ITankContainer, IPacketTileHandler {

	public static final int CAPACITY = 8000;
	/**
	 * The most mB one call of g tries to push.
	 */
	static final int RATE = 100;

	public LiquidTankAdv myTank = new LiquidTankAdv(CAPACITY);
	public boolean mode = false;

	/**
	 * These start at -1, which differs from any current values, so the first check in g always
	 * sends.
	 */
	int lastSentID = -1;
	int lastSentAmount = -1;

	private static int descPacketId;

	public static boolean setDescPacketId(int id) {

		if (id == 0) {
			return false;
		}
		descPacketId = id;
		return true;
	}

	@Override
	public ef l() {

		// One boolean for the mode; the liquid id, meta and amount as ints.
		Payload payload = new Payload(1, 0, 3, 0, 0);
		payload.boolPayload[0] = mode;

		// Order matters: handleTilePacket reads [0] as the id, [1] as the meta and [2] as the
		// amount.
		payload.intPayload[0] = myTank.getLiquidID();
		payload.intPayload[1] = myTank.getLiquidMeta();
		payload.intPayload[2] = myTank.getLiquidAmount();

		PacketTile packet = new PacketTile(descPacketId, l, m, n, payload);
		return packet.getPacket();
	}

	public void sendDescPacket() {

		// Only the server records and broadcasts; on the client this method does nothing.
		if (CoreUtils.isServerWorld(k)) {
			lastSentID = myTank.getLiquidID();
			lastSentAmount = myTank.getLiquidAmount();
			PacketUtils.sendToPlayers(l(), k, l, m, n, 192);
		}
	}

	@Override
	public void handleTilePacket(PacketTile packet) {

		mode = packet.payload.boolPayload[0];

		// An id of 0 or less empties the client tank. Forge's LiquidStack constructor takes id,
		// amount and meta, hence the index order 0, 2, 1.
		if (packet.payload.intPayload[0] > 0) {
			myTank.setLiquid(new LiquidStack(packet.payload.intPayload[0], packet.payload.intPayload[2], packet.payload.intPayload[1]));
		} else {
			myTank.setLiquid(null);
		}
		k.i(l, m, n);
		k.z(l, m, n);
	}

	/**
	 * Called by BlockTank once the tile is in place.
	 */
	public void placeBlock() {

		sendDescPacket();
	}

	/**
	 * Wrench: toggles output mode (server side).
	 */
	public void changeMode(qx player) {

		// The toggle has no side check; the broadcast that follows happens only on the server.
		mode = !mode;
		sendDescPacket();
	}

	public LiquidStack getTankLiquid() {

		return myTank.getLiquidNoCopy();
	}

	@Override
	public int getLightValue() {

		// An empty tank gives light level 0 without consulting LiquidRegistry.
		if (myTank.getLiquidID() <= 0) {
			return 0;
		}
		return LiquidRegistry.getLiquidLightLevel(myTank.getLiquidNoCopy());
	}

	@Override
	public void g() {

		if (CoreUtils.isClientWorld(k)) {
			return;
		}
		if (mode && myTank.getLiquidID() > 0 && myTank.getLiquidAmount() > 0) {
			// The amount is capped at RATE: 250 mB stored sends 100, and 40 mB stored sends 40.
			LiquidStack toSend = new LiquidStack(myTank.getLiquidID(), Math.min(myTank.getLiquidAmount(), RATE), myTank.getLiquidMeta());
			// The tank is drained only by what the neighbour accepted, so nothing is lost when the
			// neighbour is full.
			int quantity = Utils.addToAdjTank(this, 0, toSend, true);
			if (quantity > 0) {
				myTank.drain(quantity, true);
			}
		}
		// Clients see the level at most every 4 ticks, and only when it changed.
		if (k.G() % 4 == 0 && (myTank.getLiquidID() != lastSentID || myTank.getLiquidAmount() != lastSentAmount)) {
			sendDescPacket();
		}
	}

	/* NBT METHODS */
	@Override
	public void a(bq data) {

		super.a(data);

		mode = data.n("mode");
		// Without a "tank" key the tank keeps its constructed contents. This is how an empty tank
		// comes back, since saving writes no tag when the id is 0 or less.
		if (data.b("tank")) {
			// A placeholder that readFromNBT fills in from the tag.
			LiquidStack liquid = new LiquidStack(0, 0, 0);
			liquid.readFromNBT(data.l("tank"));
			myTank.setLiquid(liquid);
		}
	}

	@Override
	public void b(bq data) {

		super.b(data);

		data.a("mode", mode);
		if (myTank.getLiquidID() > 0) {
			data.a("tank", myTank.getLiquidNoCopy().writeToNBT(new bq()));
		}
	}

	/* ITankContainer */
	@Override
	public int fill(ForgeDirection from, LiquidStack resource, boolean doFill) {

		// Both fill and drain ignore the side and tank index, so every face reaches the one tank.
		return myTank.fill(resource, doFill);
	}

	@Override
	public int fill(int tankIndex, LiquidStack resource, boolean doFill) {

		return myTank.fill(resource, doFill);
	}

	@Override
	public LiquidStack drain(ForgeDirection from, int maxDrain, boolean doDrain) {

		return myTank.drain(maxDrain, doDrain);
	}

	public LiquidStack drain(int tankIndex, int maxDrain, boolean doDrain) {

		return myTank.drain(maxDrain, doDrain);
	}

	@Override
	public ILiquidTank[] getTanks(ForgeDirection direction) {

		return new ILiquidTank[] { myTank };
	}

	public ILiquidTank getTank(ForgeDirection direction, LiquidStack type) {

		return myTank;
	}

}
