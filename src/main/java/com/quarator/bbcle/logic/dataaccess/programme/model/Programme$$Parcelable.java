/*
 * Flattens a Programme into an Android Parcel and rebuilds it, reaching its private fields through
 * InjectionUtil. writeToParcel and the CREATOR each start a fresh IdentityCollection and pass it
 * to write or read. Those methods hand the same collection to the FeedItem and Category helpers,
 * so an object met twice is sent once and comes back as one instance. read must consume values in
 * exactly the order write emits them: level, description, id, feedItem, title, category, the
 * feedItems list, then categoryId. Reordering, adding or removing a field on only one side shifts
 * every later read.
 */
package com.quarator.bbcle.logic.dataaccess.programme.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.logic.dataaccess.category.model.Category$$Parcelable;
import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;
import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Programme$$Parcelable implements Parcelable, ParcelWrapper<Programme> {
    private Programme programme;

    public static final Parcelable.Creator<Programme$$Parcelable> CREATOR = new Creator<Programme$$Parcelable>() {
        @Override
        public Programme$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel gets its own identity map, so identities never carry over
            // between separate parcels.
            return new Programme$$Parcelable(Programme$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Programme$$Parcelable[] newArray(int size) {
            return new Programme$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero signals that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(programme, parcel, flags, new IdentityCollection());
    }

    public Programme$$Parcelable(Programme programme) {
        this.programme = programme;
    }

    @Override
    public Programme getParcel() {
        return programme;
    }

    /**
     * Returns the instance for the leading identity int. An instance already finished under that
     * identity is returned as is, while one whose fields are still being read throws, because it
     * would be half filled.
     */
    public static Programme read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (Programme) identityMap.get(identity);
        }
        // Reserve an identity first so that nested references back to this instance are detected
        int reservation = identityMap.reserve();
        Programme programme = new Programme();
        identityMap.put(reservation, programme);
        InjectionUtil.setField(Programme.class, programme, "level", parcel.readString());
        InjectionUtil.setField(Programme.class, programme, "description", parcel.readString());
        InjectionUtil.setField(Programme.class, programme, "id", parcel.readString());
        InjectionUtil.setField(Programme.class, programme, "feedItem", FeedItem$$Parcelable.read(parcel, identityMap));
        InjectionUtil.setField(Programme.class, programme, "title", parcel.readString());
        InjectionUtil.setField(Programme.class, programme, "category", Category$$Parcelable.read(parcel, identityMap));
        // A size of -1 restores a null list and 0 an empty one. A size of 2 is followed by two
        // FeedItem records, and each may be only an identity int if that item was read earlier in
        // this parcel.
        int feedItemsSize = parcel.readInt();
        ArrayList<FeedItem> feedItems;
        if (feedItemsSize < 0) {
            feedItems = null;
        } else {
            feedItems = new ArrayList<>(feedItemsSize);
            for (int i = 0; i < feedItemsSize; i++) {
                feedItems.add(FeedItem$$Parcelable.read(parcel, identityMap));
            }
        }
        InjectionUtil.setField(Programme.class, programme, "feedItems", feedItems);
        InjectionUtil.setField(Programme.class, programme, "categoryId", parcel.readString());
        // Registering under the identity read from the parcel lets a later record that holds only
        // this int resolve to the same object.
        identityMap.put(identity, programme);
        return programme;
    }

    public static void write(Programme programme, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet written; otherwise only its identity goes out. For
        // example, if feedItem is also an element of feedItems, that list entry costs a single int
        // and reads back as the same object.
        int identity = identityMap.getKey(programme);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // put assigns the new identity that read will use as the key for this instance.
        parcel.writeInt(identityMap.put(programme));
        parcel.writeString((String) InjectionUtil.getField(String.class, Programme.class, programme, "level"));
        parcel.writeString((String) InjectionUtil.getField(String.class, Programme.class, programme, "description"));
        parcel.writeString((String) InjectionUtil.getField(String.class, Programme.class, programme, "id"));
        FeedItem$$Parcelable.write((FeedItem) InjectionUtil.getField(FeedItem.class, Programme.class, programme, "feedItem"), parcel, flags, identityMap);
        parcel.writeString((String) InjectionUtil.getField(String.class, Programme.class, programme, "title"));
        Category$$Parcelable.write((Category) InjectionUtil.getField(Category.class, Programme.class, programme, "category"), parcel, flags, identityMap);
        // A null list is written as size -1 so read can restore null rather than an empty list.
        if (((List<FeedItem>) InjectionUtil.getField(new InjectionUtil.GenericType<List<FeedItem>>(), Programme.class, programme, "feedItems")) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(((List<FeedItem>) InjectionUtil.getField(new InjectionUtil.GenericType<List<FeedItem>>(), Programme.class, programme, "feedItems")).size());
            for (FeedItem feedItem : (List<FeedItem>) InjectionUtil.getField(new InjectionUtil.GenericType<List<FeedItem>>(), Programme.class, programme, "feedItems")) {
                FeedItem$$Parcelable.write(feedItem, parcel, flags, identityMap);
            }
        }
        parcel.writeString((String) InjectionUtil.getField(String.class, Programme.class, programme, "categoryId"));
    }
}
