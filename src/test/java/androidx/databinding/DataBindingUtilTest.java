/*
 * Robolectric tests of data-binding inflation. They check that DataBindingUtil returns the
 * generated binding for a layout and that a variable set by numeric id updates views once pending
 * bindings run. They also check that an included layout's binding and the observable fields of a
 * bound MediaFile refresh the row after the main looper runs.
 */
package androidx.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quarator.bbcle.logic.dataaccess.mediafiles.model.MediaFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.binding.FeedbackBinding;
import app.binding.MediaFileItemBinding;
import download.DownloadStatus;
import uk.co.quarator.learningenglish.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataBindingUtilTest {

    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void inflatedLayoutShowsTheVariableSet() {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_video_audio_icon, null, false);
        assertTrue(binding instanceof FeedbackBinding);
        View audioIcon = ((FeedbackBinding) binding).image;

        // Here TRUE hides the icon and FALSE shows it.
        binding.setVariable(9, Boolean.TRUE);
        // setVariable only schedules the change; executePendingBindings applies it at once so the
        // assertion sees it.
        binding.executePendingBindings();
        assertEquals(View.GONE, audioIcon.getVisibility());

        binding.setVariable(9, Boolean.FALSE);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, audioIcon.getVisibility());
    }

    @Test
    public void layoutOfADependencyMapperIsBoundWhenAttached() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // With attachToParent true, the inflated root becomes the parent's first child.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.list_item_type_adapter_missing_error, parent, true);
        assertEquals(binding.getRoot(), parent.getChildAt(0));
        binding.setVariable(12, "No type adapter for item: x");
        binding.executePendingBindings();
        TextView text = (TextView) ((ViewGroup) binding.getRoot()).getChildAt(0);
        assertEquals("No type adapter for item: x", text.getText().toString());
    }

    @Test
    public void includedLayoutAndObservedFieldsFollowTheRow() {
        MediaFileItemBinding row = DataBindingUtil.inflate(inflater, R.layout.view_downloads_item, null, false);
        // The included layout is the row root's second child, and its binding is reached through
        // the dataBinding tag on that view.
        View includeRoot = ((ViewGroup) row.getRoot()).getChildAt(1);
        FeedbackBinding icons = (FeedbackBinding) includeRoot.getTag(R.id.dataBinding);

        MediaFile file = new MediaFile("vpid", "lesson", "Lesson", "Title", null, Boolean.TRUE, 1L);
        file.downloadStatus.set(DownloadStatus.DOWNLOADING);
        file.downloadProgress.set(40);
        // The fields are set before binding, so the first pass shows 40% downloading and hides the
        // included icon.
        row.setVariable(10, file);
        row.executePendingBindings();
        assertEquals(View.GONE, icons.image.getVisibility());
        assertEquals("Downloading 40%", row.progressText.getText().toString());
        assertEquals(View.VISIBLE, row.progressText.getVisibility());

        // A change to an observed field after binding is applied on the main looper, so the looper
        // is idled before checking.
        file.downloadProgress.set(60);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Downloading 60%", row.progressText.getText().toString());

        file.downloadStatus.set(DownloadStatus.DOWNLOADED);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the status is DOWNLOADED, the progress text is gone.
        assertEquals(View.GONE, row.progressText.getVisibility());
    }
}
