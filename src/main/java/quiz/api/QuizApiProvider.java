/*
 * Gives BaseApiService the base address and the QuizApi interface it uses to build the quiz
 * client; the config, context, OkHttp client builder and Gson all go straight to the superclass.
 */
package quiz.api;

import android.content.Context;

import com.google.gson.Gson;

import app.config.ConfigProvider;
import app.network.api.BaseApiService;
import okhttp3.OkHttpClient;

public class QuizApiProvider extends BaseApiService<QuizApi> {

    private final Context context2;

    public QuizApiProvider(ConfigProvider configProvider, Context context2, OkHttpClient.Builder retrofitBuilder, Gson clientBuilder) {
        super(retrofitBuilder, clientBuilder, configProvider, context2);
        this.context2 = context2;
    }

    @Override protected String getBaseUrl() {
        return "http://www.media.example/";
    }

    @Override protected Class getServiceClass() {
        return QuizApi.class;
    }
}
