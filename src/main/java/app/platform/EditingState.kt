/*
 * An immutable snapshot of editing state. fromJson maps the base values to start and the extent
 * values to end, and getString or getInt throws JSONException when a key is missing or cannot be
 * converted.
 */
package app.platform

import org.json.JSONObject

/** Text with its selection and composing ranges. */
data class EditingState(
    val text: String, val selectionStart: Int, val selectionEnd: Int, val composingStart: Int, val composingEnd: Int
) {
    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject): EditingState = EditingState(
            json.getString("text"), json.getInt("selectionBase"), json.getInt("selectionExtent"),
            json.getInt("composingBase"), json.getInt("composingExtent")
        )
    }
}
