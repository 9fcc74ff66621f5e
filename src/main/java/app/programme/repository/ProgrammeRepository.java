package app.programme.repository;

import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import ff.h_2;
import ff.o_2;

import java.util.List;

/**
 * Provides programmes and the feed items that belong to one programme.
 */
public interface ProgrammeRepository {

    h_2<List<Programme>> getProgrammes();
    o_2<List<FeedItem>> getFeedItems(Programme programme);
}
