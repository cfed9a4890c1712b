// Stand-in for ExoPlayer 2's HlsMediaSource (com.google.android.exoplayer2.source.hls), which no
// registry here serves: an HLS (m3u8 playlist) stream, which Android's MediaPlayer plays itself.
package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.source.BaseMediaSource;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

public final class HlsMediaSource extends BaseMediaSource {

    private HlsMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        super(uri, dataSourceFactory);
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public HlsMediaSource createMediaSource(Uri uri) {
            return new HlsMediaSource(uri, dataSourceFactory);
        }
    }
}
