package androidx.databinding;

/**
 * Stands in for the interface the data-binding compiler generates in every app (not run in this
 * build). The runtime's ViewDataBinding and DataBinderMapper take it as a parameter type; the app
 * declares no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
