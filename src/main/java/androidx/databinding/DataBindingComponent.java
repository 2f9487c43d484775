package androidx.databinding;

/**
 * The component that the data-binding compiler writes into each app and the runtime names. No
 * binding of this app asks it for an adapter instance, so it has no methods.
 */
public interface DataBindingComponent {
}
