/*
 * Small factories for mutable HashMaps. of1 through of6 put their pairs in argument order, so a
 * repeated key keeps the later value. Builder collects entries and hands over its map once.
 */
package app.util3;

import java.util.HashMap;
import java.util.Map;

public final class MapBuilder {
	public static <K, V> Map<K, V> of1(K k0, V v0) {
		HashMap<K, V> hashMap = new HashMap<K, V>();
		hashMap.put(k0, v0);
		return hashMap;
	}

	public static <K, V> Map<K, V> of2(K k0, V v0, K k1, V v1) {
		HashMap<K, V> hashMap = new HashMap<K, V>();
		hashMap.put(k0, v0);
		hashMap.put(k1, v1);
		return hashMap;
	}

	public static <K, V> Map<K, V> of3(K k0, V v0, K k1, V v1, K k2, V v2) {
		HashMap<K, V> hashMap = new HashMap<K, V>();
		hashMap.put(k0, v0);
		hashMap.put(k1, v1);
		hashMap.put(k2, v2);
		return hashMap;
	}

	public static <K, V> Map<K, V> of4(K k0, V v0, K k1, V v1, K k2, V v2, K k3, V v3) {
		HashMap<K, V> hashMap = new HashMap<K, V>();
		hashMap.put(k0, v0);
		hashMap.put(k1, v1);
		hashMap.put(k2, v2);
		hashMap.put(k3, v3);
		return hashMap;
	}

	public static <K, V> Map<K, V> of5(K k0, V v0, K k1, V v1, K k2, V v2, K k3, V v3, K k4, V v4) {
		HashMap<K, V> hashMap = new HashMap<K, V>();
		hashMap.put(k0, v0);
		hashMap.put(k1, v1);
		hashMap.put(k2, v2);
		hashMap.put(k3, v3);
		hashMap.put(k4, v4);
		return hashMap;
	}

	public static <K, V> Map<K, V> of6(K k0, V v0, K k1, V v1, K k2, V v2, K k3, V v3, K k4, V v4, K k5, V v5) {
		HashMap<K, V> hashMap = new HashMap<K, V>();
		hashMap.put(k0, v0);
		hashMap.put(k1, v1);
		hashMap.put(k2, v2);
		hashMap.put(k3, v3);
		hashMap.put(k4, v4);
		hashMap.put(k5, v5);
		return hashMap;
	}

	public static <K, V> Builder<K, V> builder() {
		return new Builder<K, V>();
	}

	public static final class Builder<K, V> {
		/**
		 * build returns this same instance, not a copy, so after build the caller owns the map the
		 * builder filled.
		 */
		public HashMap<K, V> map = new HashMap<K, V>();
		/**
		 * Cleared by build. Once it is false, both put and build throw IllegalStateException, so a
		 * builder yields at most one map.
		 */
		public boolean buildable = true;

		public Builder() {
		}

		public final Map<K, V> build() {
			if (!buildable) {
				throw new IllegalStateException("Underlying map has already been built");
			}

			// Set before returning, so a second build fails instead of handing out the same map
			// again.
			buildable = false;
			return map;
		}

		public final Builder<K, V> put(K k, V v) {
			if (!buildable) {
				throw new IllegalStateException("Underlying map has already been built");
			}

			map.put(k, v);
			return this;
		}
	}
}
