package app.base;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class LoadingViewModel extends BaseObservable {

    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> message = new ObservableField<>();
    /**
     * Starts false. onError sets it to true and hideError sets it back to false.
     */
    public final ObservableBoolean showError = new ObservableBoolean(false);

    public void onError(Throwable error, Object failureDetails) {
        showError.set(true);
    }

    public void hideError() {
        showError.set(false);
    }

}
