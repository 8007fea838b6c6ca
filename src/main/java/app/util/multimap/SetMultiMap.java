/*
 * Set-valued form of SynchronizedMultiMap that stores the given map as its backing map.
 */
package app.util.multimap;

import java.util.Map;
import java.util.Set;

public class SetMultiMap<K, V> extends SynchronizedMultiMap<K, V, Set<V>> {

   public SetMultiMap(Map map, int i) {
      super(map);
   }
}
