/*
 * Copies a MediaFile to and from an Android Parcel, including its two observable download fields.
 * CREATOR hands incoming Parcels to read and wraps the result, and writeToParcel passes the
 * wrapped object to write. Both start a new IdentityCollection, so repeated references are shared
 * only within one pass. write and read walk the fields in one fixed order, reaching private fields
 * by name through InjectionUtil and the public observables directly. Any change to one method's
 * order or encoding must be matched in the other.
 */
package com.quarator.bbcle.logic.dataaccess.mediafiles.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableField;

import download.DownloadStatus;

import org.parceler.ParcelerRuntimeException;
import org.parceler.InjectionUtil;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class MediaFile$$Parcelable implements Parcelable, ParcelWrapper<MediaFile> {
    public static final Creator<MediaFile$$Parcelable> CREATOR = new Creator<MediaFile$$Parcelable>() {
        @Override
        public MediaFile$$Parcelable createFromParcel(Parcel parcel) {
            return new MediaFile$$Parcelable(MediaFile$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public MediaFile$$Parcelable[] newArray(int size) {
            return new MediaFile$$Parcelable[size];
        }
    };
    private MediaFile mediaFile;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public MediaFile getParcel() {
        return this.mediaFile;
    }

    public MediaFile$$Parcelable(MediaFile mediaFile) {
        this.mediaFile = mediaFile;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.mediaFile, parcel, flags, new IdentityCollection());
    }

    /**
     * The leading int is the object identity. An identity already finished in this context returns
     * the same instance. One still reserved is a reference back into an object under construction,
     * and reading stops with ParcelerRuntimeException.
     */
    public static MediaFile read(Parcel parcel, IdentityCollection identityContext) {
        ObservableField<Integer> downloadProgress;
        ObservableField<DownloadStatus> downloadStatus;
        int identity = parcel.readInt();
        if (identityContext.containsKey(identity)) {
            if (!identityContext.isReserved(identity)) {
                return (MediaFile) identityContext.get(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // The new object is registered under a reserved key before any field is read, and under
        // the stream identity once it is complete.
        int reservedIdentity = identityContext.reserve();
        MediaFile mediaFile = new MediaFile();
        identityContext.put(reservedIdentity, mediaFile);
        // Boxed values use a leading int: below zero means null, otherwise the value follows. For
        // example, hasVideo true arrives as 1, 1.
        Boolean hasVideo = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
        InjectionUtil.setField(MediaFile.class, mediaFile, "hasVideo", hasVideo);
        InjectionUtil.setField(MediaFile.class, mediaFile, "uuidFindUrl", parcel.readString());
        InjectionUtil.setField(MediaFile.class, mediaFile, "image", parcel.readString());
        InjectionUtil.setField(MediaFile.class, mediaFile, "vpid", parcel.readString());
        InjectionUtil.setField(MediaFile.class, mediaFile, "uuidDownloadUrl", parcel.readString());
        // fileSize and downloadId carry a long after the marker, so the value is read with
        // readLong rather than readInt.
        Long fileSize = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        InjectionUtil.setField(MediaFile.class, mediaFile, "fileSize", fileSize);
        InjectionUtil.setField(MediaFile.class, mediaFile, "name", parcel.readString());
        InjectionUtil.setField(MediaFile.class, mediaFile, "lessonId", parcel.readString());
        Long downloadId = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        InjectionUtil.setField(MediaFile.class, mediaFile, "downloadId", downloadId);
        // downloadProgress nests two markers: the outer one says whether the ObservableField
        // exists, the inner one whether it holds a number. Written as 1, -1 it becomes an empty
        // ObservableField. Written as -1 the field becomes null, replacing the empty one the
        // constructor made.
        if (parcel.readInt() < 0) {
            downloadProgress = null;
        } else {
            Integer progress = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
            downloadProgress = new ObservableField<>(progress);
        }
        // Assigned directly because the field is public, unlike the private fields set through
        // InjectionUtil.
        mediaFile.downloadProgress = downloadProgress;
        InjectionUtil.setField(MediaFile.class, mediaFile, "title", parcel.readString());
        if (parcel.readInt() < 0) {
            downloadStatus = null;
        } else {
            // The status travels as its enum constant name and is turned back with Enum.valueOf. A
            // null name gives an empty ObservableField, and a name with no matching DownloadStatus
            // constant makes valueOf throw IllegalArgumentException.
            String statusName = parcel.readString();
            downloadStatus = new ObservableField<>(statusName != null ? Enum.valueOf(DownloadStatus.class, statusName) : null);
        }
        mediaFile.downloadStatus = downloadStatus;
        identityContext.put(identity, mediaFile);
        return mediaFile;
    }

    /**
     * For an object not yet seen in this context, getKey returns -1 and put assigns a new
     * identity, which is written first. A repeat writes only that identity, which read maps back
     * to the same instance.
     */
    public static void write(MediaFile mediaFile, Parcel parcel, int flags, IdentityCollection identityContext) {
        int identity = identityContext.getKey(mediaFile);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityContext.put(mediaFile));
        if (InjectionUtil.getField(Boolean.class, MediaFile.class, mediaFile, "hasVideo") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(InjectionUtil.getField(Boolean.class, MediaFile.class, mediaFile, "hasVideo").booleanValue() ? 1 : 0);
        }
        parcel.writeString(InjectionUtil.getField(String.class, MediaFile.class, mediaFile, "uuidFindUrl"));
        parcel.writeString(InjectionUtil.getField(String.class, MediaFile.class, mediaFile, "image"));
        parcel.writeString(InjectionUtil.getField(String.class, MediaFile.class, mediaFile, "vpid"));
        parcel.writeString(InjectionUtil.getField(String.class, MediaFile.class, mediaFile, "uuidDownloadUrl"));
        if (InjectionUtil.getField(Long.class, MediaFile.class, mediaFile, "fileSize") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(InjectionUtil.getField(Long.class, MediaFile.class, mediaFile, "fileSize").longValue());
        }
        parcel.writeString(InjectionUtil.getField(String.class, MediaFile.class, mediaFile, "name"));
        parcel.writeString(InjectionUtil.getField(String.class, MediaFile.class, mediaFile, "lessonId"));
        if (InjectionUtil.getField(Long.class, MediaFile.class, mediaFile, "downloadId") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(InjectionUtil.getField(Long.class, MediaFile.class, mediaFile, "downloadId").longValue());
        }
        // Mirrors the nested layout read expects: 1, 1, 40 for a progress of 40; 1, -1 for an
        // empty field; -1 when the field itself is null.
        if (mediaFile.downloadProgress != null) {
            parcel.writeInt(1);
            if (mediaFile.downloadProgress.get() != null) {
                parcel.writeInt(1);
                parcel.writeInt(mediaFile.downloadProgress.get().intValue());
            } else {
                parcel.writeInt(-1);
            }
        } else {
            parcel.writeInt(-1);
        }
        parcel.writeString(InjectionUtil.getField(String.class, MediaFile.class, mediaFile, "title"));
        // A null downloadStatus field ends the stream with -1. Otherwise marker 1 is followed by
        // the constant name, or by a null string when the field holds no status.
        if (mediaFile.downloadStatus == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(1);
        DownloadStatus downloadStatus = mediaFile.downloadStatus.get();
        parcel.writeString(downloadStatus == null ? null : downloadStatus.name());
    }
}
