/*
 * Converts between ProgrammeSummary and MediaFile in both directions through the same nine field
 * pairings, so toDto reverses toMediaFile for those nine values, for example programmeId to
 * lessonId and back.
 */
package app.mapper;

import com.quarator.bbcle.logic.dataaccess.mediafiles.model.MediaFile;

import app.model.ProgrammeSummary;

import download.DownloadStatus;

public class MediaFileMapper {
    /**
     * A null argument throws a NullPointerException at the first field read.
     */
    public static MediaFile toMediaFile(ProgrammeSummary from) {
        MediaFile to = new MediaFile();
        to.setLessonId(from.programmeId);
        to.setName(from.programmeTitle);
        to.setTitle(from.description);
        to.setHasVideo(from.featured);
        to.setImage(from.thumbnailUrl);
        to.setDownloadId(from.updatedAt);
        to.setFileSize(from.publishedAt);
        to.setUuidFindUrl(from.slug);
        to.setUuidDownloadUrl(from.level);
        // Every MediaFile built here starts with progress 0 and status DOWNLOADING; toDto does not
        // copy either of these back.
        to.downloadProgress.set(0);
        to.downloadStatus.set(DownloadStatus.DOWNLOADING);
        return to;
    }

    public static ProgrammeSummary toDto(MediaFile from) {
        ProgrammeSummary to = new ProgrammeSummary();
        to.programmeId = from.getLessonId();
        to.programmeTitle = from.getName();
        to.description = from.getTitle();
        to.featured = from.getHasVideo();
        to.thumbnailUrl = from.getImage();
        to.updatedAt = from.getDownloadId();
        to.publishedAt = from.getFileSize();
        to.slug = from.getUuidFindUrl();
        to.level = from.getUuidDownloadUrl();
        return to;
    }
}
