/*
 * Holds one content feed entry: plain fields with getters and setters, a nested content item and a
 * list of related items, which are themselves FeedItems. The other methods derive display values
 * from these. Some scan relations in list order for the first image, video or audio entry. Others
 * cut the HTML-like body string with indexOf to get a lesson part, a transcript part, a share link
 * or a quiz id, and others format lastUpdated and duration. FeedItem$$Parcelable copies every
 * field by its exact name through reflection, so renaming or adding a field means changing the
 * names and order used there.
 */
package com.quarator.bbcle.logic.dataaccess.feed.model;

import android.text.format.DateFormat;

import com.quarator.bbcle.logic.dataaccess.analytics.model.Analytics;
import com.quarator.bbcle.logic.dataaccess.category.model.Category;

import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.parceler.Parcel;

@Parcel
public class FeedItem {

    /**
     * Format value exposed to other code; nothing in this class compares against it.
     */
    public static final String FORMAT_TEXTUAL = "bbc.mobile.news.format.textual";
    /**
     * The three primary-type values below are what the relation scans compare against to pick
     * image, video or audio relations.
     */
    private static final String PRIMARY_TYPE_VIDEO = "bbc.mobile.news.video";
    private static final String PRIMARY_TYPE_IMAGE = "bbc.mobile.news.image";
    private static final String PRIMARY_TYPE_AUDIO = "bbc.mobile.news.audio";

    /**
     * Marker inside body that splits lesson text from transcript text in getLessonTab and
     * getTranscriptionTab.
     */
    private static final String TRANSCRIPT_CROSSHEAD = "<crosshead>TRANSCRIPT</crosshead>";
    /**
     * getTagShareUrl takes the body text from the first of this tag through the first closing tag.
     */
    private static final String TRANSCRIPT_LINK = "<link>";
    private static final String TRANSCRIPT_CLOSE_LINK = "</link>";
    private static final String TRANSCRIPT_ALTTEXT = "<altText>";
    private static final String TRANSCRIPT_CLOSE_ALTTEXT = "</altText>";
    /**
     * Pattern for the view link in body; the captured part is the digit run that getRiddleId
     * returns.
     */
    private static final String RIDDLE_ID_REGEX = "href=\"https://www.riddle.com/view/([0-9]+)\"";


    /**
     * A nested item; relations use it to carry the image href, iChefUrl and externalId that the
     * scans below read.
     */
    private FeedItem content;
    private String format;
    private String href;
    private long lastUpdated;
    private String caption;
    private String id;
    private String primaryType;
    private List<FeedItem> relations;
    private List<Analytics> analytics;
    private String body;
    private int width;
    private String name;
    private String copyrightHolder;
    private String shareUrl;
    private String quizScore;
    private String summary;
    private String level;
    private int height;
    private long duration;
    private Category category;
    private String externalId;
    private String language;
    private String secondaryType;
    private String iStatsCounter;
    private String altText;
    private boolean isAvailable;
    private String shortName;
    private boolean isNew;
    private String programmeTitle;
    private String type;
    private String iChefUrl;

    public String getAltText() {
        return altText;
    }

    public void setAltText(String altText) {
        this.altText = altText;
    }

    public List<Analytics> getAnalytics() {
        return analytics;
    }

    public void setAnalytics(List<Analytics> analytics) {
        this.analytics = analytics;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public FeedItem getContent() {
        return content;
    }

    public void setContent(FeedItem content) {
        this.content = content;
    }

    public String getCopyrightHolder() {
        return copyrightHolder;
    }

    public void setCopyrightHolder(String copyrightHolder) {
        this.copyrightHolder = copyrightHolder;
    }

    public String getDate() {
        // lastUpdated is taken as milliseconds since the epoch and shown as two-digit day,
        // abbreviated month and four-digit year.
        return DateFormat.format("dd MMM yyyy", new Date(lastUpdated)).toString();
    }

    public int getDuration() {
        // Durations under 60000 ms are raised to 60000, so the result is at least 1; integer
        // division truncates, so 150000 ms gives 2 minutes.
        long duration = Math.max(60000L, this.duration);
        return (int) (duration / 1000 / 60); // to seconds then to minutes
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    private String getTagShareUrl() {
        // Both searches find the first occurrence, so only the first link tag in body is
        // considered.
        int start = getBody().indexOf(TRANSCRIPT_LINK);
        int end = getBody().indexOf(TRANSCRIPT_CLOSE_LINK);

        if (!getBody().isEmpty() && start != -1 && end != -1) {
            // The 7 added to end is the length of the closing tag, so the returned span includes
            // it.
            return getBody().substring(start, end + 7);
        }
        return "";
    }

    /**
     * Builds alt text plus a space plus href from the first link tag in body, or returns the
     * shareUrl field when body has no such tag.
     */
    public String getFormattedShareUrl() {
        String altText = "";
        String href = "";
        if (!getTagShareUrl().isEmpty()) {
            int startAltText = getTagShareUrl().indexOf(TRANSCRIPT_ALTTEXT);
            int endAltText = getTagShareUrl().indexOf(TRANSCRIPT_CLOSE_ALTTEXT);
            int startHref = getTagShareUrl().indexOf("href=\"");
            int endHref = getTagShareUrl().indexOf("\"", startHref + 6);

            // 9 is the length of the opening alt-text tag, so the substring starts right after it;
            // a missing tag leaves altText empty.
            if (startAltText > -1 && endAltText > startAltText)
                altText = getTagShareUrl().substring(startAltText + 9, endAltText);

            // 6 is the length of href=", and endHref is the next quote after it; a missing href
            // leaves href empty, giving e.g. "Caption " with a trailing space.
            if (startHref > -1 && endHref > startHref)
                href = getTagShareUrl().substring(startHref + 6, endHref);

            return altText + " " + href;
        }

        return shareUrl;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Walks relations in order and returns from the first non-null one that qualifies. An image
     * relation gives its content's href; a video or audio relation whose content has an iChefUrl
     * gives that URL with "$recipe" replaced by "raw". The result is null when none qualifies.
     */
    public String getImage() {
        if (relations != null) {
            for (FeedItem relation : relations) {
                if (relation == null) {
                    continue;
                }

                if (relation.getPrimaryType() != null && relation.getPrimaryType().equals(PRIMARY_TYPE_IMAGE))
                    return relation.getContent().getHref();
                else if (relation.getPrimaryType() != null && relation.getContent().getiChefUrl() != null &&
                        (relation.getPrimaryType().equals(PRIMARY_TYPE_VIDEO) ||
                        relation.getPrimaryType().equals(PRIMARY_TYPE_AUDIO)))
                    return relation.getContent().getiChefUrl().replace("$recipe", "raw");
            }
        }
        return null;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    private String findId(String name) {
        // Keeps the text after the last slash, so "a/b/c" gives "c"; with no slash lastIndexOf is
        // -1 and the whole string is returned.
        return name.substring(name.lastIndexOf("/") + 1);
    }

    public String getLessonFeedIdFromContent() {
        return findId(content.getId());
    }

    public String getLessonFeedIdFromId() {
        return findId(id);
    }

    public String getLessonTab() {
        // With body "<body>A<crosshead>TRANSCRIPT</crosshead>B</body>" this returns
        // "<body>A</body>"; without the marker it returns body unchanged.
        if (!getBody().isEmpty() && getBody().indexOf(TRANSCRIPT_CROSSHEAD) != -1) {
            return getBody().substring(0, getBody().indexOf(TRANSCRIPT_CROSSHEAD)) + "</body>";
        }
        return body;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Returns the first non-null relation whose primary type is video or audio, in list order;
     * hasMedia relies on this.
     */
    public FeedItem getMedia() {
        if (relations != null) {
            for (FeedItem relation : relations) {
                if (relation == null) {
                    continue;
                }

                if (relation.getPrimaryType() != null && (relation.getPrimaryType().equals(PRIMARY_TYPE_VIDEO) || relation.getPrimaryType().equals(PRIMARY_TYPE_AUDIO)))
                    return relation;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrimaryType() {
        return primaryType;
    }

    public void setPrimaryType(String primaryType) {
        this.primaryType = primaryType;
    }

    public String getProgrammeTitle() {
        return programmeTitle;
    }

    public void setProgrammeTitle(String programmeTitle) {
        this.programmeTitle = programmeTitle;
    }

    public String getQuizId() {

        // Checks that the quiz path appears before the id is located.
        if(!this.body.isEmpty() && this.body.indexOf("indepthtoolkit/quizzes/") != -1){

            // 23 is the length of "indepthtoolkit/quizzes/". The id is the text between that path
            // and the first "/syndicated" after it, so ".../indepthtoolkit/quizzes/abc/syndicated"
            // gives "abc".
            int start = body.indexOf("indepthtoolkit/quizzes/") + 23;
            // The search for "/syndicated" starts after the path, so an earlier occurrence is
            // ignored; when none follows, an empty string is returned.
            int end = body.indexOf("/syndicated", start);
            if (end != -1)
                return body.substring(start, end);
        }

        return "";
    }

    public String getQuizScore() {
        return quizScore;
    }

    public void setQuizScore(String quizScore) {
        this.quizScore = quizScore;
    }

    public List<FeedItem> getRelations() {
        return relations;
    }

    public void setRelations(List<FeedItem> relations) {
        this.relations = relations;
    }

    /**
     * Returns the digits from the first view link in body, or null when there is no match or any
     * exception is thrown while matching.
     */
    public String getRiddleId() {

        Pattern pattern;
        Matcher matcher;
        String riddleHTML;
        String riddle_id = null;
        try {
            pattern = Pattern.compile(RIDDLE_ID_REGEX);
            matcher = pattern.matcher(getBody());
            if (matcher.find()) {
                riddleHTML = matcher.group();
                // The matched link has no digits before the id, so the first digit run is the id
                // itself.
                pattern = Pattern.compile("\\d+");
                matcher = pattern.matcher(riddleHTML);
                if (matcher.find()) {
                    riddle_id = matcher.group();
                }
            }
        } catch (Exception e) {
            riddle_id = null;
        }

        return riddle_id;
    }

    public String getSecondaryType() {
        return secondaryType;
    }

    public void setSecondaryType(String secondaryType) {
        this.secondaryType = secondaryType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTranscriptionTab() {
        if (!getBody().isEmpty() && getBody().indexOf(TRANSCRIPT_CROSSHEAD) != -1) {
            // For the same example body as getLessonTab this returns "<body>B</body>": everything
            // after the marker, with an opening tag prepended. Without the marker it returns an
            // empty string.
            return "<body>" + getBody().substring(getBody().indexOf(TRANSCRIPT_CROSSHEAD) + TRANSCRIPT_CROSSHEAD.length());
        }
        return "";
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Uses the same first video-or-audio relation as getMedia and returns its content's
     * externalId, or null when there is none.
     */
    public String getVpId() {
        if (relations != null) {
            for (FeedItem relation : relations) {
                if (relation == null) {
                    continue;
                }

                if (relation.getPrimaryType() != null && (relation.getPrimaryType().equals(PRIMARY_TYPE_VIDEO) || relation.getPrimaryType().equals(PRIMARY_TYPE_AUDIO)))
                    return relation.getContent().getExternalId();
            }
        }
        return null;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getiChefUrl() {
        return iChefUrl;
    }

    public void setiChefUrl(String iChefUrl) {
        this.iChefUrl = iChefUrl;
    }

    public String getiStatsCounter() {
        return iStatsCounter;
    }

    public void setiStatsCounter(String iStatsCounter) {
        this.iStatsCounter = iStatsCounter;
    }

    public boolean hasAudio() {
        if (relations != null) {
            for (FeedItem relation : relations) {
                // Audio is checked with the constant on the left, so a relation whose primary type
                // is null counts as no match.
                if (relation != null && PRIMARY_TYPE_AUDIO.equals(relation.getPrimaryType())){
                    return true;
                }
            }
        }

        return false;
    }

    public boolean hasMedia() {
        return getMedia() != null;
    }

    public boolean hasQuiz() {

        // True either when body contains the quiz path used by getQuizId or when getRiddleId finds
        // a non-empty id.
        return (!body.isEmpty() && body.indexOf("indepthtoolkit/quizzes/") != -1) || (getRiddleId() != null && !getRiddleId().isEmpty());
    }

    public boolean hasVideo() {
        if (relations != null) {
            for (FeedItem relation : relations) {
                if (relation == null) {
                    continue;
                }

                if (PRIMARY_TYPE_VIDEO.equals(relation.getPrimaryType())) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public boolean isProgrammeTitleLong() {
        // True only when there is a category, its title is longer than 17 characters and a quiz
        // score is set.
        return (getCategory() != null && getCategory().getTitle().length() > 17 && getQuizScore() != null);
    }

    /**
     * Takes the last slash-separated segment of the content id and drops everything from its last
     * hyphen. For "x/my-show-12" this gives "my-show"; with no hyphen, or a null id, it returns an
     * empty string.
     */
    public String parseProgrammeTitle() {
        String title = "";
        if (getContent().getId() != null) {
            String id = getContent().getId();
            id = id.substring(id.lastIndexOf("/") + 1);

            int indexOfHyphen = id.lastIndexOf("-");
            if (indexOfHyphen != -1) {
                title = id.substring(0, indexOfHyphen);
            }
        }

        return title;
    }
}
