/*
 * Enumerates the anime sites the app can read from, each constant overriding baseUrl with a
 * built-in address and animeSourceCode with a short code. url combines the two sources of an
 * address: it asks AppConfig for a value stored under the constant's lowercased name and falls
 * back to baseUrl when that lookup yields an empty string, so configuration can move a site
 * without changing the enum. The short codes are not unique across constants, so only the constant
 * itself, or its name, identifies a source.
 */
package xyz.gl.animetl.api

import unnamed.AppConfig

/**
 * Each constant pairs a built-in base URL with a short source code. The constant's name also
 * serves as a config key: url looks up name.lowercase(), so SITE_9ANIME is looked up as
 * "site_9anime" and WEB_4ANIME as "web_4anime". Renaming a constant changes its key, and a URL
 * configured under the old key stops applying.
 */
enum class AnimeSource {
    ANIMEHAY {
        override val baseUrl: String
            get() = "http://animehay.tv"
        override val animeSourceCode: String
            get() = "AH"
    },
    KICKASSANIME {
        override val baseUrl: String
            get() = "https://www1.kickassanime.rs"
        override val animeSourceCode: String
            get() = "KAA"
    },
    GOGOANIME {
        override val baseUrl: String
            get() = "https://www19.gogoanime.io"
        override val animeSourceCode: String
            get() = "GA"
    },
    /**
     * The prefix is needed because a Kotlin identifier cannot begin with a digit, and it becomes
     * part of the config key.
     */
    WEB_4ANIME {
        override val baseUrl: String
            get() = "https://4anime.to"
        override val animeSourceCode: String
            get() = "4A"
    },
    ANIMEKISA {
        override val baseUrl: String
            get() = "https://animekisa.tv"
        override val animeSourceCode: String
            get() = "AKS"
    },
    BESTDUBBEDANIME {
        override val baseUrl: String
            get() = "https://bestdubbedanime.com"
        override val animeSourceCode: String
            get() = "BDA"
    },
    NWANIME {
        override val baseUrl: String
            get() = "https://www.nwanime.tv"
        override val animeSourceCode: String
            get() = "NW"
    },
    TOONGET {
        override val baseUrl: String
            get() = "http://www.toonget.net"
        override val animeSourceCode: String
            get() = "TG"
    },
    WCOSTREAM {
        override val baseUrl: String
            get() = "https://www.wcostream.com"
        override val animeSourceCode: String
            get() = "WS"
    },
    ANIMEFLIX {
        override val baseUrl: String
            get() = "https://animeflix.io"
        override val animeSourceCode: String
            get() = "AF"
    },
    ANIME8 {

        override val baseUrl: String
            get() = "https://anime8.ru"
        override val animeSourceCode: String
            get() = "A8"
    },
    OROANIME {
        override val baseUrl: String
            get() = "https://ww3.orocdn.com"
        override val animeSourceCode: String
            get() = "OA"
    },
    ANIMEDAO {
        override val baseUrl: String
            get() = "https://animedao.to"
        override val animeSourceCode: String
            get() = "AD"
    },
    ANIMETOON {
        override val baseUrl: String
            get() = "http://www.animetoon.org"
        override val animeSourceCode: String
            get() = "AT"
    },
    ANIMEHD47 {
        override val baseUrl: String
            get() = "https://animehd47.com"
        override val animeSourceCode: String
            get() = "A47"
    },
    ANIMEAKI {
        override val baseUrl: String
            get() = "https://animeaki.com"
        override val animeSourceCode: String
            get() = "AK"
    },
    DARKANIME {
        override val baseUrl: String
            get() = "https://darkanime.stream"
        override val animeSourceCode: String
            get() = "DK"
    },
    ANIMEJO {
        override val baseUrl: String
            get() = "https://animechapo.com"
        override val animeSourceCode: String
            get() = "AJ"
    },
    JUSTDUBS {
        override val baseUrl: String
            get() = "http://justdubs.org"
        override val animeSourceCode: String
            get() = "JD"
    },
    ANIMEBAM {
        override val baseUrl: String
            get() = "https://www.animebam.se"
        override val animeSourceCode: String
            get() = "AB"
    },
    MASTERANI {
        override val baseUrl: String
            get() = "https://www.masterani.one"
        override val animeSourceCode: String
            get() = "MT"
    },
    THEWATCHCARTOONONLINE {
        override val baseUrl: String
            get() = "https://www.thewatchcartoononline.tv"
        override val animeSourceCode: String
            get() = "TWC"
    },
    ANIMEHEAVEN {
        override val baseUrl: String
            get() = "https://animeheaven.ru"
        // Same code as the first constant in this enum, so AH alone does not tell the two sources
        // apart.
        override val animeSourceCode: String
            get() = "AH"
    },
    SITE_9ANIME {
        override val baseUrl: String
            get() = "https://www12.9anime.to"
        override val animeSourceCode: String
            get() = "9A"
    },
    CHIAANIME {
        override val baseUrl: String
            get() = "http://www.chia-anime.me"
        override val animeSourceCode: String
            get() = "CA"
    },
    ANIMEFREAK {
        override val baseUrl: String
            get() = "https://www.animefreak.tv"
        // Two other constants also use AF, so this code maps back to three sources.
        override val animeSourceCode: String
            get() = "AF"
    },
    CRUNCHYROLL {
        override val baseUrl: String
            get() = "https://www.crunchyroll.com"
        override val animeSourceCode: String
            get() = "CR"
    },
    /**
     * Looked up in config as site_123animes, following the lowercased-name rule.
     */
    SITE_123ANIMES {
        override val baseUrl: String
            get() = "https://123animes.mobi"
        override val animeSourceCode: String
            get() = "OTA"
    },
    ANIMEFRENZY{
        override val baseUrl: String
            get() = "https://moo.yare.wtf"
        override val animeSourceCode: String
            get() = "AF"
    },
    /**
     * Kept apart from SITE_9ANIME by both its code, 9AA against 9A, and its config key,
     * app_9anime.
     */
    APP_9ANIME {
        override val baseUrl: String
            get() = "https://9anime.9animes.me"

        override val animeSourceCode: String
            get() = "9AA"
    },
    ANIWATCHER{
        override val baseUrl: String
            get() = "https://aniwatcher.com"

        override val animeSourceCode: String
            get() = "AW"
    },
    SOCKSHARES {
        override val baseUrl: String
            get() = "https://sockshares.tv"
        override val animeSourceCode: String
            get() = "SS"
    },
    KISSANIMEFREE {
        override val baseUrl: String
            get() = "https://kissanimefree.to"
        override val animeSourceCode: String
            get() = "KF"
    },
    MYANIMELIST{
        override val baseUrl: String
            get() = "https://myanimelist.net"
        override val animeSourceCode: String
            get() = "MAL"
    };

    /**
     * Every constant must supply this address, because url falls back to it whenever no configured
     * value exists.
     */
    abstract val baseUrl: String

    /**
     * The empty default applies only to a constant that does not override it; each constant in
     * this enum does override it.
     */
    open val animeSourceCode: String
        get() = ""

    // A configured URL for this source takes precedence; otherwise the built-in base URL is used.
    val url
        get() = AppConfig.getUrlByName(name.lowercase())
                .let { if (it.isNotEmpty()) return@let it else baseUrl }

}
