/*
 * Loads categories on construction and exposes them to the view as one flat list, with a header
 * entry before each new type. A primary click on an item opens that category through the
 * navigator. The header entries are bare Category objects whose title is the type.
 */
package com.quarator.bbcle.ui.categories.viewmodel;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.quarator.bbcle.commonui.base.BaseViewModel;
import com.quarator.bbcle.logic.dataaccess.category.model.Category;

import app.list.ItemEvents;

import category.CategoryRepository;

import java.util.ArrayList;
import java.util.List;

import categorynavigator.CategoryNavigator;

import categoryrepo.CategoryRepo;

public class CategoriesViewModel extends BaseViewModel {

    public final ObservableList<Category> categories = new ObservableArrayList<>();
    public final ItemEvents<Category> categorySelections = new ItemEvents<>();
    private final CategoryRepo categoryRepository;
    private final CategoryRepository categoryStore;
    private final CategoryNavigator navigator;

    public CategoriesViewModel(CategoryRepo categoryRepository, CategoryRepository categoryStore, CategoryNavigator navigator) {
        this.categoryRepository =  categoryRepository;
        this.categoryStore = categoryStore;
        this.navigator = navigator;
        // The overridden startLoading starts the category request.
        startLoading();
        observeCategorySelections();
    }

    private void observeCategorySelections() {
        categorySelections.getPrimaryClicks().subscribe(this::onCategoryClicked);
    }

    private void onCategoryClicked(Category category) {
        navigator.openCategory(category);
    }

    /**
     * Headers appear at the first occurrence of each type, in input order and without sorting. For
     * example, A (type X), B (type Y), C (type X) becomes header X, A, header Y, B, C. The first
     * category of each type is also flagged with setIsFirstInType.
     */
    private List<Category> groupByType(List<Category> categories) {
        List<Category> groupedCategories = new ArrayList<>();
        List<String> groups = new ArrayList<>();
        Category type;
        for (Category category: categories) {
           // groups holds the types already seen, so each type gets exactly one header.
           if(!groups.contains(category.getType())) {
               type =  new Category();
               type.setTitle(category.getType());
               groupedCategories.add(type);
               groups.add(category.getType());
               category.setIsFirstInType(true);
           }
           groupedCategories.add(category);
        }
        return groupedCategories;
    }

    private void setCategories(List<Category> categories) {
        // Replaces rather than appends, so a reload leaves no duplicate categories or headers.
        this.categories.clear();
        this.categories.addAll(groupByType(categories));
        finishLoading();
    }

    @Override
    protected void startLoading() {
        super.startLoading();
        // Each call starts a new request; errors go to handleError instead of setCategories.
        categoryStore.getCategories().subscribe(this::setCategories, ex -> handleError(ex));
    }
}
