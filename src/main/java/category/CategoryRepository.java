package category;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;

import io.reactivex.Observable;

import java.util.List;

/**
 * Single-method contract. Implementations return the category list wrapped in Observable.
 */
public interface CategoryRepository {
    Observable<List<Category>> getCategories();
}
