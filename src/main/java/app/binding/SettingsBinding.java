/*
 * Binds the settings screen to its view model. The view model and its three observable booleans
 * are registered as local fields, so a change to historyVisible, testChecked or termsEnabled, or a
 * field-0 change on the view model, sets a dirty bit and schedules a pass. executeBindings
 * refreshes only the affected views: the history flag shows or hides two views, the two booleans
 * check the two switches, and the view model's listeners go on the title, frame and second switch.
 * The test switch writes back into testChecked, and taps on three containers ask the view model to
 * open URLs from string resources.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import uk.co.quarator.learningenglish.R;

public class SettingsBinding extends app.binding.BaseSettingsBinding implements click.ClickListener.ItemClickCallback {

    private static final IncludedLayouts INCLUDES = null;

    /**
     * These two views are mapped by id rather than bound to expressions: the toolbar and
     * statistics views land in array slots 14 and 15, and the constructor passes them to the base
     * class.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.toolbar, 14);
        VIEWS_WITH_IDS.put(R.id.statistics, 15);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Views kept here are named by their slot in the bindings array; the constructor fills each
     * one from the matching index.
     */
    private final android.widget.FrameLayout mboundView1;
    private final android.widget.TextView mboundView10;
    private final androidx.appcompat.widget.SwitchCompat mboundView12;
    private final android.widget.TextView mboundView13;
    private final android.widget.ImageView mboundView2;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView7;
    private final androidx.appcompat.widget.SwitchCompat mboundView8;
    // listeners
    // writes the test switch state back into viewModel.testChecked
    private androidx.databinding.InverseBindingListener checkedListener = new androidx.databinding.InverseBindingListener() {
        // Runs when the test switch's checked state changes through the inverse binding set up in
        // executeBindings, and copies that state into viewModel.testChecked. A missing view model
        // or testChecked leaves nothing written. Setting testChecked then fires
        // onChangeTestChecked, and the next pass pushes the same value back to the switch.
        @Override
        public void onChange() {
            // read the test switch state
            boolean testCheckedJavaLangObjectNull = (((((boolean) (getTestSwitch(SettingsBinding.this).isChecked())) ? (true) : (false)) ));
            // read viewModel
            com.quarator.bbcle.ui.settings.viewmodel.SettingsViewModel viewModel = SettingsBinding.this.viewModel;
            // viewModel != null
            boolean viewModelTestCheckedJavaLangObjectNull = (viewModel) != null;
            // viewModel.testChecked
            androidx.databinding.ObservableBoolean viewModelTestChecked = null;
            if (viewModelTestCheckedJavaLangObjectNull) {
                // read viewModel.testChecked
                viewModelTestChecked = viewModel.testChecked;
                // The same flag variable is reused, now meaning whether testChecked exists.
                viewModelTestCheckedJavaLangObjectNull = (viewModelTestChecked) != null;
                // viewModel.testChecked != null
                if (viewModelTestCheckedJavaLangObjectNull) {
                    viewModelTestChecked.set(testCheckedJavaLangObjectNull);
                }
            }
        }
    };
    // dirty flags: 0x1 historyVisible, 0x2 testChecked, 0x4 viewModel, 0x8 termsEnabled, 0x10 everything
    private long mDirtyFlags = -1L;
    // binding listeners;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;

    public SettingsBinding(androidx.databinding.DataBindingComponent component, View root) {
        // Maps 16 slots, indices 0 to 15, including the two views looked up by id.
        this(component, root, mapBindings(component, root, 16, INCLUDES, VIEWS_WITH_IDS));
    }
    private SettingsBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Four local fields are tracked, matching the cases of onFieldChange: 0 historyVisible, 1
        // testChecked, 2 the view model, 3 termsEnabled.
        super(component, root, 4
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[14]
            );
        this.titleText.setTag(null);
        // views
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (android.widget.FrameLayout) bindings[1];
        mboundView1.setTag(null);
        mboundView10 = (android.widget.TextView) bindings[10];
        mboundView10.setTag(null);
        mboundView12 = (androidx.appcompat.widget.SwitchCompat) bindings[12];
        mboundView12.setTag(null);
        mboundView13 = (android.widget.TextView) bindings[13];
        mboundView13.setTag(null);
        mboundView2 = (android.widget.ImageView) bindings[2];
        mboundView2.setTag(null);
        mboundView5 = (android.widget.TextView) bindings[5];
        mboundView5.setTag(null);
        mboundView7 = (android.widget.TextView) bindings[7];
        mboundView7.setTag(null);
        mboundView8 = (androidx.appcompat.widget.SwitchCompat) bindings[8];
        mboundView8.setTag(null);
        this.profileContainer.setTag(null);
        this.notificationsContainer.setTag(null);
        this.settingsContainer.setTag(null);
        this.logoutContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new click.ClickListener(this, 2);
        // Source ids pick the case in onItemClick: 1 opens the terms URL, 2 the privacy URL, 3 the
        // more URL. executeBindings attaches id 1 to settingsContainer, 2 to
        // notificationsContainer and 3 to profileContainer.
        mCallback6 = new click.ClickListener(this, 3);
        mCallback4 = new click.ClickListener(this, 1);
        // Requests the first pass with everything dirty; the three click listeners are created
        // before it, since that pass attaches them.
        invalidateAll();
    }
    /**
     * Gives the inverse listener the test switch, slot 12, so it can read the switch's checked
     * state.
     */
    static androidx.appcompat.widget.SwitchCompat getTestSwitch(SettingsBinding BindingInstance) {
        return BindingInstance.mboundView12;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the everything bit. Every mask in executeBindings includes it, so the first
            // pass binds every view.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
            // Only variable id 17, the view model, is accepted; any other id returns false.
            if (17 == variableId) {
                setViewModel((com.quarator.bbcle.ui.settings.viewmodel.SettingsViewModel)value);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHistoryVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTestChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((com.quarator.bbcle.ui.settings.viewmodel.SettingsViewModel) object, fieldId);
            case 3 :
                return onChangeTermsEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.quarator.bbcle.ui.settings.viewmodel.SettingsViewModel ViewModel, int fieldId) {
        // A field-0 change on the view model marks bit 0x4, which appears in every read mask, so
        // every value taken from the view model is read again. Other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTermsEnabled(androidx.databinding.ObservableBoolean TermsEnabled, int fieldId) {
        // Marks bit 0x8, so the pass refreshes only the second switch's checked state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTestChecked(androidx.databinding.ObservableBoolean TestChecked, int fieldId) {
        // Marks bit 0x2, so the pass refreshes only the test switch's checked state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHistoryVisible(androidx.databinding.ObservableBoolean HistoryVisible, int fieldId) {
        // Marks bit 0x1, so the pass recomputes the visibility of mboundView13 and
        // logoutContainer.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during the pass schedule a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        boolean javaLangBooleanFalseViewModelHistoryVisible = false;
        android.view.View.OnClickListener viewModelSettingsFrameClickListener = null;
        boolean termsEnabledR = false;
        androidx.databinding.ObservableBoolean viewModelTestChecked = null;
        android.view.View.OnClickListener viewModelClearHistoryClickListener = null;
        androidx.databinding.ObservableBoolean viewModelHistoryVisible = null;
        android.widget.CompoundButton.OnCheckedChangeListener viewModelMoreCheckedListener = null;
        androidx.databinding.ObservableBoolean viewModelTermsEnabled = null;
        com.quarator.bbcle.ui.settings.viewmodel.SettingsViewModel viewModel = this.viewModel;
        boolean testCheckedR5 = false;

        // 0x1f covers all bits, so this block runs on any pass. Each inner mask is one flag bit
        // plus the view model bit 0x4 and the everything bit 0x10. Example: a termsEnabled change
        // gives flags 0x8, which passes only 0x1c, so only termsEnabled is read again and only the
        // second switch is updated.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.historyVisible
                    viewModelHistoryVisible = viewModel.historyVisible;
                }
                // Registers whatever historyVisible the current view model holds, so replacing the
                // view model moves change tracking to the new observable. A null view model or
                // field leaves the flag false.
                updateRegistration(0, viewModelHistoryVisible);

                if (viewModelHistoryVisible != null) {
                    // read viewModel.historyVisible.get()
                    javaLangBooleanFalseViewModelHistoryVisible = viewModelHistoryVisible.get();
                }
            }
            // These listeners are plain fields of the view model, not observable, so they are
            // refreshed only when the view model changes or everything is dirty.
            if ((dirtyFlags & 0x14L) != 0) {

                if (viewModel != null) {
                    // read viewModel.moreCheckedListener
                    viewModelMoreCheckedListener = viewModel.moreCheckedListener;
                    // read viewModel.settingsFrameClickListener
                    viewModelSettingsFrameClickListener = viewModel.settingsFrameClickListener;
                    // read viewModel.clearHistoryClickListener
                    viewModelClearHistoryClickListener = viewModel.clearHistoryClickListener;
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                if (viewModel != null) {
                    // read viewModel.testChecked
                    viewModelTestChecked = viewModel.testChecked;
                }
                // Same re-registration as for historyVisible, on local field 1; a missing field
                // leaves the switch unchecked.
                updateRegistration(1, viewModelTestChecked);

                if (viewModelTestChecked != null) {
                    // read viewModel.testChecked.get()
                    testCheckedR5 = viewModelTestChecked.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.termsEnabled
                    viewModelTermsEnabled = viewModel.termsEnabled;
                }
                // Same re-registration on local field 3; a missing field leaves the second switch
                // unchecked.
                updateRegistration(3, viewModelTermsEnabled);

                if (viewModelTermsEnabled != null) {
                    // read viewModel.termsEnabled.get()
                    termsEnabledR = viewModelTermsEnabled.get();
                }
            }
        }
        // The view model's clear-history listener goes on the title text, its frame listener on
        // the frame view, and its checked listener on the second switch, with no inverse listener.
        if ((dirtyFlags & 0x14L) != 0) {

            this.titleText.setOnClickListener(viewModelClearHistoryClickListener);
            this.mboundView1.setOnClickListener(viewModelSettingsFrameClickListener);
            adapters.SwitchBindingAdapter.bindChecked(this.mboundView8, viewModelMoreCheckedListener, null);
        }
        // Setup that depends on no variable runs only on the everything pass: content
        // descriptions, the test switch's inverse listener, and the three container click
        // listeners.
        if ((dirtyFlags & 0x10L) != 0) {

            if (getBuildSdkInt() >= 4) {
                // Each description is the view's label string followed by a space and the word
                // Button; the close image gets fixed text.
                this.titleText.setContentDescription(this.titleText.getResources().getString(R.string.settings_clear_history) + " " + "Button");
                this.mboundView10.setContentDescription(this.mboundView10.getResources().getString(R.string.setting_more) + " " + "Button");
                this.mboundView12.setContentDescription(this.mboundView12.getResources().getString(R.string.setting_test) + " " + "Button");
                this.mboundView2.setContentDescription("Close Button");
                this.mboundView5.setContentDescription(this.mboundView5.getResources().getString(R.string.setting_terms) + " " + "Button");
                this.mboundView7.setContentDescription(this.mboundView7.getResources().getString(R.string.setting_privacy) + " " + "Button");
                this.mboundView8.setContentDescription(this.mboundView8.getResources().getString(R.string.setting_more) + " " + "Button");
            }
            // Only the test switch gets checkedListener, so only its state flows back into the
            // view model. The second switch reports changes through the view model's own listener
            // instead.
            adapters.SwitchBindingAdapter.bindChecked(this.mboundView12, null, checkedListener);
            this.profileContainer.setOnClickListener(this.mCallback6);
            this.notificationsContainer.setOnClickListener(this.mCallback5);
            this.settingsContainer.setOnClickListener(this.mCallback4);
        }
        // Mask 0x16 means testChecked, the view model or everything changed.
        if ((dirtyFlags & 0x16L) != 0) {

            adapters.SwitchBindingAdapter.setChecked(this.mboundView12, testCheckedR5);
        }
        // One history flag drives both views; a missing flag is treated as false.
        if ((dirtyFlags & 0x15L) != 0) {

            this.mboundView13.setVisibility(util.VisibilityUtils.toVisibility(javaLangBooleanFalseViewModelHistoryVisible));
            this.logoutContainer.setVisibility(util.VisibilityUtils.toVisibility(javaLangBooleanFalseViewModelHistoryVisible));
        }
        // Mask 0x1c means termsEnabled, the view model or everything changed.
        if ((dirtyFlags & 0x1cL) != 0) {

            adapters.SwitchBindingAdapter.setChecked(this.mboundView8, termsEnabledR);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.quarator.bbcle.ui.settings.viewmodel.SettingsViewModel viewModel = null;
        boolean viewModelJavaLangObjectNull = false;
                // Each case reads the view model at click time and, if it is set, resolves the
                // matching URL string through the clicked container's resources and passes it to
                // the view model. A null view model or an unknown source id does nothing.
                switch(sourceId) {
                    case 3: {
                        // read viewModel
                        viewModel = this.viewModel;
                        viewModelJavaLangObjectNull = (viewModel) != null;
                        if (viewModelJavaLangObjectNull) {
                            // read R.string.settings_more_url
                            int moreUrlRes = R.string.settings_more_url;
                            java.lang.String moreUrl = profileContainer.getResources().getString(moreUrlRes);
                            viewModel.openMoreUrl(moreUrl);
                        }
                        break;
                    }
                    case 2: {
                        // read viewModel
                        viewModel = this.viewModel;
                        viewModelJavaLangObjectNull = (viewModel) != null;
                        if (viewModelJavaLangObjectNull) {
                            // read R.string.settings_privacy_url
                            int privacyUrlRes = R.string.settings_privacy_url;
                            java.lang.String privacyUrl = notificationsContainer.getResources().getString(privacyUrlRes);
                            viewModel.openPrivacyUrl(privacyUrl);
                        }
                        break;

                    }
                    case 1: {
                        // read viewModel
                        viewModel = this.viewModel;
                        viewModelJavaLangObjectNull = (viewModel) != null;
                        if (viewModelJavaLangObjectNull) {
                            // read R.string.settings_terms_url
                            int termsUrlRes = R.string.settings_terms_url;
                            java.lang.String termsUrl = settingsContainer.getResources().getString(termsUrlRes);
                            viewModel.openTermsUrl(termsUrl);
                        }
                        break;
                    }
        }
    }
    // Setters
    public void setViewModel(com.quarator.bbcle.ui.settings.viewmodel.SettingsViewModel ViewModel) {
        // Registers the new view model as local field 2 before storing it, so its field-0 changes
        // mark bit 0x4. The setter also marks 0x4 itself and requests a rebind.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

}
