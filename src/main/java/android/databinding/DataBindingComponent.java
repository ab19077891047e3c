package android.databinding;

/**
 * The binding component interface that the data-binding runtime takes; a 1.x app supplies it. This app
 * has no binding adapters that need an instance, so it has no members.
 */
public interface DataBindingComponent {
}
