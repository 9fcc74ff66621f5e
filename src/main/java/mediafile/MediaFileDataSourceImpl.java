package mediafile;

import app.data.MediaFileDataSource;
import app.history.dao.HistoryObservableDao;
import app.mapper.MediaFileMapper;

import com.quarator.bbcle.logic.dataaccess.mediafiles.model.MediaFile;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * Download records over the mediaFiles DAO, mapped between rows and MediaFile.
 */
public class MediaFileDataSourceImpl implements MediaFileDataSource {

    private final HistoryObservableDao dao;

    public MediaFileDataSourceImpl(HistoryObservableDao dao) {
        this.dao = dao;
    }

    @Override
    public Single<Integer> deleteByLessonId(String lessonId) {
        // countByLesson runs the DELETE of the lesson's row and hands back the deleted count.
        return dao.countByLesson(lessonId);
    }

    @Override
    public Flowable<MediaFile> observeByLessonId(String lessonId) {
        return dao.observeByLesson(lessonId).map(MediaFileMapper::toMediaFile);
    }

    @Override
    public Single<MediaFile> findByLessonId(String lessonId) {
        return dao.findByLesson(lessonId).map(MediaFileMapper::toMediaFile);
    }

    @Override
    public Single<Long> insert(MediaFile mediaFile) {
        return dao.insertEntry(MediaFileMapper.toDto(mediaFile));
    }

}
