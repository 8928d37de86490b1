/*
 * Wraps many unrelated platform callbacks in one object: the integer type, fixed at construction,
 * picks the behaviour, and target holds the wrapped object that the methods cast to what they
 * need. A method therefore only works on an instance built for it; calling it on another kind of
 * instance fails with ClassCastException. The main paths are: parsing subtitle boxes from a byte
 * buffer, mapping scan-result fields into result objects, building one-time signed request
 * parameters and an encrypted query string, sending player events, and routing platform-view and
 * text-input method calls to their handlers. Several instances lock on shared objects (target, a
 * session lock or this) so that state they share is read and changed as a unit.
 */
package app.task

import android.content.ClipDescription
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.SparseIntArray
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.impl.Y_2
import androidx.fragment.app.M_2
import androidx.profileinstaller.ProfileInstallReceiver
import app.async.PendingTask
import app.async.SuccessListener
import app.camera.TargetOptions
import app.capture.SessionController
import app.channel.JsonCodec
import app.channel.MessageBus
import app.channel.MethodHandler
import app.channel.MethodInvocation
import app.channel.MethodResult
import app.clip.ClipContent
import app.common.SevenValues
import app.config.ClientConfig
import app.config.ConfigValue
import app.connection.ConnectionRoute
import app.content.ContentPayload
import app.core.TextInputHandler
import app.core.ValueHolder
import app.credentials.NetworkCredentials
import app.cue.CaptionCue
import app.cue.CueBuilder
import app.future.AsyncCallback
import app.inject.InstanceFactory
import app.input.InputTargetState
import app.link.LinkInfo
import app.media.Checks
import app.media.ParsableBytes
import app.media.ResultConsumer
import app.menu.CollectionHelper
import app.menu.MenuCallback
import app.menu.MenuModel
import app.option.OptionSource
import app.parcel.ScanParcel
import app.platform.EditingState
import app.platform.InputConfiguration
import app.platform.InputKind
import app.platform.TouchEvent
import app.player.PlayerEventSink
import app.profile.InstallDiagnostics
import app.reader.ByteReader
import app.reader.EndOfStreamException
import app.reply.ReplyHandler
import app.result.EmailDetails
import app.result.GeoPoint
import app.result.LicenseDetails
import app.result.PhoneNumber
import app.result.PostalAddress
import app.scan.ScanResultSource
import app.subtitle.CueParser
import app.subtitle.ParseOptions
import app.subtitle.TimedCueList
import app.subtitle.TimedCues
import app.usecase.CameraUseCase
import app.util.CommonUtil
import app.webvtt.CueInfoBuilder
import app.webvtt.WebvttParser
import app.work.ByteEncoder
import app.work.CryptoUtil
import app.work.KeyLoader
import app.work.RequestSigner
import app.work.StorageParams
import app.work.StorageWriter
import app.work.StringCodec
import com.amap.api.mapcore.util.H0_2
import com.amap.api.mapcore.util.H1_2
import com.amap.api.mapcore.util.J1_2
import com.amap.api.mapcore.util.L0_2
import com.amap.api.mapcore.util.U3_2
import com.amap.api.mapcore.util.W1_2
import com.amap.api.mapcore.util.W3_2
import com.amap.api.mapcore.util.Y1_2
import com.amap.api.mapcore.util.Z1_2
import com.amap.api.mapcore.util.b2_2
import com.amap.api.mapcore.util.i3_2
import com.amap.api.mapcore.util.m_2
import com.amap.api.mapcore.util.s2_2
import io.flutter.plugin.editing.i_2
import io.flutter.plugin.editing.j_2
import io.flutter.plugin.platform.e_2
import io.flutter.plugin.platform.f_2
import io.flutter.plugin.platform.l_2
import io.flutter.plugin.platform.n_2
import java.io.InputStream
import java.io.Serializable
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.security.PublicKey
import java.security.SecureRandom
import java.util.Collections
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Multi-purpose adapter; [type] selects the behaviour and [target] holds the wrapped object.
 */
class PlatformAdapter : TextSpanCallback, InstanceFactory, TimedCues, ByteReader, CueParser,
    InstallDiagnostics, U3_2, ScanResultSource, MethodHandler, MenuCallback, SuccessListener,
    AsyncCallback {
    /**
     * Read by buildEncryptedQuery, getHeaders, onMethodCall and onSuccess to pick a branch; the
     * other methods ignore it and rely on target's class instead.
     */
    @JvmField
    val type: Int

    /**
     * Public and mutable, so code outside the constructors may replace it; its runtime class must
     * match the cast in whichever method is called next.
     */
    @JvmField
    var target: Any? = null

    /**
     * Only records the type, and flag is never read. target stays null until it is assigned
     * through the public field, so a method that casts target fails before that.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * Wraps an object the caller already built; type must match the methods that will later cast
     * target.
     */
    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Creates a default empty container for target based on the type code: 10 gets the byte buffer
     * used by parseWebvttSample, 11 the route set used by removeRoute, 17 a SparseIntArray, 24 a
     * CopyOnWriteArrayList, and any other code an access-ordered map.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            10 -> target = ParsableBytes()
            11 -> {
                target = LinkedHashSet<ConnectionRoute>()
            }

            17 -> {
                target = SparseIntArray()
            }

            24 -> {
                target = CopyOnWriteArrayList<Any>()
            }

            else -> {
                // The third argument, true, turns on access order, so iteration runs from least to
                // most recently read or written entry; initial capacity 0 with load factor 0.75
                // makes it grow on the first insert.
                target = LinkedHashMap<Any?, Any?>(0, 0.75f, true)
            }
        }
    }

    /**
     * Type 1 stores an H0_2 built from the edit text; the non-21 branch of onMethodCall casts
     * target to H0_2 and reads its handler from it.
     */
    constructor(editText: EditText) {
        type = 1
        target = H0_2(editText)
    }

    /**
     * Type 20 opens a message channel on the "flutter/keyevent" name over the given bus with the
     * JSON codec; the last argument is passed as null.
     */
    constructor(keyEventChannel: MessageBus) {
        type = 20
        target = MessageChannel(
            keyEventChannel,
            "flutter/keyevent",
            JsonCodec.INSTANCE,
            null
        )
    }

    /**
     * Type 26 chooses the payload class by API level: on API 25 and above a ClipContent holds the
     * three values; below that a ContentPayload holds them with two extra fixed arguments.
     */
    constructor(uriSource: Uri, uriSourceDescription: ClipDescription, uriTarget: Uri) {
        type = 26
        target = if (Build.VERSION.SDK_INT >= 25) {
            ClipContent(uriSource, uriSourceDescription, uriTarget)
        } else {
            ContentPayload(uriSource, uriSourceDescription, uriTarget, 18, false)
        }
    }

    /**
     * Type 2 checks the camera options and fills in missing values: a target class that is already
     * set must be CameraUseCase or the constructor throws, and when no target name exists one is
     * generated. The options object is changed in place, since it is also target.
     */
    constructor(options: Y_2) {
        type = 2
        target = options
        // An IllegalArgumentException from the lookup is treated the same as "no value set", so
        // construction goes on.
        val targetClass: Any? = try {
            options.p(TargetOptions.OPTION_TARGET_CLASS)
        } catch (ignored: IllegalArgumentException) {
            null
        }
        // The class is written even when it was already CameraUseCase, so afterwards the option
        // always holds that class.
        if (targetClass != null && (targetClass as Class<*>) != CameraUseCase::class.java) {
            throw IllegalArgumentException("Invalid target class configuration for $this: $targetClass")
        } else {
            (target as Y_2).h(TargetOptions.OPTION_TARGET_CLASS, CameraUseCase::class.java)
        }
        // Same lookup pattern for the name: a missing option or an IllegalArgumentException both
        // mean no name.
        val targetName: Any? = try {
            options.p(TargetOptions.OPTION_TARGET_NAME)
        } catch (ignored: IllegalArgumentException) {
            null
        }
        if (targetName == null) {
            // A generated name is the canonical class name, a dash and a random UUID, for example
            // "...CameraUseCase-" followed by 36 UUID characters, so two use cases without names
            // still get distinct names.
            val name = CameraUseCase::class.java.canonicalName + "-" + UUID.randomUUID()
            (target as Y_2).h(TargetOptions.OPTION_TARGET_NAME, name)
        }
    }


    /**
     * The menu is forwarded only when the menu view has a listener set.
     */
    override fun onMenuModeChange(menu: MenuModel?) {
        val listener = (target as ActionMenuView).t
        if (listener != null) {
            listener.onMenuModeChange(menu)
        }
    }

    /**
     * Returns true as soon as one listener from the toolbar's list reports that it handled the
     * item, so later listeners are not asked; returns false when the menu view has no item
     * listener or when no listener handles the item.
     */
    override fun onMenuItemSelected(menu: MenuModel?, item: MenuItem?): Boolean {
        val itemListener = (target as ActionMenuView).y
        if (itemListener != null) {
            // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
            // while the loop runs do not throw ConcurrentModificationException and are not seen
            // until the next call.
            val iterator = ((itemListener.value as Toolbar).G.b as CopyOnWriteArrayList<*>).iterator()
            while (iterator.hasNext()) {
                if ((iterator.next() as M_2).onMenuItemSelected(item)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Reads the sample as a series of boxes, each starting with a 4-byte size and a 4-byte type.
     * Every cue box becomes one caption cue and other boxes are skipped. All the cues found are
     * handed to output in a single list.
     */
    override fun parseWebvttSample(
        data: ByteArray?,
        offset: Int,
        length: Int,
        outputOptions: ParseOptions?,
        output: ResultConsumer
    ) {
        val sampleData = target as ParsableBytes
        // Setting the limit to offset + length makes bytesLeft count only this sample; for
        // example, offset 100 and length 50 give a limit of 150 and 50 bytes left after
        // setPosition(100).
        sampleData.reset(offset + length, data)
        sampleData.setPosition(offset)
        val cues: MutableList<CaptionCue?> = ArrayList()
        while (sampleData.bytesLeft() > 0) {
            // Each top-level header needs 8 bytes; a sample that ends with fewer than 8 bytes
            // fails this check instead of reading past the limit.
            Checks.checkState("Incomplete Mp4Webvtt Top Level box header found.", sampleData.bytesLeft() >= 8)
            val boxSize: Int = sampleData.readInt()
            val boxType: Int = sampleData.readInt()
            // "vttc" box
            if (boxType == 1987343459) {
                // The box size includes its own 8-byte header, so a box of size 40 holds 32 bytes
                // of child boxes; the inner loop consumes those 32 bytes child by child.
                var payloadLength = boxSize - 8
                var text: CharSequence? = null
                var cue: CueBuilder? = null
                while (payloadLength > 0) {
                    Checks.checkState("Incomplete vtt cue box header found.", payloadLength >= 8)
                    val boxPayloadSize: Int = sampleData.readInt()
                    val boxPayloadType: Int = sampleData.readInt()
                    payloadLength -= 8
                    // A child of size 20 has a 12-byte body. Those bytes are decoded as UTF-8
                    // straight from the backing array at the cursor, without moving it.
                    val cuePayloadLength = boxPayloadSize - 8
                    val cuePayloadString: String =
                        String(sampleData.data, sampleData.cursor, cuePayloadLength, Charsets.UTF_8)
                    // The String constructor does not move the cursor, so this skip is what moves
                    // it past the decoded body; without it the next header would be read from the
                    // middle of the body.
                    sampleData.skipBytes(cuePayloadLength)
                    payloadLength -= cuePayloadLength
                    // "sttg" settings box, then "payl" text box
                    if (boxPayloadType == 1937011815) {
                        // A later settings box replaces the builder made by an earlier one, so
                        // only the last settings box inside a cue box takes effect.
                        val cueBuilder = CueInfoBuilder()
                        WebvttParser.parseCueSettings(cuePayloadString, cueBuilder)
                        cue = cueBuilder.toCueBuilder()
                    } else if (boxPayloadType == 1885436268) {
                        // The trim predicate drops every character with a code at or below the
                        // space character, so surrounding control characters are removed along
                        // with whitespace.
                        val cueText = cuePayloadString.trim { it <= ' ' }
                        text = WebvttParser.parseCueText(null, Collections.emptyList(), cueText)
                    }
                }
                // A cue box that has settings but no text box still produces a cue, with empty
                // text.
                if (text == null) {
                    text = ""
                }
                var applyCue: CaptionCue
                // Without a settings box, the cue is built from a fresh CueInfoBuilder that has
                // only the text set.
                if (cue != null) {
                    cue.text = text
                    applyCue = cue.build()
                } else {
                    val cueBuilder = CueInfoBuilder()
                    cueBuilder.text = text
                    applyCue = cueBuilder.toCueBuilder().build()
                }
                cues.add(applyCue)
            } else {
                // Boxes of any other type are skipped whole, using the size from their header.
                sampleData.skipBytes(boxSize - 8)
            }
        }
        output.accept(TimedCueList(cues, -9223372036854775807L, -9223372036854775807L))
    }

    override fun getCueReplacementBehavior(): Int {
        return 2
    }

    /**
     * Returns null when the parcel has no WiFi data; otherwise copies the encryption type, SSID
     * and password into a new NetworkCredentials.
     */
    override fun getWifi(): NetworkCredentials? {
        val wifi = (target as ScanParcel).wifi
        if (wifi != null) {
            return NetworkCredentials(
                wifi.encryptionType,
                wifi.ssid,
                9,
                wifi.password
            )
        }
        return null
    }

    /**
     * Encrypts the payload with a generated key, wraps that key with the public key
     * and returns both as a query string, or null on failure.
     */
    fun buildEncryptedQuery(keyId: String?, data: String?): String? {
        // Type 3 uses RequestSigner with the StringCodec, ByteEncoder, CryptoUtil and KeyLoader
        // helpers. Every other type runs the same steps through b2_2 and the short-named helpers,
        // so a change to one branch usually has to be made in the other as well.
        when (type) {
            3 -> {
                val signer = target as RequestSigner
                // The JSON holds four entries: keyId, two empty strings and data, under names that
                // StringCodec produces at run time. A failed put is only printed, and the entries
                // put before it are kept.
                val queryBuffer = JSONObject()
                try {
                    queryBuffer.put(StringCodec.decode("LdGlk"), keyId)
                    queryBuffer.put(StringCodec.decode("FZGl1"), "")
                    queryBuffer.put(StringCodec.decode("AZGl1Mg"), "")
                    queryBuffer.put(StringCodec.decode("EZGl1Mw"), data)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                val originalBuffer = queryBuffer.toString()
                var query: String? = null
                if (!TextUtils.isEmpty(originalBuffer)) {
                    val secureRandom = SecureRandom()
                    var keyCipher: String? = null
                    try {
                        // A fresh 128-bit key is generated from SecureRandom on each call and
                        // encoded as text. If generation fails, keyCipher stays null, the next
                        // check is false and the method returns null.
                        val kgen = KeyGenerator.getInstance(StringCodec.decode("EQUVT"))
                        kgen.init(128, secureRandom)
                        keyCipher = ByteEncoder.encode(kgen.generateKey().encoded)
                    } catch (ignored: Throwable) {
                    }
                    if (!TextUtils.isEmpty(keyCipher)) {
                        // A NUL character is appended to the JSON text before encryption, and the
                        // encoded key text's UTF-8 bytes, not the raw key bytes, are passed as the
                        // key argument.
                        val encrypted = CryptoUtil.encrypt(
                            (originalBuffer + '\u0000').toByteArray(), keyCipher!!.toByteArray()
                        )
                        val dataCipher = ByteEncoder.encode(encrypted)
                        if (!TextUtils.isEmpty(dataCipher)) {
                            try {
                                // The generated key text is then encrypted again under the
                                // signer's public key, with a cipher whose name comes from
                                // StringCodec. A failure in that inner step is swallowed and
                                // leaves encryptEks null.
                                val publicKey: PublicKey = KeyLoader.loadPublicKey(
                                    signer.getPublicKeyText()
                                )
                                val bytes = keyCipher.toByteArray(charset("utf-8"))
                                var encryptEks: ByteArray? = null
                                try {
                                    val cipher = Cipher.getInstance(StringCodec.decode("CUlNBL0VDQi9QS0NTMVBhZGRpbmc"))
                                    cipher.init(Cipher.ENCRYPT_MODE, publicKey)
                                    encryptEks = cipher.doFinal(bytes)
                                } catch (ignored: Throwable) {
                                }
                                val eksBase64 = ByteEncoder.encode(encryptEks)
                                val keyReference: String = StringCodec.decode("Fa2V5PQ")
                                // The single-argument URLEncoder.encode form-encodes with the
                                // platform default charset, so characters such as '+', '/' and '='
                                // become %2B, %2F and %3D and can sit inside a query string.
                                val keyValue: String = URLEncoder.encode(eksBase64)
                                val dataReference: String = StringCodec.decode("SJmRhdGE9")
                                val dataValue: String = URLEncoder.encode(dataCipher)
                                // The result joins two decoded labels, each followed by its
                                // URL-encoded value: first the wrapped key, then the encrypted
                                // payload.
                                query = "$keyReference$keyValue$dataReference$dataValue"
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                return query
            }

            else -> {
                // Same sequence as the type 3 branch, with b2_2 as the signer and the public key
                // text taken from its a().
                val signer = target as b2_2
                val queryBuffer = JSONObject()
                try {
                    queryBuffer.put(W1_2.m("LdGlk"), keyId)
                    queryBuffer.put(W1_2.m("FZGl1"), "")
                    queryBuffer.put(W1_2.m("AZGl1Mg"), "")
                    queryBuffer.put(W1_2.m("EZGl1Mw"), data)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                val originalBuffer = queryBuffer.toString()
                var query: String? = null
                if (!TextUtils.isEmpty(originalBuffer)) {
                    val secureRandom = SecureRandom()
                    var keyCipher: String? = null
                    try {
                        val kgen = KeyGenerator.getInstance(W1_2.m("EQUVT"))
                        kgen.init(128, secureRandom)
                        keyCipher = H1_2.e(kgen.generateKey().encoded)
                    } catch (ignored: Throwable) {
                    }
                    if (!TextUtils.isEmpty(keyCipher)) {
                        val encrypted = i3_2.o(
                            (originalBuffer + '\u0000').toByteArray(), keyCipher!!.toByteArray()
                        )
                        val dataCipher = H1_2.e(encrypted)
                        if (!TextUtils.isEmpty(dataCipher)) {
                            try {
                                val publicKey: PublicKey = J1_2.p(
                                    signer.a()
                                )
                                val bytes = keyCipher.toByteArray(charset("utf-8"))
                                var encryptEks: ByteArray? = null
                                try {
                                    val cipher = Cipher.getInstance(W1_2.m("CUlNBL0VDQi9QS0NTMVBhZGRpbmc"))
                                    cipher.init(Cipher.ENCRYPT_MODE, publicKey)
                                    encryptEks = cipher.doFinal(bytes)
                                } catch (ignored: Throwable) {
                                }
                                val eksBase64 = H1_2.e(encryptEks)
                                val keyReference: String = W1_2.m("Fa2V5PQ")
                                val keyValue: String = URLEncoder.encode(eksBase64)
                                val dataReference: String = W1_2.m("SJmRhdGE9")
                                val dataValue: String = URLEncoder.encode(dataCipher)
                                query = "$keyReference$keyValue$dataReference$dataValue"
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                return query
            }
        }
    }

    /**
     * Builds the signed request parameters once; later calls return null.
     */
    fun getHeaders(): HashMap<String, String?>? {
        // Type 3 delegates to buildSignedParams. Other types build the same parameter map from
        // static values on b2_2, under a lock on the b2_2 target.
        if (type == 3) {
            return buildSignedParams()
        } else {
            val headers: HashMap<String, String?>
            synchronized(target as b2_2) {
                // The static flag g is tested and set inside the lock, so when several threads
                // call at once only one of them builds the map and the rest get null.
                if (b2_2.g) {
                    return null
                }
                b2_2.g = true
                headers = HashMap()
                headers[W1_2.m("FZW50")] = W1_2.m("FMg")
                val leadingLabel = W1_2.m("SY2hhbm5lbD0")
                val middleLabel = W1_2.m("SJmRpdj0")
                // The joined text is c, then e, then a decoded separator, then d. It goes to
                // s2_2.j, and the result is upper-cased with Locale.US so that the same input
                // gives the same text on devices in every locale.
                val text = StringBuffer()
                    .append(b2_2.c)
                    .append(b2_2.e)
                    .append(W1_2.m("FQA"))
                    .append(b2_2.d)
                    .toString()
                val resultData = s2_2.j(text)
                // The key string puts decoded labels before c, e and the upper-cased result, adds
                // a trailing label and ends with a NUL character before encryption.
                val key: String = leadingLabel + b2_2.c + middleLabel + b2_2.e +
                    W1_2.m("FJnNpZ249") + resultData.uppercase(Locale.US) +
                    W1_2.m("SJm91dHB1dD1qc29u") + '\u0000'
                // The key string is encrypted with the UTF-8 bytes of b2_2.b as the key argument,
                // and the encoded result is stored under one decoded name; b2_2.f is stored under
                // another.
                val exdata = i3_2.o(
                    key.toByteArray(),
                    b2_2.b.toByteArray()
                )
                headers[W1_2.m("FaW4")] = H1_2.e(exdata)
                headers[W1_2.m("Sa2V5dA")] = b2_2.f
            }
            return headers
        }
    }

    /**
     * Builds the signed request parameters once; later calls return null.
     */
    private fun buildSignedParams(): HashMap<String, String?>? {
        // RequestSigner.consumed is static but is tested and set under this instance's lock. The
        // first call that gets here returns a map, and every later call returns null for as long
        // as the flag stays set.
        synchronized(target as RequestSigner) {
            if (RequestSigner.consumed) {
                return null
            }
            RequestSigner.consumed = true
            val paramTable = HashMap<String, String?>()
            // The map starts with one fixed entry whose name and value both come from StringCodec.
            paramTable[StringCodec.decode("FZW50")] = StringCodec.decode("FMg")
            val leadingLabel = StringCodec.decode("SY2hhbm5lbD0")
            val middleLabel = StringCodec.decode("SJmRpdj0")
            // authInfo is primaryValue, secondaryValue, a decoded separator and signSecret in that
            // order; its digest is upper-cased with Locale.US before it goes into the signed key
            // string.
            val authInfo = buildString {
                append(RequestSigner.primaryValue)
                append(RequestSigner.secondaryValue)
                append(StringCodec.decode("FQA"))
                append(RequestSigner.signSecret)
            }
            val resultData = CryptoUtil.digest(authInfo)
            val key: String = leadingLabel + RequestSigner.primaryValue + middleLabel +
                RequestSigner.secondaryValue + StringCodec.decode("FJnNpZ249") +
                resultData.uppercase(Locale.US) + StringCodec.decode("SJm91dHB1dD1qc29u") + '\u0000'
            // The key string, with its trailing NUL, is encrypted using the UTF-8 bytes of
            // encryptKey. The encoded result and headerValue fill the last two map entries.
            val exdata = CryptoUtil.encrypt(
                key.toByteArray(),
                RequestSigner.encryptKey.toByteArray()
            )
            paramTable[StringCodec.decode("FaW4")] = ByteEncoder.encode(exdata)
            paramTable[StringCodec.decode("Sa2V5dA")] = RequestSigner.headerValue
            return paramTable
        }
    }

    /**
     * Locks on this adapter. It holds only if every other access to the same route set also locks
     * on this instance; target must be the set created by the type 11 constructor.
     */
    @Synchronized
    fun removeRoute(route: ConnectionRoute) {
        (target as LinkedHashSet<ConnectionRoute>).remove(route)
    }

    /**
     * Reports a buffering update event.
     */
    fun sendBufferingUpdate(start: Long) {
        // Sends a single range from 0 to start, for example start 5000 gives values [[0, 5000]];
        // no earlier ranges are kept between calls.
        val event = CollectionHelper.singleEntryMap("event", "bufferingUpdate")
        val ranges = listOf<Number>(0, start)
        event["values"] = Collections.singletonList(ranges)
        (target as PlayerEventSink).send(event)
    }

    /**
     * Reports the initialized event with size, duration and rotation.
     */
    fun sendInitialized(
        width: Int,
        height: Int,
        rotationDegrees: Int,
        duration: Long
    ) {
        // Width and height go in under their own keys and duration is sent as given.
        // rotationCorrection is added only when it is nonzero, so the receiver has to treat a
        // missing key as 0.
        val event = CollectionHelper.singleEntryMap("event", "initialized")
        CommonUtil.putDimensions(width, event, "width", height, "height")
        event["duration"] = duration
        if (rotationDegrees != 0) {
            event["rotationCorrection"] = rotationDegrees
        }
        (target as PlayerEventSink).send(event)
    }

    /**
     * Handle open failures
     */
    override fun onOpenFailed(throwable: Throwable) {
        // Under the session lock, the opener is always released. The session is also logged and
        // closed only when the state ordinal is 3, 5 or 6 and the failure is not a
        // CancellationException, so a cancelled open leaves the state as it is.
        val openSession = target as SessionController
        synchronized(openSession.lock) {
            openSession.opener.release()
            val ordinal = openSession.state.ordinal
            if ((ordinal == 3 || ordinal == 5 || ordinal == 6) && throwable !is CancellationException) {
                Log.e(
                    "CaptureSession",
                    "Opening session with fail " + openSession.state, throwable)
                openSession.close()
            }
        }
    }

    companion object {

        /**
         * Parses the response and stores the returned value; returns it, or an empty string.
         */
        @JvmStatic
        fun parseAndStoreCode(context: Context, jsonStr: String): String {
            // Expects a JSON object whose code field is 1 and whose data field is a string that
            // holds another JSON object. A missing data field gives an empty string, which
            // JSONObject rejects with JSONException; that is caught, so the method returns an
            // empty string.
            var eks: String = ""
            try {
                val temp = JSONObject(jsonStr)
                val code = temp.optInt(StringCodec.decode("UY29kZQ"))
                if (code == 1) {
                    val dataStr = temp.optString(StringCodec.decode("FZGF0YQ"))
                    val dataTemp = JSONObject(dataStr)
                    eks = dataTemp.optString(StringCodec.decode("FYWRpdQ"))
                    if (!TextUtils.isEmpty(eks)) {
                        // The local context read from StorageParams shadows the parameter, so the
                        // writer is looked up with the stored context, not the caller's. The file
                        // name is set on the writer before write is called.
                        val param = StorageParams.from(context)
                        val context: Context = param.context as Context
                        val fileName: String = param.fileName as String
                        StorageWriter.get(context).fileName = fileName
                        StorageWriter.get(context).write(eks, 273)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // Only JSONException is caught, so an exception thrown by the storage writer reaches
            // the caller.
            return "" + eks
        }


        /**
         * Parses the response and stores the returned value; returns it, or an empty string.
         */
        @JvmStatic
        fun parseAndStoreResult(context: Context, jsonStr: String): String {
            // Same steps as parseAndStoreCode, using Y1_2 for the stored context and file name and
            // Z1_2 for the writer.
            var eks: String = ""
            try {
                val temp = JSONObject(jsonStr)
                val code = temp.optInt(W1_2.m("UY29kZQ"))
                if (code == 1) {
                    val dataStr = temp.optString(W1_2.m("FZGF0YQ"))
                    val dataTemp = JSONObject(dataStr)
                    eks = dataTemp.optString(W1_2.m("FYWRpdQ"))
                    if (!TextUtils.isEmpty(eks)) {
                        val param = Y1_2.b(context)
                        val context: Context = param.b as Context
                        val fileName: String = param.c as String
                        Z1_2.a(context).a = fileName
                        Z1_2.a(context).b(eks, 273)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return "" + eks
        }

        /**
         * Counts the full groups of [capacity] items within [dataLength] items.
         */
        @JvmStatic
        fun countChunks(dataLength: Int, capacity: Int): Int {
            // Counts up to capacity and then starts a new group, so with capacity 4, dataLength 10
            // gives 2 (8 items grouped, 2 left over) and dataLength 12 gives 3. With capacity 1
            // every item counts as a group.
            var chunkSize = 0
            var estimatedChunks = 0
            for (i in 0 until dataLength) {
                chunkSize++
                if (chunkSize == capacity) {
                    estimatedChunks = estimatedChunks + 1
                    chunkSize = 0
                } else if (chunkSize > capacity) {
                    estimatedChunks++
                    chunkSize = 1
                }
            }

            if (chunkSize + 1 > capacity) {
                estimatedChunks++
            }
            return estimatedChunks
        }
    }

    /**
     * The cues have one event, at time 0. A negative time returns index 0, and any time at or
     * after 0 returns -1 because no event comes after it.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        var index = -1
        if (timeUs < 0) index = 0
        return index
    }

    /**
     * Returns null when the parcel has no phone; otherwise copies the number and type.
     */
    override fun getPhone(): PhoneNumber? {
        val phone = (target as ScanParcel).phone
        return if (phone != null) {
            PhoneNumber(phone.number, phone.type)
        } else {
            null
        }
    }

    /**
     * Returns null when the parcel has no license data; otherwise copies all fourteen fields in
     * the order the LicenseDetails constructor takes them.
     */
    override fun getDriverLicense(): LicenseDetails? {
        val info = (target as ScanParcel).driverLicense
        return if (info != null) {
            LicenseDetails(
                info.documentType,
                info.firstName,
                info.middleName,
                info.lastName,
                info.gender,
                info.addressStreet,
                info.addressCity,
                info.addressState,
                info.addressZip,
                info.licenseNumber,
                info.issueDate,
                info.expiryDate,
                info.birthDate,
                info.issuingCountry
            )
        } else {
            null
        }
    }

    /**
     * Create rendering context
     */
    override fun createContext(
        egl: EGL10,
        display: EGLDisplay,
        config: EGLConfig?
    ): EGLContext? {
        val current: W3_2 = m_2.h
        // EGL_NO_CONTEXT means the new context shares no objects with an existing one, and a null
        // attribute list leaves every attribute at its default.
        return egl.eglCreateContext(
            display,
            config,
            EGL10.EGL_NO_CONTEXT,
            null
        )
    }

    /**
     * Returns the parcel's format code unchanged.
     */
    override fun getFormat(): Int {
        return (target as ScanParcel).format
    }

    /**
     * Destroy rendering context
     */
    override fun destroyContext(
        egl: EGL10, display: EGLDisplay,
        context: EGLContext
    ) {
        // When destroying fails, the display and context are logged and the EGL error code is read
        // before throwing, so the exception message carries the code that explains the failure.
        if (!egl.eglDestroyContext(display, context)) {
            Log.e("DefaultContextFactory", "display:$display context: $context")
            val eglError = egl.eglGetError()
            throw RuntimeException(
                CollectionHelper.withNumber(
                    eglError, "eglDestroyContex failed: "
                )
            )
        }
    }

    /**
     * Flags [dest] and stops when the given range equals [target].
     */
    override fun applyTextFilter(
        source: CharSequence, start: Int, end: Int,
        dest: SpanMetadata
    ): Boolean {
        // Here target must be the delimiter String; the range is compared to it by content with
        // TextUtils.equals.
        val delim = source.subSequence(start, end)
        if (TextUtils.equals(delim, this.target as String)) {
            // Kotlin evaluates this as (flags and 3) or 4: it keeps the low two bits, clears the
            // rest and sets bit 2. For example, flags 11 becomes 3 and then 7. Returning false
            // ends the filtering; true lets it go on.
            dest.flags = dest.flags and 3 or (1 shl 2)
            return false
        }
        return true
    }

    /**
     * Returns the parcel's raw text value unchanged, which may be null.
     */
    override fun getRawValue(): String? {
        return (target as ScanParcel).rawValue
    }

    /**
     * Returns null when the parcel has no location; otherwise copies latitude and longitude.
     */
    override fun getGeoPoint(): GeoPoint? {
        val geoPoint = (target as ScanParcel).geoPoint
        return if (geoPoint != null) {
            GeoPoint(geoPoint.latitude, geoPoint.longitude)
        } else {
            null
        }
    }

    /**
     * Handle installation result
     */
    override fun onInstallResult(result: Int, throwable: Serializable?) {
        // Codes not listed, such as 9, map to an empty message.
        val msg = when (result) {
            2 -> "RESULT_ALREADY_INSTALLED"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            4 -> "RESULT_NOT_WRITABLE"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            1 -> "RESULT_INSTALL_SUCCESS"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors together with the throwable, so for these codes
        // the Serializable must be a Throwable or null or the cast throws. Every other code is
        // logged at debug level without it.
        if (result == 6 || result == 7
            || result == 8
        ) {
            Log.e("ProfileInstaller", msg, throwable as Throwable?)
        } else {
            Log.d("ProfileInstaller", msg)
        }
        (target as ProfileInstallReceiver).setResultCode(result)
    }

    override fun getEventTime(index: Int): Long {
        // Only index 0 is accepted; any other index fails checkArgument.
        Checks.checkArgument(index == 0)
        return 0
    }

    /**
     * Returns null when the parcel has no bookmark; otherwise copies the title and URL.
     */
    override fun getUrl(): LinkInfo? {
        val bookmark = (target as ScanParcel).urlBookmark
        return if (bookmark != null) {
            LinkInfo(bookmark.title, bookmark.url)
        } else {
            null
        }
    }

    /**
     * Smallest rectangle that holds all corner points.
     */
    override fun getBoundingBox(): Rect? {
        // The bounds start at the opposite extremes so that the first point sets all four. For
        // example, points (2,5), (8,1) and (4,9) give Rect(2, 1, 8, 9). An empty array returns the
        // starting extremes unchanged.
        val points = (target as ScanParcel).cornerPoints ?: return null
        var left = Int.MAX_VALUE
        var top = Int.MAX_VALUE
        var right = Int.MIN_VALUE
        var bottom = Int.MIN_VALUE
        for (point in points) {
            left = Math.min(left, point.x)
            right = Math.max(right, point.x)
            top = Math.min(top, point.y)
            bottom = Math.max(bottom, point.y)
        }
        return Rect(left, top, right, bottom)
    }

    override fun createConfig(): Any {
        // target must be a SevenValues whose first four values are OptionSource, fifth and sixth
        // ConfigValue and seventh ContentPayload; each cast also accepts null.
        val values = target as SevenValues
        return ClientConfig(
            values.first as OptionSource?, values.second as OptionSource?, values.third as OptionSource?,
            values.fourth as OptionSource?, values.fifth as ConfigValue?, values.sixth as ConfigValue?,
            values.seventh as ContentPayload?
        )
    }

    /**
     * Logs a fixed diagnostic line and reads no state.
     */
    override fun logCompressedProfile() {
        Log.d(
            "ProfileInstaller",
            "DIAGNOSTIC_PROFILE_IS_COMPRESSED"
        )
    }

    /**
     * Returns the parcel's display text unchanged, which may be null.
     */
    override fun getDisplayValue(): String? {
        return (target as ScanParcel).displayValue
    }

    /**
     * Returns null when the parcel has no SMS data; otherwise passes the message and phone number
     * to Y1_2 after a fixed first argument.
     */
    override fun getSms(): Y1_2? {
        val sms = (target as ScanParcel).sms
        return if (sms != null) {
            Y1_2(
                12,
                sms.message,
                sms.phoneNumber
            )
        } else {
            null
        }
    }

    override fun getCalendarEvent(): SevenValues? {
        // Start and end are each wrapped from their raw value, or left null when absent. The
        // result is ordered summary, description, location, organizer, status, start, end.
        val event = (target as ScanParcel).calendarEvent ?: return null
        val start = event.start
        val startValue: L0_2? = if (start == null) null else L0_2(
            start.rawValue
        )
        val end = event.end
        val endValue: L0_2? = if (end == null) null else L0_2(
            end.rawValue
        )
        return SevenValues(
            event.summary,
            event.description,
            event.location,
            event.organizer,
            event.status,
            startValue,
            endValue
        )
    }

    /**
     * Returns the parcel's value type code unchanged.
     */
    override fun getValueType(): Int {
        return (target as ScanParcel).valueType
    }

    /**
     * Handles platform-view calls (type 21) or text-input calls (other types).
     */
    override fun onMethodCall(call: MethodInvocation, result: MethodResult) {
        // Type 21 handles the platform-view call names; every other type goes to the text-input
        // branch. In each branch an unknown method name gets notImplemented.
        when (type) {
            21 -> {
                val adapter = target as Y1_2
                // When the handler c is null the method returns without replying at all, so the
                // caller gets no success or error.
                if (adapter.c == null) {
                    return
                } else {
                    val method = call.method
                    val args = call.arguments
                    when (method) {
                        "create" -> {
                            // The arguments map must hold id, viewType and direction, and may hold
                            // params as a byte array. Only an IllegalStateException becomes an
                            // error reply; a wrong argument type throws out of this method
                            // instead.
                            val createArgs = args as Map<String, Any>
                            var additionalParams: ByteBuffer? = null
                            if (createArgs.containsKey("params")) {
                                additionalParams =
                                    ByteBuffer.wrap(createArgs["params"] as ByteArray)
                            }
                            try {
                                val viewId = createArgs["id"] as Int
                                val viewType = createArgs["viewType"] as String?
                                val direction = createArgs["direction"] as Int
                                val platformViewsController =
                                    (adapter.c as l_2).b as n_2
                                // The view type is looked up in the registered factory map. An
                                // unregistered type throws IllegalStateException, which the catch
                                // below sends back as an error with the stack trace.
                                val viewFactory =
                                    (platformViewsController.a.b as HashMap<*, *>)[viewType] as f_2?
                                        ?: throw IllegalStateException("Trying to create a platform view of unregistered type: $viewType")
                                var params: Any? = null
                                if (additionalParams != null) {
                                    // Extra parameters are decoded by the factory only when they
                                    // were sent, so factories must accept a null params value.
                                    params = viewFactory.a.b(additionalParams)
                                }
                                val embeddedView: e_2 = viewFactory.a(
                                    viewId,
                                    platformViewsController.c, params
                                )
                                val view: View =
                                    embeddedView.getView() ?: throw IllegalStateException(
                                        "PlatformView#getView() returned null, but an Android view reference was expected."
                                    )
                                // Direction is applied before the view is stored under its id, so
                                // code that looks the view up by id later sees it already set.
                                view.layoutDirection = direction
                                platformViewsController.i.put(viewId, embeddedView)
                                (result as ReplyHandler).success(null)
                            } catch (e: IllegalStateException) {
                                (result as ReplyHandler).error(
                                    "error",
                                    Log.getStackTraceString(e), null
                                )
                            }
                        }


                        "setDirection" -> {
                            // Both id and direction are read before the try, so a missing or
                            // wrongly typed value throws instead of becoming an error reply.
                            val directionArgs = args as Map<String, Any>
                            val viewId = directionArgs["id"] as Int
                            val direction = directionArgs["direction"] as Int
                            try {
                                (adapter.c as l_2).k(
                                    viewId,
                                    direction
                                )
                                (result as ReplyHandler).success(null)
                            } catch (e: IllegalStateException) {
                                (result as ReplyHandler).error(
                                    "error",
                                    Log.getStackTraceString(e), null
                                )
                            }
                        }


                        "clearFocus" -> {
                            // For clearFocus the arguments are the bare view id as an Int, not a
                            // map.
                            val viewId = args as Int
                            try {
                                (adapter.c as l_2).b(viewId)
                                (result as ReplyHandler).success(null)
                            } catch (e: IllegalStateException) {
                                (result as ReplyHandler).error(
                                    "error",
                                    Log.getStackTraceString(e), null
                                )
                            }
                        }


                        "touch" -> {
                            // The touch list must have 16 positional entries. Entries 9 and 10
                            // must be Doubles and are narrowed to Float, entry 15 can be any
                            // Number and is widened to Long, and entries 5 and 6 are passed
                            // through untyped.
                            val touch = args as List<Any?>
                            val touchEvent = TouchEvent(
                                touch[0] as Int,
                                touch[1] as Number?, touch[2] as Number?,
                                touch[3] as Int, touch[4] as Int,
                                touch[5],
                                touch[6],
                                touch[7] as Int,
                                touch[8] as Int,
                                (touch[9] as Double)
                                    .toFloat(),
                                (touch[10] as Double)
                                    .toFloat(),
                                touch[11] as Int,
                                touch[12] as Int,
                                touch[13] as Int,
                                touch[14] as Int,
                                (touch[15] as Number).toLong()
                            )
                            try {
                                (adapter.c as l_2).h(
                                    touchEvent
                                )
                                (result as ReplyHandler).success(null)
                            } catch (e: IllegalStateException) {
                                (result as ReplyHandler).error(
                                    "error",
                                    Log.getStackTraceString(e), null
                                )
                            }
                        }


                        "dispose" -> {
                            // The dispose arguments must be a map with an Int id.
                            val disposeArgs = args as Map<String, Any>
                            val viewId = disposeArgs["id"] as Int
                            try {
                                (adapter.c as l_2).d(viewId)
                                (result as ReplyHandler).success(null)
                            } catch (e: IllegalStateException) {
                                (result as ReplyHandler).error(
                                    "error",
                                    Log.getStackTraceString(e), null
                                )
                            }
                        }


                        "isSurfaceControlEnabled" -> {
                            // A null JNI reference answers false instead of failing.
                            val flutterJNI = ((adapter.c as l_2).b as n_2).e
                            val isSurfaceControlEnabled = flutterJNI?.IsSurfaceControlEnabled() ?: false
                            (result as ReplyHandler).success(isSurfaceControlEnabled)
                        }


                        else -> {
                            (result as ReplyHandler).notImplemented()
                        }
                    }
                }
            }
            else -> {
                // The non-21 path needs target to be an H0_2 whose c is a TextInputHandler; the
                // text-input plugin is reached through handler.plugin.
                val adapter = target as H0_2
                if (adapter.c == null) {
                    return
                } else {
                    val method = call.method
                    val args = call.arguments
                    val handler = adapter.c as TextInputHandler
                    when (method) {
                        "TextInput.show" -> {
                            val inputTarget = handler.plugin as j_2
                            val view = inputTarget.a
                            val inputMethodManager = inputTarget.b
                            // The keyboard is shown when there is no configuration or its input
                            // kind is not NONE; only a configuration with kind NONE hides it,
                            // after d() is called.
                            if (inputTarget.f == null || inputTarget.f.inputType.kind as InputKind != InputKind.NONE) {
                                view.requestFocus()
                                inputMethodManager.showSoftInput(view, 0)
                            } else {
                                inputTarget.d()
                                inputMethodManager.hideSoftInputFromWindow(view.applicationWindowToken, 0)
                            }
                            (result as ReplyHandler).success(null)
                        }


                        "TextInput.hide" -> {
                            val inputTarget = handler.plugin as j_2
                            val targetType = inputTarget.e.type as i_2
                            // Both branches call d(); only targets that are not a physical-display
                            // platform view also hide the soft keyboard from the window.
                            if (targetType == i_2.PHYSICAL_DISPLAY_PLATFORM_VIEW) {
                                inputTarget.d()
                            } else {
                                inputTarget.d()
                                val windowToken = inputTarget.a.applicationWindowToken
                                inputTarget.b.hideSoftInputFromWindow(windowToken, 0)
                            }
                            (result as ReplyHandler).success(null)
                        }


                        "TextInput.setClient" -> try {
                            // The arguments are an array of the client id and a configuration
                            // object. A JSONException or NoSuchFieldException from parsing becomes
                            // an error reply carrying the exception message.
                            val setClientArgs = args as JSONArray
                            val id = setClientArgs.getInt(0)
                            val jsonConfiguration = setClientArgs.getJSONObject(1)
                            handler.setClient(
                                id,
                                InputConfiguration.fromJson(jsonConfiguration)
                            )
                            (result as ReplyHandler).success(null)
                        } catch (e: JSONException) {
                            (result as ReplyHandler).error("error", e.message, null)
                        } catch (e: NoSuchFieldException) {
                            (result as ReplyHandler).error("error", e.message, null)
                        }


                        "TextInput.requestAutofill" -> {
                            val inputTarget = handler.plugin as j_2
                            // On API levels below 26, or without both autofill fields set, nothing
                            // is reported, but the call still replies success.
                            if (Build.VERSION.SDK_INT >= 26) {
                                if (inputTarget.c != null && inputTarget.g != null) {
                                    val uniqueId = inputTarget.f.autofill.uniqueId as String
                                    val positionArray = IntArray(2)
                                    val triggerView = inputTarget.a
                                    triggerView.getLocationOnScreen(positionArray)
                                    // The copy constructor keeps m unchanged. The copy is shifted
                                    // by the view's screen position, so a rect (10,20,110,60) on a
                                    // view at (0,300) becomes (10,320,110,360).
                                    val rect = Rect(inputTarget.m)
                                    rect.offset(positionArray[0], positionArray[1])
                                    // The hash code of the unique id serves as the virtual view
                                    // id, so the same field always reports under the same id.
                                    inputTarget.c.notifyViewEntered(
                                        triggerView,
                                        uniqueId.hashCode(), rect
                                    )
                                }
                            }
                            (result as ReplyHandler).success(null)
                        }


                        "TextInput.finishAutofillContext" -> {
                            // true commits the autofill context and false cancels it; on older API
                            // levels or without a manager the call only replies success.
                            val shouldSave = args as Boolean
                            if (Build.VERSION.SDK_INT >= 26) {
                                val autofillManager =
                                    (handler.plugin as j_2).c
                                if (autofillManager != null) {
                                    if (shouldSave) {
                                        autofillManager.commit()
                                    } else {
                                        autofillManager.cancel()
                                    }
                                }
                            }
                            (result as ReplyHandler).success(null)
                        }


                        "TextInput.setEditingState" -> try {
                            val editingState = args as JSONObject
                            handler.setEditingState(EditingState.fromJson(editingState))
                            (result as ReplyHandler).success(null)
                        } catch (e: JSONException) {
                            (result as ReplyHandler).error("error", e.message, null)
                        }


                        "TextInput.clearClient" -> {
                            val inputTarget = handler.plugin as j_2
                            val targetType = inputTarget.e.type as i_2
                            // A virtual-display platform-view client is left as it is and only
                            // gets a success reply; for other clients the steps below clear the
                            // configuration, the state and m before replying.
                            if (targetType == i_2.VIRTUAL_DISPLAY_PLATFORM_VIEW) {
                                (result as ReplyHandler).success(null)
                            } else {
                                inputTarget.h.e(inputTarget)
                                inputTarget.d()
                                inputTarget.f = null
                                inputTarget.e(null)
                                // The state is reset to NO_TARGET with id 0, so later show or hide
                                // calls see no client.
                                inputTarget.e = InputTargetState(i_2.NO_TARGET, 0)
                                if (targetType == i_2.VIRTUAL_DISPLAY_PLATFORM_VIEW) {
                                    inputTarget.p = false
                                }
                                inputTarget.m = null
                                (result as ReplyHandler).success(null)
                            }
                        }


                        "TextInput.setPlatformViewClient" -> try {
                            val setClientArgs = args as JSONObject
                            // platformViewId is required and its absence gives an error reply;
                            // usesVirtualDisplay defaults to false when missing or not a boolean.
                            val id = setClientArgs.getInt("platformViewId")
                            val usesVirtualDisplay =
                                setClientArgs.optBoolean("usesVirtualDisplay", false)
                            handler.setPlatformViewClient(
                                id,
                                usesVirtualDisplay
                            )
                            (result as ReplyHandler).success(null)
                        } catch (e: JSONException) {
                            (result as ReplyHandler).error("error", e.message, null)
                        }


                        "TextInput.setEditableSizeAndTransform" -> try {
                            val sizeAndTransform = args as JSONObject
                            val width = sizeAndTransform.getDouble("width")
                            val height = sizeAndTransform.getDouble("height")
                            val array = sizeAndTransform.getJSONArray("transform")
                            // Exactly 16 transform values are read. A shorter array makes
                            // getDouble throw JSONException, which becomes an error reply, and
                            // values beyond the 16th are ignored.
                            val transform = DoubleArray(16)
                            for (i in transform.indices) {
                                transform[i] = array.getDouble(i)
                            }
                            handler.setEditableSizeAndTransform(width, height, transform)
                            (result as ReplyHandler).success(null)
                        } catch (e: JSONException) {
                            (result as ReplyHandler).error("error", e.message, null)
                        }


                        "TextInput.sendAppPrivateCommand" -> try {
                            val commandArgs = args as JSONObject
                            // action and data are both required by getString. An empty data string
                            // sends a null bundle, and any other value is put under the "data"
                            // key.
                            val action = commandArgs.getString("action")
                            val data = commandArgs.getString("data")
                            val dataBundle: Bundle? = if (data == null ||
                                data.isEmpty()
                            ) null else Bundle()
                            dataBundle?.putString("data", data)
                            val inputTarget = handler.plugin as j_2
                            inputTarget.b
                                .sendAppPrivateCommand(inputTarget.a, action, dataBundle)
                            (result as ReplyHandler).success(null)
                        } catch (e: JSONException) {
                            (result as ReplyHandler).error("error", e.message, null)
                        }


                        else -> (result as ReplyHandler).notImplemented()
                    }
                }
            }
        }
    }


    /**
     * Returns the parcel's raw bytes as stored, which may be null.
     */
    override fun getRawBytes(): ByteArray? {
        return (target as ScanParcel).rawBytes
    }

    /**
     * Returns the parcel's corner points as stored, which may be null; getBoundingBox reads the
     * same array.
     */
    override fun getCornerPoints(): Array<Point>? {
        return (target as ScanParcel).cornerPoints
    }

    /**
     * Only type 28 acts: target must be a ValueHolder whose value is a PendingTask, and its
     * delegate is finished. The result argument is ignored, and other types do nothing.
     */
    override fun onSuccess(result: Any?) {
        when (type) {
            28 -> {
                val adapter = target as ValueHolder
                (adapter.value as PendingTask).delegate.finish()
            }
        }
    }

    /**
     * Returns null when the parcel has no email; otherwise copies type, address, subject and body.
     */
    override fun getEmail(): EmailDetails? {
        val email = (target as ScanParcel).email ?: return null
        return EmailDetails(
            email.type,
            email.address,
            email.subject,
            email.body
        )
    }


    override fun createSampleReader(id: Int, type: Int, format: ByteArray): TimedCues {
        // Inside this method type means the parameter, which shadows the property, so the caller's
        // track type is what gets passed along with format.
        return CommonUtil.toTimedCues(this, format, type)
    }

    override fun getContactInfo(): SevenValues? {
        // Returns null when the parcel has no contact. Null entries inside the phone, email and
        // address arrays are dropped, and a missing array gives an empty list.
        val contact = (target as ScanParcel).contactInfo ?: return null
        var name: SevenValues? = null
        val contactName = contact.name
        if (contactName != null) {
            name = SevenValues(
                contactName.formattedName, contactName.pronunciation,
                contactName.prefix, contactName.first, contactName.middle,
                contactName.last,
                contactName.suffix
            )
        }
        val phones: MutableList<PhoneNumber?> = ArrayList()
        val contactPhones = contact.phones
        if (contactPhones != null) {
            for (phone in contactPhones) {
                if (phone != null) {
                    phones.add(
                        PhoneNumber(
                            phone.number, phone.type
                        )
                    )
                }
            }
        }
        val emails: MutableList<EmailDetails?> = ArrayList()
        val contactEmails = contact.emails
        if (contactEmails != null) {
            for (email in contactEmails) {
                if (email != null) {
                    emails.add(
                        EmailDetails(
                            email.type, email.address, email.subject, email.body
                        )
                    )
                }
            }
        }
        var urls: List<String>? = ArrayList()
        val contactUrls = contact.urls
        if (contactUrls != null) {
            // asList wraps the array without copying it, so the list reflects later changes to the
            // parcel's array.
            urls = contactUrls.asList()
        }
        val addresses: MutableList<PostalAddress?> = ArrayList()
        val contactAddresses = contact.addresses
        if (contactAddresses != null) {
            for (address in contactAddresses) {
                if (address != null) {
                    addresses.add(
                        PostalAddress(address.type, address.addressLines)
                    )
                }
            }
        }
        // The result is ordered name, organization, title, phones, emails, urls, addresses; name
        // stays null when the contact has none.
        return SevenValues(
            name, contact.organization, contact.title, phones, emails,
            urls,
            addresses
        )
    }

    /**
     * A negative count skips nothing and returns 0.
     */
    override fun skip(n: Long): Long {
        if (n < 0) {
            return 0
        }

        var toSkip = n
        while (toSkip > 0) {
            val skipped = (target as InputStream).skip(toSkip)
            // InputStream.skip may return 0 before the end of the stream, so a single read tells
            // whether the stream has ended. For example, with n 10, a skip of 4, then 0 with a
            // byte read, then 5 returns 10; if the stream ended after the 4, the method returns 4.
            if (skipped > 0) {
                toSkip -= skipped
            } else if ((target as InputStream).read() == -1) {
                break
            } else {
                toSkip--
            }
        }
        return n - toSkip
    }

    override fun reset() {
        // Do nothing
    }

    /**
     * Fills buffer from index 0 with up to [byteCount] bytes. For example, byteCount 8 with 5
     * bytes left returns 5. EndOfStreamException is thrown only when the stream ends before any
     * byte is read; byteCount 0 returns 0 without reading.
     */
    override fun read(buffer: ByteArray, byteCount: Int): Int {
        var totalReadBytes = 0
        var remainingBytes = 0
        var bytesRead = 0
        // remainingBytes counts the bytes read so far and is also the offset for the next read, so
        // each read fills the gap after the previous one.
        while (remainingBytes < byteCount) {
            bytesRead = (target as InputStream).read(
                buffer,
                remainingBytes, byteCount - remainingBytes
            )
            if (bytesRead == -1) {
                break
            }
            totalReadBytes += bytesRead
            remainingBytes += bytesRead
        }
        // Reaching the end after reading some bytes returns the partial count: 3 bytes and then -1
        // returns 3.
        if (totalReadBytes == 0 && bytesRead == -1) {
            throw EndOfStreamException()
        }
        return totalReadBytes
    }

    override fun readUnsignedShort(): Int {
        // Kotlin evaluates the left operand first, so the first byte becomes the high byte: 0x12
        // then 0x34 gives 0x1234, which is 4660.
        return (readUnsignedByte().toInt() shl 8) or readUnsignedByte().toInt()
    }

    override fun readUnsignedByte(): Short {
        // InputStream.read returns 0 to 255 or -1 at the end of the stream, so the value fits a
        // Short without a sign problem.
        val unsignedByte = (target as InputStream).read()
        if (unsignedByte == -1) {
            throw EndOfStreamException()
        }
        return unsignedByte.toShort()
    }

    /**
     * Matches getEventTime, which accepts only index 0.
     */
    override fun getEventTimeCount(): Int {
        return 1
    }

    override fun getCues(positionUs: Long): List<Any?> {
        // Here target must be the cue list; every position at or after time 0 gets the whole list,
        // and a negative position gets an empty list.
        return if (positionUs >= 0) target as List<Any?> else Collections.emptyList<Any?>()
    }

    /**
     * Hands out this adapter itself rather than target.
     */
    override fun asTarget(): Any? {
        return this
    }
}
