package mylearningdi;

import com.quarator.bbcle.ui.mylearning.viewmodel.MyLearningViewModel;
import contextual.ContextualMarkup;
import contextual.ProgressSource;
import lessons.LessonsSource;
import mylearning.FollowedSource;
import mylearning.MyLearningFragment;

/**
 * My-learning tab graph.
 */
public class MyLearningModule {
    FollowedSource provideRepository(MyLearningFragment fragment) {
        return fragment;
    }

    LessonsSource provideView() {
        return new LessonsSource() {
        };
    }

    ProgressSource provideMapper(MyLearningFragment fragment) {
        return new ContextualMarkup(fragment.getContext());
    }

    MyLearningViewModel provideViewModel(FollowedSource repository, LessonsSource view, ProgressSource mapper) {
        return new MyLearningViewModel(repository, view, mapper);
    }
}
