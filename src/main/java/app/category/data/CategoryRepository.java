package app.category.data;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;

import io.reactivex.Observable;

import java.util.List;

/**
 * Looks up categories by url or lists them all, each wrapped in Observable.
 */
public interface CategoryRepository extends CategoryDataSource, category.CategoryRepository {

	Observable<Category> getCategoryByUrl(String url);

	Observable<List<Category>> getCategories();
}
