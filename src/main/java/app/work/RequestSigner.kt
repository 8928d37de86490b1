/*
 * An instance only hands back the public-key text it was given; the companion's mutable fields are
 * shared process-wide by every instance and caller.
 */
package app.work

/** Holds the public key of one signer and the process-wide signing values. */
class RequestSigner(private val publicKeyText: String?) {
    fun getPublicKeyText(): String? = publicKeyText

    companion object {
        /** Set once the signed headers have been built in this process. */
        @JvmField
        var consumed = false

        @JvmField
        var primaryValue: Any? = null

        @JvmField
        var secondaryValue: Any? = null

        @JvmField
        var signSecret: Any? = null

        @JvmField
        var encryptKey: String = ""

        @JvmField
        var headerValue: String? = null
    }
}
