package following;

import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

/**
 * The followed programmes (table programmes). isRead answers whether a programme is followed,
 * saveProgramme follows it and markRead unfollows it.
 */
public interface FollowingApi {

    Flowable<List<Programme>> getProgrammes();

    Observable<Boolean> isRead(String programmeId);

    void markRead(String programmeId);

    void saveProgramme(Programme programme);
}
