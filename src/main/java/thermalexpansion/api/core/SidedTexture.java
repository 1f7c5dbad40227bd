/*
 * A plain holder whose public fields can be changed after construction.
 */
package thermalexpansion.api.core;

/**
 * A texture file and an index in it.
 */
public class SidedTexture {

	public String myTexture;
	public int myIndex;

	public SidedTexture(String textureFile, int index) {

		myTexture = textureFile;
		myIndex = index;
	}

}
