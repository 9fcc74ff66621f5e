package programmenavigator;

import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

/**
 * Opens a programme from the all-programmes page.
 */
public interface AllProgrammesNavigator {

    void openProgramme(Programme programme);
}
