/*
 * Encodes and decodes the five arrays: writeData puts the five int counts, then each array in
 * turn, and the static readData sizes a new Payload from the counts before reading the values in
 * the same order. For example, Payload(2, 0, 2, 1, 0) takes 20 bytes of counts, 2 of booleans, 8
 * of ints and 4 for the float, 34 in all.
 */
package thermalexpansion.core.network;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The values a PacketTile carries, in five typed arrays. On the wire the five counts come first,
 * then the values; a null string is sent as "".
 */
public class Payload {

	public boolean[] boolPayload;
	public byte[] bytePayload;
	public int[] intPayload;
	public float[] floatPayload;
	public String[] stringPayload;

	/**
	 * Counts must be zero or more; a negative count throws NegativeArraySizeException.
	 */
	public Payload(int nBool, int nByte, int nInt, int nFloat, int nString) {

		boolPayload = new boolean[nBool];
		bytePayload = new byte[nByte];
		intPayload = new int[nInt];
		floatPayload = new float[nFloat];
		stringPayload = new String[nString];
	}

	public void writeData(DataOutputStream data) throws IOException {

		data.writeInt(boolPayload.length);
		data.writeInt(bytePayload.length);
		data.writeInt(intPayload.length);
		data.writeInt(floatPayload.length);
		data.writeInt(stringPayload.length);

		for (int i = 0; i < boolPayload.length; i++) {
			data.writeBoolean(boolPayload[i]);
		}
		// The bytes are written raw, with no length of their own, because their count is already
		// in the header.
		data.write(bytePayload);

		for (int i = 0; i < intPayload.length; i++) {
			data.writeInt(intPayload[i]);
		}
		for (int i = 0; i < floatPayload.length; i++) {
			data.writeFloat(floatPayload[i]);
		}
		for (int i = 0; i < stringPayload.length; i++) {
			// writeUTF limits each string to 65535 encoded bytes, and a null arrives as "", so
			// readers never get null back.
			data.writeUTF(stringPayload[i] == null ? "" : stringPayload[i]);
		}
	}

	public static Payload readData(DataInputStream data) throws IOException {

		// Java evaluates arguments left to right, so the five counts are taken in the same order
		// writeData wrote them.
		Payload payload = new Payload(data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt());

		for (int i = 0; i < payload.boolPayload.length; i++) {
			payload.boolPayload[i] = data.readBoolean();
		}
		// readFully throws EOFException if the stream ends before the byte array is full.
		data.readFully(payload.bytePayload);

		for (int i = 0; i < payload.intPayload.length; i++) {
			payload.intPayload[i] = data.readInt();
		}
		for (int i = 0; i < payload.floatPayload.length; i++) {
			payload.floatPayload[i] = data.readFloat();
		}
		for (int i = 0; i < payload.stringPayload.length; i++) {
			payload.stringPayload[i] = data.readUTF();
		}
		return payload;
	}

}
