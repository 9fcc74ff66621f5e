/*
 * Parses the bundled programme list from a raw JSON resource with Gson each time the returned
 * Observable is subscribed. No scheduler is set, so the read runs on the subscribing thread, and
 * an IO or parse failure reaches the subscriber as onError.
 */
package following;

import android.app.Application;

import com.google.gson.Gson;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import io.reactivex.Observable;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import uk.co.quarator.learningenglish.R;

/**
 * Reads the programme list from the raw resource "programmes" on each subscription.
 */
public class ProgrammeServiceImpl implements ProgrammeService {

    private final Application application;

    public ProgrammeServiceImpl(Application application) {
        this.application = application;
    }

    @Override
    public Observable<List<Programme>> getProgrammes() {
        return Observable.fromCallable(this::read);
    }

    private List<Programme> read() throws Exception {
        try (Reader reader = new InputStreamReader(
                application.getResources().openRawResource(R.raw.programmes),
                StandardCharsets.UTF_8)) {
            // The result is a fixed-size list backed by the parsed array, and the reader and
            // resource stream close when the block exits.
            return Arrays.asList(new Gson().fromJson(reader, Programme[].class));
        }
    }
}
