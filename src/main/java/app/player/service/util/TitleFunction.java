/*
 * Maps an item to the title text shown for it.
 */
package app.player.service.util;

public interface TitleFunction<T> {
    String apply(T item);
}
