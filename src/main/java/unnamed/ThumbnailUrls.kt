/*
 * Strips the query string and any "/r/WxH" segment, then turns every "webp" into "jpg".
 */
package unnamed

fun cleanThumbUrl(thumb: String): String {
    return thumb
        .replace(Regex("\\?.+"), "")
        .replace(Regex("\\/r\\/\\d+x\\d+"), "")
        .replace("webp", "jpg")
        .trim()
}
