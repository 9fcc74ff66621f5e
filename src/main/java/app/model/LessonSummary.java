/*
 * Plain data holder with public fields for a lesson's display details.
 */
package app.model;

public class LessonSummary {
    public String slug;
    public String imageUrl;
    public String title;
    public String type;
    public String subtitle;
    public Integer position;
    public String summary;
}
