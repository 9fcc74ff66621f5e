/*
 * Binds the current question's answers to a RecyclerView through the shared multi-type adapter.
 * The first bind installs an adapter with a single answer row type and a vertical linear layout.
 * Later binds reuse that adapter and replace its presenter and items. Each row gets the answer,
 * the presenter and a resolved text colour.
 */
package quiz;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarator.bbcle.logic.dataaccess.quiz.model.Answer;

import java.util.List;

import app.list.ItemEvents;
import app.list.ItemType;
import app.list.MultiTypeAdapter;
import uk.co.quarator.learningenglish.R;

/**
 * The answers of the current quiz question.
 */
public class AnswerListBindingAdapter {

    public static void bindAnswers(RecyclerView recycler, List<Answer> answers, ItemEvents<Answer> presenter) {
        // This is an unchecked cast: a recycler that already holds a different adapter class
        // throws ClassCastException here.
        MultiTypeAdapter<Answer> adapter = (MultiTypeAdapter<Answer>) recycler.getAdapter();
        if (adapter == null) {
            adapter = new MultiTypeAdapter<>();
            adapter.registerItemType(new AnswerItemType());
            recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
            recycler.setAdapter(adapter);
        }
        // The presenter is set on every bind, so a new presenter replaces the old one even when
        // the adapter is reused.
        adapter.setListener(presenter);
        // A null list leaves the previous answers in place; notifyDataSetChanged below still
        // redraws every row either way.
        if (answers != null) {
            adapter.setItems(answers);
        }
        adapter.notifyDataSetChanged();
    }

    /** One answer row: variable 10 the answer, 15 the presenter, 4 the text colour (a colour value). */
    static class AnswerItemType implements ItemType<ViewDataBinding, Answer> {

        @Override
        public int getLayoutId() {
            return R.layout.view_answer_list_item;
        }

        @Override
        public void bind(ViewDataBinding binding, Answer item, ItemEvents<Answer> items) {
            binding.setVariable(10, item);
            binding.setVariable(15, items);
            // The colour resource is resolved to a colour int on each bind, using the context of
            // the row's own root view.
            binding.setVariable(4, ContextCompat.getColor(binding.getRoot().getContext(), R.color.answerText));
        }

        @Override
        public boolean matches(Answer item) {
            // Every answer uses this one row type.
            return true;
        }
    }
}
