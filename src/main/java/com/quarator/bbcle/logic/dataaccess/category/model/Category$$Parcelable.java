/*
 * Moves a Category through an Android Parcel with one key per instance from the
 * IdentityCollection: later references within a pass write only that key, and read returns the
 * instance already built for a key it has seen. Private fields are copied by name through
 * InjectionUtil, so renaming one in Category breaks this class at run time; url and isDailyLesson
 * are public and accessed directly.
 */
package com.quarator.bbcle.logic.dataaccess.category.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Category. Wire order is id, title, url, type, isFirstInType,
 * isDailyLesson (-1 for null); read and write must keep this order.
 */
public class Category$$Parcelable implements Parcelable, ParcelWrapper<Category> {
    private Category category;

    public static final Parcelable.Creator<Category$$Parcelable> CREATOR = new Creator<Category$$Parcelable>() {
        @Override
        public Category$$Parcelable createFromParcel(Parcel parcel) {
            return new Category$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Category$$Parcelable[] newArray(int size) {
            return new Category$$Parcelable[size];
        }
    };

    public Category$$Parcelable(Category category) {
        this.category = category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(category, parcel, flags, new IdentityCollection());
    }

    @Override
    public Category getParcel() {
        return category;
    }

    public static void write(Category category, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(category);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(category));
        parcel.writeString(InjectionUtil.getField(String.class, Category.class, category, "id"));
        parcel.writeString(InjectionUtil.getField(String.class, Category.class, category, "title"));
        parcel.writeString(category.url);
        parcel.writeString(InjectionUtil.getField(String.class, Category.class, category, "type"));
        // isFirstInType goes out as 1 or 0, and read treats only 1 as true.
        parcel.writeInt(InjectionUtil.getField(boolean.class, Category.class, category, "isFirstInType") ? 1 : 0);
        parcel.writeInt(category.isDailyLesson == null ? -1 : (category.isDailyLesson ? 1 : 0));
    }

    public static Category read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A key seen before returns the same Category object; a key that is still reserved means
        // that object is mid-build, which is reported as a loop.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        Category category = new Category();
        identityMap.put(reservation, category);
        // These reads must follow the write order exactly; a swapped pair would silently put, for
        // example, the title into id.
        InjectionUtil.setField(Category.class, category, "id", parcel.readString());
        InjectionUtil.setField(Category.class, category, "title", parcel.readString());
        category.url = parcel.readString();
        InjectionUtil.setField(Category.class, category, "type", parcel.readString());
        InjectionUtil.setField(Category.class, category, "isFirstInType", parcel.readInt() == 1);
        int isDailyLesson = parcel.readInt();
        // Reverses the encoding: -1 (or any negative) gives null, 1 gives true, and 0 or any other
        // non-negative value gives false.
        category.isDailyLesson = isDailyLesson < 0 ? null : isDailyLesson == 1;
        identityMap.put(identity, category);
        return category;
    }
}
