/*
 * Copies a FeedItem into an Android Parcel and back. Each private field is read or set by name
 * through InjectionUtil, and read must consume fields in exactly the order write produces them.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and hand off to the static write
 * and read. Those recurse into the nested content item and the relations list, and pass analytics
 * and category to their own Parcelable classes, all sharing one identity map. An instance already
 * seen during one pass is written as its integer key alone, so items shared between several places
 * come back as one object.
 */
package com.quarator.bbcle.logic.dataaccess.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarator.bbcle.logic.dataaccess.analytics.model.Analytics;
import com.quarator.bbcle.logic.dataaccess.analytics.model.Analytics$$Parcelable;
import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.logic.dataaccess.category.model.Category$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;
import org.parceler.InjectionUtil;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class FeedItem$$Parcelable
    implements Parcelable, ParcelWrapper<com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem>
{

  /**
   * The wrapped item, set by the constructor or by CREATOR after a read; getParcel hands it out
   * unchanged.
   */
  private FeedItem feedItem;

  public FeedItem$$Parcelable(FeedItem feedItem) {
    this.feedItem = feedItem;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // A new IdentityCollection per top-level write makes keys start from scratch, matching the
    // fresh collection createFromParcel gives to read.
    write(feedItem, parcel, i, new IdentityCollection());
  }

  /**
   * Writes one item and, recursively, everything reachable from it; the flags value i is only
   * passed through to nested writes.
   */
  public static void write(FeedItem feedItem, Parcel parcel, int i, IdentityCollection identityMap) {
    // getKey gives -1 for an instance not yet registered in this pass.
    int key = identityMap.getKey(feedItem);
    if (key != -1) {
      // A repeat instance costs one int; read finds this key in its own map and returns the object
      // it already built.
      parcel.writeInt(key);
    } else {
      // The item is registered and its new key written before any field, so a nested reference
      // back to this same instance, such as a relation pointing at its parent, is written as a key
      // instead of recursing without end.
      parcel.writeInt(identityMap.put(feedItem));
      parcel.writeString(((String) InjectionUtil.getField(String.class, FeedItem.class, feedItem, "quizScore")));
      // Booleans go out as 1 or 0; read treats exactly 1 as true.
      parcel.writeInt(((((Boolean) InjectionUtil.getField(boolean.class, FeedItem.class, feedItem, "isAvailable")).booleanValue())?1:0));
      parcel.writeString(((String) InjectionUtil.getField(String.class, FeedItem.class, feedItem, "caption")));
      parcel.writeString(((String) InjectionUtil.getField(String.class, FeedItem.class, feedItem, "language")));
      parcel.writeString(((String) InjectionUtil.getField(String.class, FeedItem.class, feedItem, "type")));
      parcel.writeString(((String) InjectionUtil.getField(String.class, FeedItem.class, feedItem, "body")));
      // The nested content item goes through this same method and the same identity map, so it may
      // also become just a key.
      write(((FeedItem) InjectionUtil.getField(FeedItem.class, FeedItem.class, feedItem, "content")), parcel, i, identityMap);
      // A null list is written as count -1 and an empty list as 0, so read can tell them apart; a
      // list of two writes 2 followed by two analytics records.
      if (((List<com.quarator.bbcle.logic.dataaccess.analytics.model.Analytics>) InjectionUtil.getField(new InjectionUtil.GenericType<List<com.quarator.bbcle.logic.dataaccess.analytics.model.Analytics>>(), FeedItem.class, feedItem, "analytics")) == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(((List<com.quarator.bbcle.logic.dataaccess.analytics.model.Analytics>) InjectionUtil.getField(new InjectionUtil.GenericType<List<com.quarator.bbcle.logic.dataaccess.analytics.model.Analytics>>(), FeedItem.class, feedItem, "analytics")).size());
        for (com.quarator.bbcle.logic.dataaccess.analytics.model.Analytics analytics : ((List<com.quarator.bbcle.logic.dataaccess.analytics.model.Analytics>) InjectionUtil.getField(new InjectionUtil.GenericType<List<com.quarator.bbcle.logic.dataaccess.analytics.model.Analytics>>(), FeedItem.class, feedItem, "analytics"))) {
          Analytics$$Parcelable.write(analytics, parcel, i, identityMap);
        }
      }
      // Duration and lastUpdated are written as raw longs, whatever units they hold; read takes
      // them back at the same position.
      parcel.writeLong(((Long) InjectionUtil.getField(long.class, FeedItem.class, feedItem, "duration")).longValue());
      parcel.writeLong(((Long) InjectionUtil.getField(long.class, FeedItem.class, feedItem, "lastUpdated")).longValue());
      parcel.writeString(((String) InjectionUtil.getField(String.class, FeedItem.class, feedItem, "copyrightHolder")));
      parcel.writeString(((String) InjectionUtil.getField(String.class, FeedItem.class, feedItem, "primaryType")));
      parcel.writeString(((String) InjectionUtil.getField(String.class, FeedItem.class, feedItem, "id")));
      parcel.writeString(((String) InjectionUtil.getField(String.class, FeedItem.class, feedItem, "href")));
      // Height and width are unboxed and written as plain ints.
      parcel.writeInt(((Integer) InjectionUtil.getField(int.class, FeedItem.class, feedItem, "height")).intValue());
      parcel.writeString(((String) InjectionUtil.getField(String.class, FeedItem.class, feedItem, "summary")));
      parcel.writeString(((String) InjectionUtil.getField(String.class, FeedItem.class, feedItem, "secondaryType")));
      parcel.writeString(((String) InjectionUtil.getField(String.class, FeedItem.class, feedItem, "iStatsCounter")));
      parcel.writeString(((String) InjectionUtil.getField(String.class, FeedItem.class, feedItem, "altText")));
      parcel.writeString(((String) InjectionUtil.getField(String.class, FeedItem.class, feedItem, "level")));
      parcel.writeString(((String) InjectionUtil.getField(String.class, FeedItem.class, feedItem, "format")));
      parcel.writeString(((String) InjectionUtil.getField(String.class, FeedItem.class, feedItem, "externalId")));
      parcel.writeInt(((((Boolean) InjectionUtil.getField(boolean.class, FeedItem.class, feedItem, "isNew")).booleanValue())?1:0));
      parcel.writeString(((String) InjectionUtil.getField(String.class, FeedItem.class, feedItem, "iChefUrl")));
      parcel.writeString(((String) InjectionUtil.getField(String.class, FeedItem.class, feedItem, "name")));
      parcel.writeInt(((Integer) InjectionUtil.getField(int.class, FeedItem.class, feedItem, "width")).intValue());
      parcel.writeString(((String) InjectionUtil.getField(String.class, FeedItem.class, feedItem, "shareUrl")));
      parcel.writeString(((String) InjectionUtil.getField(String.class, FeedItem.class, feedItem, "shortName")));
      parcel.writeString(((String) InjectionUtil.getField(String.class, FeedItem.class, feedItem, "programmeTitle")));
      // Relations use the same count scheme as analytics: -1 for null, otherwise the size followed
      // by each item.
      if (((List<FeedItem>) InjectionUtil.getField(new InjectionUtil.GenericType<List<FeedItem>>(), FeedItem.class, feedItem, "relations")) == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(((List<FeedItem>) InjectionUtil.getField(new InjectionUtil.GenericType<List<FeedItem>>(), FeedItem.class, feedItem, "relations")).size());
        for (FeedItem relation : ((List<FeedItem>) InjectionUtil.getField(new InjectionUtil.GenericType<List<FeedItem>>(), FeedItem.class, feedItem, "relations"))) {
          // Each relation recurses through write, so a relation that is also this item's content,
          // or appears twice, is written once and then by key.
          write(relation, parcel, i, identityMap);
        }
      }
      // Category is the last field written; read must also take it last.
      Category$$Parcelable.write(((Category) InjectionUtil.getField(Category.class, FeedItem.class, feedItem, "category")), parcel, i, identityMap);
    }
  }

  @Override
  public int describeContents() {
    // 0 reports that the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public FeedItem getParcel() {
    return feedItem;
  }

  public static final Parcelable.Creator<FeedItem$$Parcelable> CREATOR = new Parcelable.Creator<FeedItem$$Parcelable>() {
    @Override
    public FeedItem$$Parcelable createFromParcel(Parcel parcel) {
      // A fresh IdentityCollection per parcel keeps keys in step with the one write started with.
      return new FeedItem$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public FeedItem$$Parcelable[] newArray(int size) {
      // Only allocates the array; its slots stay null.
      return new FeedItem$$Parcelable[size];
    }
  };

  /**
   * Rebuilds an item from the parcel position at which write started it. The leading int is either
   * the key of an instance already rebuilt in this pass or the key of a new one whose fields
   * follow.
   */
  public static FeedItem read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A key that is still reserved means an instance is referenced while it is still being
      // built, so reading stops with ParcelerRuntimeException.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // The key was written for a repeat instance, so no fields follow and the earlier object is
      // returned as is.
      return ((FeedItem) identityMap.get(identity));
    }
    // A slot is reserved and filled with the empty instance before any field is read; nested reads
    // then run while this item is only partly populated.
    int reservation = identityMap.reserve();
    // The default constructor is required; all state comes from setField calls below.
    FeedItem feedItem = new FeedItem();
    identityMap.put(reservation, feedItem);
    InjectionUtil.setField(FeedItem.class, feedItem, "quizScore", parcel.readString());
    // Only the value 1 becomes true; any other int becomes false.
    InjectionUtil.setField(FeedItem.class, feedItem, "isAvailable", Boolean.valueOf(parcel.readInt()==1));
    InjectionUtil.setField(FeedItem.class, feedItem, "caption", parcel.readString());
    InjectionUtil.setField(FeedItem.class, feedItem, "language", parcel.readString());
    InjectionUtil.setField(FeedItem.class, feedItem, "type", parcel.readString());
    InjectionUtil.setField(FeedItem.class, feedItem, "body", parcel.readString());
    // The content item is read recursively with the same map, mirroring write.
    InjectionUtil.setField(FeedItem.class, feedItem, "content", read(parcel, identityMap));
    List<com.quarator.bbcle.logic.dataaccess.analytics.model.Analytics> analyticsList;
    int analyticsCount = parcel.readInt();
    // A negative count restores null, as written for a null list; 0 gives an empty list.
    if (analyticsCount < 0) {
      analyticsList = null;
    } else {
      // Capacity is preset to the count, and exactly that many analytics records are then
      // consumed.
      analyticsList = new ArrayList<com.quarator.bbcle.logic.dataaccess.analytics.model.Analytics>(analyticsCount);
      for (int index = 0; index < analyticsCount; index++) {
        com.quarator.bbcle.logic.dataaccess.analytics.model.Analytics analytics = Analytics$$Parcelable.read(parcel, identityMap);
        analyticsList.add(analytics);
      }
    }
    InjectionUtil.setField(FeedItem.class, feedItem, "analytics", analyticsList);
    InjectionUtil.setField(FeedItem.class, feedItem, "duration", Long.valueOf(parcel.readLong()));
    InjectionUtil.setField(FeedItem.class, feedItem, "lastUpdated", Long.valueOf(parcel.readLong()));
    InjectionUtil.setField(FeedItem.class, feedItem, "copyrightHolder", parcel.readString());
    InjectionUtil.setField(FeedItem.class, feedItem, "primaryType", parcel.readString());
    InjectionUtil.setField(FeedItem.class, feedItem, "id", parcel.readString());
    InjectionUtil.setField(FeedItem.class, feedItem, "href", parcel.readString());
    // The int is boxed to an Integer before setField stores it into the int field.
    InjectionUtil.setField(FeedItem.class, feedItem, "height", parcel.readInt());
    InjectionUtil.setField(FeedItem.class, feedItem, "summary", parcel.readString());
    InjectionUtil.setField(FeedItem.class, feedItem, "secondaryType", parcel.readString());
    InjectionUtil.setField(FeedItem.class, feedItem, "iStatsCounter", parcel.readString());
    InjectionUtil.setField(FeedItem.class, feedItem, "altText", parcel.readString());
    InjectionUtil.setField(FeedItem.class, feedItem, "level", parcel.readString());
    InjectionUtil.setField(FeedItem.class, feedItem, "format", parcel.readString());
    InjectionUtil.setField(FeedItem.class, feedItem, "externalId", parcel.readString());
    InjectionUtil.setField(FeedItem.class, feedItem, "isNew", Boolean.valueOf(parcel.readInt()==1));
    InjectionUtil.setField(FeedItem.class, feedItem, "iChefUrl", parcel.readString());
    InjectionUtil.setField(FeedItem.class, feedItem, "name", parcel.readString());
    InjectionUtil.setField(FeedItem.class, feedItem, "width", parcel.readInt());
    InjectionUtil.setField(FeedItem.class, feedItem, "shareUrl", parcel.readString());
    InjectionUtil.setField(FeedItem.class, feedItem, "shortName", parcel.readString());
    InjectionUtil.setField(FeedItem.class, feedItem, "programmeTitle", parcel.readString());
    List<FeedItem> relationsList;
    int relationsCount = parcel.readInt();
    if (relationsCount < 0) {
      relationsList = null;
    } else {
      relationsList = new ArrayList<FeedItem>(relationsCount);
      for (int index = 0; index < relationsCount; index++) {
        // Each relation recurses through read, so a key for an earlier item yields that shared
        // instance.
        FeedItem relation = read(parcel, identityMap);
        relationsList.add(relation);
      }
    }
    InjectionUtil.setField(FeedItem.class, feedItem, "relations", relationsList);
    // Category is read last, matching its place at the end of write.
    InjectionUtil.setField(FeedItem.class, feedItem, "category", Category$$Parcelable.read(parcel, identityMap));
    // The finished item is also recorded under the key read at the start before it is returned.
    identityMap.put(identity, feedItem);
    return feedItem;
  }
}
