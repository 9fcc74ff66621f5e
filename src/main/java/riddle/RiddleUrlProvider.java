package riddle;

import ff.s_2;

public interface RiddleUrlProvider {
    s_2<String> getRiddleUrl(final String riddleId);
}
