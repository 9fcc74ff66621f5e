/*
 * Binding helper that fills a RecyclerView with answered questions. The first call installs a
 * multi-type adapter with one row type and a vertical list layout, and every call hands over the
 * list and refreshes the view.
 */
package result;

import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarator.bbcle.logic.dataaccess.quiz.model.Question;

import app.list.ItemEvents;
import app.list.ItemType;
import app.list.MultiTypeAdapter;
import uk.co.quarator.learningenglish.R;

/**
 * The answered questions of the quiz result screen.
 */
public class RecyclerViewAdapter {

    /**
     * Any adapter already on the view is taken to be the MultiTypeAdapter of questions that this
     * method installed.
     */
    public static void setItems(RecyclerView recycler, ObservableList<Question> questions) {
        MultiTypeAdapter<Question> adapter = (MultiTypeAdapter<Question>) recycler.getAdapter();
        if (adapter == null) {
            adapter = new MultiTypeAdapter<>();
            adapter.registerItemType(new QuestionResultType());
            recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
            recycler.setAdapter(adapter);
        }
        // A null list leaves the previous items in place, but the view is still told to redraw.
        if (questions != null) {
            adapter.setItems(questions);
        }
        adapter.notifyDataSetChanged();
    }

    /** One result row (view_quiz_result_list_item): variable 10 the question, 15 the handler. */
    static class QuestionResultType implements ItemType<ViewDataBinding, Question> {

        @Override
        public int getLayoutId() {
            return R.layout.view_quiz_result_list_item;
        }

        @Override
        public void bind(ViewDataBinding binding, Question item, ItemEvents<Question> items) {
            binding.setVariable(10, item);
            binding.setVariable(15, items);
        }

        @Override
        public boolean matches(Question item) {
            // Every question matches, so this one type draws all rows.
            return true;
        }
    }
}
