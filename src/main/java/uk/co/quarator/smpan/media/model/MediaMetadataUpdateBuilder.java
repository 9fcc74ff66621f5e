/*
 * Collects optional replacement values for one media identifier and turns them into a
 * MediaMetadataUpdate. Each with overload is chosen by its argument type, sets one field and
 * returns the builder so calls chain. Fields never set stay null, which update treats as keep the
 * old value.
 */
package uk.co.quarator.smpan.media.model;

public class MediaMetadataUpdateBuilder {

    private MediaContentIdentifier mediaContentIdentifier;
    private MediaContentEpisodeTitle newEpisodeTitle;
    private MediaContentEpisodeSubTitle newEpisodeSubtitle;
    private MediaContentDescription newDescription;
    private MediaContentHoldingImage newHoldingImage;
    private MediaContentEpisodePid newEpisodePid;

    /**
     * The identifier is also a replacement value: update swaps it in when it is non-null.
     */
    public MediaMetadataUpdateBuilder(MediaContentIdentifier mediaContentIdentifier) {

        this.mediaContentIdentifier = mediaContentIdentifier;
    }

    /**
     * Same as calling the constructor; it reads better at the start of a chain.
     */
    public static MediaMetadataUpdateBuilder forMedia(MediaContentIdentifier mediaContentIdentifier){
        return new MediaMetadataUpdateBuilder(mediaContentIdentifier);
    }
    
    /**
     * Can be called repeatedly; each call snapshots the current fields, so later with calls affect
     * only later builds.
     */
    public MediaMetadataUpdate build(){
        return new MediaMetadataUpdate(
                mediaContentIdentifier,
                newEpisodePid,
                newEpisodeTitle,
                newEpisodeSubtitle,
                newDescription,
                newHoldingImage);
    }

    /**
     * Calling the same overload twice keeps the last value. A bare null literal is ambiguous among
     * these overloads and does not compile without a cast.
     */
    public MediaMetadataUpdateBuilder with(MediaContentDescription mediaContentDescription){
        this.newDescription = mediaContentDescription;
        return this;
    }

    public MediaMetadataUpdateBuilder with(MediaContentEpisodePid mediaContentEpisodePid){
        this.newEpisodePid = mediaContentEpisodePid;
        return this;
    }

    public MediaMetadataUpdateBuilder with(MediaContentEpisodeSubTitle mediaContentEpisodeSubTitle){
        this.newEpisodeSubtitle = mediaContentEpisodeSubTitle;
        return this;
    }

    public MediaMetadataUpdateBuilder with(MediaContentEpisodeTitle mediaContentEpisodeTitle){
        this.newEpisodeTitle = mediaContentEpisodeTitle;
        return this;
    }

    public MediaMetadataUpdateBuilder with(MediaContentHoldingImage mediaContentHoldingImage){
        this.newHoldingImage = mediaContentHoldingImage;
        return this;
    }
}
