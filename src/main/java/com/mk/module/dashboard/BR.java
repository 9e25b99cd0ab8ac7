package com.mk.module.dashboard;

/** Data-binding variable ids of the dashboard module's layouts: none but the whole binding. */
public class BR {
    public static final int _all = 0;
}
