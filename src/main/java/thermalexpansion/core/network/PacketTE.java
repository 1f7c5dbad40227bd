/*
 * Base for the mod's packets: a subclass writes its fields in writeData and reads them back in
 * readData. getBytes runs writeData into a byte array, and getTinyPacket hands those bytes to
 * PacketDispatcher under packetId.
 */
package thermalexpansion.core.network;

import cpw.mods.fml.common.network.PacketDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import thermalexpansion.ThermalExpansion;

import unnamed.ef;

/**
 * A packet of this mod. As a tiny packet it goes to the handler that TinyPacketHandler registered
 * under packetId.
 */
public abstract class PacketTE {

	public int packetId;

	public abstract void readData(DataInputStream data) throws IOException;

	public abstract void writeData(DataOutputStream data) throws IOException;

	public byte[] getBytes() {

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		try {
			writeData(new DataOutputStream(bytes));
		} catch (IOException e) {
			// If writeData throws, the trace is printed and whatever was written before the
			// failure is still returned.
			e.printStackTrace();
		}
		return bytes.toByteArray();
	}

	public ef getTinyPacket() {

		// The id is cast to short, so only values from -32768 to 32767 arrive unchanged; 40000
		// would arrive as -25536.
		return PacketDispatcher.getTinyPacket(ThermalExpansion.instance, (short) packetId, getBytes());
	}

}
