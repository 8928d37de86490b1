/*
 * The byte-key encrypt turns every failure into null, and the string overload turns that null into
 * IllegalArgumentException.
 */
package app.work

import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES encryption (CBC, zero IV, PKCS5 padding) with the key bytes as given, and a hex SHA-256 digest.
 */
object CryptoUtil {
    /** Encrypts [data] with [key]; null when the key is not a valid AES key. */
    @JvmStatic
    fun encrypt(data: ByteArray, key: ByteArray): ByteArray? = try {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // The key must be 16, 24 or 32 bytes. Any other length makes init throw, and the catch
        // maps that to null.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(ByteArray(16)))
        cipher.doFinal(data)
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun encrypt(data: ByteArray, key: String): ByteArray =
        encrypt(data, key.toByteArray(Charsets.UTF_8)) ?: throw IllegalArgumentException("Invalid AES key")

    @JvmStatic
    fun digest(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
}
