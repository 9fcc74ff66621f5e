/*
 * Builds the audio screen's dependencies: a service, a markup, the navigator, and a view model
 * assembled from those three. provideAudioService does not use its four arguments and returns a
 * new AudioServiceImpl, and providePresenter returns a new NoopMarkup whatever activity it is
 * given.
 */
package audio.di;

import following.FollowingApi;
import following.ProgrammeService;
import app.category.data.CategoryRepository;
import com.quarator.bbcle.ui.audio.view.AudioActivity;
import com.quarator.bbcle.ui.audio.viewmodel.AudioViewModel;
import connection.ConnectionProvider;
import fallback.Markup;
import fallback.NoopMarkup;
import audionavigator.AudioNavigator;
import service.AudioService;
import service.AudioServiceImpl;

public class AudioModule {

    AudioService provideAudioService(ConnectionProvider conman, FollowingApi followingApi,
            ProgrammeService programmeService, CategoryRepository repository) {
        return new AudioServiceImpl();
    }

    Markup providePresenter(AudioActivity host) {
        return new NoopMarkup();
    }

    AudioNavigator provideHost(AudioActivity host) {
        // The activity itself serves as the navigator, so AudioActivity is an AudioNavigator.
        return host;
    }

    AudioViewModel provideViewModel(AudioNavigator host, AudioService service, Markup markup) {
        return new AudioViewModel(host, service, markup);
    }
}
