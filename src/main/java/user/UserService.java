package user;

import android.app.Application;

import app.api.ApiProvider;
import app.api.ConfigApi;
import app.network.api.BaseApiService;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

/**
 * The config service. It is built before the config exists, so its base URL is fixed and it has
 * no ConfigProvider.
 */
public class UserService extends BaseApiService<ConfigApi> implements ApiProvider<ConfigApi> {

    public UserService(Application application, OkHttpClient.Builder clientBuilder, Gson gson) {
        super(clientBuilder, gson, null, application);
    }

    @Override
    protected String getBaseUrl() {
        return "http://www.media.example/";
    }

    @Override
    protected Class getServiceClass() {
        return ConfigApi.class;
    }

    @Override
    public ConfigApi get() {
        return createService();
    }
}
