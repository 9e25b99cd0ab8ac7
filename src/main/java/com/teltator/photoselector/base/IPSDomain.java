package com.teltator.photoselector.base;

import java.util.List;

/**
 * A source of selector items (photos or folders) read from the media store.
 */
public interface IPSDomain<T> {
    List<T> getItems();
}
