package app.following.di;

import app.ui.following.FollowingFragment;
import app.ui.following.FollowingSource;

import provision.Factory;
import provision.ProviderUtils;

public final class FollowingSourceProvider implements Factory<FollowingSource> {
    public static FollowingSource provide(FollowingModule instance,
                                          final FollowingFragment fragment) {
        // Returns the fragment itself as the source, checked for null.
        return ProviderUtils.checkNotNull(instance.provideFollowingSource(fragment));
    }

}
