/*
 * An empty DBFlow model that adds nothing to what BaseModel provides.
 */
package com.torderio.elearning.model.my;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class testinfo extends BaseModel {}
