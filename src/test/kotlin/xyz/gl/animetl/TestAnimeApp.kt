package xyz.gl.animetl

import unnamed.AppConfig

/**
 * The application Robolectric gives every test (it takes "Test" + the manifest's class): the app's own
 * start with the bundled config, without the network fetch and the region look-up.
 */
class TestAnimeApp : AnimeApp() {
    override fun start() {
        AppConfig.loadJson(AppConfig.readStream(assets.open("config")))
    }
}
