/*
 * Sets up a RecyclerView to show media files. It builds and configures the adapter on the first
 * call, and on every call it replaces the items and redraws the list.
 */
package app.downloads;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarator.bbcle.logic.dataaccess.mediafiles.model.MediaFile;

import java.util.List;

import app.list.ItemEvents;
import app.list.MultiTypeAdapter;

public class MediaListBinder {

    public static void bindMediaList(RecyclerView list, List<MediaFile> mediaFiles, ItemEvents<MediaFile> listener) {
        MultiTypeAdapter<MediaFile> adapter = (MultiTypeAdapter<MediaFile>) list.getAdapter();
        // The adapter is built only when the list has none yet. Later calls keep the existing
        // adapter, so a different listener passed on those calls is not applied.
        if (adapter == null) {
            adapter = new MultiTypeAdapter<>();
            adapter.registerItemType(new MediaFileItemBinder());
            adapter.setListener(listener);
            adapter.setLoadMoreEnabled(true);
            list.setLayoutManager(new LinearLayoutManager(list.getContext()));
            list.setAdapter(adapter);
        }

        adapter.setItems(mediaFiles);
        // The whole list is redrawn because no change is reported for single items.
        adapter.notifyDataSetChanged();
    }
}
