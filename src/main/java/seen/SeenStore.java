package seen;

import java.util.List;
import java.util.Set;

/**
 * Names of feed items the user has already been shown (anything else is marked new).
 */
public interface SeenStore {

    Set<String> getSeenNames();

    void saveSeenNames(List<String> names);

    void addSeenNames(List<String> names);
}
