package app.categories;

import app.category.data.CategoryDataRepository;

import com.quarator.bbcle.ui.categories.viewmodel.CategoriesViewModel;

import category.CategoryRepository;
import category.CategoryRepositoryImpl;

import progress.ProgressRepository;
import progress.ProgressRepositoryImpl;

import datasource.CategoryDataSource;
import datasource.CategoryDataSourceImpl;

public class CategoriesModule {

	CategoryRepository provideCategoryRepository(
		CategoryDataRepository repository) {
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
		CategoryDataSource dataSource,
		CategoryRepository categoryRepository,
		ProgressRepository progressRepository) {
		return new CategoriesViewModel(dataSource, categoryRepository, progressRepository);
	}

}
