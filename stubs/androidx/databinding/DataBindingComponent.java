// Stand-in for the data-binding compiler's generated androidx.databinding.DataBindingComponent (the
// app declares no binding adapters that need a component, so it is empty).
package androidx.databinding;

public interface DataBindingComponent {
}
