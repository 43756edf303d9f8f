package androidx.databinding;

/**
 * The component interface the data-binding compiler writes for an app; the app's layouts use no
 * binding adapters that need one, so it is empty.
 */
public interface DataBindingComponent {
}
