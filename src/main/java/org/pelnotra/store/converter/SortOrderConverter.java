package org.pelnotra.store.converter;

import app.store.FavoritePlaylist;

import io.objectbox.converter.PropertyConverter;

/**
 * Stores a list's sort order as its ordinal; a missing or unknown value reads as BY_ADD_TIME.
 */
public class SortOrderConverter implements PropertyConverter<FavoritePlaylist.SortOrder, Integer> {

    @Override
    public FavoritePlaylist.SortOrder convertToEntityProperty(Integer value) {
        FavoritePlaylist.SortOrder[] orders = FavoritePlaylist.SortOrder.values();
        if (value == null || value < 0 || value >= orders.length) {
            return FavoritePlaylist.SortOrder.BY_ADD_TIME;
        }
        return orders[value];
    }

    @Override
    public Integer convertToDatabaseValue(FavoritePlaylist.SortOrder order) {
        return order == null ? null : order.ordinal();
    }
}
