/*
 * Describes one downloadable media item tied to a lesson. Its text and boxed fields may be null,
 * and two public ObservableFields carry download progress and status. It is marked for Parceler:
 * MediaFile$$Parcelable reads and writes the private fields by name and the public observables
 * directly.
 */
package com.quarator.bbcle.logic.dataaccess.mediafiles.model;

import androidx.databinding.ObservableField;

import download.DownloadStatus;

import org.parceler.Parcel;

@Parcel
public class MediaFile {
    /**
     * Public and without getter or setter, so callers and MediaFile$$Parcelable use it directly.
     * Reading from a Parcel sets it to null when the Parcel marks it absent.
     */
    public ObservableField<Integer> downloadProgress;
    public ObservableField<DownloadStatus> downloadStatus;
    private Long downloadId;
    private Long fileSize;
    private Boolean hasVideo;
    private String image;
    private String lessonId;
    private String name;
    private String title;
    private String uuidDownloadUrl;
    private String uuidFindUrl;
    private String vpid;

    /**
     * Both constructors start the observables as empty ObservableFields, so get() returns null
     * while the field itself is not null.
     */
    public MediaFile() {
        this.downloadStatus = new ObservableField<>();
        this.downloadProgress = new ObservableField<>();
    }

    /**
     * Each argument is stored in the field of the same name whatever its position; fileSize,
     * uuidDownloadUrl and uuidFindUrl stay null until their setters run.
     */
    public MediaFile(String vpid, String lessonId, String name, String title, String image, Boolean hasVideo, Long downloadId) {
        this.downloadStatus = new ObservableField<>();
        this.downloadProgress = new ObservableField<>();
        this.lessonId = lessonId;
        this.name = name;
        this.title = title;
        this.image = image;
        this.hasVideo = hasVideo;
        this.downloadId = downloadId;
        this.vpid = vpid;
    }

    public Long getDownloadId() {
        return this.downloadId;
    }

    public Long getFileSize() {
        return this.fileSize;
    }

    public Boolean getHasVideo() {
        return this.hasVideo;
    }

    public String getImage() {
        return this.image;
    }

    public String getLessonId() {
        return this.lessonId;
    }

    public String getName() {
        return this.name;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUuidDownloadUrl() {
        return this.uuidDownloadUrl;
    }

    public String getUuidFindUrl() {
        return this.uuidFindUrl;
    }

    public String getVpid() {
        return this.vpid;
    }

    public void setDownloadId(Long downloadId) {
        this.downloadId = downloadId;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public void setHasVideo(Boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUuidDownloadUrl(String uuidDownloadUrl) {
        this.uuidDownloadUrl = uuidDownloadUrl;
    }

    public void setUuidFindUrl(String uuidFindUrl) {
        this.uuidFindUrl = uuidFindUrl;
    }

    public void setVpid(String vpid) {
        this.vpid = vpid;
    }
}
