package androidx.databinding;

/**
 * The component interface that the data-binding compiler would generate: the app's binding
 * adapters are all static, so it declares no getters.
 */
public interface DataBindingComponent {
}
