/*
 * Supplies the riddle screen's collaborators: a WeakRiddleUrlProvider and a RiddleNavigator built
 * from the activity, which are then passed into a new RiddleViewModel. Each call creates a fresh
 * instance.
 */
package riddledi;

import com.quarator.bbcle.ui.riddle.view.RiddleActivity;
import com.quarator.bbcle.ui.riddle.viewmodel.RiddleViewModel;

import navigation.Navigator;
import riddle.RiddleUrlProvider;
import riddle.WeakRiddleUrlProvider;
import navigation.RiddleNavigator;

public class RiddleModule {

    RiddleUrlProvider provideRepository(RiddleActivity activity) {
        return new WeakRiddleUrlProvider(activity);
    }

    Navigator provideNavigator(RiddleActivity activity) {
        return new RiddleNavigator(activity);
    }

    RiddleViewModel provideViewModel(RiddleUrlProvider repository, Navigator navigator) {
        return new RiddleViewModel(repository, navigator);
    }
}
