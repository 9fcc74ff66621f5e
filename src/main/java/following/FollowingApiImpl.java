/*
 * Keeps the followed programmes in a local table through ProgrammeDao, mapping rows to and from
 * Programme with ProgrammeMapper. Reads run on the io scheduler and deliver on the main thread.
 * Writes are fire-and-forget on the io scheduler, and their outcome is only logged. Following is
 * saveProgramme, unfollowing is markRead, and isRead reports whether any row exists for an id.
 */
package following;

import android.annotation.SuppressLint;

import app.history.dao.ProgrammeDao;
import app.mapper.ProgrammeMapper;
import app.model.CategorySummary;

import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FollowingApiImpl implements FollowingApi {

    private final ProgrammeDao programmeDao;

    public FollowingApiImpl(ProgrammeDao programmeDao) {
        this.programmeDao = programmeDao;
    }

    @Override
    public Flowable<List<Programme>> getProgrammes() {
        return programmeDao.getAll()
                .map(FollowingApiImpl::toProgrammes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> isRead(String programmeId) {
        // Emits true when at least one row has the id and false for an empty result.
        return programmeDao.getByProgrammeId(programmeId)
                .map(rows -> !rows.isEmpty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable();
    }

    @Override
    @SuppressLint("CheckResult")
    public void markRead(String programmeId) {
        // The Disposable is dropped, so the delete cannot be cancelled, its callbacks run on an io
        // thread and a failure is only logged.
        Completable.fromCallable(() -> programmeDao.deleteByProgrammeId(programmeId))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> Timber.d("unfollowed %s", programmeId), Timber::e);
    }

    @Override
    @SuppressLint("CheckResult")
    public void saveProgramme(Programme programme) {
        // The mapping runs on the caller's thread before subscription, and only the insert moves
        // to io.
        final CategorySummary row = ProgrammeMapper.toDto(programme);
        Completable.fromCallable(() -> programmeDao.insert(row))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> Timber.d("followed %s", programme.getId()), Timber::e);
    }

    private static List<Programme> toProgrammes(List<CategorySummary> rows) {
        List<Programme> programmes = new ArrayList<>(rows.size());
        for (CategorySummary row : rows) {
            programmes.add(ProgrammeMapper.toProgramme(row));
        }
        return programmes;
    }
}
