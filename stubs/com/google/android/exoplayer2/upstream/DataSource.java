// Stand-in for ExoPlayer 2's DataSource (com.google.android.exoplayer2.upstream), which no registry
// here serves: where the media is read from, made by a factory per stream.
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
        DataSource createDataSource();
    }
}
