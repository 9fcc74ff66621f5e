/*
 * Immutable pair of a name and a version, parcelled through NamedVersionCreator. The version may
 * live in a long field or in an older int field, and getVersion chooses between them. Equality,
 * hashing and toString all use that resolved value.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

/**
 * Class that holds a name and its version.
 */
public class NamedVersion extends oa.a_2 {

    @RecentlyNonNull
    public static final Parcelable.Creator<NamedVersion> CREATOR =
        new NamedVersionCreator();

    private final String name;
    private final long version;

    @Deprecated
    private final int legacyVersion;

    public NamedVersion(@RecentlyNonNull String name, int legacyVersion, long version) {
        this.name = name;
        this.legacyVersion = legacyVersion;
        this.version = version;
    }

    public NamedVersion(@RecentlyNonNull String name, long version) {
        this.name = name;
        this.version = version;
        // -1 marks the legacy field as unset.
        this.legacyVersion = -1;
    }

    @RecentlyNonNull
    public String getName() {
        return name;
    }

    public long getVersion() {
        // A long version of -1 falls back to legacyVersion. For example, ("a", 7, -1) reports 7,
        // while the two-argument form given -1 reports -1.
        return version == -1 ? legacyVersion : version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof NamedVersion) {
            NamedVersion other = (NamedVersion) o;

            // Names match when they are equal or both null, and versions are compared after
            // resolution, so ("a", 7, -1) equals ("a", 7L).
            return (getName() != null && getName().equals(other.getName()) || getName() == null && other.getName() == null)
                && getVersion() == other.getVersion();
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return na.n_2.b(getName(), getVersion());
    }

    @Override
    @RecentlyNonNull
    public final String toString() {
        na.n_2.a_2 toStringHelper = na.n_2.c(this);
        toStringHelper.a("name", getName());
        toStringHelper.a("version", getVersion());
        return toStringHelper.toString();
    }

    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel dest, int flags) {
        int beginObjectHeader = oa.c_2.a(dest);
        oa.c_2.n(dest, 1, getName(), false);
        // Field 2 holds the raw legacy value and field 3 holds the resolved version.
        oa.c_2.i(dest, 2, legacyVersion);
        oa.c_2.k(dest, 3, getVersion());
        oa.c_2.b(dest, beginObjectHeader);
    }
}
