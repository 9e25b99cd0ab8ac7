package com.torderio.elearning.utils;

import android.text.InputFilter;

/** Keeps typed text to at most the given number of characters. */
public class NameLengthFilter extends InputFilter.LengthFilter {
    public NameLengthFilter(int max) {
        super(max);
    }
}
