package categorynavigator;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;

/**
 * Opens the lesson list of a category picked on the categories page.
 */
public interface CategoryNavigator {

    void openCategory(Category category);
}
