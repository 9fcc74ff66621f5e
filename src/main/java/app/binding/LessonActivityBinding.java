/*
 * Abstract data-binding base for the lesson screen that keeps eight views as public final fields,
 * so callers can reach them directly, plus a protected LessonViewModel for subclasses; the
 * ViewDataBinding constructor runs before any field is set.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.quarator.bbcle.ui.lesson.viewmodel.LessonViewModel;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the lesson screen's views and view model. There is no binding logic here; a subclass
 * passes in its mapped views and sets viewModel.
 */
public abstract class LessonActivityBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final WebView webView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView headerImage;

  /**
   * Nothing in this class assigns it, so it stays null until a subclass stores a view model here.
   */
  protected LessonViewModel viewModel;

  protected LessonActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinatorLayout, FrameLayout contentContainer,
      FrameLayout overlayContainer, ProgressBar loadingProgress, WebView webView,
      TabLayout tabLayout, Toolbar toolbar, ImageView headerImage) {
    // _localFieldCount sizes the observable slots a subclass may register through
    // updateRegistration.
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are final, so each view is fixed for the life of the binding.
    this.coordinatorLayout = coordinatorLayout;
    this.contentContainer = contentContainer;
    this.overlayContainer = overlayContainer;
    this.loadingProgress = loadingProgress;
    this.webView = webView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.headerImage = headerImage;
  }
}
