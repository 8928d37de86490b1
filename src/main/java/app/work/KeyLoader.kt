/*
 * Decodes standard Base64 and then builds the key. A null text throws NullPointerException, and
 * malformed input throws IllegalArgumentException or InvalidKeySpecException.
 */
package app.work

import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.Base64

/** Loads an RSA public key from its Base64 X.509 encoding. */
object KeyLoader {
    @JvmStatic
    fun loadPublicKey(text: String?): PublicKey =
        KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(text)))
}
