package xyz.gl.animetl.view

import android.widget.Button
import android.widget.LinearLayout
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * A product on sale, as AppConfig lists it: `{"id":"vip_lifetime","name":"VIP for life"}`; the id is
 * the Play product id, the name what the button says (the id when it has none).
 */
data class Pack(val id: String, val name: String) {

    companion object {
        // One pack from a JSON object; none when it has no id, as in the empty "{}".
        fun parse(json: JSONObject?): Pack? {
            val id = json?.optString("id").orEmpty()
            return if (id.isEmpty()) null else Pack(id, json!!.optString("name", id))
        }

        fun parse(json: String): Pack? = try {
            parse(JSONObject(json))
        } catch (e: JSONException) {
            null
        }

        fun parseList(json: String): List<Pack> {
            val list = try {
                JSONArray(json)
            } catch (e: JSONException) {
                return emptyList()
            }
            return (0 until list.length()).mapNotNull { parse(list.optJSONObject(it)) }
        }

        // One button a pack, in order.
        fun showPacks(layout: LinearLayout, packs: List<Pack>, onClick: (Pack) -> Unit) {
            for (pack in packs) {
                val button = Button(layout.context)
                button.text = pack.name
                button.setOnClickListener { onClick(pack) }
                layout.addView(button)
            }
        }
    }
}
