/*
 * Outcome for one catalogue item: the first constructor sets only an error code, the second sets a
 * success flag and an index, and whatever is left unset stays null or false.
 */
package com.torderio.elearning.model;

import androidx.annotation.Nullable;

public class CatalogueItemResult {

    @Nullable
    public boolean success;

    @Nullable
    public Integer index;

    @Nullable
    public Integer error;

    public CatalogueItemResult(@Nullable Integer error) {
        this.error = error;
    }

    @Nullable
    public Integer getError() {
        return error;
    }

    @Nullable
    public boolean  getSuccess() {
        return success;
    }

    public CatalogueItemResult(@Nullable boolean success, Integer index) {
        this.success = success;
        this.index = index;
    }
}
