/*
 * Keeps the quiz result screen in step with a QuizResultViewModel whose list and string fields are
 * observable. setViewModel registers the view model in slot 4 and sets bit 16. executeBindings
 * then registers each observable in slots 0 to 3 with updateRegistration and copies its current
 * value into a view. When an observed field later changes, onFieldChange routes by slot to a
 * handler that ORs in one dirty bit, and the next pass refreshes only the views whose masks
 * contain that bit. The constructor calls invalidateAll so the first pass fills everything.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import result.RecyclerViewAdapter;
import adapters.TextBindingAdapter;
import app.list.HtmlTextBinder;

import com.quarator.bbcle.logic.dataaccess.quiz.model.Question;
import com.quarator.bbcle.ui.quizresult.viewmodel.QuizResultViewModel;

import uk.co.quarator.learningenglish.R;

/**
 * Binds the quiz result screen to a QuizResultViewModel: results list, score, share text, title
 * and close handler.
 */
public class ResultBindingImpl extends ResultBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * container only has its tag cleared and is not otherwise bound.
     */
    private final FrameLayout container;
    /**
     * closeContainer receives the close handler, while closeButton only gets its content
     * description.
     */
    private final FrameLayout closeContainer;
    private final ImageView closeButton;
    /**
     * Dirty bits: 1 results, 2 score, 4 share, 8 title, 16 view model, 32 full rebind. S sends
     * slot 1 (score) to onChangeShare, which sets bit 2, and bit 2 refreshes the score text. Slots
     * 2 and 3 map the same way to share and title.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Toolbar fills slot 7 and the result container slot 8. Both are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.resultText, 8);
    }

    public ResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Of the nine slots, 0 to 6 come from tagged views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, ResultBindingImpl.sIncludes, ResultBindingImpl.sViewsWithIds));
    }

    private ResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed slots: 0 results, 1 score, 2 share, 3 title, 4 view model. resultContainer
        // and toolbar get no setTag call below.
        super(bindingComponent, root, 5, (TextView) bindings[5], (RecyclerView) bindings[6], (RelativeLayout) bindings[8], (TextView) bindings[4], (TextView) bindings[3], (Toolbar) bindings[7]);
        // Slots 0 to 2 are kept here, and slots 3 to 8 went to the base constructor above.
        this.container = (FrameLayout) bindings[0];
        this.container.setTag((Object) null);
        this.closeContainer = (FrameLayout) bindings[1];
        this.closeContainer.setTag((Object) null);
        this.closeButton = (ImageView) bindings[2];
        this.closeButton.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.resultList.setTag((Object) null);
        this.scoreText.setTag((Object) null);
        this.shareText.setTag((Object) null);
        setRootTag(root);
        // This sets bit 32 before any view model exists, so if the pass runs first, the texts are
        // bound as null and the list as null.
        invalidateAll();
    }

    /**
     * Property id 0 sets bit 16.
     */
    private boolean onChangeViewModel(QuizResultViewModel modelViewModel, int fieldId) {
        boolean result = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 16L;
                }
                break;
            default:
                // Returning false for any other property id requests no rebind.
                result = false;
                break;
        }
        return result;
    }

    /**
     * Property id 0 sets bit 1, which reloads the result list.
     */
    private boolean onChangeResults(androidx.databinding.ObservableList<Question> modelResults, int fieldId) {
        boolean result = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Sets bit 4, which is the mask bit for the share text.
     */
    private boolean onChangeTitle(ObservableField<String> modelTitle, int fieldId) {
        boolean result = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Sets bit 8, which is the mask bit for the title text.
     */
    private boolean onChangeScore(ObservableField<String> modelScore, int fieldId) {
        boolean result = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                }
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Sets bit 2, which is the mask bit for the score text.
     */
    private boolean onChangeShare(ObservableField<String> modelShare, int fieldId) {
        boolean result = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are taken and cleared under the lock, so a change that arrives during the
            // pass sets a fresh bit and triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        long dirtyFlags2 = dirtyFlags;
        // The field is read once, so every block in this pass uses the same view model.
        QuizResultViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableList<Question> modelResults = null;
        String viewModelTitleGet = null;
        String viewModelScoreGet = null;
        String viewModelShareGet = null;
        View.OnClickListener viewModelCloseHandler = null;
        ObservableField<String> viewModelTitle = null;
        ObservableField<String> viewModelScore = null;
        ObservableField<String> viewModelShare = null;
        // 63 covers all six bits, and every inner mask is a subset of it.
        if ((63 & dirtyFlags2) != 0) {
            // 49 = 32 + 16 + 1.
            if ((49 & dirtyFlags2) != 0) {
                if (viewModel != null) {
                    modelResults = viewModel.questions;
                }
                // Registering in slot 0 is what lets a later change to this list reach
                // onFieldChange with localFieldId 0.
                updateRegistration(0, modelResults);
            }
            // 50 = 32 + 16 + 2.
            if ((50 & dirtyFlags2) != 0) {
                if (viewModel != null) {
                    viewModelScore = viewModel.finalScore;
                }
                // Example: a change to finalScore arrives as slot 1, goes to onChangeShare and
                // sets bit 2. Then 50 & 2 = 2 reloads only the score, while 52 & 2 and 56 & 2 are
                // 0.
                updateRegistration(1, viewModelScore);
                if (viewModelScore != null) {
                    viewModelScoreGet = viewModelScore.get();
                }
            }
            // 52 = 32 + 16 + 4.
            if ((52 & dirtyFlags2) != 0) {
                if (viewModel != null) {
                    viewModelShare = viewModel.finalScoreText;
                }
                // The share field sits in slot 2, so its changes go to onChangeTitle, which sets
                // bit 4 and selects mask 52 again.
                updateRegistration(2, viewModelShare);
                if (viewModelShare != null) {
                    viewModelShareGet = viewModelShare.get();
                }
            }
            // 48 = 32 + 16. The close handler is not observed.
            if ((48 & dirtyFlags2) != 0 && viewModel != null) {
                viewModelCloseHandler = viewModel.closeClickListener;
            }
            // 56 = 32 + 16 + 8.
            if ((56 & dirtyFlags2) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.outOfText;
                }
                // The title field sits in slot 3, so its changes go to onChangeScore, which sets
                // bit 8 and selects mask 56 again.
                updateRegistration(3, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
        }
        if ((48 & dirtyFlags2) != 0) {
            // When the view model is null the handler is null, which removes any earlier click
            // listener.
            this.closeContainer.setOnClickListener(viewModelCloseHandler);
        }
        // Runs only on a full rebind and only when getBuildSdkInt() is at least 4.
        if ((32 & dirtyFlags2) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.closeButton.setContentDescription("Close Button");
        }
        if ((56 & dirtyFlags2) != 0) {
            // A null view model or a null outOfText value passes null to the adapter.
            TextBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((49 & dirtyFlags2) != 0) {
            // The list is sent again only when bit 1, 16 or 32 is set. For example, a new view
            // model gives 49 & 16 = 16, so the list is rebound.
            RecyclerViewAdapter.setItems(this.resultList, modelResults);
        }
        if ((50 & dirtyFlags2) != 0) {
            TextBindingAdapter.setText(this.scoreText, viewModelScoreGet);
        }
        if ((52 & dirtyFlags2) != 0) {
            // The share text goes through the HTML binder, unlike the score and the title.
            HtmlTextBinder.setHtmlText(this.shareText, viewModelShareGet);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 alone selects every block in C.
            this.mDirtyFlags = 32L;
        }
        // The rebind is requested after the lock is released, and bit 32 is already set for the
        // pass it schedules.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            // Any set bit counts, whether it comes from a field change, the view model or a full
            // rebind.
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number is the slot passed to updateRegistration for that field, and the
        // handler it calls decides which dirty bit is set.
        switch (localFieldId) {
            case 0:
                return onChangeResults((androidx.databinding.ObservableList)object, fieldId);
            case 1:
                return onChangeShare((ObservableField)object, fieldId);
            case 2:
                return onChangeTitle((ObservableField)object, fieldId);
            case 3:
                return onChangeScore((ObservableField)object, fieldId);
            case 4:
                // Slot 4 holds the view model itself, which setViewModel registers.
                return onChangeViewModel((QuizResultViewModel)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 17 is accepted, and any other id returns false without a change.
        if (17 != variableId) {
            return false;
        }
        // A value that is not a QuizResultViewModel makes this cast throw ClassCastException.
        setViewModel((QuizResultViewModel) variable);
        return true;
    }

    public void setViewModel(QuizResultViewModel viewModel) {
        // Bit 16 is in every mask except the content-description check.
        updateRegistration(4, viewModel);
        // Registration comes first, so slot 4 already tracks the new view model when the field is
        // stored and the rebind is requested.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        // 17 matches the only id that setVariable accepts.
        notifyPropertyChanged(17);
        super.requestRebind();
    }
}
