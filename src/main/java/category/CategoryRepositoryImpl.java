/*
 * Adapts a CategoryDataSource to the CategoryRepository contract and adds thread handling, so
 * callers get categories without choosing schedulers themselves.
 */
package category;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;

import app.category.data.CategoryDataSource;
import io.reactivex.Observable;

import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CategoryRepositoryImpl implements CategoryRepository {

    private final CategoryDataSource contentRepository;

    public CategoryRepositoryImpl(CategoryDataSource contentRepository) {
        this.contentRepository = contentRepository;
    }

    @Override
    public Observable<List<Category>> getCategories() {
        // The source's work is subscribed on the io scheduler and results arrive on the Android
        // main thread, so subscribers can update views directly.
        return contentRepository.getCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
