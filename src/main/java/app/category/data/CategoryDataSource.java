package app.category.data;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;

import io.reactivex.Observable;

import java.util.List;

/**
 * The category list as the startup task and the category screens read it.
 */
public interface CategoryDataSource {

    Observable<List<Category>> getCategories();
}
