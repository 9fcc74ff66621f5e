/*
 * Reads the category list from a raw resource, caches it on the instance, and answers lookups by
 * url from that cached list. The first lookup fills the cache by calling getCategories.
 */
package app.category.data;

import android.content.Context;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;

import app.resources.RawResourceIds;
import app.resources.ResourceReader;

public class ResourceCategoryRepository implements CategoryRepository {
	private final Context context;
	List<Category> categories;

	public ResourceCategoryRepository(Context context) {
		this.context = context;
	}

	@Override
	public Observable<Category> getCategoryByUrl(final String url) {
		// If no entry matches, this empty Category is emitted instead of an error.
		Category category = new Category();
		if (categories == null) {
			getCategories();
		}
		if (categories == null) {
			return Observable.error(new Throwable("No data in response"));
		}
		// The loop does not stop at a match, so with duplicate urls the last match wins; a null
		// url throws NullPointerException.
		for (Category category1 : categories) {
			if (url.equals(category1.url)) {
				category = category1;
			}
		}
		return Observable.just(category);
	}

	@Override
	public Observable<List<Category>> getCategories() {
		// Each call rereads the resource; success replaces the cache, failure leaves the previous
		// list in place.
		final Category[] items = ResourceReader.readRaw(context.getResources(),
		   RawResourceIds.categories, Category[].class);
		if (items != null) {
			categories = Arrays.asList(items);
			return Observable.just(categories);
		} else {
			return Observable.error(new Throwable("No data in response"));
		}
	}
}
