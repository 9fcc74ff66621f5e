package app.feed;

import com.quarator.bbcle.logic.dataaccess.analytics.model.Analytics;
import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import ff.o_2;

import java.util.List;

public interface FeedRepository {

	public o_2<FeedItem> getFeedItem(String itemId);
	public o_2<List<FeedItem>> getFeedItems(Programme programme);
	public o_2<Analytics> getAnalytics(Programme programme);
	/**
	 * Read state is keyed by guid id; markRead records it and isRead reports it.
	 */
	public o_2<Boolean> isRead(String guidId);
	public void markRead(String guidId);
	public void saveProgramme(Programme programme);

}
