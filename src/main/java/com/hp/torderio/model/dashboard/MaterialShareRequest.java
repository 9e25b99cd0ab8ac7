/*
 * Carries three nullable strings, activityName, category_id and type, in a final class with final
 * getters and setters. Each field starts as an empty string, so a new instance reads "" rather
 * than null until a setter stores something else.
 */
package com.hp.torderio.model.dashboard;

import org.jetbrains.annotations.Nullable;

public final class MaterialShareRequest {
    /**
     * Setters accept null, so readers of the getters must handle both null and "".
     */
    @Nullable
    private String activityName = "";
    @Nullable
    private String category_id = "";
    @Nullable
    private String type = "";

    @Nullable
    public final String getActivityName() {
        return this.activityName;
    }

    @Nullable
    public final String getCategory_id() {
        return this.category_id;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }

    public final void setActivityName(@Nullable String activityName) {
        this.activityName = activityName;
    }

    public final void setCategory_id(@Nullable String category_id) {
        this.category_id = category_id;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }
}
