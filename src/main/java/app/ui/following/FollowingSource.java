package app.ui.following;

/**
 * The following page as its view model sees it; implemented by FollowingFragment.
 */
public interface FollowingSource {
}
