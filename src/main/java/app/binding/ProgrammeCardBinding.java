/*
 * Binds one Programme and an ItemEvents click handler to a card layout. The setters store the
 * values, mark dirty bits and request a rebind. executeBindings then reads the programme's size,
 * title, category title, feed "new" flag and feed image, and pushes them into the views. Clicks on
 * the root go through a ClickListener to onItemClick, which reads the current handler and
 * programme at that moment and emits the programme. Nothing is observed, so the views update only
 * through the setters or invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.list.ItemEvents;
import click.ClickListener;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;
import image.ImageLoader;
import adapters.TextBindingAdapter;
import util.VisibilityUtils;

public class ProgrammeCardBinding extends ProgrammeCardBase implements
    ClickListener.ItemClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = null;

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final TextView categoryTitleView;

  @NonNull
  private final TextView newBadge;

  @Nullable
  private final android.view.View.OnClickListener clickListener;


  // dirty flag
  private long dirtyFlags = -1L;

  public ProgrammeCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six views are mapped: index 0 is the root, 1 the image, 2 the title, 3 the size, 4 the
    // category title and 5 the new badge.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }

  private ProgrammeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots are reserved, so onFieldChange always returns false and changes arrive
    // only through the setters.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2]);
    this.sizeView.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.categoryTitleView = (android.widget.TextView) bindings[4];
    this.categoryTitleView.setTag(null);
    this.newBadge = (android.widget.TextView) bindings[5];
    this.newBadge.setTag(null);
    this.imageView.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 10 routes to setProgramme and id 6 to setClickHandler. Any other id returns false.
    if (10 == variableId) {
      setProgramme((Programme) variable);
    } else if (6 == variableId) {
      setClickHandler((ItemEvents) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClickHandler(@Nullable ItemEvents ClickHandler) {
    this.clickHandler = ClickHandler;
    // Bit 0x2 is set, but executeBindings never acts on it alone, because onItemClick reads the
    // handler at click time.
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  public void setProgramme(@Nullable Programme Programme) {
    this.programme = Programme;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem feedItemContent = null;
    boolean feedItemIsNew = false;
    com.quarator.bbcle.logic.dataaccess.programme.model.Programme programme = this.programme;
    String programmeFeedsSize = null;
    String programmeGetTitle = null;
    com.quarator.bbcle.logic.dataaccess.category.model.Category programmeCategory = null;
    com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem programmeFeed = null;
    String feedItemContentGetImage = null;
    String programmeCategoryGetTitle = null;

    // Mask 0x5 means a new programme or a full invalidation. A change to the handler alone (0x2)
    // skips every view update.
    if ((dirtyFlags & 0x5L) != 0) {
      if (programme != null) {
        // read programme.feedsSize
        programmeFeedsSize = programme.getFeedsSize();
        // read programme.title
        programmeGetTitle = programme.getTitle();
        // read programme.category
        programmeCategory = programme.getCategory();
        // read programme.feed
        programmeFeed = programme.getFeed();
      }


      // Each step of the programme, feed and content chain is null-checked. If a link is missing,
      // the later values stay null or false; for example, a programme without a feed passes a null
      // image and false for the new flag.
      if ((dirtyFlags & 0x5L) != 0) {
        if (programmeFeed != null) {
          // read programme.feed.content
          feedItemContent = programmeFeed.getContent();
          // read programme.feed.isNew
          feedItemIsNew = programmeFeed.isNew();
        }

        // read programme.category.title
        programmeCategoryGetTitle = (programmeCategory != null) ? programmeCategory.getTitle() : null;


        if ((dirtyFlags & 0x5L) != 0) {
          if (feedItemContent != null) {
            // read programme.feed.content.image
            feedItemContentGetImage = feedItemContent.getImage();
          }
        }
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {

      // The views receive whatever was read, including null values when no programme is set.
      TextBindingAdapter.setText(this.sizeView, programmeFeedsSize);
      TextBindingAdapter.setText(this.categoryTitleView, programmeCategoryGetTitle);
      this.newBadge.setVisibility(VisibilityUtils.toVisibility(feedItemIsNew));
      ImageLoader.loadImage(this.imageView, feedItemContentGetImage);
      TextBindingAdapter.setText(this.titleView, programmeGetTitle);
    }
    // The listener object never changes, so it is attached only on a full invalidation.
    if ((dirtyFlags & 0x4L) != 0) {

      this.rootLayout.setOnClickListener(clickListener);
    }
  }

  @Override
  public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
    // localize variables for thread safety
    // clickHandler
    app.list.ItemEvents clickHandler = this.clickHandler;
    // clickHandler != null
    boolean clickHandlerJavaLangObjectNull = false;
    // programme
    com.quarator.bbcle.logic.dataaccess.programme.model.Programme programme = this.programme;



    clickHandlerJavaLangObjectNull = (clickHandler) != (null);
    // With no handler the click is dropped. The programme is passed on as read, even if it is
    // null.
    if (clickHandlerJavaLangObjectNull) {




      clickHandler.emitPrimary(programme);
    }
  }
}
