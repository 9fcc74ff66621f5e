/*
 * Contract for feed data: single items, a programme's items and analytics, read state, and saving
 * a programme. Queries return Observables; markRead and saveProgramme return nothing and report no
 * outcome.
 */
package app.feed;

import com.quarator.bbcle.logic.dataaccess.analytics.model.Analytics;
import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import io.reactivex.Observable;

import java.util.List;

public interface FeedRepository {

	public Observable<FeedItem> getFeedItem(String itemId);
	public Observable<List<FeedItem>> getFeedItems(Programme programme);
	public Observable<Analytics> getAnalytics(Programme programme);
	public Observable<Boolean> isRead(String guidId);
	public void markRead(String guidId);
	public void saveProgramme(Programme programme);

}
