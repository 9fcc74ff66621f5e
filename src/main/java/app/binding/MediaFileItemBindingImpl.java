/*
 * Data-binding class for one media file row. It shows the row's title, name, size, icon, download
 * status and progress, and forwards row and status clicks to an item listener. Setters and
 * observable-field callbacks only set bits in mDirtyFlags. executeBindings then reads the media
 * file and its two observable fields, progress and status, and updates just the views whose bits
 * are set. An included icon layout is driven from here as a child binding. Click handling reads
 * the current file and listener when the click happens, not when binding runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.quarator.bbcle.logic.dataaccess.mediafiles.model.MediaFile;

import adapters.BindingAdapters;
import adapters.TextBindingAdapter;
import app.list.ItemEvents;
import click.ClickListener;
import download.DownloadStatus;
import image.ImageLoader;
import uk.co.quarator.learningenglish.R;

/**
 * Binds one MediaFile row. Clicks come back through onItemClick with source 1 for the
 * root and 2 for statusView.
 */
public class MediaFileItemBindingImpl extends MediaFileItemBinding implements ClickListener.ItemClickCallback {

  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Table of 10 binding slots. The layout_video_audio_icon include sits inside root slot 0, and
    // its binding is placed in slot 9. No views are mapped by id, so every other slot comes from
    // the layout's bound views.
    sIncludes = new IncludedLayouts(10);
    sIncludes.setIncludes(0, 
            new String[] {"layout_video_audio_icon"},
            new int[] {9},
            new int[] {R.layout.layout_video_audio_icon});
    sViewsWithIds = null;
  }
  private final ConstraintLayout mboundView0;
  private final FeedbackBinding mboundView91;
  private final TextView mboundView8;
  private final android.view.View.OnClickListener mCallback2;
  private final android.view.View.OnClickListener mCallback1;

  public MediaFileItemBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private MediaFileItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 is the number of observable registration slots: slot 0 for mediaFile.downloadProgress
    // and slot 1 for mediaFile.downloadStatus.
    super(bindingComponent, root, 2
        , (android.widget.TextView) bindings[3]
        , (android.widget.ProgressBar) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView91 = (FeedbackBinding) bindings[9];
    // The included binding is driven from this one: invalidateAll, hasPendingBindings and
    // executeBindings each forward to mboundView91.
    setContainedBinding(this.mboundView91);
    this.mboundView8 = (android.widget.TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.titleView.setTag(null);
    this.progressBar.setTag(null);
    this.sizeView.setTag(null);
    this.progressText.setTag(null);
    this.statusView.setTag(null);
    this.iconView.setTag(null);
    this.nameView.setTag(null);
    setRootTag(root);
    // Both click callbacks are created once per binding and reused. executeBindings attaches them
    // only on a pass with bit 0x10.
    mCallback2 = new ClickListener(this, 2);
    mCallback1 = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bits used by this class: 0x1 progress changed, 0x2 status changed, 0x4 media file
        // replaced, 0x8 listener replaced, 0x10 full invalidation. Setting only 0x10 still rebinds
        // everything, because the masks 0x14, 0x15 and 0x16 all include it.
        mDirtyFlags = 0x10L;
    }
    mboundView91.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The row still counts as pending while the included icon binding has unflushed work.
    if (mboundView91.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Ids 10 and 5 match the ids that setMediaFile and setListener pass to notifyPropertyChanged.
    // Any other id returns false.
    if (10 == variableId) {
      setMediaFile((com.quarator.bbcle.logic.dataaccess.mediafiles.model.MediaFile) variable);
    }
    else if (5 == variableId) {
      setListener((ItemEvents) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
    }

  public void setMediaFile(MediaFile MediaFile) {
    // The MediaFile object itself is not registered for changes. Only its downloadProgress and
    // downloadStatus fields are observed, and they are registered during executeBindings.
    this.mMediaFile = MediaFile;
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(10);
      super.requestRebind();
  }
  public void setListener(ItemEvents Listener) {
    this.mListener = Listener;
      synchronized(this) {
        // Bit 0x8 appears in none of the masks in executeBindings, so a new listener changes no
        // view. It takes effect because onItemClick reads mListener at click time.
        mDirtyFlags |= 0x8L;
      }
      notifyPropertyChanged(5);
      super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeMediaFileDownloadProgress((ObservableField<Integer>) object, fieldId);
      case 1 :
        return onChangeMediaFileDownloadStatus((ObservableField<DownloadStatus>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMediaFileDownloadProgress(ObservableField<Integer> MediaFileDownloadProgress, int fieldId) {
    // Only fieldId 0 marks progress dirty. Any other field id returns false and causes no rebind
    // from this binding.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMediaFileDownloadStatus(ObservableField<DownloadStatus> MediaFileDownloadStatus, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.quarator.bbcle.logic.dataaccess.mediafiles.model.MediaFile mediaFile = mMediaFile;
    java.lang.Boolean mediaFileHasVideo = null;
    java.lang.String mediaFileSizeViewAndroidStringMedi = null;
    ObservableField<java.lang.Integer> mediaFileDownloadProgress = null;
    java.lang.Integer mediaFileDownloadProgressGet = null;
    ObservableField<DownloadStatus> mediaFileDownloadStatus = null;
    java.lang.String mediaFileImage = null;
    java.lang.String mediaFileSizeViewAndroidStringMedi7 = null;
    java.lang.String mediaFileName = null;
    java.lang.Long mediaFileFileSize = null;
    java.lang.String mediaFileDownloadProgressTextViewAndroidStr = null;
    DownloadStatus mediaFileDownloadStatusGet = null;
    java.lang.String mediaFileTitle = null;
    int mediaFileDownloadProgressGetAppCompatTextViewPrimitiveNull = 0;

    // Mask 0x17 covers every bit except 0x8, so a listener-only change reads nothing from the
    // media file.
    if ((dirtyFlags & 0x17L) != 0) {


        if ((dirtyFlags & 0x14L) != 0) {

                if (mediaFile != null) {
                    // read mediaFile.hasVideo
                    mediaFileHasVideo = mediaFile.getHasVideo();
                    // read mediaFile.title
                    mediaFileTitle = mediaFile.getTitle();
                    // read mediaFile.fileSize
                    mediaFileFileSize = mediaFile.getFileSize();
                    // read mediaFile.image
                    mediaFileImage = mediaFile.getImage();
                    // read mediaFile.name
                    mediaFileName = mediaFile.getName();
                }
                // read @string/my_learning_downloads_file_size
                mediaFileSizeViewAndroidStringMedi7 = sizeView.getResources().getString(R.string.my_learning_downloads_file_size, mediaFileFileSize);
                mediaFileSizeViewAndroidStringMedi = mediaFileSizeViewAndroidStringMedi7;
        }
        if ((dirtyFlags & 0x15L) != 0) {

                if (mediaFile != null) {
                    // read mediaFile.downloadProgress
                    mediaFileDownloadProgress = mediaFile.downloadProgress;
                }
                // Slot 0 is moved to the current progress field, or to null when there is no file,
                // so progress updates set bit 0x1.
                updateRegistration(0, mediaFileDownloadProgress);


                if (mediaFileDownloadProgress != null) {
                    // read mediaFile.downloadProgress.get()
                    mediaFileDownloadProgressGet = mediaFileDownloadProgress.get();
                }
                // read safeUnbox(mediaFile.downloadProgress.get())
                mediaFileDownloadProgressGetAppCompatTextViewPrimitiveNull = safeUnbox(mediaFileDownloadProgressGet);
                // read @string/media_file_downloading
                mediaFileDownloadProgressTextViewAndroidStr = progressText.getResources().getString(R.string.media_file_downloading, mediaFileDownloadProgressGet);
        }
        if ((dirtyFlags & 0x16L) != 0) {

                if (mediaFile != null) {
                    // read mediaFile.downloadStatus
                    mediaFileDownloadStatus = mediaFile.downloadStatus;
                }
                // Slot 1 is moved to the current status field, so status updates set bit 0x2.
                updateRegistration(1, mediaFileDownloadStatus);


                if (mediaFileDownloadStatus != null) {
                    // read mediaFile.downloadStatus.get()
                    mediaFileDownloadStatusGet = mediaFileDownloadStatus.get();
                }
        }
    }
    if ((dirtyFlags & 0x10L) != 0) {

        // The callbacks never change, so they are attached only on a full invalidation rather than
        // on every pass.
        this.mboundView0.setOnClickListener(mCallback1);
        this.statusView.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x14L) != 0) {

        // The hasVideo value is handed to the included icon binding, which is then executed at the
        // end of this same pass.
        this.mboundView91.setFlag(mediaFileHasVideo);
        TextBindingAdapter.setText(this.titleView, mediaFileTitle);
        TextBindingAdapter.setText(this.sizeView, mediaFileSizeViewAndroidStringMedi);
        ImageLoader.loadImage(this.iconView, mediaFileImage);
        TextBindingAdapter.setText(this.nameView, mediaFileName);
    }
    if ((dirtyFlags & 0x16L) != 0) {

        // One status value drives four adapters: status text, progress bar, size visibility and
        // downloading text. They receive null when there is no media file or no status value.
        BindingAdapters.bindStatusText(this.mboundView8, mediaFileDownloadStatusGet);
        BindingAdapters.bindProgressBar(this.progressBar, mediaFileDownloadStatusGet);
        BindingAdapters.setSizeVisibility(this.sizeView, mediaFileDownloadStatusGet);
        BindingAdapters.bindDownloadingText(this.progressText, mediaFileDownloadStatusGet);
    }
    if ((dirtyFlags & 0x15L) != 0) {

        this.progressBar.setProgress(mediaFileDownloadProgressGetAppCompatTextViewPrimitiveNull);
        TextBindingAdapter.setText(this.progressText, mediaFileDownloadProgressTextViewAndroidStr);
    }
    // The included binding runs last, so it sees the flag set earlier in this pass.
    executeBindingsOn(mboundView91);
  }

  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    boolean listenerJavaLangObjectNull = false;
    // The file and listener are read when the click happens, so the emitted file is whichever was
    // bound last and may be null. A null listener means the click is dropped. Source ids other
    // than 1 and 2 do nothing.
    com.quarator.bbcle.logic.dataaccess.mediafiles.model.MediaFile mediaFile = mMediaFile;
    ItemEvents listener = mListener;

    switch(sourceId) {
      case 1: {
        // listener != null
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {

            // listener.emitPrimary(mediaFile)
            listener.emitPrimary(mediaFile);
        }
        break;
      }
      case 2: {
        // listener != null
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {

            // listener.emitSecondary(mediaFile)
            listener.emitSecondary(mediaFile);
        }
        break;
      }
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
