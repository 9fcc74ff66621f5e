/*
 * Turns repository streams into single results: for a category, the first item CategoryRepository
 * emits for the url; for a programme, the first match by id in the programme list. Both do their
 * work on the io scheduler and deliver on the main thread.
 */
package content;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import app.category.data.CategoryRepository;
import app.repository.ProgrammeRepository;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Looks a category up by its url among the bundled categories, and a programme by id among all
 * programmes; an unknown one ends the stream with an error.
 */
public class ContentRepositoryImpl implements ContentRepository {

    private final CategoryRepository categories;
    private final ProgrammeRepository programmes;

    public ContentRepositoryImpl(CategoryRepository categories, ProgrammeRepository programmes) {
        this.categories = categories;
        this.programmes = programmes;
    }

    @Override
    public Single<Category> refreshCategory(String category) {
        // firstOrError keeps only the first category emitted and ignores any later ones.
        return categories.getCategoryByUrl(category)
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<Programme> getProgramme(String programmeId) {
        // Flattening the list lets the filter test each programme; with ids a and b and a request
        // for b, b is emitted and firstOrError ends the stream there.
        return programmes.getProgrammes()
                .flattenAsObservable(list -> list)
                .filter(programme -> programmeId.equals(programme.getId()))
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
