package com.hp.torderio.model.dashboard;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A JSON text kept under an id.
 */
@Entity
public class JsonData {
    @NonNull
    @PrimaryKey
    public String id;
    public String json;
}
