package app.data;

import com.quarator.bbcle.logic.dataaccess.mediafiles.model.MediaFile;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * The stored download records (table mediaFiles), one per lesson.
 */
public interface MediaFileDataSource {

    /** Deletes the lesson's record; emits the number of rows deleted. */
    Single<Integer> deleteByLessonId(String lessonId);

    /** Emits the lesson's record now and after each change of the table, while there is one. */
    Flowable<MediaFile> observeByLessonId(String lessonId);

    /** The lesson's record; fails with EmptyResultSetException when there is none. */
    Single<MediaFile> findByLessonId(String lessonId);

    /** Inserts or replaces the record; emits its row id. */
    Single<Long> insert(MediaFile mediaFile);
}
