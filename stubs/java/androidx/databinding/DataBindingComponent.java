// Replaces androidx.databinding.DataBindingComponent (databinding-runtime, not on Maven Central): the per-app component type, no members.
package androidx.databinding;

public interface DataBindingComponent {
}
