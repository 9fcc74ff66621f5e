/*
 * Plain data holder with public fields for a programme's identity, timestamps, level, featured
 * flag and description.
 */
package app.model;

public class ProgrammeSummary {
    public String thumbnailUrl;
    public Long updatedAt;
    public Boolean featured;
    public String slug;
    public String level;
    public Long publishedAt;
    public String programmeId;
    public String programmeTitle;
    public String description;
}
