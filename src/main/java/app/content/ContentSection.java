/*
 * Plain data holder for one catalogue section: its code, name, summary, kind, header, footer,
 * icon, thumbnail, link and the items it lists. Only the name, header, footer and item list can be
 * read back; the other fields are write-only here.
 */
package app.content;

import java.util.ArrayList;
import java.util.List;

public class ContentSection {




    private String code;
    private String name;
    private String summary;
    private String kind;
    private String footer;
    private String header;
    private String icon;
    private String thumbnail;
    private String link;
    /**
     * Starts as an empty list, so getItems is non-null until setItems replaces it, and
     * setItems(null) would make it return null.
     */
    private List<ContentItem> items = new ArrayList<>();


    public String getName() {
        return name;
    }

    public List<ContentItem> getItems() {
        return items;
    }

    public String getFooter() {
        return footer;
    }

    public String getHeader() {
        return header;
    }



    public void setName(String name) {
        this.name = name;
    }

    public void setItems(List<ContentItem> items) {
        this.items = items;
    }


    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setCode(String code) {
        this.code = code;
    }




}
