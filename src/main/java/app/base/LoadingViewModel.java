package app.base;

import androidx.databinding.l_2;
import androidx.databinding.m_2;

public class LoadingViewModel extends androidx.databinding.a_2 {

    public final m_2<String> title = new m_2<>();
    public final m_2<String> message = new m_2<>();
    /**
     * Starts false. onError sets it to true and hideLoading sets it back to false.
     */
    public final l_2 loading = new l_2(false);

    public void onError(Throwable error, Object failureDetails) {
        loading.s(true);
    }

    public void hideLoading() {
        loading.s(false);
    }

}
