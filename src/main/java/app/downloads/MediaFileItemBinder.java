/*
 * Describes how one downloaded media file is shown in a list. It gives the row layout to inflate
 * and passes both the item and the event listener to the row's data binding.
 */
package app.downloads;

import androidx.databinding.ViewDataBinding;

import com.quarator.bbcle.logic.dataaccess.mediafiles.model.MediaFile;

import uk.co.quarator.learningenglish.R;

import app.list.ItemEvents;
import app.list.ItemType;

public class MediaFileItemBinder implements ItemType<ViewDataBinding, MediaFile> {

    @Override
    public int getLayoutId() {
        return R.layout.view_downloads_item;
    }

    @Override
    public void bind(ViewDataBinding binding, MediaFile item, ItemEvents<MediaFile> eventListener) {
        // Data-binding variable ids of the item and of its listener.
        binding.setVariable(10, item);
        binding.setVariable(5, eventListener);
    }

    @Override
    public boolean matches(MediaFile item) {
        // This type accepts every MediaFile, so no item is ever rejected by this check.
        return true;
    }
}
