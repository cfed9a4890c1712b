package xyz.gl.animetl.ads

import org.json.JSONArray
import org.json.JSONException

/**
 * One entry of an ad config from AppConfig: a JSON list such as
 * `[{"network":"startapp"},{"network":"unity","id":"banner_player"}]`, tried in order.
 */
data class AdNetwork(val network: String, val id: String) {

    companion object {
        const val STARTAPP = "startapp"
        const val UNITY = "unity"

        // A config that is not a JSON list names no network.
        fun parse(json: String): List<AdNetwork> {
            val list = try {
                JSONArray(json)
            } catch (e: JSONException) {
                return emptyList()
            }
            return (0 until list.length()).mapNotNull { i ->
                list.optJSONObject(i)?.let { AdNetwork(it.optString("network").lowercase(), it.optString("id")) }
            }
        }
    }
}
