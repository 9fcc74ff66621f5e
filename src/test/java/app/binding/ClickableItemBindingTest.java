/*
 * Robolectric tests for ClickableItemBinding on the error-message layout. An ObservableBoolean
 * drives the root's visibility, and its changes wait for the main looper. Replacing the flag stops
 * the old one from marking the binding pending, and a click on the first child reaches the
 * listener.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ObservableBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import uk.co.quarator.learningenglish.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ClickableItemBindingTest {

    @Test
    public void observedFlagChangeRebindsOnTheMainThread() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.error_message_layout, null);
        ClickableItemBinding binding = new ClickableItemBinding(null, root);
        ObservableBoolean visible = new ObservableBoolean(true);
        binding.setVisible(visible);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, root.getVisibility());
        assertFalse(binding.hasPendingBindings());

        // Changing the observed flag only marks the binding pending; the view stays visible until
        // the main looper is idled.
        visible.set(false);
        assertTrue(binding.hasPendingBindings());
        assertEquals(View.VISIBLE, root.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, root.getVisibility());

        // A flag no longer set on the binding no longer drives it.
        binding.setVisible(new ObservableBoolean(true));
        // After the new flag is bound, changes to the old one no longer mark the binding pending
        // or touch the view.
        binding.executePendingBindings();
        visible.set(false);
        assertFalse(binding.hasPendingBindings());
        assertEquals(View.VISIBLE, root.getVisibility());
    }

    @Test
    public void labelClickReachesTheListener() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.error_message_layout, null);
        ClickableItemBinding binding = new ClickableItemBinding(null, root);
        // A one-element array lets the lambda count clicks, since captured locals must be
        // effectively final.
        final int[] clicks = {0};
        binding.setClickListener(v -> clicks[0]++);
        // Bindings are executed first so the listener is attached before the click.
        binding.executePendingBindings();
        ((android.view.ViewGroup) root).getChildAt(0).performClick();
        assertEquals(1, clicks[0]);
    }
}
