/*
 * Serves feed data by combining a remote connection, a read-state store, quiz history and a store
 * of seen item names. A single item is fetched after the history so the matching lesson's quiz
 * score can be copied onto it. A programme's feed is reduced to its textual relations, each
 * flagged new or not against the seen store, sorted newest first, and the newly seen names are
 * saved. Read-state queries and programme saving pass straight through to FollowingApi.
 */
package app.feed;

import app.history.HistoryRepository;

import com.quarator.bbcle.logic.dataaccess.analytics.model.Analytics;
import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;
import com.quarator.bbcle.logic.dataaccess.history.model.History;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import connection.ConnectionProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import following.FollowingApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import seen.SeenStore;

public class FeedRepositoryImpl implements FeedRepository {

	protected final ConnectionProvider feedService;
	protected final FollowingApi readStore;
	protected final HistoryRepository historyDao;
  private SeenStore seenStore;

	public FeedRepositoryImpl(ConnectionProvider feedService,
                            FollowingApi readStore,
                            HistoryRepository historyDao,
                            SeenStore seenStore
  ) {
		this.feedService = feedService;
		this.readStore = readStore;
		this.seenStore = seenStore;
		this.historyDao = historyDao;
	}

  /**
   * Emits only the first analytics entry; on an empty list get(0) throws, and flatMap delivers
   * that as an error to subscribers.
   */
  private static ObservableSource firstAnalytics(FeedItem feedItem) throws Exception {
    return Observable.just(feedItem.getAnalytics().get(0));
  }

  /**
   * Compares the item id with each history's lesson id and copies the first match's quiz score
   * onto the same item object; with no match the item is emitted unchanged.
   */
  private static ObservableSource applyHistory(List histories, FeedItem feedItem) throws Exception {
    for (History history : (Iterable<History>) histories) {
      if (feedItem.getId().equals(history.getLessonId())) {
        feedItem.setQuizScore(history.getQuizScore());
        break;
      }
    }
    return Observable.just(feedItem);
  }

  private ObservableSource getFeedItemWithHistory(
          String itemId, List histories) throws Exception {
    // Each history list triggers a new remote fetch for the item.
    return feedService.getFeedItem(itemId)
            .flatMap(feedItem -> FeedRepositoryImpl.applyHistory(histories, feedItem));
  }

  /**
   * A null item or one without content compares as equal to anything. Example: lastUpdated 100
   * against 200 gives a negative result.
   */
  private static int compareByLastUpdated(FeedItem first, FeedItem second) {
    if (first != null && first.getContent() != null &&
            second != null && second.getContent() != null ) {
      return Long.compare(first.getContent().getLastUpdated(), second.getContent().getLastUpdated());
    }

    return 0;
  }

  /**
   * Keeps relations whose format is the textual format string. A name already seen marks its
   * record old; otherwise it is marked new and its name collected. Example: seen {A}, textual
   * relations A and B gives A old, B new, and only B saved.
   */
  private ObservableSource getSortedRelations(FeedItem feedItem) throws Exception {
    List<FeedItem> records = new ArrayList<>();
    List<String> seenList = new ArrayList<>();

    for (FeedItem record : feedItem.getRelations()) {
      // Assumes every relation has content; the format string must match exactly.
      if (record.getContent().getFormat().equals("bbc.mobile.news.format.textual")) {
        if (seenStore.getSeenNames().contains(record.getContent().getName())) {
          record.setNew(false);
        } else {
          record.setNew(true);
          seenList.add(record.getContent().getName());
        }
        records.add(record);
      }
    }
    // Passes only names first seen in this pass, which may be an empty list.
    seenStore.saveSeenNames(seenList);
    // Reversing ascending lastUpdated order puts the newest first, so 100, 300, 200 becomes 300,
    // 200, 100.
    Collections.sort(records, Collections.reverseOrder(
            (a,b) -> compareByLastUpdated(a, b)));
    return Observable.just(records);
  }

  @Override
	public Observable<FeedItem> getFeedItem(String itemId) {
		// History loads first so each fetched item can be matched against it; a new history
		// emission starts a new item fetch.
		return historyDao.getHistories().flatMap(
						histories -> getFeedItemWithHistory(itemId, histories));
  }

	@Override
	public Observable<List<FeedItem>> getFeedItems(Programme programme) {
		// Each feed emission reruns the relation scan, so the seen names are updated once per
		// emission.
		return feedService.getFeed(programme)
						.flatMap(feedItem -> getSortedRelations(feedItem));
	}

  @Override
  public Observable<Analytics> getAnalytics(Programme programme) {
    return feedService.getFeed(programme)
            .flatMap(feedItem -> firstAnalytics(feedItem));
  }

	@Override
	public Observable<Boolean> isRead(String guidId) {
		return readStore.isRead(guidId);
	}

	@Override
	public void markRead(String guidId) {
		readStore.markRead(guidId);
	}

	@Override
	public void saveProgramme(Programme programme) {
		readStore.saveProgramme(programme);
	}
	
}
