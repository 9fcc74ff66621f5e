package app.categories;

import app.navigation2.NavigatorImpl;

import com.quarator.bbcle.ui.categories.viewmodel.CategoriesViewModel;

import category.CategoryRepository;
import category.CategoryRepositoryImpl;

import progress.ProgressRepository;
import progress.ProgressRepositoryImpl;

import categorynavigator.CategoryNavigator;
import categoryrepo.CategoryRepo;
import categoriesui.CategoriesFragment;
import datasource.CategoryDataSource;
import datasource.CategoryDataSourceImpl;

public class CategoriesModule {

	CategoryRepository provideCategoryRepository(
		app.category.data.CategoryDataSource repository) {
		return new CategoryRepositoryImpl(repository);
	}

	/**
	 * The progress repository uses only the progress DAO taken from the shared data source.
	 */
	ProgressRepository provideProgressRepository(CategoryDataSourceImpl dataSource) {
		return new ProgressRepositoryImpl(dataSource.getProgressDao());
	}

	/**
	 * Exposes the concrete data source under its interface; the same instance is returned.
	 */
	CategoryDataSource provideCategoryDataSource(CategoryDataSourceImpl dataSource) {
		return dataSource;
	}

	CategoriesViewModel provideViewModel(
		CategoryRepo view,
		CategoryRepository categoryRepository,
		CategoryNavigator navigator) {
		return new CategoriesViewModel(view, categoryRepository, navigator);
	}

	CategoryRepo provideView(CategoriesFragment fragment) {
		return fragment;
	}

	CategoryNavigator provideRouter(CategoriesFragment fragment) {
		return new NavigatorImpl(fragment.requireContext());
	}

}
