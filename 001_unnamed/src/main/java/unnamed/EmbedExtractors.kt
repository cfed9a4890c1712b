package unnamed

// The embed hosts that resolveLink hands a link to. Each gives no links yet: the page readers
// for these hosts are written with the link-resolving part of the app, which replaces this file.

object CdnlowExtractor {
    fun fetchLinks(url: String, title: String, referer: String, callback: LoaderCallback) = Unit
}

object Cloud9Extractor {
    fun fetchLinks(url: String, title: String, callback: LoaderCallback) = Unit
}

object DoodExtractor {
    fun fetchLinks(url: String, title: String, referer: String, callback: LoaderCallback) = Unit
}

object GogoPlayExtractor {
    fun fetchLinks(url: String, title: String, referer: String, callback: LoaderCallback) = Unit
}

object GogoStreamExtractor {
    fun fetchLinks(url: String, title: String, referer: String, callback: LoaderCallback) = Unit
}

object GoogleDriveExtractor {
    fun fetchLinks(url: String, title: String, cookie: String, callback: LoaderCallback) = Unit
}

object GounlimitedExtractor {
    fun fetchLinks(url: String, title: String, callback: LoaderCallback) = Unit
}

object LotusExtractor {
    fun fetchLinks(url: String, title: String, callback: LoaderCallback) = Unit
}

object MixdropExtractor {
    fun fetchLinks(url: String, title: String, callback: LoaderCallback) = Unit
}

object MoekawaiiExtractor {
    fun fetchLinks(url: String, title: String, cookie: String, referer: String, callback: LoaderCallback) = Unit
}

object Mp4shExtractor {
    fun fetchLinks(url: String, title: String, referer: String, callback: LoaderCallback) = Unit
}

object Mp4uploadExtractor {
    fun fetchLinks(url: String, title: String, origin: String, userAgent: String, callback: LoaderCallback) = Unit
}

object OkRuExtractor {
    fun fetchLinks(url: String, title: String, callback: LoaderCallback) = Unit
}

object OpenstreamExtractor {
    fun fetchLinks(url: String, title: String, callback: LoaderCallback) = Unit
}

object StreamtapeExtractor {
    fun fetchLinks(url: String, title: String, referer: String, userAgent: String, callback: LoaderCallback) = Unit
}

object StreamvnExtractor {
    fun fetchLinks(url: String, title: String, cookie: String, referer: String, callback: LoaderCallback) = Unit
}

object StreamxExtractor {
    fun fetchLinks(url: String, title: String, referer: String, callback: LoaderCallback) = Unit
}

object UptoboxExtractor {
    fun fetchLinks(url: String, title: String, callback: LoaderCallback) = Unit
}

object VideoPathExtractor {
    fun fetchLinks(url: String, title: String, userAgent: String, callback: LoaderCallback) = Unit
}

object VidstreamingExtractor {
    fun fetchLinks(url: String, title: String, callback: LoaderCallback) = Unit
}

object VodstreamExtractor {
    fun fetchLinks(url: String, title: String, referer: String, userAgent: String, callback: LoaderCallback) = Unit
}

object LinkResolver {
    fun canResolve(url: String): Boolean = false

    fun resolve(url: String, title: String, referer: String, callback: LoaderCallback) = Unit
}
