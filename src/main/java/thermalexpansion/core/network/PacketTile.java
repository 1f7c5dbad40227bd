/*
 * Serialises a tile update as four ints followed by a Payload. Either constructor fills the
 * fields, the byte-array one by running readData, and getPacket turns the result of getBytes into
 * a channel packet.
 */
package thermalexpansion.core.network;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import unnamed.di;
import unnamed.ef;
import unnamed.iq;

/**
 * A packet for the tile at x, y, z, sent on the "TE" channel: the packet id, the coordinates, then
 * the payload.
 */
public class PacketTile extends PacketTE {

	public static final String CHANNEL = "TE";

	public int x;
	public int y;
	public int z;
	public Payload payload;

	/**
	 * The sender, set by PacketHandler when the server receives the packet.
	 */
	public iq player;

	public PacketTile(int packetId, int x, int y, int z, Payload payload) {

		this.packetId = packetId;
		this.x = x;
		this.y = y;
		this.z = z;
		this.payload = payload;
	}

	/**
	 * player is not set here, and bytes shorter than the 16-byte header plus the payload make
	 * readData throw.
	 */
	public PacketTile(byte[] bytes) throws IOException {

		readData(new DataInputStream(new ByteArrayInputStream(bytes)));
	}

	public int getPacketId() {

		return packetId;
	}

	@Override
	public void readData(DataInputStream data) throws IOException {

		// readData must keep exactly the order writeData uses, since nothing on the wire marks
		// which int is which.
		packetId = data.readInt();
		x = data.readInt();
		y = data.readInt();
		z = data.readInt();
		payload = Payload.readData(data);
	}

	@Override
	public void writeData(DataOutputStream data) throws IOException {

		data.writeInt(packetId);
		data.writeInt(x);
		data.writeInt(y);
		data.writeInt(z);
		// payload must be set before this runs; with a null payload this line throws.
		payload.writeData(data);
	}

	public ef getPacket() {

		return new di(CHANNEL, getBytes());
	}

}
