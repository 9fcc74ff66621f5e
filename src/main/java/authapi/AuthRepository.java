package authapi;

import android.content.Context;

import app.api.FeedItemService;
import app.config.ConfigProvider;
import app.network.api.BaseApiService;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

/**
 * The feed service behind the home graph's store: the content API at the config's base URL.
 */
public class AuthRepository extends BaseApiService<FeedItemService> {

    public AuthRepository(ConfigProvider configProvider, OkHttpClient.Builder clientBuilder,
            Gson gson, Context context) {
        super(clientBuilder, gson, configProvider, context);
    }

    @Override
    protected String getBaseUrl() {
        return configProvider.getApiUrl();
    }

    @Override
    protected Class getServiceClass() {
        return FeedItemService.class;
    }
}
