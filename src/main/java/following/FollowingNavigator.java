package following;

import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

/**
 * Opens a followed programme from the following page.
 */
public interface FollowingNavigator {

    void openProgramme(Programme programme);
}
