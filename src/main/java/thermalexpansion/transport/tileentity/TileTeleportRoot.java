/*
 * Base tile for teleporters that keeps a frequency, owner, send/receive mode, access level and
 * active flag, and keeps them in step between client and server through PacketTile packets. Packet
 * ids are registered once into packetIds, indexed by TeleportPacket ordinal, and handleTilePacket
 * dispatches by comparing against them. The client GUI calls setTileInfo, addEntry and
 * removeEntry, which only send packets to the server. The server applies them, moves the tile in
 * and out of the registry through the subclass's addToRegistry/removeFromRegistry, and replies
 * with the name list for the tile's category in TeleportRegistry.teleportNames.
 */
package thermalexpansion.transport.tileentity;

import buildcraft.api.gates.IOverrideDefaultTriggers;

import cofh.core.CoreUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.minecraftforge.common.Property;

import thermalexpansion.ThermalExpansion;
import thermalexpansion.ThermalExpansionTransport;
import thermalexpansion.core.network.IPacketTileHandler;
import thermalexpansion.core.network.PacketTile;
import thermalexpansion.core.network.PacketUtils;
import thermalexpansion.core.network.Payload;
import thermalexpansion.core.tileentity.TileTERoot;
import thermalexpansion.transport.TeleportRegistry;
import thermalexpansion.transport.Teleporters;

import unnamed.qx;
import unnamed.iq;
import unnamed.bq;
import unnamed.ef;

public abstract class TileTeleportRoot extends TileTERoot implements IOverrideDefaultTriggers, IPacketTileHandler {

	/**
	 * -1 means no frequency; the TILE_INFO handler clears isActive when the frequency is -1 and
	 * sets it otherwise.
	 */
	public int frequency = -1;
	public String owner = null;
	public String type = "base";
	/**
	 * canSend refuses only Teleporters.RECV and canReceive refuses only Teleporters.SEND, so any
	 * other value allows both directions.
	 */
	public byte mode = Teleporters.SEND_RECV;			// used to switch mode between in/out/in-out
	public byte access = 0;			// 0 - public, 1 - friends, 2 - private
	public boolean isActive = false;

	/**
	 * Both trackers are saved and loaded with the tile; the remote one cycles from 0 up to a
	 * caller-given max.
	 */
	int outputTrackerAdjacent;
	int outputTrackerRemote;

	public TileTeleportRoot(String type) {

		this.type = type;
	}

	/**
	 * Written only by setGuiId, which accepts the first nonzero id and keeps it.
	 */
	static public int guiId;
	/**
	 * Slots left unregistered stay 0, which is why setPacketId refuses 0.
	 */
	static public int [] packetIds = new int [4];

	/**
	 * Returns false and keeps the old id once one is set; setting 0 leaves it open for a later
	 * call.
	 */
	static public boolean setGuiId(int id) {

		if (guiId != 0) {
			return false;
		}
		guiId = id;
		return true;
	}

	/**
	 * A repeated call for the same packet overwrites the earlier id.
	 */
	static public boolean setPacketId(Teleporters.TeleportPacket packet,int id) {

		if (id == 0) {
			return false;
		}
		packetIds[packet.ordinal()] = id;
		return true;
	}

	/**
	 * The sizes 3, 2, 1, 0, 1 match the indices filled below (booleans, bytes, ints, an empty
	 * fourth kind, strings), and the DESCRIPTION handler reads the same indices.
	 */
	@Override
	public ef l() {

		Payload payload = new Payload(3, 2, 1, 0, 1);

		payload.boolPayload[0] = isActive;
		payload.boolPayload[1] = redstoneDisable;
		payload.boolPayload[2] = redstoneState;
		payload.bytePayload[0] = mode;
		payload.bytePayload[1] = access;
		payload.intPayload[0] = frequency;
		payload.stringPayload[0] = owner;

		PacketTile packet = new PacketTile(packetIds[Teleporters.TeleportPacket.DESCRIPTION.ordinal()], l, m, n, payload);
		return packet.getPacket();
	}

	/**
	 * Strings are category prefix, frequency as text, then name; the server replaces the prefix
	 * with its own.
	 */
	public ef getEntryPacket(int theFreq, String freqName, String type, boolean remove) {

		Payload payload = new Payload(1, 0, 0, 0, 3);

		payload.boolPayload[0] = remove;
		payload.stringPayload[0] = isPublic() ? "_public_" : owner.toLowerCase();
		payload.stringPayload[1] = String.valueOf(theFreq);
		payload.stringPayload[2] = freqName;

		PacketTile packet = new PacketTile(packetIds[Teleporters.TeleportPacket.ENTRY.ordinal()], l, m, n, payload);
		return packet.getPacket();
	}

	/**
	 * "_Public_" lowercases to "_public_", the prefix that ENTRY writes under. Strings alternate
	 * key and value, so two entries give four strings with intPayload[0] = 2. A missing category
	 * yields a count of 0.
	 */
	public ef getNameListPacket() {

		String lookupName = owner + "." + type;
		if (isPublic()) {
			lookupName = "_Public_" + "." + type;
		}
		Map curList = TeleportRegistry.teleportNames.categories.get(lookupName.toLowerCase());
		if (curList != null) {

			Payload payload = new Payload(0, 0, 1, 0, curList.size() * 2);
			payload.intPayload[0] = curList.size();

			Iterator i = curList.values().iterator();
			int count = 0;
			while (i.hasNext()) {
				Property curProp =  (Property) i.next();
				payload.stringPayload[count * 2] = curProp.getName();
				payload.stringPayload[count * 2 + 1] = curProp.value;
				count++;
			}
			PacketTile packet = new PacketTile(packetIds[Teleporters.TeleportPacket.NAME_LIST.ordinal()], l, m, n, payload);
			return packet.getPacket();
		} else {

			Payload payload = new Payload(0, 0, 1, 0, 0);
			payload.intPayload[0] = 0;
			PacketTile packet = new PacketTile(packetIds[Teleporters.TeleportPacket.NAME_LIST.ordinal()], l, m, n, payload);
			return packet.getPacket();
		}
	}

	public ef getTileInfoPacket(int theFreq) {

		Payload payload = new Payload(0, 2, 1, 0, 0);

		payload.bytePayload[0] = mode;
		payload.bytePayload[1] = access;
		payload.intPayload[0] = theFreq;

		PacketTile packet = new PacketTile(packetIds[Teleporters.TeleportPacket.TILE_INFO.ordinal()], l, m, n, payload);
		return packet.getPacket();
	}

	/**
	 * On the server this does nothing; the change arrives through the TILE_INFO handler.
	 */
	public void setTileInfo(int theFreq) {

		if (CoreUtils.isClientWorld(k)) {
			PacketUtils.sendToServer(getTileInfoPacket(theFreq));
		}
	}

	public void addEntry(int theFreq, String freqName) {

		if (CoreUtils.isClientWorld(k)) {
			PacketUtils.sendToServer(getEntryPacket(theFreq, freqName, type, false));
		}
	}

	public void removeEntry(int theFreq, String freqName) {

		if (CoreUtils.isClientWorld(k)) {
			PacketUtils.sendToServer(getEntryPacket(theFreq, freqName, type, true));
		}
	}


	/**
	 * A non-null packet.player marks a packet from a client; the check repeats the openGui rule.
	 */
	@Override
	public void handleTilePacket(PacketTile packet) {

		int id = packet.getPacketId();

		// On the server, a client's packet counts only from a player who may open this teleporter.
		if (packet.player != null && !isPublic() && !owner.equalsIgnoreCase(packet.player.bR) && !ThermalExpansion.proxy.isOp(packet.player)) {
			return;
		}
		if (id == packetIds[Teleporters.TeleportPacket.DESCRIPTION.ordinal()]) {

			redstoneDisable = packet.payload.boolPayload[1];
			redstoneState = packet.payload.boolPayload[2];
			// The rest comes only from the server; a client changes it through the tile info packet.
			if (CoreUtils.isClientWorld(k)) {
				isActive = packet.payload.boolPayload[0];
				mode = packet.payload.bytePayload[0];
				access = packet.payload.bytePayload[1];
				frequency = packet.payload.intPayload[0];
				owner = packet.payload.stringPayload[0];
			}
			// The description packet ends with the same k and neighbour calls as a TILE_INFO
			// change.
			k.i(l, m, n);
			k.notifyNeighbors(l, m, n);
			return;
		}

		if (id == packetIds[Teleporters.TeleportPacket.ENTRY.ordinal()]) {

			boolean remove = packet.payload.boolPayload[0];
			// The names are kept under this teleporter's own category, not one the client names.
			packet.payload.stringPayload[0] = isPublic() ? "_public_" : owner.toLowerCase();
			// get with a default fetches or creates the entry keyed by the frequency text, and the
			// name is then written as its value.
			Property freqEntry = TeleportRegistry.teleportNames.get(packet.payload.stringPayload[0] + "." + type,packet.payload.stringPayload[1],packet.payload.stringPayload[2]);
			freqEntry.value = packet.payload.stringPayload[2];
			if (remove) {

				// Removal drops the frequency key from the category map after the entry was
				// fetched or created.
				TeleportRegistry.teleportNames.categories.get(packet.payload.stringPayload[0] + "." + type).getValues().remove(packet.payload.stringPayload[1]);
			}
			// The sender gets the updated list before the registry is saved.
			packet.player.a.b(getNameListPacket());
			TeleportRegistry.teleportNames.save();
			return;
		}

		if (id == packetIds[Teleporters.TeleportPacket.NAME_LIST.ordinal()]) {

			// Both client maps are rebuilt from scratch, so names missing from the packet
			// disappear.
			TeleportRegistry.clientTeleportNames = new LinkedHashMap<String, String>();
			TeleportRegistry.clientTeleportNamesReversed = new LinkedHashMap<String, String>();
			for (int i = 0; i < packet.payload.intPayload[0]; i++) {

				// Entries with an empty name are skipped; in the reversed map a repeated name
				// keeps the last frequency.
				if (!packet.payload.stringPayload[i * 2 + 1].equals("")) {
					TeleportRegistry.clientTeleportNames.put(packet.payload.stringPayload[i * 2],packet.payload.stringPayload[i * 2 + 1]);
					TeleportRegistry.clientTeleportNamesReversed.put(packet.payload.stringPayload[i * 2 + 1], packet.payload.stringPayload[i * 2]);
				}
			}
			ThermalExpansionTransport.proxy.updateTeleportGui();
			return;
		}

		if (id == packetIds[Teleporters.TeleportPacket.TILE_INFO.ordinal()]) {

			// The tile leaves the registry under its old mode and frequency before they change,
			// then addToRegistry puts it back under the new ones.
			removeFromRegistry();
			mode = packet.payload.bytePayload[0];
			// Only the owner changes the access, as on the config tab.
			if (isOwner(packet.player.bR)) {
				access = packet.payload.bytePayload[1];
			}
			frequency = packet.payload.intPayload[0];
			addToRegistry();
			if (frequency == -1) {
				isActive = false;
			} else {
				isActive = true;
			}
			k.i(l, m, n);
			k.notifyNeighbors(l, m, n);
			k.notifyBlocksOfNeighborChange(l, m, n, ThermalExpansionTransport.blockTeleport.cm);

			// On the server, the new state goes out as the description packet built by l().
			if (CoreUtils.isServerWorld(k)) {
				PacketUtils.sendToPlayers(l(), k, l, m, n, 192);
			}
			packet.player.a.b(getNameListPacket());
			return;
		}
	}

	public abstract List getValidInputs();

	public abstract List getValidOutputs();

	public abstract void addToRegistry();

	public abstract void removeFromRegistry();

	public abstract void incrementOutputTrackerAdjacent();

	/**
	 * With max 3 the tracker runs 0, 1, 2, 3, 0.
	 */
	public void incrementOutputTrackerRemote(int max) {

		outputTrackerRemote++;
		if (outputTrackerRemote > max) {
			outputTrackerRemote = 0;
		}
	}

	/* GUI METHODS */
	public String b() {

		return null;
	}

	abstract public int getId();

	@Override
	public int getLightValue() {

		return isActive ? 7 : 0;
	}

	public boolean a_(qx player) {

		return true;
	}

	@Override
	public LinkedList getTriggers() {

		return null;
	}

	/**
	 * The tile leaves the registry on unload; a(bq) puts it back on load.
	 */
	public void onChunkUnload() {

		removeFromRegistry();
	}

	@Override
	public boolean openGui(qx player) {

		// Fake players are refused before any access check.
		if (CoreUtils.isFalsePlayer(player)) {
			return false;
		}
		if (!isPublic() && !owner.equalsIgnoreCase(player.bR) && !ThermalExpansion.proxy.isOp(player)) {

			player.a("This Tesseract is private and belongs to " + owner + "! You could have lost your hand!");
			return false;
		}

		((iq) player).a.b(getNameListPacket());
		player.openGui(ThermalExpansionTransport.instance, guiId, k, l, m, n);
		return true;
	}

	public void setOwnerName(String username) {

		owner = username;
	}

	public boolean isPublic() {

		return access == 0;
	}

	public boolean isFriends() {

		return access == 1;
	}

	public boolean isPrivate() {

		return access == 2;
	}

	public boolean canSend() {

		return mode != Teleporters.RECV;
	}

	public boolean canReceive() {

		return mode != Teleporters.SEND;
	}

	/**
	 * A null username is never the owner.
	 */
	public boolean isOwner(String username) {

		if (username == null) {
			return false;
		}
		return username.equals(owner);
	}

	/* SAVE/LOAD */
	@Override
	public void a(bq nbt) {

		super.a(nbt);

		frequency = nbt.e("frequency");
		owner = nbt.i("owner");
		mode = nbt.c("mode");
		access = nbt.c("flag.access");
		isActive = nbt.n("flag.active");
		outputTrackerAdjacent = nbt.e("output.adjacent");
		outputTrackerRemote = nbt.e("output.remote");
		addToRegistry();
	}

	/**
	 * Keys match those read by a(bq).
	 */
	@Override
	public void b(bq nbt) {

		super.b(nbt);

		nbt.a("frequency", frequency);
		nbt.a("owner", owner);
		nbt.a("mode", mode);
		nbt.a("flag.access", access);
		nbt.a("flag.active", isActive);
		nbt.a("output.adjacent", outputTrackerAdjacent);
		nbt.a("output.remote", outputTrackerRemote);
	}

	/**
	 * Public tiles report "_public_", the same prefix used for their name category.
	 */
	public String getOwner() {

		return isPublic() ? "_public_" : owner;
	}
}
