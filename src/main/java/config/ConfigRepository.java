/*
 * Supplies the app's Config either from a raw resource bundled with the app or from the remote
 * config API, both as RxJava Singles. The remote request is keyed by the installed app's version
 * name.
 */
package config;

import android.content.Context;
import android.content.pm.PackageManager;

import com.quarator.bbcle.logic.dataaccess.config.model.Config;

import io.reactivex.Single;

import app.resources.RawResourceIds;
import app.resources.ResourceReader;

import app.api.ApiProvider;
import app.api.ConfigApi;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ConfigRepository implements ConfigSource {

    private final ApiProvider apiProvider;
    private final Context context;


    public ConfigRepository(Context context, ApiProvider apiProvider) {
        this.apiProvider = apiProvider;
        this.context = context;
    }

    @Override
    public Single<Config> fetchLocalConfig() {
        // The resource is read and parsed here, when the method is called rather than when the
        // Single is subscribed. A null parse result becomes an error Single.
        final Config config = ResourceReader.readRaw(context.getResources(), RawResourceIds.CONFIG, Config.class);
        return (config != null)
                ? Single.just(config)
                : Single.error((new Throwable("No data in response")));
    }

    @Override
    public Single<Config> fetchRemoteConfig() {
        String version = "";
        try {
            // If the package lookup fails, the stack trace is printed and the request still goes
            // out with the initial version value.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The request runs on the io scheduler and its result is delivered on the Android main
        // thread.
        return ((ConfigApi) apiProvider
                .get())
                .fetchConfig(version)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

}
