package androidx.databinding;

/**
 * The app's binding component. The app declares no instance binding adapters, so it has no
 * getters; the data-binding compiler generates this interface in an Android build.
 */
public interface DataBindingComponent {
}
