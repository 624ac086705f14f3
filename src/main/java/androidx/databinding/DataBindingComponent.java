package androidx.databinding;

/**
 * The component interface that the data-binding compiler generates for the app. The app declares
 * no instance binding adapters, so it has no getters; bindings only pass it on.
 */
public interface DataBindingComponent {
}
