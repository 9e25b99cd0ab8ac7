package androidx.databinding.library.baseAdapters;

/** Binding variable ids of the data-binding adapters library: only the default one. */
public class BR {
    public static final int _all = 0;
}
