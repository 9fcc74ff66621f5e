/*
 * Abstract binding base for a quiz screen. It holds a RecyclerView, coordinator layout, content
 * container, title view and toolbar that a subclass finds in its layout and passes to the
 * constructor, along with the QuizViewModel field the subclass binds.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quarator.bbcle.ui.quiz.viewmodel.QuizViewModel;

public abstract class QuizBinding extends ViewDataBinding  {

    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final android.widget.FrameLayout contentContainer;
    public final android.widget.TextView titleView;
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * Left for subclasses to set and read; this class only declares it.
     */
    protected QuizViewModel viewModel;

    protected QuizBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , android.widget.FrameLayout contentContainer
        , android.widget.TextView titleView
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.coordinatorLayout = coordinatorLayout;
        this.contentContainer = contentContainer;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

}
