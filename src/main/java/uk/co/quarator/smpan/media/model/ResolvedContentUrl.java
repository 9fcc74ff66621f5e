/*
 * Holds a content URL and an optional subtitle URL, and concrete subclasses give it its type.
 * Equality needs the exact same runtime class and the same content URL, so the subtitle URL never
 * affects equality or hashing.
 */
package uk.co.quarator.smpan.media.model;

public abstract class ResolvedContentUrl {
    private final String contentUrl;
    private final String subTitleUrl;

    public ResolvedContentUrl(String contentUrl, String subTitleUrl) {
        this.contentUrl = contentUrl;
        this.subTitleUrl = subTitleUrl;
    }

    public final String contentUrl() {
        return contentUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, two different subclasses holding the same content URL are
        // unequal.
        if (o == null || getClass() != o.getClass()) return false;

        ResolvedContentUrl that = (ResolvedContentUrl) o;

        return contentUrl != null ? contentUrl.equals(that.contentUrl) : that.contentUrl == null;

    }

    @Override
    public int hashCode() {
        // Matches equals: a null content URL hashes to 0.
        return contentUrl != null ? contentUrl.hashCode() : 0;
    }

    public final String subTitleUrl() {
        return subTitleUrl;
    }
}
