/*
 * Wraps one string and gives subclasses value equality, hashing and text output based on it.
 * Equality also requires the same runtime class, so two different subclasses holding the same text
 * are never equal.
 */
package uk.co.quarator.smpan.media.model;

abstract class BaseMediaMetadataString {

    private final String metaDataString;

    public BaseMediaMetadataString(String metaDataString){
        this.metaDataString = metaDataString;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BaseMediaMetadataString that = (BaseMediaMetadataString) o;

        return metaDataString != null ? metaDataString.equals(that.metaDataString) : that.metaDataString == null;

    }

    @Override
    public int hashCode() {
        return metaDataString != null ? metaDataString.hashCode() : 0;
    }

    @Override
    public String toString() {
        // A null string prints as "", so callers checking isEmpty() treat null and empty text
        // alike.
        return (metaDataString == null) ? "" : metaDataString;
    }
}
