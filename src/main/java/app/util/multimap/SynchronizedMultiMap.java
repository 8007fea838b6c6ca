/*
 * Map of keys to collections of values that forwards each Map call to a backing map while holding
 * this object's lock, so calls from different threads run one at a time. Subclasses such as
 * SetMultiMap fix the collection type C.
 */
package app.util.multimap;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class SynchronizedMultiMap<K, V, C extends Collection<V>> implements Map<K, C>{
   public Map<K, C> map;

   public synchronized void clear() {
      map.clear();
   }

   public synchronized boolean containsKey(Object key) {
      return map.containsKey(key);
   }

   public synchronized boolean containsValue(Object value) {
      return map.containsValue(value);
   }

   public synchronized Set<Entry<K, C>> entrySet() {
      return map.entrySet();
   }

   /**
    * equals and hashCode compare by the backing map's entries, so this object equals a plain map
    * that has the same entries.
    */
   public synchronized boolean equals(Object o) {
      return map.equals(o);
   }

   public synchronized C get(Object key) {
      return map.get(key);
   }

   public synchronized int hashCode() {
      return map.hashCode();
   }

   public synchronized boolean isEmpty() {
      return map.isEmpty();
   }

   public synchronized Set<K> keySet() {
      return map.keySet();
   }

   public synchronized C put(K key, C value) {
      return map.put(key, value);
   }

   public synchronized void putAll(Map<? extends K, ? extends C> other) {
      map.putAll(other);
   }

   public synchronized C remove(Object key) {
      return map.remove(key);
   }

   public synchronized int size() {
      return map.size();
   }

   public synchronized Collection<C> values() {
      return map.values();
   }

   /**
    * The given map is stored as it is, not copied, and every call reads or writes it.
    */
   public SynchronizedMultiMap(Map<K, C> map) {
      this.map = map;
   }

}
