/*
 * Binds a LessonViewModel to the lesson screen's views: download controls, share and quiz buttons,
 * follow button, media container, lesson metadata, and the error and loading states. The view
 * model and its observable fields are registered under local ids 0 to 12. When one of them
 * changes, its onChange handler sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * then snapshots and clears those bits, recomputes only the value groups whose masks are hit, and
 * writes only the affected views, using extra high bits to carry which branch of each conditional
 * was taken. The two included layouts, the error message and the lesson metadata, are invalidated,
 * checked and executed together with this binding.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.view.click.ClickListenerBinder;
import app.base.LoadingViewModel;
import util.VisibilityUtils;
import download.DownloadStatus;
import resources.DrawableResolver;
import adapters.TextBindingAdapter;
import adapters.BindingAdapters;

import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;
import com.quarator.bbcle.ui.lesson.viewmodel.LessonViewModel;
import com.google.android.material.tabs.TabLayout;

import uk.co.quarator.learningenglish.R;

/**
 * The parent receives the coordinator, content container, playout container, download ProgressBar,
 * web view, tabs, toolbar and logo; this class keeps the remaining bound views itself.
 */
public class LessonFragmentBinding extends LessonActivityBinding {

    /**
     * Root ConstraintLayout of the inflated layout, slot 0 of the mapped bindings.
     */
    private final ConstraintLayout mboundView0;
    /**
     * Binding of the included error_message_layout (slot 23). executeBindings gives it its
     * visibility and retry listener.
     */
    private final ClickableItemBinding errorMessageLayout;
    private final ConstraintLayout downloadLayout;
    private final ConstraintLayout downloadingLayout;
    private final TextView downloadButton;
    private final TextView downloadActionButton;
    private final TextView downloadingText;
    private final TextView downloadStatusText;
    private final TextView shareButton;
    private final FrameLayout quizButton;
    private final TextView quizButtonText;
    private final FrameLayout mediaContainer;
    private final FrameLayout bottomQuizButton;
    private final TextView bottomQuizButtonText;
    private final ImageView videoIcon;
    private final ImageView audioIcon;
    private final TextView mediaLengthText;
    /**
     * Loading indicator from slot 6. This field shadows the inherited loadingProgress; the
     * inherited one, slot 14, is reached as super.loadingProgress and shows download progress.
     */
    private final ProgressBar loadingProgress;
    private final ScrollView scrollView;
    private final LinearLayout metadataContainer;
    /**
     * Binding of the included lesson_metadata layout (slot 22), fed with the programme's FeedItem
     * and the category and tab listeners.
     */
    private final ReviewItemBinding lessonMetadata;
    private final TextView followButton;

    /**
     * Tells mapBindings which views host include tags: the root (slot 0) includes the error layout
     * into slot 23, and metadataContainer (slot 8) includes lesson_metadata into slot 22.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no bindings, mapped to slots 24 to 29 so they can be handed to the
     * parent constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    // Bits 0x1-0x800 track the observed fields, 0x1000 the view model and 0x2000 a full rebind;
    // higher bits record which branch of a conditional expression is in use.
    private long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0, new String[]{"error_message_layout"}, new int[]{23}, new int[]{R.layout.error_message_layout});
        sIncludes.setIncludes(8, new String[]{"lesson_metadata"}, new int[]{22}, new int[]{R.layout.lesson_metadata});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 24);
        sViewsWithIds.put(R.id.toolbar_logo_image, 25);
        sViewsWithIds.put(R.id.playoutcontainer, 26);
        sViewsWithIds.put(R.id.tabLayout, 27);
        sViewsWithIds.put(R.id.rich_text, 28);
        sViewsWithIds.put(R.id.message_view, 29);
    }

    /**
     * mapBindings walks root once and fills a 30-element array by slot; the private constructor
     * then casts each slot to its view type.
     */
    public LessonFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private LessonFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of local observable ids, 0 to 12, that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 13
                , (CoordinatorLayout) bindings[29]
                , (FrameLayout) bindings[1]
                , (FrameLayout) bindings[26]
                , (ProgressBar) bindings[14]
                , (WebView) bindings[28]
                , (TabLayout) bindings[27]
                , (Toolbar) bindings[24]
                , (ImageView) bindings[25]
        );
        // Marks everything dirty until invalidateAll, below, replaces the value with the
        // full-rebind bit.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings used to find this view; the
        // same step repeats for each bound view below.
        this.mboundView0.setTag(null);
        this.errorMessageLayout = (ClickableItemBinding) bindings[23];
        // Links the included binding to this one as its container; lessonMetadata gets the same
        // treatment below.
        setContainedBinding(this.errorMessageLayout);
        this.downloadLayout = (ConstraintLayout) bindings[10];
        this.downloadLayout.setTag(null);
        this.downloadingLayout = (ConstraintLayout) bindings[11];
        this.downloadingLayout.setTag(null);
        this.downloadButton = (TextView) bindings[12];
        this.downloadButton.setTag(null);
        this.downloadActionButton = (TextView) bindings[13];
        this.downloadActionButton.setTag(null);
        this.downloadingText = (TextView) bindings[15];
        this.downloadingText.setTag(null);
        this.downloadStatusText = (TextView) bindings[16];
        this.downloadStatusText.setTag(null);
        this.shareButton = (TextView) bindings[17];
        this.shareButton.setTag(null);
        this.quizButton = (FrameLayout) bindings[18];
        this.quizButton.setTag(null);
        this.quizButtonText = (TextView) bindings[19];
        this.quizButtonText.setTag(null);
        this.mediaContainer = (FrameLayout) bindings[2];
        this.mediaContainer.setTag(null);
        this.bottomQuizButton = (FrameLayout) bindings[20];
        this.bottomQuizButton.setTag(null);
        this.bottomQuizButtonText = (TextView) bindings[21];
        this.bottomQuizButtonText.setTag(null);
        this.videoIcon = (ImageView) bindings[3];
        this.videoIcon.setTag(null);
        this.audioIcon = (ImageView) bindings[4];
        this.audioIcon.setTag(null);
        this.mediaLengthText = (TextView) bindings[5];
        this.mediaLengthText.setTag(null);
        this.loadingProgress = (ProgressBar) bindings[6];
        this.loadingProgress.setTag(null);
        this.scrollView = (ScrollView) bindings[7];
        this.scrollView.setTag(null);
        this.metadataContainer = (LinearLayout) bindings[8];
        this.metadataContainer.setTag(null);
        this.lessonMetadata = (ReviewItemBinding) bindings[22];
        setContainedBinding(this.lessonMetadata);
        this.followButton = (TextView) bindings[9];
        this.followButton.setTag(null);
        // contentContainer and the ProgressBar from slot 14 are parent fields; the super prefix is
        // needed because the local loadingProgress field has the same name.
        this.contentContainer.setTag(null);
        super.loadingProgress.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first executeBindings with every group dirty.
        invalidateAll();
    }

    /**
     * Returns true if this binding has any dirty bit or either included binding has pending work.
     * The lock covers only the read of mDirtyFlags, not the calls into the includes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.lessonMetadata.hasPendingBindings()) {
            return true;
        }
        if (this.errorMessageLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns, rather than ORs, the full-rebind bit 0x2000. Every group mask in executeBindings
     * contains it, so each value is recomputed and any other pending bits add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8192;
        }
        // The included bindings are invalidated too, so their own views are refreshed in the same
        // pass.
        this.lessonMetadata.invalidateAll();
        this.errorMessageLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Accepts only variable id 17, the id that setViewModel also passes to notifyPropertyChanged;
     * any other id returns false so the caller knows it was not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        if (17 == variableId) {
            setViewModel((LessonViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    public void setViewModel(LessonViewModel viewModel) {
        // Registers the new view model under local id 12 before storing it, so its whole-object
        // change notifications reach onChangeViewModel; updateRegistration also drops the listener
        // on the previous model.
        updateRegistration(12, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1000 is in every group mask, so the next pass re-reads each field from the new
            // model and re-registers listeners on them. With a null model every value falls back
            // to false, null or 0.
            this.mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Each local id is the one given to updateRegistration in executeBindings, and its handler
     * sets dirty bit 1 << id; for example, id 7 (uiState) sets 0x80. An unknown id returns false,
     * so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the id passed to updateRegistration in executeBindings. For
        // example, id 2 is viewModel.downloadState (downloading or not) and sets bit 0x4.
        switch (localFieldId) {
            case 0:
                return onChangeErrorVisibility((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeProgramme((ObservableField<Programme>) object, fieldId);
            case 2:
                return onChangeFollowing((ObservableField<DownloadStatus>) object, fieldId);
            case 3:
                return onChangeProgressStatus((ObservableField<DownloadStatus>) object, fieldId);
            case 4:
                return onChangeMediaItem((LoadingViewModel) object, fieldId);
            case 5:
                return onChangeShareEnabled((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeQuizVisibility((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeMediaState((ObservableField<LoadingViewModel>) object, fieldId);
            case 8:
                return onChangeDownloadProgress((ObservableField<Integer>) object, fieldId);
            case 9:
                return onChangeVideoAvailable((ObservableBoolean) object, fieldId);
            case 10:
                return onChangeCanDownload((ObservableBoolean) object, fieldId);
            case 11:
                return onChangeFollowVisibility((ObservableBoolean) object, fieldId);
            case 12:
                return onChangeViewModel((LessonViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, the whole-object notification, marks the view-model bit 0x1000; a change
     * reported for any single property returns false and schedules nothing. The other handlers
     * apply the same fieldId rule.
     */
    private boolean onChangeViewModel(LessonViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 8, viewModel.downloadProgress: marks 0x100, which drives the downloading text and
     * the value of the parent's ProgressBar.
     */
    private boolean onChangeDownloadProgress(ObservableField<Integer> DownloadProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 7, viewModel.uiState: marks 0x80, part of the 0x3091 error chain, so the new
     * LoadingViewModel is fetched and registered.
     */
    private boolean onChangeMediaState(ObservableField<LoadingViewModel> MediaState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 4, the LoadingViewModel currently held by uiState: marks 0x10, which is in the
     * error chain and in the content mask 0x3491.
     */
    private boolean onChangeMediaItem(LoadingViewModel MediaItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x0010L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 0, the showError flag of that LoadingViewModel: marks 0x1, updating the error
     * layout and the loading indicator.
     */
    private boolean onChangeErrorVisibility(ObservableBoolean ErrorVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x0001L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 6, viewModel.hasQuiz: marks 0x40, which shows or hides both quiz buttons.
     */
    private boolean onChangeQuizVisibility(ObservableBoolean QuizVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 10, viewModel.loaded: marks 0x400, which enables the quiz buttons, shows the
     * content views and feeds the loading indicator.
     */
    private boolean onChangeCanDownload(ObservableBoolean CanDownload, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 2, viewModel.downloadState as read for the downloading test: marks 0x4, toggling
     * the download and downloading layouts.
     */
    private boolean onChangeFollowing(ObservableField<DownloadStatus> Following, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x0004L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 5, viewModel.isFollowed: marks 0x20, which redraws the follow button's icon,
     * listener, text and description.
     */
    private boolean onChangeShareEnabled(ObservableBoolean ShareEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 9, viewModel.hasShareUrl: marks 0x200, the share button's visibility.
     */
    private boolean onChangeVideoAvailable(ObservableBoolean VideoAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 3, viewModel.downloadState passed whole to the download adapters: marks 0x8. The
     * same field is also registered under id 2, so one change sets both bits.
     */
    private boolean onChangeProgressStatus(ObservableField<DownloadStatus> ProgressStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x0008L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 1, viewModel.programme: marks 0x2, which recomputes the feed, media icons, length
     * text, metadata, media visibility and follow title.
     */
    private boolean onChangeProgramme(ObservableField<Programme> Programme, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x0002L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 11, viewModel.isPlaybackAllowed: marks 0x800, which matters only while the feed has
     * media.
     */
    private boolean onChangeFollowVisibility(ObservableBoolean FollowVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in three phases. First, each group whose mask hits the snapshot reads its fields and
     * may add branch bits above 0x2000. Next, the values that depend on those branch bits are
     * read. Last, the views are written. A group's values are valid only when its mask matched, so
     * each write is guarded by the mask that produced its value.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot is taken and cleared under the lock, so a change that arrives while
            // views are being written sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LessonViewModel viewModel = this.viewModel;
        // Always null; it is the follow listener used when the follow group is not dirty, and in
        // that case it is not applied.
        View.OnClickListener noClickListener = null;
        String mediaLengthString;
        boolean following;
        boolean showQuiz;
        boolean hasMedia;
        boolean showError;
        LoadingViewModel loadingState;
        View.OnClickListener downloadClickListener;
        View.OnClickListener shareClickListener;
        View.OnClickListener mediaClickListener;
        Drawable followIconDrawable;
        boolean hasAudio;
        boolean downloading;
        View.OnClickListener quizClickListener;
        View.OnClickListener retryClickListener;
        boolean notLoaded;
        boolean hasVideo;
        boolean showShare;
        int errorVisibility;
        Programme programme;
        View.OnClickListener downloadActionClickListener;
        boolean notDownloading;
        View.OnClickListener historyClickListener;
        int downloadProgressValue;
        ObservableField<Programme> programmeField;
        String downloadingString;
        View.OnClickListener categoryClickListener;
        ObservableField<LoadingViewModel> loadingStateField;
        ObservableBoolean showErrorField;
        FeedItem feed;
        DownloadStatus downloadStatus;
        boolean contentLoaded;
        // If none of the field, view-model or full-rebind bits are set, every value takes its
        // neutral default in the else branch.
        if ((0x3fffL & dirtyFlags) != 0L) {
            // Listeners are plain fields of the view model, not observables, so they are re-read
            // only when the model is replaced or on a full rebind.
            if ((dirtyFlags & 0x3000L) != 0L && viewModel != null) {
                downloadActionClickListener = viewModel.onOpenDownloadClickListener;
                retryClickListener = viewModel.retryListener;
                mediaClickListener = viewModel.onPlayClickListener;
                categoryClickListener = viewModel.onCategoryClickListener;
                quizClickListener = viewModel.onQuizClickListener;
                shareClickListener = viewModel.onShareClickListener;
                historyClickListener = viewModel.onOpenTabClickListener;
                downloadClickListener = viewModel.onDownloadClickListener;
            } else {
                downloadActionClickListener = null;
                retryClickListener = null;
                mediaClickListener = null;
                categoryClickListener = null;
                quizClickListener = null;
                shareClickListener = null;
                historyClickListener = null;
                downloadClickListener = null;
            }
            // Programme group: the programme bit, the playback bit 0x800, the model bit and the
            // full-rebind bit. It also decides which hasMedia branch bit is set.
            long programmeFlags = dirtyFlags & 0x3802L;
            if (programmeFlags != 0L) {
                if (viewModel != null) {
                    programmeField = viewModel.programme;
                } else {
                    programmeField = null;
                }
                // Registering under id 1 on each pass keeps the listener on whichever field the
                // current model holds; a null field removes it.
                updateRegistration(1, programmeField);
                if (programmeField != null) {
                    programme = programmeField.get();
                } else {
                    programme = null;
                }
                if (programme != null) {
                    feed = programme.getFeed();
                } else {
                    feed = null;
                }
                // Media icons and length text depend on the programme alone, so a change to
                // isPlaybackAllowed by itself skips this step.
                if ((dirtyFlags & 0x3002L) != 0L) {
                    FeedItem media;
                    if (feed != null) {
                        hasVideo = feed.hasVideo();
                        media = feed.getMedia();
                        hasAudio = feed.hasAudio();
                    } else {
                        media = null;
                        hasVideo = false;
                        hasAudio = false;
                    }
                    FeedItem content;
                    if (media != null) {
                        content = media.getContent();
                    } else {
                        content = null;
                    }
                    int duration;
                    if (content != null) {
                        duration = content.getDuration();
                    } else {
                        duration = 0;
                    }
                    this.mediaLengthText.getResources()
                            .getQuantityString(R.plurals.media_length, duration, Integer.valueOf(duration));
                    // For example, a missing media content gives duration 0, and getQuantityString
                    // picks the plural form for 0 and formats it with 0.
                    mediaLengthString = this.mediaLengthText.getResources()
                            .getQuantityString(R.plurals.media_length, duration, Integer.valueOf(duration));
                } else {
                    mediaLengthString = null;
                    hasVideo = false;
                    hasAudio = false;
                }
                if (feed != null) {
                    hasMedia = feed.hasMedia();
                } else {
                    hasMedia = false;
                }
                // Branch bits: 0x8000 means the feed has media and isPlaybackAllowed must be read
                // below; 0x4000 means it has none and showMedia stays false.
                if (programmeFlags != 0L) {
                    if (hasMedia) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                programmeField = null;
                mediaLengthString = null;
                feed = null;
                programme = null;
                hasMedia = false;
                hasVideo = false;
                hasAudio = false;
            }
            // downloading is true only for DownloadStatus.DOWNLOADING. A null model, a null field
            // or any other status gives downloading false and notDownloading true, so the two
            // layouts receive opposite flags.
            if ((dirtyFlags & 0x3004L) != 0L) {
                ObservableField<DownloadStatus> downloadingField;
                if (viewModel != null) {
                    downloadingField = viewModel.downloadState;
                } else {
                    downloadingField = null;
                }
                updateRegistration(2, downloadingField);
                downloading = downloadingField != null && downloadingField.get() == DownloadStatus.DOWNLOADING;
                notDownloading = !downloading;
            } else {
                downloading = false;
                notDownloading = false;
            }
            // The same downloadState field, registered again under id 3, passes its raw value
            // here, possibly null, to the download adapters.
            if ((dirtyFlags & 0x3008L) != 0L) {
                ObservableField<DownloadStatus> downloadStatusField;
                if (viewModel != null) {
                    downloadStatusField = viewModel.downloadState;
                } else {
                    downloadStatusField = null;
                }
                updateRegistration(3, downloadStatusField);
                if (downloadStatusField != null) {
                    downloadStatus = downloadStatusField.get();
                } else {
                    downloadStatus = null;
                }
            } else {
                downloadStatus = null;
            }
            // Follow group: 0x20 for isFollowed plus 0x2 for the programme, since the follow title
            // includes the programme title.
            if ((dirtyFlags & 0x3022L) != 0L) {
                ObservableBoolean followingField;
                if (viewModel != null) {
                    followingField = viewModel.isFollowed;
                } else {
                    followingField = null;
                }
                updateRegistration(5, followingField);
                if (followingField != null) {
                    following = followingField.get();
                } else {
                    following = false;
                }
                // Icon and listener depend on isFollowed only (0x3020). Following sets 0x80000 and
                // 0x8000000, the latter selecting onUnfollowClickListener; not following sets
                // 0x40000 and 0x4000000, selecting onFollowClickListener.
                if ((dirtyFlags & 0x3020L) != 0L) {
                    if (following) {
                        dirtyFlags = dirtyFlags | 0x80000L | 0x8000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40000L | 0x4000000L;
                    }
                }
                // Title branch bits: not following sets 0x400000 and 0x1000000, which later build
                // the description and text from the programme title; following sets 0x800000 and
                // 0x2000000, and the unfollow string is used instead.
                if ((dirtyFlags & 0x3022L) != 0L) {
                    if (following) {
                        dirtyFlags = dirtyFlags | 0x800000L | 0x2000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x400000L | 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x3020L) != 0L) {
                    if (following) {
                        // Following shows ic_cross; not following shows ic_plus.
                        followIconDrawable = DrawableResolver.getDrawable(this.followButton.getContext(), R.drawable.ic_cross);
                    } else {
                        followIconDrawable = DrawableResolver.getDrawable(this.followButton.getContext(), R.drawable.ic_plus);
                    }
                } else {
                    followIconDrawable = null;
                }
            } else {
                followIconDrawable = null;
                following = false;
            }
            if ((dirtyFlags & 0x3040L) != 0L) {
                ObservableBoolean showQuizField;
                if (viewModel != null) {
                    showQuizField = viewModel.hasQuiz;
                } else {
                    showQuizField = null;
                }
                updateRegistration(6, showQuizField);
                if (showQuizField != null) {
                    showQuiz = showQuizField.get();
                } else {
                    showQuiz = false;
                }
            } else {
                showQuiz = false;
            }
            // Error chain: uiState (0x80) yields a LoadingViewModel (0x10) whose showError (0x1)
            // is read. Each level is registered, so a change at any depth reruns the whole chain.
            long errorFlags = dirtyFlags & 0x3091L;
            if (errorFlags != 0L) {
                if (viewModel != null) {
                    loadingStateField = viewModel.uiState;
                } else {
                    loadingStateField = null;
                }
                updateRegistration(7, loadingStateField);
                if (loadingStateField != null) {
                    loadingState = loadingStateField.get();
                } else {
                    loadingState = null;
                }
                // Registering the LoadingViewModel itself under id 4 catches its whole-object
                // change notifications.
                updateRegistration(4, loadingState);
                if (loadingState != null) {
                    showErrorField = loadingState.showError;
                } else {
                    showErrorField = null;
                }
                updateRegistration(0, showErrorField);
                if (showErrorField != null) {
                    showError = showErrorField.get();
                } else {
                    showError = false;
                }
                if (errorFlags != 0L) {
                    // Branch bits: 0x20000 when an error is shown, 0x10000 when none is.
                    dirtyFlags |= showError ? 131072L : 65536L;
                }
                errorVisibility = showError ? 0 : 8;
            } else {
                showErrorField = null;
                loadingState = null;
                loadingStateField = null;
                showError = false;
                errorVisibility = 0;
            }
            if ((dirtyFlags & 0x3100L) != 0L) {
                ObservableField<Integer> downloadProgressField;
                if (viewModel != null) {
                    downloadProgressField = viewModel.downloadProgress;
                } else {
                    downloadProgressField = null;
                }
                updateRegistration(8, downloadProgressField);
                Integer progress;
                if (downloadProgressField != null) {
                    progress = downloadProgressField.get();
                } else {
                    progress = null;
                }
                // For example, progress 42 formats media_file_downloading with 42; a null progress
                // is passed to the format as null.
                downloadingString = this.downloadingText.getResources().getString(R.string.media_file_downloading, progress);
                // safeUnbox turns a null progress into 0, so the ProgressBar gets 0 rather than an
                // unboxing failure.
                downloadProgressValue = ViewDataBinding.safeUnbox(progress);
            } else {
                downloadingString = null;
                downloadProgressValue = 0;
            }
            if ((0x3200L & dirtyFlags) != 0L) {
                ObservableBoolean showShareField;
                if (viewModel != null) {
                    showShareField = viewModel.hasShareUrl;
                } else {
                    showShareField = null;
                }
                updateRegistration(9, showShareField);
                if (showShareField != null) {
                    showShare = showShareField.get();
                } else {
                    showShare = false;
                }
            } else {
                showShare = false;
            }
            // Content group: loaded (0x400) plus the error-chain bits, because the loading
            // indicator needs both. Branch bit 0x200000 means not loaded, so the error chain is
            // consulted again below; 0x100000 means loaded.
            long contentFlags = dirtyFlags & 0x3491L;
            if (contentFlags != 0L) {
                ObservableBoolean contentLoadedField;
                if (viewModel != null) {
                    contentLoadedField = viewModel.loaded;
                } else {
                    contentLoadedField = null;
                }
                updateRegistration(10, contentLoadedField);
                if (contentLoadedField != null) {
                    contentLoaded = contentLoadedField.get();
                } else {
                    contentLoaded = false;
                }
                notLoaded = !contentLoaded;
                if (contentFlags != 0L) {
                    if (notLoaded) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                contentLoaded = false;
                notLoaded = false;
            }
        } else {
            // Nothing relevant is dirty, so none of this binding's own views is written below;
            // these defaults only satisfy definite assignment.
            downloadClickListener = null;
            downloadStatus = null;
            downloadingString = null;
            downloadActionClickListener = null;
            retryClickListener = null;
            mediaClickListener = null;
            categoryClickListener = null;
            quizClickListener = null;
            shareClickListener = null;
            historyClickListener = null;
            programmeField = null;
            followIconDrawable = null;
            mediaLengthString = null;
            feed = null;
            programme = null;
            showErrorField = null;
            loadingState = null;
            loadingStateField = null;
            errorVisibility = 0;
            downloadProgressValue = 0;
            notLoaded = false;
            notDownloading = false;
            downloading = false;
            showShare = false;
            hasVideo = false;
            hasAudio = false;
            following = false;
            showQuiz = false;
            hasMedia = false;
            showError = false;
            contentLoaded = false;
        }
        View.OnClickListener followClickListener;
        // Set only when not following (bit 0x4000000).
        if ((dirtyFlags & 0x4000000L) != 0L && viewModel != null) {
            followClickListener = viewModel.onFollowClickListener;
        } else {
            followClickListener = null;
        }
        String followText;
        String followDescription;
        // Reached only when not following. Programme, feed and title are re-read here because the
        // first phase skips them when only isFollowed changed.
        if ((dirtyFlags & 0x1400000L) != 0L) {
            if (viewModel != null) {
                programmeField = viewModel.programme;
            }
            updateRegistration(1, programmeField);
            if (programmeField != null) {
                programme = programmeField.get();
            }
            if (programme != null) {
                feed = programme.getFeed();
            }
            String programmeTitle;
            if (feed != null) {
                programmeTitle = feed.getProgrammeTitle();
            } else {
                programmeTitle = null;
            }
            if ((dirtyFlags & 0x400000L) != 0L) {
                followDescription = this.followButton.getResources()
                        .getString(R.string.programme_follow_title, programmeTitle)
                        + " Button";
            } else {
                followDescription = null;
            }
            if ((dirtyFlags & 0x1000000L) != 0L) {
                String quotedTitle = "\"" + programmeTitle;
                // For a title Grammar, the description is programme_follow_title formatted with
                // Grammar plus " Button"; the text formats the same string with a quote before
                // Grammar, then appends a closing quote after the whole result.
                followText = this.followButton.getResources().getString(R.string.programme_follow_title, quotedTitle) + "\"";
            } else {
                followText = null;
            }
        } else {
            followDescription = null;
            followText = null;
        }
        View.OnClickListener unfollowClickListener;
        // Set only when following (bit 0x8000000).
        if ((dirtyFlags & 0x8000000L) != 0L && viewModel != null) {
            unfollowClickListener = viewModel.onUnfollowClickListener;
        } else {
            unfollowClickListener = null;
        }
        boolean showLoading;
        // Reached only when content is not loaded. The error chain is read again in case the first
        // phase skipped it, for example when only loaded changed, and loading is shown only if
        // there is no error.
        if ((dirtyFlags & 0x200000L) != 0L) {
            if (viewModel != null) {
                loadingStateField = viewModel.uiState;
            }
            updateRegistration(7, loadingStateField);
            // Falls back to the LoadingViewModel already read when there is no field.
            LoadingViewModel currentLoadingState = loadingStateField != null ? loadingStateField.get() : loadingState;
            updateRegistration(4, currentLoadingState);
            if (currentLoadingState != null) {
                showErrorField = currentLoadingState.showError;
            }
            updateRegistration(0, showErrorField);
            if (showErrorField != null) {
                showError = showErrorField.get();
            }
            if ((dirtyFlags & 0x3091L) != 0L) {
                dirtyFlags |= showError ? 131072L : 65536L;
            }
            showLoading = !showError;
        } else {
            showLoading = false;
        }
        boolean showMedia;
        // Read only when the feed has media (0x8000).
        if ((dirtyFlags & 0x8000L) != 0L) {
            ObservableBoolean showMediaField;
            if (viewModel != null) {
                showMediaField = viewModel.isPlaybackAllowed;
            } else {
                showMediaField = null;
            }
            updateRegistration(11, showMediaField);
            if (showMediaField != null) {
                showMedia = showMediaField.get();
            } else {
                showMedia = false;
            }
        } else {
            showMedia = false;
        }
        // These masks exclude the branch bits, so they equal the first-phase values; a group that
        // was not dirty forces its flag to false.
        long programmeFlags = dirtyFlags & 0x3802L;
        // Example: a feed with media and playback allowed gives showMedia true; a feed without
        // media leaves it false whatever isPlaybackAllowed says.
        if (programmeFlags == 0L || !hasMedia) {
            showMedia = false;
        }
        long contentFlags = dirtyFlags & 0x3491L;
        // Loading shows only when the content group is dirty, loaded is false and showError is
        // false.
        if (contentFlags == 0L || !notLoaded) {
            showLoading = false;
        }
        long followFlags = dirtyFlags & 0x3022L;
        // followFlags is masked and nonnegative, so this is 1 when the follow group is dirty and 0
        // otherwise.
        int followChanged = followFlags < 0L ? -1 : followFlags == 0L ? 0 : 1;
        String followTitle;
        if (followChanged != 0) {
            // When following, the unfollow string plus " Button" replaces the description and the
            // title is the unfollow string; otherwise the quoted follow text built above is used.
            if (following) {
                followDescription = this.followButton.getResources().getString(R.string.programme_unfollow_title)
                        + " Button";
            }
            followTitle = following ? this.followButton.getResources().getString(R.string.programme_unfollow_title) : followText;
        } else {
            followDescription = null;
            followTitle = null;
        }
        long followButtonFlags = dirtyFlags & 0x3020L;
        // Outside the isFollowed group this is null, and it is then not applied because the write
        // below uses the same mask.
        View.OnClickListener followButtonListener = followButtonFlags != 0L ? following ? unfollowClickListener : followClickListener : noClickListener;
        if ((dirtyFlags & 0x3091L) != 0L) {
            // The included error layout receives the ObservableBoolean itself, not its value.
            this.errorMessageLayout.setVisible(showErrorField);
        }
        // Listeners are written only when the model changes or on a full rebind. The quiz listener
        // serves both quiz buttons, and the metadata layout gets the tab listener as secondary and
        // the category listener as primary.
        if ((dirtyFlags & 0x3000L) != 0L) {
            this.errorMessageLayout.setClickListener(retryClickListener);
            // The two download buttons are wired through ClickListenerBinder.bindDebouncedClick
            // instead of setOnClickListener.
            ClickListenerBinder.bindDebouncedClick(this.downloadButton, downloadClickListener);
            ClickListenerBinder.bindDebouncedClick(this.downloadActionButton, downloadActionClickListener);
            this.shareButton.setOnClickListener(shareClickListener);
            this.quizButton.setOnClickListener(quizClickListener);
            this.mediaContainer.setOnClickListener(mediaClickListener);
            this.bottomQuizButton.setOnClickListener(quizClickListener);
            this.lessonMetadata.setSecondaryListener(historyClickListener);
            this.lessonMetadata.setPrimaryListener(categoryClickListener);
        }
        if ((dirtyFlags & 0x3004L) != 0L) {
            this.downloadLayout.setVisibility(VisibilityUtils.toVisibility(notDownloading));
            this.downloadingLayout.setVisibility(VisibilityUtils.toVisibility(downloading));
        }
        if ((dirtyFlags & 0x3008L) != 0L) {
            // Each adapter receives the DownloadStatus, which may be null; the parent's
            // ProgressBar (slot 14) receives it as well.
            BindingAdapters.bindDownloadButton(this.downloadButton, downloadStatus);
            BindingAdapters.bindDownloadAction(this.downloadActionButton, downloadStatus);
            BindingAdapters.bindDownloadingText(this.downloadingText, downloadStatus);
            BindingAdapters.bindStatusText(this.downloadStatusText, downloadStatus);
            BindingAdapters.bindProgressBar(super.loadingProgress, downloadStatus);
        }
        if ((0x3100L & dirtyFlags) != 0L) {
            TextBindingAdapter.setText(this.downloadingText, downloadingString);
            super.loadingProgress.setProgress(downloadProgressValue);
        }
        // Only on a full rebind, since these texts come from fixed resources and never change
        // afterwards. The SDK check guards setContentDescription, which exists from API level 4.
        if ((0x2000L & dirtyFlags) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.shareButton.setContentDescription(this.shareButton.getResources()
                        .getString(R.string.programme_share) + " Button");
                this.quizButtonText.setContentDescription(this.quizButtonText.getResources()
                        .getString(R.string.programme_take_quiz) + " Button");
                this.bottomQuizButtonText.setContentDescription(this.bottomQuizButtonText.getResources()
                        .getString(R.string.programme_take_quiz) + " Button");
            }
            TextView shareButton = this.shareButton;
            TextBindingAdapter.setText(shareButton, shareButton.getResources().getString(R.string.programme_share));
        }
        if ((0x3200L & dirtyFlags) != 0L) {
            this.shareButton.setVisibility(VisibilityUtils.toVisibility(showShare));
        }
        // The quiz buttons are enabled, and the scroll view and the parent's content container are
        // shown, only when loaded is true.
        if ((0x3400L & dirtyFlags) != 0L) {
            this.quizButton.setEnabled(contentLoaded);
            this.bottomQuizButton.setEnabled(contentLoaded);
            this.scrollView.setVisibility(VisibilityUtils.toVisibility(contentLoaded));
            this.contentContainer.setVisibility(VisibilityUtils.toVisibility(contentLoaded));
        }
        if ((dirtyFlags & 0x3040L) != 0L) {
            this.quizButton.setVisibility(VisibilityUtils.toVisibility(showQuiz));
            this.bottomQuizButton.setVisibility(VisibilityUtils.toVisibility(showQuiz));
        }
        // Uses the programme-group mask, so a change to isPlaybackAllowed alone also updates the
        // media container.
        if (programmeFlags != 0L) {
            this.mediaContainer.setVisibility(VisibilityUtils.toVisibility(showMedia));
        }
        if ((dirtyFlags & 0x3002L) != 0L) {
            this.videoIcon.setVisibility(VisibilityUtils.toVisibility(hasVideo));
            this.audioIcon.setVisibility(VisibilityUtils.toVisibility(hasAudio));
            TextBindingAdapter.setText(this.mediaLengthText, mediaLengthString);
            // The metadata layout receives the feed, which is null when there is no programme.
            this.lessonMetadata.setFeedItem(feed);
        }
        if (contentFlags != 0L) {
            // This is the local loading indicator (slot 6), not the parent's download ProgressBar.
            this.loadingProgress.setVisibility(VisibilityUtils.toVisibility(showLoading));
        }
        // Icon and listener follow isFollowed alone; the text and description below also follow
        // the programme.
        if (followButtonFlags != 0L) {
            TextBindingAdapter.setDrawableStart(this.followButton, followIconDrawable);
            this.followButton.setOnClickListener(followButtonListener);
        }
        if (followChanged != 0) {
            TextBindingAdapter.setText(this.followButton, followTitle);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.followButton.setContentDescription(followDescription);
            }
        }
        // The included layouts run after this binding's writes, so the listeners, visibility and
        // feed set above take effect in the same pass.
        ViewDataBinding.executeBindingsOn(this.lessonMetadata);
        ViewDataBinding.executeBindingsOn(this.errorMessageLayout);
    }

}
