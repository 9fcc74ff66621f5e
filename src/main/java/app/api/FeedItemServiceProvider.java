/*
 * Builds FeedItemService clients through BaseApiService by passing it the client builder, Gson,
 * config provider and context, and naming only the base URL (read from the config provider on each
 * call) and the interface class.
 */
package app.api;

import android.content.Context;

import app.config.ConfigProvider;
import app.network.api.BaseApiService;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

public class FeedItemServiceProvider extends BaseApiService<FeedItemService> {
    public FeedItemServiceProvider(ConfigProvider configProvider, OkHttpClient.Builder clientBuilder, Gson cache, Context context) {
        // The super constructor takes the config provider third, not first as this constructor
        // does.
        super(clientBuilder, cache, configProvider, context);
    }

    @Override
    protected String getBaseUrl() {
        return configProvider.getApiUrl();
    }

    @Override
    protected Class<FeedItemService> getServiceClass() {
        return FeedItemService.class;
    }
}
