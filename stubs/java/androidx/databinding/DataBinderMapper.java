// Replaces androidx.databinding.DataBinderMapper (databinding-runtime, not on Maven Central): maps a layout id and its root view to a binding.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** The layout id for a root view's tag, or 0 when this mapper has none. */
    public abstract int getLayoutId(String tag);

    /** The name of a binding variable id, or null when this mapper has none. */
    public abstract String convertBrIdToString(int localId);

    /** Mappers of other modules this one relies on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
