/*
 * Builds the application's object graph and injects screens from it. The top-level component holds
 * application-wide Provider fields, most of them memoized through DoubleCheck, and builds
 * repositories and services on request through its create* methods. Startup runs builder(), then
 * application(...), then build(), whose constructor calls initialize() to assign every provider
 * field; inject(MainApplication) then gives the application a DispatchingAndroidInjector and the
 * WorkManager. When a screen is later injected through such an injector, its class selects a
 * builder provider from createProviderMap. The builder creates a subcomponent with a new module,
 * and that subcomponent sets the screen's view model (plus an injector or dialog factory for some
 * screens). Subcomponents read the parent's shared providers and call its create* methods, which
 * ask the modules again on every call.
 */
package app.di;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.net.ConnectivityManager;

import allprogrammesdi.AllProgrammesModule;
import allprogrammesdi.AllProgrammesRepositoryFactory;
import allprogrammesdi.AllProgrammesRouterFactory;
import allprogrammesdi.AllProgrammesViewFactory;
import allprogrammesdi.AllProgrammesViewModelFactory;
import app.allprogrammes.AllProgrammesFragment;
import app.allprogrammes.AllProgrammesView;
import app.BaseApplicationInjector;
import audio.di.AudioHostFactory;
import audio.di.AudioModule;
import audio.di.AudioPresenterFactory;
import audio.di.AudioServiceFactory;
import audio.di.AudioViewModelFactory;
import audionavigator.AudioNavigator;
import fallback.Markup;
import service.AudioService;
import app.base.ActivityInjector;
import app.base.ActivityViewModelInjector;
import app.base.FragmentViewModelInjector;
import app.categories.CategoriesModule;
import app.categories.CategoryRepositoryFactory;
import app.categories.CategoriesRouterFactory;
import app.categories.CategoriesViewFactory;
import app.categories.CategoriesViewModelFactory;
import categoryrepo.CategoryRepo;
import categorynavigator.CategoryNavigator;
import categoriesui.CategoriesFragment;
import app.category.data.CategoryRepository;
import app.config.ConfigProvider;
import app.network.connectivity.NetworkMonitor;
import connection.ConnectionProvider;
import app.history.dao.HistoryObservableDao;
import app.history.dao.ProgrammeDao;
import app.history.dao.HistoryDao;
import app.di.AppModule;
import app.di.AuthRepositoryFactory;
import app.di.AuthStoreFactory;
import app.di.ConfigDaoFactory;
import app.di.ConfigDaoStoreFactory;
import app.di.ConfigProviderFactory;
import app.di.DeepLinkHandlerFactory;
import app.di.HistoryDaoFactory;
import app.di.HistoryStoreFactory;
import app.di.LocalStorageFactory;
import app.di.LocationProviderFactory;
import app.di.NotifierFactory;
import app.di.SessionManagerFactory;
import app.di.SettingsDaoFactory;
import app.di.SettingsStoreFactory;
import app.di.SyncRepositoryFactory;
import app.di.SyncStoreFactory;
import app.di.SyncTaskFactory;
import app.di.SyncTaskStoreFactory;
import app.di.UserServiceFactory;
import app.api.FeedItemServiceProvider;
import app.database.DatabaseFactory;
import app.database.DatabaseModule;
import deeplink.DeeplinkHandler;
import dialog.DialogFactory;
import app.download.DownloadWorkerFactory;
import app.download.MediaFileDownloader;
import downloadmodule.DownloadModule;
import downloadmodule.DownloadWorkerFactoryFactory;
import app.data.MediaFileDataSource;
import app.di.downloads.DownloadRepositoryFactory;
import app.di.downloads.DownloadsUseCaseFactory;
import app.di.downloads.DownloadsModule;
import app.di.downloads.DownloadsFormatterFactory;
import app.di.downloads.DownloadsDataSourceFactory;
import app.di.downloads.DownloadsViewModelFactory;
import usecase.DownloadsUseCase;
import formatter.DownloadsFormatter;
import downloads.DownloadsFragment;
import downloads.DownloadsFragmentInjector;
import downloads.DownloadsView;
import auth.AuthStore;
import authapi.AuthRepository;
import app.following.di.FollowingRepositoryProvider;
import app.following.di.FollowingModule;
import app.following.di.FollowingStoreProvider;
import app.following.di.FollowingSourceProvider;
import app.following.di.FollowingViewModelProvider;
import app.programme.repository.ProgrammeRepository;
import following.FollowingNavigator;
import app.ui.following.FollowingFragment;
import app.ui.following.FollowingSource;
import following.FollowingApi;
import following.ProgrammeService;
import app.history.HistoryRepository;
import historydi.HistoryInteractorFactory;
import historydi.HistoryModule;
import historydi.HistoryRouterFactory;
import historydi.HistoryViewFactory;
import historydi.HistoryViewModelFactory;
import history.HistoryUseCase;
import historyui.HistoryFragment;
import historystore.HistoryStore;
import homedi.HomeModule;
import homedi.HomeRepositoryFactory;
import homedi.HomeRouterFactory;
import homedi.HomeViewFactory;
import homedi.HomeViewModelFactory;
import home.HomeFragment;
import home.HomeDialogView;
import app.lesson.LessonNavigator;
import app.lesson.launch.LessonLauncher;
import app.startup.Initializer;
import app.task.TaskRunner;
import lessondi.LessonDownloaderFactory;
import lessondi.LessonModule;
import lessondi.LessonPresenterFactory;
import lessondi.LessonRepositoryFactory;
import lessondi.LessonRouterFactory;
import lessondi.LessonViewModelFactory;
import lessonlistdi.LessonListModule;
import lessonlistdi.LessonListRepositoryFactory;
import lessonlistdi.LessonListRouterFactory;
import lessonlistdi.LessonListViewModelFactory;
import lessonview.LessonView;
import app.repository.DownloadsRepository;
import app.navigation.Navigator;
import maindi.MainModule;
import maindi.MainNavigatorFactory;
import maindi.MainRepositoryFactory;
import maindi.MainRouterFactory;
import maindi.MainViewModelFactory;
import app.navigation.MainNavigator;
import content.ContentRepository;
import screens.MainView;
import mylearning.MyLearningFragment;
import mylearning.FollowedSource;
import mylearningdi.MyLearningMapperFactory;
import mylearningdi.MyLearningModule;
import mylearningdi.MyLearningRepositoryFactory;
import mylearningdi.MyLearningViewFactory;
import mylearningdi.MyLearningViewModelFactory;
import lessons.LessonsSource;
import contextual.ProgressSource;
import network.ClientFactory;
import network.OkHttpBuilderFactory;
import network.NetworkModule;
import location.LocationProviderImpl;
import app.di.programme.ProgrammeModule;
import app.di.programme.ProgrammeNavigatorFactory;
import app.di.programme.ProgrammeRepositoryFactory;
import app.di.programme.ProgrammeViewFactory;
import app.di.programme.ProgrammeViewModelFactory;
import app.feed.FeedRepository;
import programmes.ProgrammesFragment;
import programmes.ProgrammesRepository;
import programmesdi.ProgrammesMapperFactory;
import programmesdi.ProgrammesModule;
import programmesdi.ProgrammesRepositoryFactory;
import programmesdi.ProgrammesViewFactory;
import programmesdi.ProgrammesViewModelFactory;
import app.config.defaults.ProgrammesMapper;
import app.stub.MediaRepository;
import programmeview.ProgrammeView;
import app.di.providers.CompositeFactory;
import app.di.providers.FirstProviderFactory;
import app.di.providers.ProvidersModule;
import app.di.providers.SecondProviderFactory;
import app.di.providers.ThirdProviderFactory;
import quiz.api.QuizApiProvider;
import quiz.api.QuizApi;
import quiz.di.QuizModule;
import quiz.di.QuizPresenterFactory;
import quiz.di.QuizRepositoryFactory;
import quiz.di.QuizViewFactory;
import quiz.di.QuizViewModelFactory;
import app.quiz.QuizResultRouter;
import app.quiz.repository.QuizRepository;
import quiznavigation.QuizNavigator;
import quizresultdi.QuizResultModule;
import quizresultdi.QuizResultNavigatorFactory;
import quizresultdi.QuizResultRepositoryFactory;
import quizresultdi.QuizResultViewModelFactory;
import quizresultdi.ShareHelperFactory;
import quizresultnavigation.QuizResultNavigator;
import app.historyactions.HistoryActions;
import sharing.ShareHelper;
import riddledi.RiddleModule;
import riddledi.NavigatorProvider;
import riddledi.RepositoryProvider;
import riddledi.ViewModelProvider;
import riddle.RiddleUrlProvider;
import app.settings.SettingsModule;
import app.settings.SettingsPresenterFactory;
import app.settings.SettingsRepositoryFactory;
import app.settings.SettingsViewFactory;
import app.settings.SettingsViewModelFactory;
import app.settings.sync.SyncSettings;
import presenter.SettingsPresenter;
import view.SettingsView;
import config.ConfigSource;
import app.splash.di.ArtworkFetcherFactory;
import app.splash.di.SplashCoordinatorFactory;
import app.splash.di.SplashModule;
import app.splash.di.SplashPresenterFactory;
import app.splash.di.SplashViewFactory;
import app.splash.di.SplashViewModelFactory;
import app.splash.presenter.SplashPresenter;
import app.splash.view.SplashView;
import appsettings.AppSettings;
import config.ConfigTask;
import config.ListTask;
import user.UserService;

import com.quarator.bbcle.MainApplication;
import com.quarator.bbcle.MainApplicationInjector;
import com.quarator.bbcle.logic.dataaccess.database.AppDatabase;
import com.quarator.bbcle.ui.allprogrammes.viewmodel.AllProgrammesViewModel;
import com.quarator.bbcle.ui.audio.view.AudioActivity;
import com.quarator.bbcle.ui.audio.viewmodel.AudioViewModel;
import com.quarator.bbcle.ui.categories.viewmodel.CategoriesViewModel;
import com.quarator.bbcle.ui.downloads.viewmodel.DownloadsViewModel;
import com.quarator.bbcle.ui.following.viewmodel.FollowingViewModel;
import com.quarator.bbcle.ui.history.viewmodel.HistoryViewModel;
import com.quarator.bbcle.ui.home.viewmodel.HomeViewModel;
import com.quarator.bbcle.ui.lesson.view.LessonActivity;
import com.quarator.bbcle.ui.lesson.view.LessonActivityInjector;
import com.quarator.bbcle.ui.lesson.viewmodel.LessonViewModel;
import com.quarator.bbcle.ui.lessonlist.view.LessonListActivity;
import com.quarator.bbcle.ui.lessonlist.viewmodel.LessonListViewModel;
import com.quarator.bbcle.ui.main.view.MainActivity;
import com.quarator.bbcle.ui.main.viewmodel.MainViewModel;
import com.quarator.bbcle.ui.mylearning.viewmodel.MyLearningViewModel;
import com.quarator.bbcle.ui.programme.view.ProgrammeActivity;
import com.quarator.bbcle.ui.programme.viewmodel.ProgrammeViewModel;
import com.quarator.bbcle.ui.programmes.viewmodel.ProgrammesViewModel;
import com.quarator.bbcle.ui.quiz.view.QuizActivity;
import com.quarator.bbcle.ui.quiz.viewmodel.QuizViewModel;
import com.quarator.bbcle.ui.quizresult.view.QuizResultActivity;
import com.quarator.bbcle.ui.quizresult.viewmodel.QuizResultViewModel;
import com.quarator.bbcle.ui.riddle.view.RiddleActivity;
import com.quarator.bbcle.ui.riddle.viewmodel.RiddleViewModel;
import com.quarator.bbcle.ui.settings.view.SettingsActivity;
import com.quarator.bbcle.ui.settings.viewmodel.SettingsViewModel;
import com.quarator.bbcle.ui.splash.view.SplashActivity;
import com.quarator.bbcle.ui.splash.viewmodel.SplashViewModel;

import androidx.work.WorkManager;

import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;

/**
 * Each build() yields one instance of this class. Shared state lives in the Provider fields, which
 * initialize() assigns once and the nested subcomponents then read through their component
 * reference.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * One builder provider per injectable screen class, eighteen in all. Each get() returns a new
   * builder bound to this component, and createProviderMap keys these providers by the screen
   * class they serve.
   */
  private Provider<SplashComponent.Builder> splashComponentBuilderProvider;

  private Provider<MainComponent.Builder> mainComponentBuilderProvider;

  private Provider<ProgrammeComponent.Builder> programmeComponentBuilderProvider;

  private Provider<LessonComponent.Builder> lessonComponentBuilderProvider;

  private Provider<LessonListComponent.Builder> lessonListComponentBuilderProvider;

  private Provider<SettingsComponent.Builder> settingsComponentBuilderProvider;

  private Provider<AudioComponent.Builder> audioComponentBuilderProvider;

  private Provider<QuizComponent.Builder> quizComponentBuilderProvider;

  private Provider<RiddleComponent.Builder> riddleComponentBuilderProvider;

  private Provider<QuizResultComponent.Builder> quizResultComponentBuilderProvider;

  private Provider<AllProgrammesComponent.Builder> allProgrammesComponentBuilderProvider;

  private Provider<CategoriesComponent.Builder> categoriesComponentBuilderProvider;

  private Provider<DownloadsComponent.Builder> downloadsComponentBuilderProvider;

  private Provider<FollowingComponent.Builder> followingComponentBuilderProvider;

  private Provider<HistoryComponent.Builder> historyComponentBuilderProvider;

  private Provider<HomeComponent.Builder> homeComponentBuilderProvider;

  private Provider<MyLearningComponent.Builder> myLearningComponentBuilderProvider;

  private Provider<ProgrammesComponent.Builder> programmesComponentBuilderProvider;

  /**
   * Wraps the Application passed to the builder so that factories can take it as a Provider;
   * InstanceFactory returns that same object on every get().
   */
  private Provider<Application> applicationProvider;

  /**
   * Memoized through DoubleCheck, so one AppDatabase serves the whole component. The DAO
   * providers, the create*Dao methods and the settings view model all read it.
   */
  private Provider<AppDatabase> databaseProvider;

  /**
   * Not wrapped in DoubleCheck. This provider and downloadsRepositoryProvider feed only the
   * download worker factory chain, while screens build their own DAO and repository through
   * createDownloadDao and createDownloadsRepository, which use the same factory classes.
   */
  private Provider<HistoryObservableDao> downloadDaoProvider;

  private Provider<MediaFileDataSource> downloadsRepositoryProvider;

  /**
   * Memoized context from ServiceModule over the application. The download manager, client builder
   * and preferences providers read it, as do the artwork fetcher, the downloads-screen downloader
   * and the content and feed services.
   */
  private Provider<Context> contextProvider;

  /**
   * Memoized system DownloadManager. Both downloaders take it, and so does the worker factory
   * chain that leads to the WorkManager.
   */
  private Provider<DownloadManager> downloadManagerProvider;

  /**
   * Not memoized here; the work scheduler factory is the only reader of this provider.
   */
  private Provider<DownloadWorkerFactory> downloadWorkerFactoryProvider;

  /**
   * Memoized WorkManager. The application receives it in injectApplication, and the downloads and
   * lesson downloaders both take it.
   */
  private Provider<WorkManager> workSchedulerProvider;

  /**
   * Memoized OkHttp builder. The same builder object goes to the user service and to the content,
   * quiz and feed services.
   */
  private Provider<OkHttpClient.Builder> clientBuilderProvider;

  /**
   * Yields the memoized Gson instance. It travels with the client builder into each service and
   * also into the preferences provider.
   */
  private Provider<Gson> clientProvider;

  /**
   * Neither this nor configSourceProvider is wrapped in DoubleCheck. Their chain ends in the
   * memoized configProvider, which is their only reader.
   */
  private Provider<UserService> userServiceProvider;

  private Provider<ConfigSource> configSourceProvider;

  /**
   * Typed LocationProviderImpl and built from the context and Gson providers; memoized. The config
   * provider reads it, as do the home, history, lesson, lesson list, settings and programme
   * graphs.
   */
  private Provider<LocationProviderImpl> preferencesProvider;

  /**
   * Memoized AppSettings built from ServiceModule with no other inputs. Config provider, splash
   * coordinator and settings view model read it.
   */
  private Provider<AppSettings> appSettingsProvider;

  /**
   * Memoized configuration source fed by the config source, preferences and app settings.
   * createConfigTask and all three create*Service methods read it, as do the home and lesson view
   * models, so every network service sees the same instance.
   */
  private Provider<ConfigProvider> configProvider;

  /**
   * Typed CategoryRepository though built by LocalStorageFactory over the application; memoized.
   * Read by createListTask and by the home, all-programmes, categories, lesson, main and audio
   * graphs.
   */
  private Provider<CategoryRepository> categoryRepositoryProvider;

  /**
   * Memoized handler built from AppModule alone. The home, splash and main view models take it.
   */
  private Provider<DeeplinkHandler> deeplinkHandlerProvider;

  private Provider<ConnectivityManager> connectivityManagerProvider;

  /**
   * Memoized monitor over the memoized ConnectivityManager. Both downloaders read it, and so does
   * the lesson repository.
   */
  private Provider<NetworkMonitor> networkMonitorProvider;

  /**
   * Memoized dialog factory. It is set directly on DownloadsFragment and LessonActivity rather
   * than passed through a view model.
   */
  private Provider<DialogFactory> dialogFactoryProvider;

  /**
   * Kept past construction because createConfigTask, createListTask and createInitializer call
   * methods on it after initialize has returned. ServiceModule, NetworkModule, DatabaseModule and
   * DownloadModule are not stored and live on only inside the providers made in initialize.
   */
  private final ProvidersModule providersModule;

  /**
   * createUserDataStore and createQuizService read this field directly instead of going through
   * applicationProvider.
   */
  private final Application application;

  /**
   * Receiver for every create* method that goes through an AppModule factory.
   */
  private final AppModule appModule;

  /**
   * Lets the anonymous Provider classes in initialize hand the outer component to each builder.
   */
  private final DaggerAppComponent self = this;

  /**
   * Private; in this code only DaggerAppComponentBuilder.build calls it, always with freshly
   * constructed modules.
   */
  private DaggerAppComponent(ServiceModule serviceModuleParam,
      NetworkModule networkModuleParam, ProvidersModule providersModuleParam,
      AppModule appModuleParam, DatabaseModule databaseModuleParam,
      DownloadModule downloadModuleParam, Application applicationParam) {

    this.providersModule = providersModuleParam;
    this.appModule = appModuleParam;
    this.application = applicationParam;
    // The field initializer for self has already run by this point, so the builder providers
    // created in initialize capture a non-null component.
    initialize(serviceModuleParam, networkModuleParam, providersModuleParam, appModuleParam, databaseModuleParam, downloadModuleParam, applicationParam);

  }

  /**
   * Builds a ConfigTask over the shared config provider each time it is called. createInitializer
   * is its only caller.
   */
  private ConfigTask createConfigTask(
      ) {
    return FirstProviderFactory.proxyCreateFirstProvider(providersModule, configProvider.get());
  }

  private DispatchingAndroidInjector<Object> createAndroidInjector(
      ) {
    // Creates a new dispatching injector on each call, over a freshly built class-to-builder map
    // and an empty string-keyed map. injectApplication calls it, and so does the injectActivity of
    // each of the ten activity graphs. Each of them therefore gets its own injector, but all of
    // those injectors share the same builder providers.
    return DispatchingAndroidInjector_Factory.newInstance(createProviderMap(), Collections.emptyMap());
  }

  private FeedItemServiceProvider createContentService(
      ) {
    // Service behind createContentRepository, built through SyncRepositoryFactory from the config,
    // client builder, Gson and context. This component keeps no copy, so every content repository
    // request asks for a service again.
    return SyncRepositoryFactory.provideSyncRepository(appModule, configProvider.get(), clientBuilderProvider.get(), clientProvider.get(), contextProvider.get());
  }

  private ConnectionProvider createContentRepository(
      ) {
    // The home, history, following, all-programmes, lesson, lesson list, programme, main and audio
    // graphs call this. Each call asks SyncStoreFactory for a store over a freshly requested
    // service.
    return SyncStoreFactory.provideSyncStore(appModule, createContentService());
  }

  private HistoryDao createHistoryDao(
      ) {
    // Goes through ConfigDaoFactory over the shared database. Only the database is shared; the DAO
    // is requested again on each call.
    return ConfigDaoFactory.provideConfigDao(appModule, databaseProvider.get());
  }

  private HistoryRepository createHistoryRepository(
      ) {
    // The history, lesson, lesson list, settings, programme and quiz result graphs call this. Each
    // call wraps a freshly requested DAO.
    return ConfigDaoStoreFactory.provideConfigDaoStore(appModule, createHistoryDao());
  }

  /**
   * Runs only from the constructor and assigns every provider field exactly once. After the
   * builder providers, order matters. Each create(...) receives provider objects, not values, so a
   * field must be assigned before any line that passes it on. Otherwise the factory would hold
   * null and fail when later asked.
   */
  private void initialize(final ServiceModule serviceModuleParam,
      final NetworkModule networkModuleParam, final ProvidersModule providersModuleParam,
      final AppModule appModuleParam, final DatabaseModule databaseModuleParam,
      final DownloadModule downloadModuleParam, final Application applicationParam) {

    // Each get() returns a new builder, so every injection gets its own subcomponent and module.
    // The seventeen providers that follow repeat this pattern for the other screen types.
    this.splashComponentBuilderProvider = new Provider<SplashComponent.Builder>() {
      @Override
      public SplashComponent.Builder get() {
        return new SplashSubcomponentBuilder(self);
      }
    };

    this.mainComponentBuilderProvider = new Provider<MainComponent.Builder>() {
      @Override
      public MainComponent.Builder get() {
        return new MainSubcomponentBuilder(self);
      }
    };

    this.programmeComponentBuilderProvider = new Provider<ProgrammeComponent.Builder>() {
      @Override
      public ProgrammeComponent.Builder get() {
        return new ProgrammeSubcomponentBuilder(self);
      }
    };

    this.lessonComponentBuilderProvider = new Provider<LessonComponent.Builder>() {
      @Override
      public LessonComponent.Builder get() {
        return new LessonSubcomponentBuilder(self);
      }
    };

    this.lessonListComponentBuilderProvider = new Provider<LessonListComponent.Builder>() {
      @Override
      public LessonListComponent.Builder get() {
        return new LessonListSubcomponentBuilder(self);
      }
    };

    this.settingsComponentBuilderProvider = new Provider<SettingsComponent.Builder>() {
      @Override
      public SettingsComponent.Builder get() {
        return new SettingsSubcomponentBuilder(self);
      }
    };

    this.audioComponentBuilderProvider = new Provider<AudioComponent.Builder>() {
      @Override
      public AudioComponent.Builder get() {
        return new AudioSubcomponentBuilder(self);
      }
    };

    this.quizComponentBuilderProvider = new Provider<QuizComponent.Builder>() {
      @Override
      public QuizComponent.Builder get() {
        return new QuizSubcomponentBuilder(self);
      }
    };

    this.riddleComponentBuilderProvider = new Provider<RiddleComponent.Builder>() {
      @Override
      public RiddleComponent.Builder get() {
        return new RiddleSubcomponentBuilder(self);
      }
    };

    this.quizResultComponentBuilderProvider = new Provider<QuizResultComponent.Builder>() {
      @Override
      public QuizResultComponent.Builder get() {
        return new QuizResultSubcomponentBuilder(self);
      }
    };

    this.allProgrammesComponentBuilderProvider = new Provider<AllProgrammesComponent.Builder>() {
      @Override
      public AllProgrammesComponent.Builder get() {
        return new AllProgrammesSubcomponentBuilder(self);
      }
    };

    this.categoriesComponentBuilderProvider = new Provider<CategoriesComponent.Builder>() {
      @Override
      public CategoriesComponent.Builder get() {
        return new CategoriesSubcomponentBuilder(self);
      }
    };

    this.downloadsComponentBuilderProvider = new Provider<DownloadsComponent.Builder>() {
      @Override
      public DownloadsComponent.Builder get() {
        return new DownloadsSubcomponentBuilder(self);
      }
    };

    this.followingComponentBuilderProvider = new Provider<FollowingComponent.Builder>() {
      @Override
      public FollowingComponent.Builder get() {
        return new FollowingSubcomponentBuilder(self);
      }
    };

    this.historyComponentBuilderProvider = new Provider<HistoryComponent.Builder>() {
      @Override
      public HistoryComponent.Builder get() {
        return new HistorySubcomponentBuilder(self);
      }
    };

    this.homeComponentBuilderProvider = new Provider<HomeComponent.Builder>() {
      @Override
      public HomeComponent.Builder get() {
        return new HomeSubcomponentBuilder(self);
      }
    };

    this.myLearningComponentBuilderProvider = new Provider<MyLearningComponent.Builder>() {
      @Override
      public MyLearningComponent.Builder get() {
        return new MyLearningSubcomponentBuilder(self);
      }
    };

    this.programmesComponentBuilderProvider = new Provider<ProgrammesComponent.Builder>() {
      @Override
      public ProgrammesComponent.Builder get() {
        return new ProgrammesSubcomponentBuilder(self);
      }
    };

    // Must come first among the graph providers, because the database, context, work scheduler,
    // user service, config source, config, category repository and connectivity providers all take
    // it.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // DoubleCheck defers the factory until the first get(), so the database is built on first use
    // rather than here.
    this.databaseProvider = DoubleCheck.provider(DatabaseFactory.create(databaseModuleParam, applicationProvider));
    this.downloadDaoProvider = SettingsDaoFactory.create(appModuleParam, databaseProvider);
    this.downloadsRepositoryProvider = SettingsStoreFactory.create(appModuleParam, downloadDaoProvider);
    // Context must be assigned before the download manager, client builder and preferences
    // providers that receive it below.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(serviceModuleParam, applicationProvider));
    this.downloadManagerProvider = DoubleCheck.provider(DownloadManagerFactory.create(serviceModuleParam, contextProvider));
    // Takes the plain downloads repository provider and the memoized download manager, so both
    // must already be assigned.
    this.downloadWorkerFactoryProvider = DownloadWorkerFactoryFactory.create(downloadModuleParam, downloadsRepositoryProvider, downloadManagerProvider);
    // Sits at the end of the download chain: database, DAO, downloads repository, context,
    // download manager and worker factory. Because it is memoized, the first get() builds that
    // chain once for this component.
    this.workSchedulerProvider = DoubleCheck.provider(WorkSchedulerFactory.create(serviceModuleParam, applicationProvider, downloadWorkerFactoryProvider));
    // The client builder needs only the context; the Gson provider on the next line needs nothing
    // but its module.
    this.clientBuilderProvider = DoubleCheck.provider(OkHttpBuilderFactory.create(networkModuleParam, contextProvider));
    this.clientProvider = DoubleCheck.provider(ClientFactory.create(networkModuleParam));
    // The user service and config source are plain providers chained into configProvider, so both
    // must be assigned before it.
    this.userServiceProvider = UserServiceFactory.create(appModuleParam, applicationProvider, clientBuilderProvider, clientProvider);
    this.configSourceProvider = SessionManagerFactory.create(appModuleParam, applicationProvider, userServiceProvider);
    // Reads context and Gson, so it comes after both of them.
    this.preferencesProvider = DoubleCheck.provider(LocationProviderFactory.create(appModuleParam, contextProvider, clientProvider));
    this.appSettingsProvider = DoubleCheck.provider(AppSettingsFactory.create(serviceModuleParam));
    // Placed after configSource, preferences and appSettings because it takes all three of those
    // providers.
    this.configProvider = DoubleCheck.provider(ConfigProviderFactory.create(appModuleParam, applicationProvider, configSourceProvider, preferencesProvider, appSettingsProvider));
    this.categoryRepositoryProvider = DoubleCheck.provider(LocalStorageFactory.create(appModuleParam, applicationProvider));
    this.deeplinkHandlerProvider = DoubleCheck.provider(DeepLinkHandlerFactory.create(appModuleParam));
    // The connectivity manager has to be assigned before the network monitor that wraps it.
    this.connectivityManagerProvider = DoubleCheck.provider(ConnectivityManagerFactory.create(serviceModuleParam, applicationProvider));
    this.networkMonitorProvider = DoubleCheck.provider(NetworkMonitorFactory.create(serviceModuleParam, connectivityManagerProvider));
    // The dialog factory takes only ServiceModule, so its position among these assignments is
    // free.
    this.dialogFactoryProvider = DoubleCheck.provider(DialogFactoryFactory.create(serviceModuleParam));
  }

  /**
   * Sets two fields on the application: a new dispatching injector through
   * BaseApplicationInjector, and the memoized WorkManager through MainApplicationInjector. The
   * get() here builds the database-to-worker chain if no earlier call has done so.
   */
  private MainApplication injectApplication(MainApplication instance) {
    BaseApplicationInjector.injectInjector(instance, createAndroidInjector());
    MainApplicationInjector.injectWorkScheduler(instance, workSchedulerProvider.get());
    return instance;
  }

  private ListTask createListTask(
      ) {
    // Builds a ListTask over the shared category repository each time it is called. Only
    // createInitializer calls it.
    return ThirdProviderFactory.proxyCreateThirdProvider(providersModule, categoryRepositoryProvider.get());
  }

  // Injector factories for every activity and fragment that is injected through dagger.android.
  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> createProviderMap(
      ) {
    // Eighteen entries, ten activities and eight fragments, matching the capacity given to
    // newMapBuilder. The raw Provider casts let builder providers stand where providers of
    // AndroidInjector.Factory are expected. The dispatching injector finds a screen's builder by
    // the screen's class; a class with no entry here has no factory, and the injector rejects it.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(18).put(SplashActivity.class, (Provider) splashComponentBuilderProvider).put(MainActivity.class, (Provider) mainComponentBuilderProvider).put(ProgrammeActivity.class, (Provider) programmeComponentBuilderProvider).put(LessonActivity.class, (Provider) lessonComponentBuilderProvider).put(LessonListActivity.class, (Provider) lessonListComponentBuilderProvider).put(SettingsActivity.class, (Provider) settingsComponentBuilderProvider).put(AudioActivity.class, (Provider) audioComponentBuilderProvider).put(QuizActivity.class, (Provider) quizComponentBuilderProvider).put(RiddleActivity.class, (Provider) riddleComponentBuilderProvider).put(QuizResultActivity.class, (Provider) quizResultComponentBuilderProvider).put(AllProgrammesFragment.class, (Provider) allProgrammesComponentBuilderProvider).put(CategoriesFragment.class, (Provider) categoriesComponentBuilderProvider).put(DownloadsFragment.class, (Provider) downloadsComponentBuilderProvider).put(FollowingFragment.class, (Provider) followingComponentBuilderProvider).put(HistoryFragment.class, (Provider) historyComponentBuilderProvider).put(HomeFragment.class, (Provider) homeComponentBuilderProvider).put(MyLearningFragment.class, (Provider) myLearningComponentBuilderProvider).put(ProgrammesFragment.class, (Provider) programmesComponentBuilderProvider).build();
  }

  private HistoryObservableDao createDownloadDao(
      ) {
    // Goes through SettingsDaoFactory over the shared database; the same factory class backs
    // downloadDaoProvider.
    return SettingsDaoFactory.provideSettingsDao(appModule, databaseProvider.get());
  }

  private MediaFileDataSource createDownloadsRepository(
      ) {
    // Each call wraps a freshly requested DAO. The downloads and lesson graphs each call this
    // twice per view model build, once for the repository side and once inside the downloader.
    return SettingsStoreFactory.provideSettingsStore(appModule, createDownloadDao());
  }

  private ProgrammeDao createFollowingDao(
      ) {
    // Goes through HistoryDaoFactory over the shared database; the DAO is requested again on each
    // call.
    return HistoryDaoFactory.provideHistoryDao(appModule, databaseProvider.get());
  }

  private FollowingApi createFollowingRepository(
      ) {
    // The history, following, lesson, programme and audio graphs call this. Each call wraps a
    // freshly requested DAO.
    return HistoryStoreFactory.provideHistoryStore(appModule, createFollowingDao());
  }

  private ProgrammeService createUserDataStore(
      ) {
    // Built by NotifierFactory from the stored application rather than from a provider. The home,
    // all-programmes, lesson, lesson list, main and audio graphs call this.
    return NotifierFactory.provideNotifier(appModule, application);
  }

  private QuizApiProvider createQuizService(
      ) {
    // Takes the same kinds of inputs as the content and feed services, but in a different order
    // and with the stored application where those take the context provider.
    return SyncTaskFactory.provideSyncTask(appModule, configProvider.get(), application, clientBuilderProvider.get(), clientProvider.get());
  }

  private QuizApi createQuizContentRepository(
      ) {
    // Only the quiz graph's repository calls this, and each call asks for a new quiz service.
    return SyncTaskStoreFactory.provideSyncTaskStore(appModule, createQuizService());
  }

  private AuthRepository createFeedService(
      ) {
    // Built by AuthRepositoryFactory from config, client builder, Gson and context, the same
    // inputs in the same order as createContentService.
    return AuthRepositoryFactory.provideAuthRepository(appModule, configProvider.get(), clientBuilderProvider.get(), clientProvider.get(), contextProvider.get());
  }

  private AuthStore createFeedRepository(
      ) {
    // The home graph's repository is the only caller of this method.
    return AuthStoreFactory.provideAuthStore(appModule, createFeedService());
  }

  private TaskRunner createInitializer(
      ) {
    // Combines three startup tasks through CompositeFactory. The second provider needs no inputs,
    // the config task reads the shared config provider, and the list task reads the shared
    // category repository. Only the splash coordinator calls this, so each splash injection gets
    // new tasks over those two shared instances.
    return CompositeFactory.proxyCreateComposite(providersModule, SecondProviderFactory.proxyCreateSecondProvider(providersModule), createConfigTask(), createListTask());
  }

  /**
   * Entry point for creating the component. Each call returns a new builder, and each build() from
   * it creates a new component whose memoized providers are its own.
   */
  public static AppComponent.Builder builder() {
    return new DaggerAppComponentBuilder();
  }

  @Override
  public void inject(MainApplication application) {
    injectApplication(application);
  }

  /**
   * Graph for one MyLearningFragment. Mapper, repository and view model come from the module and
   * the fragment alone, so nothing in this graph is shared with other screens.
   */
  private static final class MyLearningSubcomponent implements MyLearningComponent {
    private final MyLearningSubcomponent self = this;

    private final DaggerAppComponent component;

    private final MyLearningModule module;

    private final MyLearningFragment fragment;

    private MyLearningSubcomponent(DaggerAppComponent component, final MyLearningModule module,
        final MyLearningFragment fragment) {
      this.component = component;

      this.module = module;

      this.fragment = fragment;

    }

    /**
     * Builds the whole graph and hands the view model to the fragment through
     * FragmentViewModelInjector. Nothing is cached, so injecting again yields a new view model.
     */
    private MyLearningFragment injectFragment(MyLearningFragment instance) {
      FragmentViewModelInjector.setViewModel(instance, viewModel());
      return instance;
    }

    private ProgressSource mapper(
        ) {
      return MyLearningMapperFactory.create(module, fragment);
    }

    private FollowedSource repository(
        ) {
      return MyLearningRepositoryFactory.create(module, fragment);
    }

    private MyLearningViewModel viewModel(
        ) {
      // The view comes from the module alone with no fragment, unlike the repository and mapper,
      // which both take the fragment.
      return MyLearningViewModelFactory.create(module, repository(), MyLearningViewFactory.create(module), mapper());
    }

    @Override
    public void inject(MyLearningFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Graph for one HomeFragment. Its repository draws on five parent sources, and its view model
   * also takes the shared config provider and deeplink handler.
   */
  private static final class HomeSubcomponent implements HomeComponent {
    private final HomeSubcomponent self = this;

    private final DaggerAppComponent component;

    private final HomeModule module;

    private final HomeFragment fragment;

    private HomeSubcomponent(DaggerAppComponent component, final HomeModule module,
        final HomeFragment fragment) {
      this.component = component;

      this.module = module;

      this.fragment = fragment;

    }

    private feed.FeedRepository repository(
        ) {
      // Combines a freshly requested content repository, user data store and feed repository with
      // the shared category repository and preferences.
      return HomeRepositoryFactory.create(module, component.createContentRepository(), component.categoryRepositoryProvider.get(), component.createUserDataStore(), component.preferencesProvider.get(), component.createFeedRepository());
    }

    private LessonNavigator router(
        ) {
      return HomeRouterFactory.create(module, fragment);
    }

    private HomeDialogView view(
        ) {
      return HomeViewFactory.create(module, fragment);
    }

    private HomeViewModel viewModel(
        ) {
      // The view, repository and router are each built once per call, so one inject builds one of
      // each.
      return HomeViewModelFactory.create(module, view(), repository(), router(), component.configProvider.get(), component.deeplinkHandlerProvider.get());
    }

    private HomeFragment injectFragment(HomeFragment instance) {
      FragmentViewModelInjector.setViewModel(instance, viewModel());
      return instance;
    }

    @Override
    public void inject(HomeFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Graph for one HistoryFragment. Only the interactor reaches into the parent; the view and
   * router come from the module and the fragment.
   */
  private static final class HistorySubcomponent implements HistoryComponent {
    private final HistorySubcomponent self = this;

    private final DaggerAppComponent component;

    private final HistoryModule module;

    private final HistoryFragment fragment;

    private HistorySubcomponent(DaggerAppComponent component, final HistoryModule module,
        final HistoryFragment fragment) {
      this.component = component;

      this.module = module;

      this.fragment = fragment;

    }

    private HistoryUseCase interactor(
        ) {
      // New HistoryRepository, ContentRepository and FollowingRepository for this fragment, over
      // the shared database and clients, plus the shared preferences as the seen store.
      return HistoryInteractorFactory.create(module, component.createHistoryRepository(), component.createContentRepository(), component.createFollowingRepository(), component.preferencesProvider.get());
    }

    private LessonNavigator router(
        ) {
      return HistoryRouterFactory.create(module, fragment);
    }

    private HistoryStore view(
        ) {
      return HistoryViewFactory.create(module, fragment);
    }

    private HistoryViewModel viewModel(
        ) {
      // Takes the view from HistoryViewFactory, here typed HistoryStore, along with the interactor
      // and router.
      return HistoryViewModelFactory.create(module, view(), interactor(), router());
    }

    private HistoryFragment injectFragment(HistoryFragment instance) {
      FragmentViewModelInjector.setViewModel(instance, viewModel());
      return instance;
    }

    @Override
    public void inject(HistoryFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Graph for one FollowingFragment. Its interactor combines freshly requested following and
   * content repositories.
   */
  private static final class FollowingSubcomponent implements FollowingComponent {
    private final FollowingSubcomponent self = this;

    private final DaggerAppComponent component;

    private final FollowingModule module;

    private final FollowingFragment fragment;

    private FollowingSubcomponent(DaggerAppComponent component, final FollowingModule module,
        final FollowingFragment fragment) {
      this.component = component;

      this.module = module;

      this.fragment = fragment;

    }

    private ProgrammeRepository interactor(
        ) {
      return FollowingRepositoryProvider.provide(module, component.createFollowingRepository(), component.createContentRepository());
    }

    private FollowingNavigator router(
        ) {
      // The router comes from FollowingStoreProvider and the view below from
      // FollowingSourceProvider, both built over the fragment.
      return FollowingStoreProvider.provide(module, fragment);
    }

    private FollowingSource view(
        ) {
      return FollowingSourceProvider.provide(module, fragment);
    }

    private FollowingViewModel viewModel(
        ) {
      // Argument order is view, interactor, router, the same order the history and downloads
      // graphs use.
      return FollowingViewModelProvider.provide(module, view(), interactor(), router());
    }

    private FollowingFragment injectFragment(FollowingFragment instance) {
      FragmentViewModelInjector.setViewModel(instance, viewModel());
      return instance;
    }

    @Override
    public void inject(FollowingFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Graph for one DownloadsFragment. Besides the view model, it is the only fragment graph that
   * also sets a second field, the shared dialog factory.
   */
  private static final class DownloadsSubcomponent implements DownloadsComponent {
    private final DownloadsSubcomponent self = this;

    private final DaggerAppComponent component;

    private final DownloadsModule module;

    private final DownloadsFragment fragment;

    private DownloadsSubcomponent(DaggerAppComponent component, final DownloadsModule module,
        final DownloadsFragment fragment) {
      this.component = component;

      this.module = module;

      this.fragment = fragment;

    }

    private DownloadsUseCase interactor(
        ) {
      // Both this interactor and downloader() call createDownloadsRepository, so one view model
      // build asks the module for a downloads repository twice.
      return DownloadsUseCaseFactory.proxyProvideDownloadsUseCase(module, component.createDownloadsRepository(), downloader());
    }

    private DownloadsFormatter router(
        ) {
      // The router slot is typed DownloadsFormatter and built over the fragment. The view on the
      // next method comes from DownloadsDataSourceFactory.
      return DownloadsFormatterFactory.proxyProvideDownloadsFormatter(module, fragment);
    }

    private DownloadsView view(
        ) {
      return DownloadsDataSourceFactory.proxyProvideDownloadsDataSource(module, fragment);
    }

    private DownloadsViewModel viewModel(
        ) {
      return DownloadsViewModelFactory.proxyProvideDownloadsViewModel(module, view(), interactor(), router());
    }

    private DownloadsFragment injectFragment(DownloadsFragment instance) {
      FragmentViewModelInjector.setViewModel(instance, viewModel());
      // Set after the view model. The dialog factory is the parent's memoized instance, also
      // handed to LessonActivity.
      DownloadsFragmentInjector.injectDialogFactory(instance, component.dialogFactoryProvider.get());
      return instance;
    }

    private MediaFileDownloader downloader(
        ) {
      // Takes its context from the parent's memoized provider, whereas the lesson graph's
      // downloader passes the activity. The remaining inputs are the shared download manager,
      // WorkManager and network monitor, plus a freshly requested downloads repository.
      return DownloadRepositoryFactory.proxyProvideDownloadRepository(module, component.contextProvider.get(), component.downloadManagerProvider.get(), component.workSchedulerProvider.get(), component.createDownloadsRepository(), component.networkMonitorProvider.get());
    }

    @Override
    public void inject(DownloadsFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Graph for one CategoriesFragment. Its only shared input is the category repository, wrapped
   * through CategoryRepositoryFactory.provideInstance.
   */
  private static final class CategoriesSubcomponent implements CategoriesComponent {
    private final CategoriesSubcomponent self = this;

    private final DaggerAppComponent component;

    private final CategoriesModule module;

    private final CategoriesFragment fragment;

    private CategoriesSubcomponent(DaggerAppComponent component, final CategoriesModule module,
        final CategoriesFragment fragment) {
      this.component = component;

      this.module = module;

      this.fragment = fragment;

    }

    private category.CategoryRepository repository(
        ) {
      return CategoryRepositoryFactory.provideInstance(module, component.categoryRepositoryProvider.get());
    }

    private CategoryNavigator router(
        ) {
      return CategoriesRouterFactory.create(module, fragment);
    }

    private CategoryRepo categoriesView(
        ) {
      return CategoriesViewFactory.create(module, fragment);
    }

    private CategoriesViewModel viewModel(
        ) {
      // Uses provideInstance where most other graphs call create; view, repository and router are
      // passed in that order.
      return CategoriesViewModelFactory.provideInstance(module, categoriesView(), repository(), router());
    }

    private CategoriesFragment injectFragment(CategoriesFragment instance) {
      FragmentViewModelInjector.setViewModel(instance, viewModel());
      return instance;
    }

    @Override
    public void inject(CategoriesFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Graph for one ProgrammesFragment. Like the my-learning graph, it builds everything from the
   * module and the fragment.
   */
  private static final class ProgrammesSubcomponent implements ProgrammesComponent {
    private final ProgrammesSubcomponent self = this;

    private final DaggerAppComponent component;

    private final ProgrammesModule module;

    private final ProgrammesFragment fragment;

    private ProgrammesSubcomponent(DaggerAppComponent component, final ProgrammesModule module,
        final ProgrammesFragment fragment) {
      this.component = component;

      this.module = module;

      this.fragment = fragment;

    }

    private ProgrammesFragment injectFragment(ProgrammesFragment instance) {
      FragmentViewModelInjector.setViewModel(instance, viewModel());
      return instance;
    }

    private ProgrammesMapper mapper(
        ) {
      return ProgrammesMapperFactory.create(module, fragment);
    }

    private ProgrammesRepository repository(
        ) {
      return ProgrammesRepositoryFactory.create(module, fragment);
    }

    private ProgrammesViewModel viewModel(
        ) {
      // The view comes from the module alone, while the repository and mapper take the fragment.
      return ProgrammesViewModelFactory.create(module, repository(), ProgrammesViewFactory.create(module), mapper());
    }

    @Override
    public void inject(ProgrammesFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Graph for one AllProgrammesFragment. Its repository takes a new user data store, the shared
   * category repository and a new content repository.
   */
  private static final class AllProgrammesSubcomponent implements AllProgrammesComponent {
    private final AllProgrammesSubcomponent self = this;

    private final DaggerAppComponent component;

    private final AllProgrammesModule module;

    private final AllProgrammesFragment fragment;

    private AllProgrammesSubcomponent(DaggerAppComponent component,
        final AllProgrammesModule module, final AllProgrammesFragment fragment) {
      this.component = component;

      this.module = module;

      this.fragment = fragment;

    }

    private app.repository.ProgrammeRepository repository(
        ) {
      return AllProgrammesRepositoryFactory.create(module, component.createUserDataStore(), component.categoryRepositoryProvider.get(), component.createContentRepository());
    }

    private programmenavigator.AllProgrammesNavigator router(
        ) {
      return AllProgrammesRouterFactory.create(module, fragment);
    }

    private AllProgrammesView view(
        ) {
      return AllProgrammesViewFactory.create(module, fragment);
    }

    private AllProgrammesViewModel viewModel(
        ) {
      // Argument order is view, repository, router.
      return AllProgrammesViewModelFactory.create(module, view(), repository(), router());
    }

    private AllProgrammesFragment injectFragment(AllProgrammesFragment instance) {
      FragmentViewModelInjector.setViewModel(instance, viewModel());
      return instance;
    }

    @Override
    public void inject(AllProgrammesFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Graph for one SplashActivity. It is the only graph whose view model receives the startup
   * tasks, through a coordinator that wraps createInitializer's composite along with the shared
   * app settings.
   */
  private static final class SplashSubcomponent implements SplashComponent {
    private final SplashSubcomponent self = this;

    private final DaggerAppComponent component;

    private final SplashModule module;

    private final SplashActivity activity;

    private SplashSubcomponent(DaggerAppComponent component, final SplashModule module,
        final SplashActivity activity) {
      this.component = component;

      this.module = module;

      this.activity = activity;

    }

    private ArtworkFetcher artworkFetcher(
        ) {
      // A new artwork fetcher per view model build, over the shared context.
      return ArtworkFetcherFactory.create(module, component.contextProvider.get());
    }

    private SplashActivity injectActivity(SplashActivity instance) {
      // Activity graphs set the injector first and the view model second; the injector is a fresh
      // one from the parent, carrying the full class-to-builder map.
      ActivityInjector.setInjector(instance, component.createAndroidInjector());
      ActivityViewModelInjector.setViewModel(instance, viewModel());
      return instance;
    }

    private Initializer coordinator(
        ) {
      return SplashCoordinatorFactory.create(module, component.createInitializer(), component.appSettingsProvider.get());
    }

    private SplashPresenter presenter(
        ) {
      return SplashPresenterFactory.create(module, activity);
    }

    private SplashView view(
        ) {
      return SplashViewFactory.create(module, activity);
    }

    private SplashViewModel viewModel(
        ) {
      // Seven inputs: the view, coordinator and presenter built from the activity, the activity
      // itself, the shared deeplink handler and a new artwork fetcher.
      return SplashViewModelFactory.create(module, view(), coordinator(), presenter(), activity, component.deeplinkHandlerProvider.get(), artworkFetcher());
    }

    @Override
    public void inject(SplashActivity activity) {
      injectActivity(activity);
    }
  }

  /**
   * Graph for one LessonActivity. It pulls in more parent sources than any other graph and, like
   * the downloads fragment, also receives the dialog factory.
   */
  private static final class LessonSubcomponent implements LessonComponent {
    private final LessonSubcomponent self = this;

    private final DaggerAppComponent component;

    private final LessonModule module;

    private final LessonActivity activity;

    private LessonSubcomponent(DaggerAppComponent component, final LessonModule module,
        final LessonActivity activity) {
      this.component = component;

      this.module = module;

      this.activity = activity;

    }

    private LessonActivity injectActivity(LessonActivity instance) {
      ActivityInjector.setInjector(instance, component.createAndroidInjector());
      ActivityViewModelInjector.setViewModel(instance, viewModel());
      // Set last, after the view model. The dialog factory is the same memoized instance that
      // DownloadsFragment receives.
      LessonActivityInjector.injectDialogFactory(instance, component.dialogFactoryProvider.get());
      return instance;
    }

    private DownloadsRepository repository(
        ) {
      // The widest graph here, with nine inputs. It builds new content, following, history and
      // downloads repositories and a new user data store. It also builds a downloader that creates
      // another DownloadsRepository. Category repository, preferences and network monitor are the
      // single instances.
      return LessonRepositoryFactory.create(module, component.createContentRepository(), component.createFollowingRepository(), component.createUserDataStore(), component.categoryRepositoryProvider.get(), component.preferencesProvider.get(), component.createHistoryRepository(), component.createDownloadsRepository(), downloader(), component.networkMonitorProvider.get());
    }

    private Navigator router(
        ) {
      return LessonRouterFactory.create(module, activity);
    }

    private LessonView presenter(
        ) {
      return LessonPresenterFactory.create(module, activity);
    }

    private LessonViewModel viewModel(
        ) {
      // Besides the presenter, repository and router, it takes the shared config provider, as the
      // home view model does.
      return LessonViewModelFactory.create(module, presenter(), repository(), router(), component.configProvider.get());
    }

    private MediaFileDownloader downloader(
        ) {
      // Passes the activity where the downloads graph's downloader passes the parent context, and
      // goes through LessonDownloaderFactory rather than DownloadRepositoryFactory.
      return LessonDownloaderFactory.create(module, activity, component.downloadManagerProvider.get(), component.workSchedulerProvider.get(), component.createDownloadsRepository(), component.networkMonitorProvider.get());
    }

    @Override
    public void inject(LessonActivity activity) {
      injectActivity(activity);
    }
  }

  /**
   * Graph for one LessonListActivity. Its view model takes only a repository and a router, with no
   * view.
   */
  private static final class LessonListSubcomponent implements LessonListComponent {
    private final LessonListSubcomponent self = this;

    private final DaggerAppComponent component;

    private final LessonListModule module;

    private final LessonListActivity activity;

    private LessonListSubcomponent(DaggerAppComponent component, final LessonListModule module,
        final LessonListActivity activity) {
      this.component = component;

      this.module = module;

      this.activity = activity;

    }

    private LessonListActivity injectActivity(LessonListActivity instance) {
      ActivityInjector.setInjector(instance, component.createAndroidInjector());
      ActivityViewModelInjector.setViewModel(instance, viewModel());
      return instance;
    }

    private app.feed2.FeedRepository repository(
        ) {
      // Combines a freshly requested content repository, history repository and user data store
      // with the shared preferences.
      return LessonListRepositoryFactory.create(module, component.createContentRepository(), component.preferencesProvider.get(), component.createHistoryRepository(), component.createUserDataStore());
    }

    private LessonNavigator router(
        ) {
      return LessonListRouterFactory.create(module, activity);
    }

    private LessonListViewModel viewModel(
        ) {
      return LessonListViewModelFactory.create(module, repository(), router());
    }

    @Override
    public void inject(LessonListActivity activity) {
      injectActivity(activity);
    }
  }

  /**
   * Graph for one SettingsActivity. It is the only graph that hands the AppDatabase itself to a
   * view model.
   */
  private static final class SettingsSubcomponent implements SettingsComponent {
    private final SettingsSubcomponent self = this;

    private final DaggerAppComponent component;

    private final SettingsModule module;

    private final SettingsActivity activity;

    private SettingsSubcomponent(DaggerAppComponent component, final SettingsModule module,
        final SettingsActivity activity) {
      this.component = component;

      this.module = module;

      this.activity = activity;

    }

    private SettingsActivity injectActivity(SettingsActivity instance) {
      ActivityInjector.setInjector(instance, component.createAndroidInjector());
      ActivityViewModelInjector.setViewModel(instance, viewModel());
      return instance;
    }

    private SettingsPresenter presenter(
        ) {
      return SettingsPresenterFactory.provideInstance(module, activity);
    }

    private SyncSettings repository(
        ) {
      // The shared preferences go in here and again directly into the view model below, so both
      // hold the same instance.
      return SettingsRepositoryFactory.provideInstance(module, component.preferencesProvider.get(), component.createHistoryRepository());
    }

    private SettingsView view(
        ) {
      return SettingsViewFactory.provideInstance(module, activity);
    }

    private SettingsViewModel viewModel(
        ) {
      // Six inputs after the module: view, repository and presenter built per call, plus the
      // shared preferences, database and app settings.
      return SettingsViewModelFactory.provideInstance(module, view(), repository(), presenter(), component.preferencesProvider.get(), component.databaseProvider.get(), component.appSettingsProvider.get());
    }

    @Override
    public void inject(SettingsActivity activity) {
      injectActivity(activity);
    }
  }

  /**
   * Graph for one ProgrammeActivity. Its repository combines freshly requested content, following
   * and history repositories with the shared preferences.
   */
  private static final class ProgrammeSubcomponent implements ProgrammeComponent {
    private final ProgrammeSubcomponent self = this;

    private final DaggerAppComponent component;

    private final ProgrammeModule module;

    private final ProgrammeActivity activity;

    private ProgrammeSubcomponent(DaggerAppComponent component, final ProgrammeModule module,
        final ProgrammeActivity activity) {
      this.component = component;

      this.module = module;

      this.activity = activity;

    }

    private ProgrammeActivity injectActivity(ProgrammeActivity instance) {
      ActivityInjector.setInjector(instance, component.createAndroidInjector());
      ActivityViewModelInjector.setViewModel(instance, viewModel());
      return instance;
    }

    private FeedRepository repository(
        ) {
      return ProgrammeRepositoryFactory.proxyCreateRepository(module, component.createContentRepository(), component.createFollowingRepository(), component.createHistoryRepository(), component.preferencesProvider.get());
    }

    private LessonLauncher navigator(
        ) {
      // Typed LessonLauncher and built over the activity through ProgrammeNavigatorFactory.
      return ProgrammeNavigatorFactory.proxyCreateNavigator(module, activity);
    }

    private ProgrammeView view(
        ) {
      return ProgrammeViewFactory.proxyCreateView(module, activity);
    }

    private ProgrammeViewModel viewModel(
        ) {
      // Argument order is view, repository, navigator.
      return ProgrammeViewModelFactory.proxyCreateViewModel(module, view(), repository(), navigator());
    }

    @Override
    public void inject(ProgrammeActivity activity) {
      injectActivity(activity);
    }
  }

  /**
   * Graph for one MainActivity. The router is typed MainNavigator and comes from
   * MainRouterFactory, while navigator() is typed MainView and comes from MainNavigatorFactory.
   */
  private static final class MainSubcomponent implements MainComponent {
    private final MainSubcomponent self = this;

    private final DaggerAppComponent component;

    private final MainModule module;

    private final MainActivity activity;

    private MainSubcomponent(DaggerAppComponent component, final MainModule module,
        final MainActivity activity) {
      this.component = component;

      this.module = module;

      this.activity = activity;

    }

    private MainActivity injectActivity(MainActivity instance) {
      ActivityInjector.setInjector(instance, component.createAndroidInjector());
      ActivityViewModelInjector.setViewModel(instance, viewModel());
      return instance;
    }

    private ContentRepository repository(
        ) {
      // Shared CategoryRepository, a new user data store and a new content repository.
      return MainRepositoryFactory.create(module, component.categoryRepositoryProvider.get(), component.createUserDataStore(), component.createContentRepository());
    }

    private MainNavigator router(
        ) {
      return MainRouterFactory.create(module, activity);
    }

    private MainView navigator(
        ) {
      return MainNavigatorFactory.create(module, activity);
    }

    private MainViewModel viewModel(
        ) {
      // Takes the MainView first, then the repository, the MainNavigator and the shared deeplink
      // handler.
      return MainViewModelFactory.create(module, navigator(), repository(), router(), component.deeplinkHandlerProvider.get());
    }

    @Override
    public void inject(MainActivity activity) {
      injectActivity(activity);
    }
  }

  /**
   * Graph for one AudioActivity. Its service draws on four parent sources, and its presenter and
   * host come from the activity.
   */
  private static final class AudioSubcomponent implements AudioComponent {
    private final AudioSubcomponent self = this;

    private final DaggerAppComponent component;

    private final AudioModule module;

    private final AudioActivity activity;

    private AudioSubcomponent(DaggerAppComponent component, final AudioModule module,
        final AudioActivity activity) {
      this.component = component;

      this.module = module;

      this.activity = activity;

    }

    private AudioService service(
        ) {
      // Freshly requested content and following repositories and user data store, with the shared
      // category repository.
      return AudioServiceFactory.provideAudioService(module, component.createContentRepository(), component.createFollowingRepository(), component.createUserDataStore(), component.categoryRepositoryProvider.get());
    }

    private Markup presenter(
        ) {
      return AudioPresenterFactory.providePresenter(module, activity);
    }

    private AudioNavigator host(
        ) {
      return AudioHostFactory.provideHost(module, activity);
    }

    private AudioViewModel viewModel(
        ) {
      // Argument order is host, service, presenter.
      return AudioViewModelFactory.provideViewModel(module, host(), service(), presenter());
    }

    private AudioActivity injectActivity(AudioActivity instance) {
      ActivityInjector.setInjector(instance, component.createAndroidInjector());
      ActivityViewModelInjector.setViewModel(instance, viewModel());
      return instance;
    }

    @Override
    public void inject(AudioActivity activity) {
      injectActivity(activity);
    }
  }

  /**
   * Graph for one QuizActivity. Its repository wraps createQuizContentRepository, which requests a
   * new quiz service on every call.
   */
  private static final class QuizSubcomponent implements QuizComponent {
    private final QuizSubcomponent self = this;

    private final DaggerAppComponent component;

    private final QuizModule module;

    private final QuizActivity activity;

    private QuizSubcomponent(DaggerAppComponent component, final QuizModule module,
        final QuizActivity activity) {
      this.component = component;

      this.module = module;

      this.activity = activity;

    }

    private QuizActivity injectActivity(QuizActivity instance) {
      ActivityInjector.setInjector(instance, component.createAndroidInjector());
      ActivityViewModelInjector.setViewModel(instance, viewModel());
      return instance;
    }

    private QuizRepository repository(
        ) {
      return QuizRepositoryFactory.checkedQuizRepository(module, component.createQuizContentRepository());
    }

    private QuizViewModel viewModel(
        ) {
      // Receives the activity itself as well as the view and presenter built from it.
      return QuizViewModelFactory.checkedQuizViewModel(module, view(), repository(), presenter(), activity);
    }

    private QuizResultRouter presenter(
        ) {
      return QuizPresenterFactory.checkedQuizPresenter(module, activity);
    }

    private QuizNavigator view(
        ) {
      return QuizViewFactory.checkedQuizView(module, activity);
    }

    @Override
    public void inject(QuizActivity activity) {
      injectActivity(activity);
    }
  }

  /**
   * Graph for one RiddleActivity, built from the module and the activity alone.
   * RepositoryProvider, NavigatorProvider and ViewModelProvider here are the riddledi classes
   * imported above.
   */
  private static final class RiddleSubcomponent implements RiddleComponent {
    private final RiddleSubcomponent self = this;

    private final DaggerAppComponent component;

    private final RiddleModule module;

    private final RiddleActivity activity;

    private RiddleSubcomponent(DaggerAppComponent component, final RiddleModule module,
        final RiddleActivity activity) {
      this.component = component;

      this.module = module;

      this.activity = activity;

    }

    private RiddleActivity injectActivity(RiddleActivity instance) {
      ActivityInjector.setInjector(instance, component.createAndroidInjector());
      ActivityViewModelInjector.setViewModel(instance, viewModel());
      return instance;
    }

    private RiddleUrlProvider urlProvider(
        ) {
      return RepositoryProvider.create(module, activity);
    }

    private navigation.Navigator navigator(
        ) {
      return NavigatorProvider.create(module, activity);
    }

    private RiddleViewModel viewModel(
        ) {
      // The view model takes only the URL provider and navigator, both built over the activity.
      return ViewModelProvider.create(module, urlProvider(), navigator());
    }

    @Override
    public void inject(RiddleActivity activity) {
      injectActivity(activity);
    }
  }

  /**
   * Graph for one QuizResultActivity. Only the repository reaches into the parent, through a
   * freshly requested history repository.
   */
  private static final class QuizResultSubcomponent implements QuizResultComponent {
    private final QuizResultSubcomponent self = this;

    private final DaggerAppComponent component;

    private final QuizResultModule module;

    private final QuizResultActivity activity;

    private QuizResultSubcomponent(DaggerAppComponent component, final QuizResultModule module,
        final QuizResultActivity activity) {
      this.component = component;

      this.module = module;

      this.activity = activity;

    }

    private QuizResultActivity injectActivity(QuizResultActivity instance) {
      ActivityInjector.setInjector(instance, component.createAndroidInjector());
      ActivityViewModelInjector.setViewModel(instance, viewModel());
      return instance;
    }

    private HistoryActions repository(
        ) {
      return QuizResultRepositoryFactory.create(module, component.createHistoryRepository());
    }

    private QuizResultNavigator navigator(
        ) {
      return QuizResultNavigatorFactory.create(module, activity);
    }

    private ShareHelper shareHelper(
        ) {
      // A new share helper per view model build, over the activity.
      return ShareHelperFactory.create(module, activity);
    }

    private QuizResultViewModel viewModel(
        ) {
      // Receives the activity itself besides the navigator and share helper built from it.
      return QuizResultViewModelFactory.create(module, navigator(), repository(), shareHelper(), activity);
    }

    @Override
    public void inject(QuizResultActivity activity) {
      injectActivity(activity);
    }
  }

  /**
   * Each builder holds only the parent component. Its create rejects a null screen with
   * NullPointerException and makes a new module, so no module instance is reused across
   * injections.
   */
  private static final class SplashSubcomponentBuilder implements SplashComponent.Builder {
    private final DaggerAppComponent component;

    private SplashSubcomponentBuilder(DaggerAppComponent component) {
      this.component = component;

    }

    @Override
    public SplashComponent create(SplashActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SplashSubcomponent(component, new SplashModule(), activity);
    }
  }

  /**
   * Same shape as the splash builder, for MainActivity.
   */
  private static final class MainSubcomponentBuilder implements MainComponent.Builder {
    private final DaggerAppComponent component;

    private MainSubcomponentBuilder(DaggerAppComponent component) {
      this.component = component;

    }

    @Override
    public MainComponent create(MainActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MainSubcomponent(component, new MainModule(), activity);
    }
  }

  private static final class ProgrammeSubcomponentBuilder implements ProgrammeComponent.Builder {
    private final DaggerAppComponent component;

    private ProgrammeSubcomponentBuilder(DaggerAppComponent component) {
      this.component = component;

    }

    @Override
    public ProgrammeComponent create(ProgrammeActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ProgrammeSubcomponent(component, new ProgrammeModule(), activity);
    }
  }

  /**
   * Same shape, for LessonActivity. The module built here is the one the lesson graph's repository
   * and downloader factories receive.
   */
  private static final class LessonSubcomponentBuilder implements LessonComponent.Builder {
    private final DaggerAppComponent component;

    private LessonSubcomponentBuilder(DaggerAppComponent component) {
      this.component = component;

    }

    @Override
    public LessonComponent create(LessonActivity activity) {
      Preconditions.checkNotNull(activity);
      return new LessonSubcomponent(component, new LessonModule(), activity);
    }
  }

  private static final class LessonListSubcomponentBuilder implements LessonListComponent.Builder {
    private final DaggerAppComponent component;

    private LessonListSubcomponentBuilder(DaggerAppComponent component) {
      this.component = component;

    }

    @Override
    public LessonListComponent create(LessonListActivity activity) {
      Preconditions.checkNotNull(activity);
      return new LessonListSubcomponent(component, new LessonListModule(), activity);
    }
  }

  /**
   * Same shape, for SettingsActivity.
   */
  private static final class SettingsSubcomponentBuilder implements SettingsComponent.Builder {
    private final DaggerAppComponent component;

    private SettingsSubcomponentBuilder(DaggerAppComponent component) {
      this.component = component;

    }

    @Override
    public SettingsComponent create(SettingsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SettingsSubcomponent(component, new SettingsModule(), activity);
    }
  }

  private static final class AudioSubcomponentBuilder implements AudioComponent.Builder {
    private final DaggerAppComponent component;

    private AudioSubcomponentBuilder(DaggerAppComponent component) {
      this.component = component;

    }

    @Override
    public AudioComponent create(AudioActivity activity) {
      Preconditions.checkNotNull(activity);
      return new AudioSubcomponent(component, new AudioModule(), activity);
    }
  }

  /**
   * Same shape, for QuizActivity.
   */
  private static final class QuizSubcomponentBuilder implements QuizComponent.Builder {
    private final DaggerAppComponent component;

    private QuizSubcomponentBuilder(DaggerAppComponent component) {
      this.component = component;

    }

    @Override
    public QuizComponent create(QuizActivity activity) {
      Preconditions.checkNotNull(activity);
      return new QuizSubcomponent(component, new QuizModule(), activity);
    }
  }

  private static final class RiddleSubcomponentBuilder implements RiddleComponent.Builder {
    private final DaggerAppComponent component;

    private RiddleSubcomponentBuilder(DaggerAppComponent component) {
      this.component = component;

    }

    @Override
    public RiddleComponent create(RiddleActivity activity) {
      Preconditions.checkNotNull(activity);
      return new RiddleSubcomponent(component, new RiddleModule(), activity);
    }
  }

  private static final class QuizResultSubcomponentBuilder implements QuizResultComponent.Builder {
    private final DaggerAppComponent component;

    private QuizResultSubcomponentBuilder(DaggerAppComponent component) {
      this.component = component;

    }

    @Override
    public QuizResultComponent create(QuizResultActivity activity) {
      Preconditions.checkNotNull(activity);
      return new QuizResultSubcomponent(component, new QuizResultModule(), activity);
    }
  }

  /**
   * The fragment builders follow the same pattern, with the fragment in place of the activity.
   */
  private static final class AllProgrammesSubcomponentBuilder implements AllProgrammesComponent.Builder {
    private final DaggerAppComponent component;

    private AllProgrammesSubcomponentBuilder(DaggerAppComponent component) {
      this.component = component;

    }

    @Override
    public AllProgrammesComponent create(AllProgrammesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AllProgrammesSubcomponent(component, new AllProgrammesModule(), fragment);
    }
  }

  private static final class CategoriesSubcomponentBuilder implements CategoriesComponent.Builder {
    private final DaggerAppComponent component;

    private CategoriesSubcomponentBuilder(DaggerAppComponent component) {
      this.component = component;

    }

    @Override
    public CategoriesComponent create(CategoriesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CategoriesSubcomponent(component, new CategoriesModule(), fragment);
    }
  }

  /**
   * Same shape, for DownloadsFragment.
   */
  private static final class DownloadsSubcomponentBuilder implements DownloadsComponent.Builder {
    private final DaggerAppComponent component;

    private DownloadsSubcomponentBuilder(DaggerAppComponent component) {
      this.component = component;

    }

    @Override
    public DownloadsComponent create(DownloadsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new DownloadsSubcomponent(component, new DownloadsModule(), fragment);
    }
  }

  private static final class FollowingSubcomponentBuilder implements FollowingComponent.Builder {
    private final DaggerAppComponent component;

    private FollowingSubcomponentBuilder(DaggerAppComponent component) {
      this.component = component;

    }

    @Override
    public FollowingComponent create(FollowingFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FollowingSubcomponent(component, new FollowingModule(), fragment);
    }
  }

  private static final class HistorySubcomponentBuilder implements HistoryComponent.Builder {
    private final DaggerAppComponent component;

    private HistorySubcomponentBuilder(DaggerAppComponent component) {
      this.component = component;

    }

    @Override
    public HistoryComponent create(HistoryFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new HistorySubcomponent(component, new HistoryModule(), fragment);
    }
  }

  /**
   * Same shape, for HomeFragment.
   */
  private static final class HomeSubcomponentBuilder implements HomeComponent.Builder {
    private final DaggerAppComponent component;

    private HomeSubcomponentBuilder(DaggerAppComponent component) {
      this.component = component;

    }

    @Override
    public HomeComponent create(HomeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new HomeSubcomponent(component, new HomeModule(), fragment);
    }
  }

  private static final class MyLearningSubcomponentBuilder implements MyLearningComponent.Builder {
    private final DaggerAppComponent component;

    private MyLearningSubcomponentBuilder(DaggerAppComponent component) {
      this.component = component;

    }

    @Override
    public MyLearningComponent create(MyLearningFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MyLearningSubcomponent(component, new MyLearningModule(), fragment);
    }
  }

  private static final class ProgrammesSubcomponentBuilder implements ProgrammesComponent.Builder {
    private final DaggerAppComponent component;

    private ProgrammesSubcomponentBuilder(DaggerAppComponent component) {
      this.component = component;

    }

    @Override
    public ProgrammesComponent create(ProgrammesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ProgrammesSubcomponent(component, new ProgrammesModule(), fragment);
    }
  }

  /**
   * Collects the one required input, the Application. Modules cannot be set here; build() always
   * creates new ones.
   */
  private static final class DaggerAppComponentBuilder implements AppComponent.Builder {
    private Application application;

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if application(...) was never called, before any module or
      // component is created.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Every build() makes new modules, so each component gets module instances of its own.
      return new DaggerAppComponent(new ServiceModule(), new NetworkModule(), new ProvidersModule(), new AppModule(), new DatabaseModule(), new DownloadModule(), application);
    }

    @Override
    public DaggerAppComponentBuilder application(Application application) {
      // Rejects null at once with NullPointerException. A second call replaces the earlier
      // application, and the builder is returned for chaining.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }
}
