// Stand-in for ExoPlayer 2's BaseMediaSource (com.google.android.exoplayer2.source), which no registry
// here serves: a media source read from one address through a data source factory.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.util.Collections;
import java.util.Map;

public abstract class BaseMediaSource implements MediaSource {
    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;

    protected BaseMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    public Uri getUri() {
        return uri;
    }

    /** The HTTP headers the data source sends, handed on to Android's MediaPlayer. */
    public Map<String, String> getRequestHeaders() {
        DataSource dataSource = dataSourceFactory.createDataSource();
        return dataSource instanceof HttpDataSource
                ? ((HttpDataSource) dataSource).getRequestHeaders()
                : Collections.<String, String>emptyMap();
    }
}
