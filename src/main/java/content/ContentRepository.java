package content;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import io.reactivex.Single;

/**
 * Content a deep link names: a category by its link segment, a programme by its id. Results arrive
 * on the main thread.
 */
public interface ContentRepository {

    Single<Category> refreshCategory(String category);

    Single<Programme> getProgramme(String programmeId);
}
