/*
 * Converts between CategorySummary and Programme in both directions through the same six field
 * pairings, for example categoryId to id and colour to level, so a round trip keeps those six
 * values.
 */
package app.mapper;

import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import app.model.CategorySummary;

public class ProgrammeMapper {

    public static Programme toProgramme(CategorySummary from) {
        Programme to = new Programme();
        to.setId(from.categoryId);
        to.setTitle(from.categoryName);
        to.setLevel(from.colour);
        to.setDescription(from.iconUrl);
        // categorySlug goes to setCategoryId and category goes to setCategory, which are two
        // separate Programme fields.
        to.setCategoryId(from.categorySlug);
        to.setCategory(from.category);
        return to;
    }

    public static CategorySummary toDto(final Programme from) {
        CategorySummary to = new CategorySummary();
        to.categoryId = from.getId();
        to.categoryName = from.getTitle();
        to.colour = from.getLevel();
        to.iconUrl = from.getDescription();
        to.categorySlug = from.getCategoryId();
        to.category = from.getCategory();
        return to;
    }

}
