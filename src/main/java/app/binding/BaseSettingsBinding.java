package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.quarator.bbcle.ui.settings.viewmodel.SettingsViewModel;

/**
 * Base binding holding the View fields and view model of the settings layout.
 */
public abstract class BaseSettingsBinding extends ViewDataBinding {
    /**
     * Held here for subclasses to read when binding; this class never sets it.
     */
    protected SettingsViewModel viewModel;
    public final TextView titleText;
    public final FrameLayout profileContainer;
    public final FrameLayout notificationsContainer;
    public final FrameLayout languageContainer;
    public final RelativeLayout settingsContainer;
    public final FrameLayout logoutContainer;
    public final Toolbar toolbar;

    /**
     * Constructor for generated subclass
     * @param bindingComponent The binding component responsible for the data binding.
     * @param view The inflated view to which data is bound to.
     * @param localFieldId The number of observable local fields of the binding.
     * @param titleText2 Title text of the screen.
     * @param toolbar2 The screen's toolbar.
     */
    protected BaseSettingsBinding(Object bindingComponent, View view, int localFieldId, TextView titleText2, FrameLayout profileContainer2, FrameLayout notificationsContainer2, FrameLayout languageContainer2, RelativeLayout settingsContainer2, FrameLayout logoutContainer2, Toolbar toolbar2) {
        // Subclasses must pass the views in exactly this parameter order, because each is stored
        // straight into the matching final field with no type check beyond the declared types.
        super(bindingComponent, view, localFieldId);
        titleText = titleText2;
        profileContainer = profileContainer2;
        notificationsContainer = notificationsContainer2;
        languageContainer = languageContainer2;
        settingsContainer = settingsContainer2;
        logoutContainer = logoutContainer2;
        toolbar = toolbar2;
    }

}
