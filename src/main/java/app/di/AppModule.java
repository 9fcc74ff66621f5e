/*
 * Builds the app's services, repositories and DAOs from the dependencies passed in, and holds no
 * state of its own. Most methods construct a new implementation on each call. The DAO methods
 * instead return the DAO that a given AppDatabase hands out, and the quiz method asks an existing
 * QuizApiProvider for its service. Several results feed others: the ConfigSource from
 * provideSessionManager is an input to provideConfigProvider, whose ConfigProvider is in turn an
 * input to the auth, feed and quiz builders.
 */
package app.di;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import android.app.Application;
import android.content.Context;

import com.quarator.bbcle.logic.dataaccess.database.AppDatabase;
import com.quarator.bbcle.logic.deeplink.DeeplinkIntentHandler;

import auth.AuthStore;
import authapi.AuthRepository;
import auth.AuthStoreImpl;
import app.category.data.CategoryRepository;
import app.category.data.ResourceCategoryRepository;
import app.config.ConfigProvider;
import app.config.ConfigRepository;
import config.ConfigSource;
import connection.ConnectionProvider;
import connection.ConnectionProviderImpl;
import app.history.dao.HistoryDao;
import app.history.dao.HistoryObservableDao;
import app.history.dao.ProgrammeDao;
import deeplink.DeeplinkHandler;
import app.api.FeedItemServiceProvider;
import flags.FlagSource;
import following.FollowingApi;
import following.FollowingApiImpl;
import following.ProgrammeService;
import following.ProgrammeServiceImpl;
import app.history.HistoryRepository;
import app.history.HistoryRepositoryImpl;
import location.LocationProvider;
import location.LocationProviderImpl;
import app.data.MediaFileDataSource;
import mediafile.MediaFileDataSourceImpl;
import quiz.api.QuizApi;
import quiz.api.QuizApiProvider;
import user.UserService;

public class AppModule
{
   AuthRepository provideAuthRepository(ConfigProvider configProvider,
         OkHttpClient.Builder dispatcher, Gson client,
         Context context)
   {
      return new AuthRepository(configProvider, dispatcher, client, context);
   }

   /**
    * Wraps the AuthRepository passed in rather than building one itself.
    */
   AuthStore provideAuthStore(AuthRepository authRepository)
   {
      return new AuthStoreImpl(authRepository);
   }

   CategoryRepository provideLocalStorage(Application application)
   {
      return new ResourceCategoryRepository(application);
   }

   UserService provideUserService(Application application,
         OkHttpClient.Builder dispatcher, Gson client)
   {
      return new UserService(application, dispatcher, client);
   }

   /**
    * The ConfigSource is the config package's ConfigRepository, named in full because
    * app.config.ConfigRepository is imported under the same simple name.
    */
   ConfigSource
   provideSessionManager(Application application, UserService userService)
   {
      return new config.ConfigRepository(application, userService);
   }

   DeeplinkHandler provideDeepLinkHandler()
   {
      // Returns an anonymous subclass with an empty body, so it behaves just as
      // DeeplinkIntentHandler does.
      return new DeeplinkIntentHandler(){
      };
   }

   ConfigProvider
   provideConfigProvider(Application application, ConfigSource sessionManager,
         LocationProvider locationProvider,
         FlagSource flagSource)
   {
      return new ConfigRepository(application, sessionManager, locationProvider, flagSource);
   }

   FeedItemServiceProvider provideSyncRepository(ConfigProvider configProvider,
         OkHttpClient.Builder dispatcher, Gson client, Context context)
   {
      return new FeedItemServiceProvider(configProvider, dispatcher, client, context);
   }

   ConnectionProvider provideSyncStore(FeedItemServiceProvider syncRepository)
   {
      return new ConnectionProviderImpl(syncRepository);
   }

   /**
    * Returns the database's getProgrammeDao result typed as HistoryDao; the later DAO methods
    * likewise return getHistoryDao as HistoryObservableDao and getMediaFileDao as ProgrammeDao.
    */
   HistoryDao provideConfigDao(AppDatabase appDatabase)
   {
      return appDatabase.getProgrammeDao();
   }

   HistoryRepository provideConfigDaoStore(HistoryDao configDao)
   {
      return new HistoryRepositoryImpl(configDao);
   }

   HistoryObservableDao provideSettingsDao(AppDatabase appDatabase)
   {
      return appDatabase.getHistoryDao();
   }

   MediaFileDataSource provideSettingsStore(HistoryObservableDao settingsDao)
   {
      return new MediaFileDataSourceImpl(settingsDao);
   }

   /**
    * Declared to return the concrete LocationProviderImpl rather than the LocationProvider type
    * that provideConfigProvider takes.
    */
   LocationProviderImpl provideLocationProvider(Context context, Gson client)
   {
      return new LocationProviderImpl(context, client);
   }

   ProgrammeDao provideHistoryDao(AppDatabase appDatabase)
   {
      return appDatabase.getMediaFileDao();
   }

   FollowingApi provideHistoryStore(ProgrammeDao followingDao)
   {
      return new FollowingApiImpl(followingDao);
   }

   ProgrammeService provideNotifier(Application application)
   {
      return new ProgrammeServiceImpl(application);
   }

   QuizApiProvider provideSyncTask(ConfigProvider configProvider, Application application,
         OkHttpClient.Builder dispatcher, Gson client)
   {
      return new QuizApiProvider(configProvider, application, dispatcher, client);
   }

   /**
    * Creates the QuizApi through the given provider's createService, so each call yields whatever
    * that method builds.
    */
   QuizApi provideSyncTaskStore(QuizApiProvider syncTask)
   {
      return syncTask.createService();
   }
}
