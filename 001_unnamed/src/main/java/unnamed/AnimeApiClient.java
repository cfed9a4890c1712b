package unnamed;

import okhttp3.logging.HttpLoggingInterceptor;

import xyz.gl.animetl.api.AnimeSource;

public final class AnimeApiClient {
    public static final AnimeApiClient INSTANCE = new AnimeApiClient();
    /**
     * Set once when the class loads, from the DARKANIME source URL. It is also the default
     * referer.
     */
    public static final String baseUrl = AnimeSource.DARKANIME.getUrl();
    public static Api api;

    /**
     * The client argument is ignored; this reads the shared static field.
     */
    public static final Api access$getApi$p(AnimeApiClient client) {
        return api;
    }

    public static final void access$setApi$p(AnimeApiClient client, Api value) {
        api = value;
    }

    public final String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Built lazily on first call, under a lock on this object, so concurrent first callers get one
     * Api. Later calls return the cached instance.
     */
    public final Api getOrCreateApi() {
        synchronized (this) {
            if (api == null) {
                zg6.a client = new zg6.a();
                Animetoon animetoon = Animetoon.INSTANCE;
                // Cloudflare is added before TokenHeader, and the logging interceptor is added
                // last.
                client.a(new Cloudflare(animetoon.getContext(), false));
                client.a(new TokenHeader(animetoon.getContext()));
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(null, 1, null);
                // Level NONE keeps the logger attached but stops it writing anything.
                loggingInterceptor.c(HttpLoggingInterceptor.Level.NONE);
                client.a(loggingInterceptor);
                yw6.b builder = new yw6.b();
                builder.c(baseUrl);
                builder.a(jx6.d());
                builder.g(client.b());
                Object created = builder.e().b(Api.class);
                api = (Api) created;
            }
            return api;
        }
    }

    public interface Api {
        @sx6
        jw6<dh6> pageSync(@ly6 String url, @vx6("Referer") String referer);

        @sx6("/api/animes/s")
        jw6<dh6> search(@gy6("q") String query, @vx6("Referer") String referer);

        // When bit 2 of the mask is set, the referer falls back to the base URL.
        public static final class DefaultImpls {
            public static jw6 pageSync$default(Api api, String url, String referer, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pageSync");
                }
                // With bit 2 set, any referer passed in is discarded.
                return api.pageSync(url, (mask & 2) != 0 ? AnimeApiClient.INSTANCE.getBaseUrl() : referer);
            }

            public static jw6 search$default(Api api, String query, String referer, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: search");
                }
                return api.search(query, (mask & 2) != 0 ? AnimeApiClient.INSTANCE.getBaseUrl() : referer);
            }
        }
    }
}
