/*
 * Lazily builds and caches a Retrofit API for one anime source, with a shared OkHttp client and a
 * plain-string response converter. Callers get the API through getOrCreateApi, whose lock makes
 * concurrent first calls share one build. The nested defaults helpers fill in the Referer header
 * with the base URL when the caller leaves it out.
 */
package unnamed;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;
import xyz.gl.animetl.AnimeApp;
import xyz.gl.animetl.api.darkanime.DarkanimeApiProperty;

import xyz.gl.animetl.api.AnimeSource;

public final class DarkanimeClient {
    public static final DarkanimeClient INSTANCE = new DarkanimeClient();
    /**
     * Read once from the source enum when the class loads, and used as both the Retrofit base URL
     * and the default Referer.
     */
    public static final String baseUrl = AnimeSource.DARKANIME.getUrl();
    /**
     * Null until the first getOrCreateApi call, and read under the instance lock there.
     */
    public Api api;

    public static final Api access$getApi$p(DarkanimeClient client) {
        return client.api;
    }

    public static final void access$setApi$p(DarkanimeClient client, Api value) {
        client.api = value;
    }

    public final String getBaseUrl() {
        return baseUrl;
    }

    public final Api getOrCreateApi() {
        synchronized (this) {
            if (api == null) {
                OkHttpClient.Builder client = new OkHttpClient.Builder();
                // OkHttp runs application interceptors in the order added, so these two see each
                // request before the logging interceptor does.
                client.addInterceptor(new Cloudflare(AnimeApp.getContext(), false));
                client.addInterceptor(new TokenHeader(AnimeApp.getContext()));
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                // Level NONE makes the logging interceptor log nothing.
                loggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
                client.addInterceptor(loggingInterceptor);
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl(baseUrl);
                // The scalars converter lets a body be read as raw text; the methods below still
                // return ResponseBody.
                builder.addConverterFactory(ScalarsConverterFactory.create());
                builder.client(client.build());
                Object created = builder.build().create(Api.class);
                // The new API is handed to DarkanimeApiProperty rather than assigned here, and the
                // method then returns whatever the api field holds.
                new DarkanimeApiProperty(this).set(created);
            }
            return api;
        }
    }

    public interface Api {
        @GET
        Call<ResponseBody> pageSync(@Url String url, @Header("Referer") String referer);

        @GET("/api/animes/s")
        Call<ResponseBody> search(@Query("q") String query, @Header("Referer") String referer);

        // When bit 2 of the mask is set, the referer falls back to the base URL.
        public static final class DefaultImpls {
            /**
             * Only bit 2 of the mask is checked, so the url argument is always used as given; for
             * example, mask 2 with any referer sends the base URL as Referer, while mask 0 sends
             * the referer passed in.
             */
            public static Call<ResponseBody> pageSync$default(Api api, String url, String referer, int mask, Object handler) {
                // A non-null handler stands for a super call, which these helpers reject.
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pageSync");
                }
                return api.pageSync(url, (mask & 2) != 0 ? DarkanimeClient.INSTANCE.getBaseUrl() : referer);
            }

            public static Call<ResponseBody> search$default(Api api, String query, String referer, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: search");
                }
                return api.search(query, (mask & 2) != 0 ? DarkanimeClient.INSTANCE.getBaseUrl() : referer);
            }
        }
    }
}
