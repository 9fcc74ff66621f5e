package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding holding the View fields of the snack bar layout.
 */
public abstract class BaseSnackBinding extends ViewDataBinding {
    /**
     * These are assigned once by the constructor and exposed for direct access.
     */
    public final TextView actionButton;
    public final FrameLayout container;
    public final TextView messageText;

    /**
     * Constructor for generated subclass
     * @param bindingComponent The binding component responsible for the data binding.
     * @param view The inflated view to which data is bound to.
     * @param localFieldId The number of observable local fields of the binding.
     * @param container2 Layout of the snack button.
     * @param actionButton2 Text of the snack button.
     * @param messageText2 Text on the snack view.
     */
    protected BaseSnackBinding(Object bindingComponent, View view, int localFieldId, FrameLayout container2, TextView actionButton2, TextView messageText2) {
        // Subclasses must pass the views in the order container, action button, message text.
        super(bindingComponent, view, localFieldId);
        container = container2;
        actionButton = actionButton2;
        messageText = messageText2;
    }

}
