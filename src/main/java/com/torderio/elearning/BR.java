package com.torderio.elearning;

/** Binding variable ids of the course module: only the default one (its layouts declare no variables). */
public class BR {
    public static final int _all = 0;
}
