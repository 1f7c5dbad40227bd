// Stand-in for the game's NBT compound tag (host class, obfuscated name bq). Values are kept by key
// as boxed values, nested tags or arrays; copies are deep.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class bq extends bs {

	public Map map = new LinkedHashMap();

	public bq() {

	}

	public bq(String n) {

		a(n);
	}

	/* setters */
	public void a(String key, int value) {

		// Values are kept boxed here, not wrapped in tag objects as in the game.
		map.put(key, Integer.valueOf(value));
	}

	public void a(String key, short value) {

		map.put(key, Short.valueOf(value));
	}

	public void a(String key, float value) {

		map.put(key, Float.valueOf(value));
	}

	public void a(String key, boolean value) {

		map.put(key, Byte.valueOf(value ? (byte) 1 : (byte) 0));
	}

	public void a(String key, byte value) {

		map.put(key, Byte.valueOf(value));
	}

	public void a(String key, byte[] value) {

		map.put(key, value);
	}

	public void a(String key, String value) {

		map.put(key, value);
	}

	public void a(String key, bs tag) {

		tag.a(key);
		map.put(key, tag);
	}

	/* getters; a missing key gives the type's empty value */
	public boolean b(String key) {

		return map.containsKey(key);
	}

	private Number num(String key) {

		Object v = map.get(key);
		// Any stored number is converted and any other type gives 0, where the game's compound
		// fails on a tag of the wrong type.
		return v instanceof Number ? (Number) v : Integer.valueOf(0);
	}

	public byte c(String key) {

		return num(key).byteValue();
	}

	public short d(String key) {

		return num(key).shortValue();
	}

	public int e(String key) {

		return num(key).intValue();
	}

	public float g(String key) {

		return num(key).floatValue();
	}

	public String i(String key) {

		Object v = map.get(key);
		return v instanceof String ? (String) v : "";
	}

	public byte[] j(String key) {

		Object v = map.get(key);
		return v instanceof byte[] ? (byte[]) v : new byte[0];
	}

	public bq l(String key) {

		Object v = map.get(key);
		return v instanceof bq ? (bq) v : new bq(key);
	}

	public by m(String key) {

		Object v = map.get(key);
		return v instanceof by ? (by) v : new by(key);
	}

	public boolean n(String key) {

		return c(key) != 0;
	}

	@Override
	public bs b() {

		bq copy = new bq(e());
		for (Object o : map.entrySet()) {
			Map.Entry entry = (Map.Entry) o;
			copy.map.put(entry.getKey(), copyValue(entry.getValue()));
		}
		return copy;
	}

	@Override
	public boolean equals(Object o) {

		// Tag names are not compared here, unlike the game's compound.
		if (!(o instanceof bq)) {
			return false;
		}
		bq other = (bq) o;
		if (!map.keySet().equals(other.map.keySet())) {
			return false;
		}
		for (Object key : map.keySet()) {
			if (!valueEquals(map.get(key), other.map.get(key))) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int hashCode() {

		return map.keySet().hashCode();
	}

	@Override
	public String toString() {

		return map.toString();
	}
}
