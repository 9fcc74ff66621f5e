/*
 * Loads app configuration from a config source, trying the remote copy first and falling back to
 * the local copy on error, and keeps the last emitted config in memory. getConfig picks how the
 * API URL is set from two flags. The synchronous getters read the kept config, so they return
 * null, or the resource default URL, until a getConfig subscription has emitted. The URL is
 * rewritten on the same object that was kept, so getApiUrl sees the new URL once that step has
 * run.
 */
package app.config;

import android.content.Context;

import com.quarator.bbcle.logic.dataaccess.config.model.Config;
import com.quarator.bbcle.logic.dataaccess.config.model.ForceUpgradeConfig;
import com.quarator.bbcle.logic.dataaccess.config.model.KillSwitchConfig;

import config.ConfigSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import flags.FlagSource;
import location.LocationProvider;
import uk.co.quarator.learningenglish.R;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ConfigRepository implements ConfigProvider
{
   private final ConfigSource remoteSource;

   /**
    * Last config emitted by fetchConfig; null until the first emission and overwritten by each
    * later one.
    */
   private Config config;

   private final String defaultApiUrl;

   private final String overrideApiUrl;

   /**
    * Fallback for getApiUrl when no config is kept or the kept config carries no URL.
    */
   private final String apiUrl;

   private final String legacyApiUrl;

   private final FlagSource flagSource;

   /**
    * Read once at construction, so later changes in the location provider are not seen here.
    */
   private Boolean cacheFlag;

   public ConfigRepository(Context context, ConfigSource sessionManager,
         LocationProvider locationProvider,
         FlagSource flagSource)
   {
      defaultApiUrl = context.getString(R.string.default_api_url);
      overrideApiUrl = context.getString(R.string.override_api_url);
      apiUrl = context.getString(R.string.default_api_url);
      legacyApiUrl = context.getString(R.string.legacy_api_url);

      this.remoteSource = sessionManager;
      this.flagSource = flagSource;
      cacheFlag = locationProvider.getCacheFlag();
   }

   private Observable<Config> loadWithOverrideUrl()
   {
      return fetchConfig().map(this::applyOverrideUrl);
   }

   private Observable<Config> loadWithDefaultUrl()
   {
      return fetchConfig().map(this::applyDefaultUrl);
   }

   private Config applyOverrideUrl(Config config) throws Exception
   {
      config.setApiUrl(overrideApiUrl);
      return config;
   }

   private Config applyDefaultUrl(Config config) throws Exception
   {
      config.setApiUrl(defaultApiUrl);
      return config;
   }

   private ObservableSource<Config> storeFromLocal(Config config) throws Exception
   {
      this.config = config;

      return Observable.just(config);
   }

   private ObservableSource<Config> storeFromRemote(Config config) throws Exception
   {
      this.config = config;

      return Observable.just(config);
   }

   private Observable<Config> fetchConfig()
   {
      // fetchLocalConfig() is called here while the chain is built, not when the remote fetch
      // fails; only its emission is used as the fallback. The work subscribes on the io scheduler
      // and results arrive on the Android main thread.
      return remoteSource.fetchRemoteConfig()
            .flatMapObservable(this::storeFromLocal)
            .onErrorResumeNext(remoteSource.fetchLocalConfig()
                  .flatMapObservable(this::storeFromRemote))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io());
   }

   @Override public Observable<Config> getConfig()
   {
      // Flag on and cache flag true gives the default URL; flag on and false gives the override
      // URL; flag off gives the config as fetched, with its URL untouched.
      if(flagSource.isEnabled())
      {
         if(cacheFlag)
         {
            return loadWithDefaultUrl();
         }

         return loadWithOverrideUrl();
      }

      return fetchConfig();
   }

   @Override public ForceUpgradeConfig getForceUpgrade()
   {
      if(config != null && config.getForceUpgrade() != null)
      {
         return config.getForceUpgrade();
      }

      return null;
   }

   @Override public KillSwitchConfig getKillSwitch()
   {
      if(config != null && config.getKillSwitch() != null)
      {
         return config.getKillSwitch();
      }

      return null;
   }

   @Override
   public String getApiUrl() {
      if(config != null && config.getApiUrl() != null)
      {
         return config.getApiUrl();
      }

      return apiUrl;
   }
}
