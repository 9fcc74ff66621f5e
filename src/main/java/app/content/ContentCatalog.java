/*
 * Plain holder for a catalogue title and its list of sections; the caller supplies and owns the
 * list.
 */
package app.content;

import java.util.List;

public class ContentCatalog {
    private String title;
    private List<ContentSection> sections;
    public List<ContentSection> getSections() {
        return sections;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSections(List<ContentSection> sections) {
        this.sections = sections;
    }
}
