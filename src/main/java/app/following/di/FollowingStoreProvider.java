package app.following.di;

import app.ui.following.FollowingFragment;

import navigation.FollowingNavigator;

import provision.Factory;
import provision.ProviderUtils;

public final class FollowingStoreProvider implements Factory<FollowingNavigator> {
    public static FollowingNavigator provide(FollowingModule instance,
                                             final FollowingFragment androidFollowingScreen) {
        // Delegates to the module with the same fragment. A null navigator is rejected here.
        return ProviderUtils.checkNotNull(instance.provideFollowingStore(androidFollowingScreen));
    }

}
