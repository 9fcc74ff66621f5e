/*
 * Binds a RiddleViewModel to a screen with a WebView and a loading indicator: the model's loaded
 * flag drives the indicator, and its webContent string is loaded into the WebView through
 * WebViewBindingAdapter. Listener slot 0 watches the loaded flag, slot 1 the content field and
 * slot 2 the model. Changes to them set bits 1, 2 and 4 in dirtyFlags, and invalidateAll sets bit
 * 8. executeBindings takes and clears the bits under the lock and refreshes only the views whose
 * bits are set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.quarator.bbcle.ui.riddle.viewmodel.RiddleViewModel;
import uk.co.quarator.learningenglish.R;
import util.VisibilityUtils;
import web.WebViewBindingAdapter;

/**
 * Extends the RiddleBinding class to add required View fields used in the layout.
 */
public class RiddleBindingImpl extends RiddleBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private final ProgressBar loadingIndicator;
    private long dirtyFlags = -1;

    static {
        // The toolbar and its logo image have ids but no bindings; they get indices 3 and 4 in the
        // binding array so the base class can hold them.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_logo_image, 4);
    }

    /**
     * Constructor for generated subclass
     * @param bindingComponent The binding component responsible for the data binding.
     * @param view The inflated view to which data is bound to.
     */
    public RiddleBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private RiddleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three listener slots are reserved; the WebView, toolbar and logo image come from indices
        // 1, 3 and 4 of the array.
        super(bindingComponent, root, 3, (WebView) bindings[1], (Toolbar) bindings[3], (ImageView) bindings[4]);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        loadingIndicator = (ProgressBar) bindings[2];
        loadingIndicator.setTag(null);
        webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onLoadingChanged(ObservableBoolean loading, int fieldId) {
        // Any fieldId other than 0 is ignored and triggers no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onModelChanged(RiddleViewModel model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onTitleChanged(ObservableField<String> title, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Processes the logic which should happen when binding data to this view.
     */
    @Override
    protected void executeBindings() {
        String titleFieldValue;
        boolean loadingFieldValue;
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RiddleViewModel model = this.viewModel;
        String titleFieldValue2 = null;
        // 15 covers all four bits; when none is set, both values keep their defaults and neither
        // view is touched.
        if ((15 & dirtyFlagsLocal) != 0) {
            // 13 is the loaded bit 1 plus the model bit 4 and the invalidate bit 8, so a content
            // change alone does not re-read the flag.
            if ((dirtyFlagsLocal & 13) != 0) {
                ObservableBoolean loadingField = model != null ? model.loaded : null;
                updateRegistration(0, loadingField);
                loadingFieldValue = loadingField != null ? loadingField.get() : false;
                // The flag is inverted, so the indicator is driven by not-loaded: loaded false
                // gives true, and a missing model or field also gives true.
                boolean loadingFieldValue2 = loadingFieldValue ^ true;
                loadingFieldValue = loadingFieldValue2;
            } else {
                loadingFieldValue = false;
            }
            // 14 is the content bit 2 plus bits 4 and 8. Re-registering slot 1 moves the listener
            // to the current model's field, and a missing model or field leaves the content null.
            if ((dirtyFlagsLocal & 14) != 0) {
                ObservableField<String> titleField = model != null ? model.webContent : null;
                updateRegistration(1, titleField);
                titleFieldValue2 = titleField != null ? titleField.get() : null;
            }
            titleFieldValue = titleFieldValue2;
        } else {
            titleFieldValue = null;
            loadingFieldValue = false;
        }
        if ((dirtyFlagsLocal & 13) != 0) {
            // Example: a change of only the loaded flag gives flags 1. Since 1 & 13 is non-zero
            // the indicator updates, while 1 & 14 is 0, so the WebView is not reloaded.
            this.loadingIndicator.setVisibility(VisibilityUtils.toVisibility(loadingFieldValue));
        }
        if ((dirtyFlagsLocal & 14) != 0) {
            WebViewBindingAdapter.setContent(this.webView, titleFieldValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone falls in both masks 13 and 14, so the next pass re-reads both values and
            // updates both views.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onTitleChanged((ObservableField) object, fieldId);
            case 2:
                return onModelChanged((RiddleViewModel) object, fieldId);
            default:
                return false;
        }
    }

    public void setViewModel(RiddleViewModel viewModel2) {
        // Slot 2 listens to the model. Bit 4 lies in both masks, so a new model refreshes both the
        // indicator and the web content.
        updateRegistration(2, viewModel2);
        this.viewModel = viewModel2;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Only variable id 17 is accepted, the same id setViewModel announces; any other id
        // returns false.
        if (17 != variableId) {
            return false;
        }
        setViewModel((RiddleViewModel) object);
        return true;
    }
}
