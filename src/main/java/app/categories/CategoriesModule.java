/*
 * Builds the category screen's parts: a repository over a category data source, a navigator bound
 * to the fragment's context, and a view model that combines them with the fragment acting as its
 * view.
 */
package app.categories;

import app.navigation.NavigatorImpl;

import com.quarator.bbcle.ui.categories.viewmodel.CategoriesViewModel;

import category.CategoryRepository;
import category.CategoryRepositoryImpl;

import categorynavigator.CategoryNavigator;
import categoryrepo.CategoryRepo;
import categoriesui.CategoriesFragment;

public class CategoriesModule {

	CategoryRepository provideCategoryRepository(
		app.category.data.CategoryDataSource repository) {
		return new CategoryRepositoryImpl(repository);
	}

	CategoriesViewModel provideViewModel(
		CategoryRepo view,
		CategoryRepository categoryRepository,
		CategoryNavigator navigator) {
		return new CategoriesViewModel(view, categoryRepository, navigator);
	}

	/**
	 * Returns the fragment itself, so CategoriesFragment must implement CategoryRepo.
	 */
	CategoryRepo provideView(CategoriesFragment fragment) {
		return fragment;
	}

	/**
	 * requireContext throws unless the fragment is attached, so this must run only while it is.
	 */
	CategoryNavigator provideRouter(CategoriesFragment fragment) {
		return new NavigatorImpl(fragment.requireContext());
	}

}
