package app.config;

import android.content.Context;

import com.quarator.bbcle.logic.dataaccess.config.model.Config;
import com.quarator.bbcle.logic.dataaccess.config.model.ForceUpgradeConfig;
import com.quarator.bbcle.logic.dataaccess.config.model.KillSwitchConfig;

import config2.ConfigSource;
import ff.o_2;
import ff.p_2;
import flags.FlagSource;
import location.LocationProvider;
import res.R;

/**
 * Caches the last Config from either source so the synchronous getters can answer without a fetch.
 */
public class ConfigRepository implements ConfigProvider
{
   private final ConfigSource remoteSource;

   private Config config;

   private final String defaultApiUrl;

   private final String overrideApiUrl;

   private final String apiUrl;

   private final String legacyApiUrl;

   private final FlagSource flagSource;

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
      // Read once here, so later changes to the location provider's flag do not change which URL
      // getConfig applies.
      cacheFlag = locationProvider.getCacheFlag();
   }

   private o_2<Config> loadWithOverrideUrl()
   {
      return fetchConfig().w(this::applyOverrideUrl);
   }

   private o_2<Config> loadWithDefaultUrl()
   {
      return fetchConfig().w(this::applyDefaultUrl);
   }

   /**
    * Sets the URL on the instance passed in and returns that same instance.
    */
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

   private p_2<Config> storeFromLocal(Config config) throws Exception
   {
      this.config = config;

      return o_2.v(config);
   }

   private p_2<Config> storeFromRemote(Config config) throws Exception
   {
      this.config = config;

      return o_2.v(config);
   }

   /**
    * Both the remote chain and the local chain write their Config to the field before handing it
    * on, so the getters reflect whichever one produced a value.
    */
   private o_2<Config> fetchConfig()
   {
      return remoteSource.fetchRemoteConfig()
            .m(this::storeFromLocal)
            .z(remoteSource.fetchLocalConfig()
                  .m(this::storeFromRemote))
            .x(hf.a_2.a())
            .H(bg.a_2.c());
   }

   /**
    * The URL is rewritten only when the flag source is enabled: the default URL if cacheFlag is
    * set, otherwise the override URL.
    */
   @Override public o_2<Config> getConfig()
   {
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

   /**
    * Before any config is stored, or if its URL is null, this falls back to the default_api_url
    * resource.
    */
   @Override
   public String getApiUrl() {
      if(config != null && config.getApiUrl() != null)
      {
         return config.getApiUrl();
      }

      return apiUrl;
   }
}
