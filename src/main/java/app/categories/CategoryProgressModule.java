package app.categories;

import progress.ProgressRepository;
import progress.ProgressRepositoryImpl;

import datasource.CategoryDataSource;
import datasource.CategoryDataSourceImpl;

/**
 * Another version of the categories graph (a data source with a progress DAO); nothing builds it.
 * Its two providers stood in CategoriesModule.
 */
public class CategoryProgressModule {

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
}
