/*
 * Declares the quiz result screen's binding base: six views fixed by the constructor and a
 * QuizResultViewModel field that the subclass stores and reads when binding.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarator.bbcle.ui.quizresult.viewmodel.QuizResultViewModel;

/**
 * Base for the quiz result screen. The subclass sets the view fields once from its bindings array,
 * and the view model is stored here.
 */
public abstract class ResultBinding extends ViewDataBinding {

    /**
     * This is written by the subclass's setViewModel and stays null until then.
     */
    protected QuizResultViewModel viewModel;
    public final TextView titleText;
    public final RecyclerView resultList;
    public final RelativeLayout resultContainer;
    public final TextView scoreText;
    public final TextView shareText;
    public final Toolbar toolbar;

    /**
     * The parent constructor runs first with the observed-slot count. The six view references are
     * then stored once and, being final, never change.
     */
    protected ResultBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, RecyclerView resultList, RelativeLayout resultContainer, TextView scoreText, TextView shareText, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.resultList = resultList;
        this.resultContainer = resultContainer;
        this.scoreText = scoreText;
        this.shareText = shareText;
        this.toolbar = toolbar;
    }
}
