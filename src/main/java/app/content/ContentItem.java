/*
 * Plain data holder for one catalogue entry: its title, description, position, media URLs,
 * transcript, slug and label. Each value is set by its own setter and read back as stored, with no
 * checks or defaults, so any field not set stays null.
 */
package app.content;

public class ContentItem {
    private String title;
    private String description;
    private Integer position;
    private String audioUrl;
    private String imageUrl;
    private String transcript;
    private String slug;
    private String label;

    public String getLabel() {
        return label;
    }

    public String getImageUrl() {
        return imageUrl;
    }



    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    /**
     * The returned text comes from the field filled by setTranscript, so this getter and that
     * setter form one pair despite their different names.
     */
    public String getText() {
        return transcript;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setPosition(Integer position) { this.position = position; }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }



    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setTranscript(String transcript) {
        this.transcript = transcript;
    }



}
