package androidx.databinding;

// Stands for the interface the data-binding compiler generates per app (no binding adapters here).
public interface DataBindingComponent {
}
