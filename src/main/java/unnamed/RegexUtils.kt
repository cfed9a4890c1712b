/*
 * String helpers built on java.util.regex that each use the first match found, plus a builder for
 * form-encoded request bodies.
 */
package unnamed

import java.util.Locale
import java.util.regex.Pattern
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Returns the given group of the first match, or default when nothing matches.
 */
fun String.findGroup(regex: String, group: Int, default: String = ""): String {
    val matcher = Pattern.compile(regex).matcher(this)
    return if (matcher.find()) matcher.group(group) else default
}

fun String.findMatch(regex: String, default: String = ""): String {
    val matcher = Pattern.compile(regex).matcher(this)
    return if (matcher.find()) matcher.group() else default
}

fun String.findDomain(): String {
    return this.findMatch("https?:\\/\\/[^\\/]+")
}

fun String.extractHostCode(): String {
    val host = this.findMatch("[^\\/,\\.]+\\.[^\\/,\\.]+\\/")
    var name = host.replace("\\..+".toRegex(), "").uppercase(Locale.getDefault())
    if (name.length > 2) name = name.substring(0, 2)
    return name
}

/**
 * Sends the text as it is, so it must already be in key=value&… form and encoded.
 */
fun String.paramsToRequestBody(): RequestBody {
    return this.toRequestBody("application/x-www-form-urlencoded; charset=UTF-8".toMediaType())
}
