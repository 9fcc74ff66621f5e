/*
 * Plain data holder for a category's slug, colour, icon URL, name, id and Category.
 */
package app.model;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;

public class CategorySummary {
    public String categorySlug;
    public String colour;
    public String iconUrl;
    public String categoryName;
    public String categoryId;
    public Category category;
}
