/*
 * Builds the home feed repository through HomeModule.provideRepository with all five
 * collaborators, and checkNotNull turns a null result into a NullPointerException, so callers
 * never receive null.
 */
package homedi;

import analyticsdata.AnalyticsStore;
import app.category.data.CategoryRepository;
import feed.FeedRepository;
import location.LocationProvider;
import following.ProgrammeService;
import connection.ConnectionProvider;

import dagger.internal.Preconditions;

public final class HomeRepositoryFactory {
  public static FeedRepository create(HomeModule module, ConnectionProvider source, CategoryRepository categories, ProgrammeService programmes, LocationProvider seen, AnalyticsStore analyticsStore) {
    return Preconditions.checkNotNull(module.provideRepository(source, categories, programmes, seen, analyticsStore));
  }
}
