/*
 * Holds the caption entries and the playable media entries built from a parsed catalog, and picks
 * among them. fromResponse sorts each section into one of the two lists by its footer value, and
 * the query methods then read those lists. hasMedia and getMediaList look at the media list as a
 * whole. hasMatch and select first filter it by criteria, and select then ranks the matches by
 * priority. Captions are read back only through getFirstCaption, in response order.
 */
package mediaselector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.content.ContentCatalog;
import app.content.ContentSection;
import app.distribution.WeightBalancer;
import app.distribution.WeightSource;
import connection.retry.ConnectionListener;
import media.MediaEntry;
import media.MediaFilter;
import media.Timeout;

public class MediaSelection {
    private List<MediaEntry> captionList = new ArrayList<>();
    private List<MediaEntry> mediaList = new ArrayList<>();

    /**
     * Returns the entries that meet the specified criteria.
     */
    private List<MediaEntry> filterBy(MediaFilter.Criteria criteria) {
        // A fresh list is built on each call, so the sort in pickBest never reorders mediaList
        // itself.
        List<MediaEntry> mediaEntryList = new ArrayList<>();
        for (MediaEntry mediaEntry : mediaList) {
            if (mediaEntry.matches(criteria)) {
                // Matching entries are added through MediaEntry.withCriteria with the same
                // criteria, not as the stored entry.
                mediaEntryList.add(MediaEntry.withCriteria(mediaEntry, criteria));
            }
        }
        return mediaEntryList;
    }

    public static MediaSelection fromResponse(ContentCatalog contentCatalog, WeightSource tokenProvider, DateProvider dateProvider, Timeout timeout, ConnectionListener resolver) {
        MediaSelection selection = new MediaSelection();
        for (ContentSection contentSection : contentCatalog.getSections()) {
            // Sections with any other footer value are left out of both lists.
            if (contentSection.getFooter().equals("captions")) {
                selection.captionList.add(MediaEntry.create(contentSection, dateProvider, timeout, resolver));
            } else if (contentSection.getFooter().equals("video") || contentSection.getFooter().equals("audio")) {
                MediaEntry mediaEntry = MediaEntry.create(contentSection, dateProvider, timeout, resolver);
                // Each media entry gets its own WeightBalancer, all drawing on the same token
                // provider.
                mediaEntry.setBalancer(new WeightBalancer(tokenProvider));
                selection.mediaList.add(mediaEntry);
            }
        }
        return selection;
    }

    private MediaEntry pickBest(List<MediaEntry> entries) throws NoMediaAvailableException {
        if (entries.isEmpty()) {
            throw new NoMediaAvailableException();
        }
        // Sorts by descending priority, counting a missing priority as -1. For priorities 3, null
        // and 5 the order becomes 5, 3, null, and the entry with 5 is returned. Collections.sort
        // is stable, so among equal priorities the earliest entry in mediaList wins.
        Collections.sort(entries, new Comparator<MediaEntry>() {
            @Override
            public int compare(MediaEntry entryA, MediaEntry entryB) {
                int entryAPriority = entryA.getPriority() != null ? entryA.getPriority() : -1;
                int entryBPriority = entryB.getPriority() != null ? entryB.getPriority() : -1;
                return entryBPriority - entryAPriority;
            }
        });
        return entries.get(0);
    }

    public List<MediaEntry> getMediaList() throws NoMediaAvailableException {
        if (mediaList.isEmpty()) {
            throw new NoMediaAvailableException();
        }
        // Returns the stored list itself, so changes made by the caller alter this selection.
        return mediaList;
    }

    /**
     * Returns true if the media selection contains one or more results matching the specified criteria.
     *
     */
    public boolean hasMatch(MediaFilter.Criteria criteria) {
        return !filterBy(criteria).isEmpty();
    }

    /**
     * Whether this MediaSelection contains media
     */
    public boolean hasMedia() {
        return !mediaList.isEmpty();
    }

    /**
     * Returns the first caption entry.
     *
     * @return firstCaption
     * @throws NoPlayableMediaException if no captions are available
     */
    public MediaEntry getFirstCaption() throws NoPlayableMediaException {
        if (captionList.isEmpty()) {
            throw new NoPlayableMediaException();
        }
        return captionList.get(0);
    }

    /**
     * Returns the best MediaEntry for the specified criteria.
     *
     * @throws NoMediaAvailableException if no playable media are available
     */
    public MediaEntry select(MediaFilter.Criteria criteria) throws NoMediaAvailableException {
        return pickBest(filterBy(criteria));
    }
}
