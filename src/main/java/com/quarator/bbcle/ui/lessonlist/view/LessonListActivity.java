/*
 * Shows the lesson list for one category: onCreate passes the Category wrapped in the intent extra
 * to the view model, then sets up the toolbar with an up button that closes the screen.
 */
package com.quarator.bbcle.ui.lessonlist.view;

import android.os.Bundle;
import android.view.MenuItem;

import app.base.BaseToolbarActivity;
import app.binding.LessonListBaseBinding;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.ui.lessonlist.viewmodel.LessonListViewModel;

import uk.co.quarator.learningenglish.R;

import org.parceler.Parcels;

public class LessonListActivity extends BaseToolbarActivity<LessonListBaseBinding, LessonListViewModel> {

    private void initToolbar() {
        setSupportActionBar(getBinding().toolbar);
        setHomeAsUpEnabled(true);
    }

    private void initViews() {
        initToolbar();
    }

    private void loadCategoryFromIntent() {
        // Without the extra no category is loaded and the list stays empty.
        if (getIntent().getParcelableExtra("extra_lesson_list_category") != null) {

            // The extra is wrapped with Parceler, so it must be unwrapped before use.
            Category category = Parcels.unwrap(getIntent().getParcelableExtra("extra_lesson_list_category"));
            getViewModel().loadCategory(category);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadCategoryFromIntent();
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int i = item.getItemId();
        // The up button finishes this activity instead of navigating to a parent screen.
        if (i == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
