package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Stand-in for the game's render engine (client; host class, obfuscated name bba). It records the
// animated textures registered and hands out a texture id per texture path; nothing is uploaded
// and no GL call is made.
public class bba {

	/** Animated textures registered, in order (tests may read it). */
	public List<TextureFX> textureFXList = new ArrayList<TextureFX>();
	/** Texture ids by path. */
	public Map<String, Integer> textureIds = new HashMap<String, Integer>();

	/** registerTextureFX. */
	public void a(TextureFX fx) {

		// The fx is not ticked on registering, unlike the game's engine.
		textureFXList.add(fx);
	}

	/** getTexture: the id of the texture at the path, a new one the first time. */
	public int b(String path) {

		Integer id = textureIds.get(path);
		if (id == null) {
			id = textureIds.size() + 1;
			textureIds.put(path, id);
		}
		return id;
	}
}
