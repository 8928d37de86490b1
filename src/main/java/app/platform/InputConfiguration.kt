/*
 * fromJson requires the input type name and adds autofill only when the JSON includes it.
 */
package app.platform

import org.json.JSONObject

/** Text-input client configuration: keyboard kind and, if set, autofill. */
class InputConfiguration(@JvmField val inputType: InputType) {
    /** Set only when the configuration has autofill. */
    lateinit var autofill: Autofill

    class InputType(@JvmField val kind: InputKind)

    class Autofill(@JvmField val uniqueId: String)

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject): InputConfiguration {
            // An unknown name makes fromName throw NoSuchFieldException.
            val name = json.getJSONObject("inputType").getString("name")
            val configuration = InputConfiguration(InputType(InputKind.fromName(name)))
            // When there is no autofill object, the property stays uninitialized, and reading it
            // throws UninitializedPropertyAccessException.
            json.optJSONObject("autofill")?.let { configuration.autofill = Autofill(it.getString("uniqueId")) }
            return configuration
        }
    }
}
