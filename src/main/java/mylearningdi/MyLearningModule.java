/*
 * Builds the my-learning tab's view model from three sources. Each source is a new, empty
 * anonymous implementation, created again on every provider call, so no source is shared between
 * view models.
 */
package mylearningdi;

import com.quarator.bbcle.ui.mylearning.viewmodel.MyLearningViewModel;
import contextual.ProgressSource;
import lessons.LessonsSource;
import mylearning.FollowedSource;
import mylearning.MyLearningFragment;

/**
 * My-learning tab graph. Its view model uses none of its three sources yet (empty interfaces).
 */
public class MyLearningModule {
    FollowedSource provideRepository(MyLearningFragment fragment) {
        return new FollowedSource() {
        };
    }

    LessonsSource provideView() {
        return new LessonsSource() {
        };
    }

    ProgressSource provideMapper(MyLearningFragment fragment) {
        return new ProgressSource() {
        };
    }

    /**
     * The followed source, lessons source and progress source reach the view model constructor in
     * exactly this order.
     */
    MyLearningViewModel provideViewModel(FollowedSource repository, LessonsSource view, ProgressSource mapper) {
        return new MyLearningViewModel(repository, view, mapper);
    }
}
