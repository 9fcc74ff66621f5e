/*
 * Holds one programme's text fields, its category and its feed items, and derives an episode count
 * string, a lowercased id and a URL from them. Its private fields are filled either through the
 * setters or directly by Programme$$Parcelable.
 */
package com.quarator.bbcle.logic.dataaccess.programme.model;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Programme {

    private Category category;
    private String categoryId;
    private String description;
    private FeedItem feedItem;
    /**
     * Starts as an empty list that setFeedItems fills in place; unparcelling replaces the field
     * directly and can leave it null.
     */
    private List<FeedItem> feedItems = new ArrayList<>();

    private String id;
    private String level;
    private String title;

    public Category getCategory() {
        return category;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getDescription() {
        return description;
    }

    public FeedItem getFeed() {
        return feedItem;
    }

    public List<FeedItem> getFeedItems() {
        return feedItems;
    }

    /**
     * Counts the list and appends a label: 12 items give "12 EPISODES".
     */
    public String getFeedsSize() {
        return String.valueOf(feedItems.size()) + " EPISODES";
    }

    public String getId() {
        // Lowercases on each call; the stored id itself keeps the case it was set with.
        return id.toLowerCase();
    }

    public String getLevel() {
        return level;
    }

    /**
     * Joins the category URL with the raw id, not getId's lowercased one, after turning hyphens
     * into underscores: URL "c" and id "Day-One" give "c/Day_One". Without a category there is no
     * URL.
     */
    public String getProgrammeUrl() {
        if (category != null)
            return category.getUrl() + "/" + id.replace("-", "_");
        else
            return null;
    }

    public int getSize() {
        // Reports 0 when the list is null, as it can be after unparcelling a null list.
        if (getFeedItems() != null) {
            return getFeedItems().size();
        } else {
            return 0;
        }
    }

    public String getTitle() {
        return title;
    }

    public void setCategory(final Category category) {
        this.category = category;
    }

    public void setCategoryId(final String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFeedItem(FeedItem feedItem) {
        this.feedItem = feedItem;
    }

    public void setFeedItems(final List<FeedItem> feedItems) {
        // Copies into the existing list instead of keeping the caller's, so later changes to the
        // argument don't reach this object; a null argument makes addAll throw.
        this.feedItems.clear();
        this.feedItems.addAll(feedItems);
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
