package com.quarator.bbcle.logic.dataaccess.analytics.model;

import org.parceler.Parcel;

/**
 * Parceler model of one analytics entry of a feed item. Analytics$$Parcelable reaches the field by
 * name.
 */
@Parcel
public class Analytics {
    private Metadata metadata;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }
}
