package following;

import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import io.reactivex.Observable;

import java.util.List;

/**
 * All programmes of the app (the bundled list).
 */
public interface ProgrammeService {

    Observable<List<Programme>> getProgrammes();
}
