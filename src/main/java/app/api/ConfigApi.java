package app.api;

import com.quarator.bbcle.logic.dataaccess.config.model.Config;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ConfigApi {

    /**
     * The remote config for this app version.
     */
    @GET("config/{version}")
    Single<Config> fetchConfig(@Path("version") String version);
}
