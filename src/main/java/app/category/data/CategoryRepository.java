package app.category.data;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;

import ff.o_2;

import java.util.List;

/**
 * Looks up categories by url or lists them all, each wrapped in o_2.
 */
public interface CategoryRepository {

	o_2<Category> getCategoryByUrl(String url);

	o_2<List<Category>> getCategories();
}
