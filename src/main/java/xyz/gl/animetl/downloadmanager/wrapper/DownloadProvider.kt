package xyz.gl.animetl.downloadmanager.wrapper

enum class DownloadProvider {
    DEFAULT, ADM
}
