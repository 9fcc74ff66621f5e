/*
 * A plain holder for four strings, each null until set. The @Parcel annotation lets the Parceler
 * wrapper handle it, and the wrapper reads and writes the private fields by their exact names, so
 * renaming a field breaks parcelling.
 */
package com.quarator.bbcle.logic.dataaccess.analytics.model;

import org.parceler.Parcel;

@Parcel
public class Metadata {
    private String countername;
    private String content_type;
    private String content_id;
    private String section;

    public String getContent_id() {
        return content_id;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getCountername() {
        return countername;
    }

    public String getSection() {
        return section;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setCountername(String countername) {
        this.countername = countername;
    }

    public void setSection(String section) {
        this.section = section;
    }
}
