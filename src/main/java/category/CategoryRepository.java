package category;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;

import ff.o_2;

import java.util.List;

/**
 * Single-method contract. Implementations return the category list wrapped in o_2.
 */
public interface CategoryRepository {
    o_2<List<Category>> getCategories();
}
