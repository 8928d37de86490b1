/*
 * Exercises PlatformAdapter, whose constructor arguments and integer type code select one role:
 * containers, camera options, channels, a WebVTT sample parser, barcode result getters, menu and
 * session callbacks, request signing, player events, a byte reader, and method-call handlers for
 * platform views and text input. Tests run under Robolectric so views, shared preferences, logs
 * and the input method manager behave like the platform. Several tests set static fields that
 * other code reads, so their values persist between tests.
 */
package app.task

import android.content.BroadcastReceiver
import android.content.ClipDescription
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.impl.Y_2
import androidx.fragment.app.M_2
import androidx.profileinstaller.ProfileInstallReceiver
import app.async.PendingTask
import app.camera.TargetOptions
import app.capture.SessionController
import app.channel.MessageBus
import app.channel.MethodInvocation
import app.channel.MethodResult
import app.clip.ClipContent
import app.common.SevenValues
import app.config.ClientConfig
import app.config.ConfigValue
import app.connection.ConnectionRoute
import app.core.TextInputHandler
import app.core.ValueHolder
import app.credentials.NetworkCredentials
import app.link.LinkInfo
import app.media.ParsableBytes
import app.menu.MenuModel
import app.option.OptionSource
import app.parcel.ScanParcel
import app.platform.EditingState
import app.platform.InputKind
import app.player.PlayerEventSink
import app.reader.EndOfStreamException
import app.result.EmailDetails
import app.result.GeoPoint
import app.result.LicenseDetails
import app.result.PhoneNumber
import app.result.PostalAddress
import app.subtitle.TimedCueList
import app.usecase.CameraUseCase
import app.work.ByteEncoder
import app.work.CryptoUtil
import app.work.RequestSigner
import app.work.StorageParams
import com.amap.api.mapcore.util.H0_2
import com.amap.api.mapcore.util.L0_2
import com.amap.api.mapcore.util.Y1_2
import com.amap.api.mapcore.util.b2_2
import io.flutter.plugin.editing.i_2
import io.flutter.plugin.editing.j_2
import io.flutter.plugin.platform.e_2
import io.flutter.plugin.platform.f_2
import io.flutter.plugin.platform.l_2
import io.flutter.plugin.platform.n_2
import java.io.ByteArrayInputStream
import java.io.IOException
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PlatformAdapterTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Records each answer as a short string, so a whole sequence of method calls can be checked
     * with one list.
     */
    private class Reply : MethodResult {
        val calls = ArrayList<String>()
        override fun success(result: Any?) { calls += "ok:$result" }
        override fun error(code: String, message: String?, details: Any?) { calls += "error:$code" }
        override fun notImplemented() { calls += "none" }
    }

    /**
     * Builds a box: a big-endian 4-byte size that counts the 8-byte header, the type, then the
     * payload; a 5-byte payload gives size 13, so type names must be four ASCII characters.
     */
    private fun box(type: String, payload: ByteArray): ByteArray =
        ByteBuffer.allocate(8 + payload.size).putInt(8 + payload.size).put(type.toByteArray()).put(payload).array()

    // A cue with settings and text, a skipped box, then a cue box with no children.
    private val sample = box("vttc", box("sttg", "line:10% align:start".toByteArray()) +
        box("payl", " <b>Hi</b> &amp; bye\n".toByteArray())) + box("vtte", ByteArray(0)) + box("vttc", ByteArray(0))

    @Test
    fun containersByType() {
        assertTrue(PlatformAdapter(10).target is ParsableBytes)
        assertTrue(PlatformAdapter(11).target is LinkedHashSet<*>)
        assertTrue(PlatformAdapter(17).target is SparseIntArray)
        assertTrue(PlatformAdapter(24).target is CopyOnWriteArrayList<*>)
        @Suppress("UNCHECKED_CAST") val map = PlatformAdapter(5).target as MutableMap<String, Int>
        map["a"] = 1
        map["b"] = 2
        // Reading a moves it to the end, so the type 5 map is ordered by access: b, then a.
        map["a"]
        assertEquals(listOf("b", "a"), map.keys.toList())
    }

    @Test
    fun cameraUseCaseOptions() {
        val options = Y_2.b()
        PlatformAdapter(options)
        // Missing options are filled: the target class becomes CameraUseCase and the name its
        // class name followed by a dash.
        assertEquals(CameraUseCase::class.java, options.p(TargetOptions.OPTION_TARGET_CLASS))
        assertTrue((options.p(TargetOptions.OPTION_TARGET_NAME) as String).startsWith("app.usecase.CameraUseCase-"))
        val named = Y_2.b().apply { h(TargetOptions.OPTION_TARGET_NAME, "mine") }
        PlatformAdapter(named)
        // A name already set is kept rather than replaced.
        assertEquals("mine", named.p(TargetOptions.OPTION_TARGET_NAME))
        val other = Y_2.b().apply { h(TargetOptions.OPTION_TARGET_CLASS, String::class.java) }
        // A preset target class other than CameraUseCase is rejected.
        assertThrows(IllegalArgumentException::class.java) { PlatformAdapter(other) }
    }

    @Test
    fun clipContentAndKeyEventChannel() {
        val uri = Uri.parse("content://a/1")
        // The clip content keeps the given content URI object itself.
        assertSame(uri, (PlatformAdapter(uri, ClipDescription("l", arrayOf("text/plain")), uri).target as ClipContent).contentUri)
        val bus = object : MessageBus {}
        val channel = PlatformAdapter(bus).target as MessageChannel
        assertEquals("flutter/keyevent", channel.name)
        // The key-event channel is bound to the bus it was built from.
        assertSame(bus, channel.bus)
    }

    @Test
    fun removeRoute() {
        val adapter = PlatformAdapter(11)
        @Suppress("UNCHECKED_CAST") val routes = adapter.target as MutableSet<ConnectionRoute>
        routes += listOf(ConnectionRoute("a", 1), ConnectionRoute("b", 2))
        // Removal goes by value equality: a separately built route with the same fields removes
        // the stored one.
        adapter.removeRoute(ConnectionRoute("a", 1))
        assertEquals(setOf(ConnectionRoute("b", 2)), routes)
    }

    @Test
    fun parsesWebvttSample() {
        val parser = PlatformAdapter(10)
        val results = ArrayList<TimedCueList>()
        // The callback fires once for the whole sample, with all its cues.
        parser.parseWebvttSample(sample, 0, sample.size, null) { results += it }
        val cues = results.single().cues
        assertEquals(2, cues.size)
        // Tags are stripped, the entity decoded and surrounding whitespace trimmed: " <b>Hi</b>
        // &amp; bye\n" becomes "Hi & bye".
        assertEquals("Hi & bye", cues[0]!!.text)
        // The settings text splits on spaces into name:value pairs.
        assertEquals(mapOf("line" to "10%", "align" to "start"), cues[0]!!.settings)
        // The vtte box was skipped, and the empty vttc box still yields a cue with empty text.
        assertEquals("", cues[1]!!.text)
        // The start time is Long.MIN_VALUE + 1.
        assertEquals(-9223372036854775807L, results[0].startUs)
        assertEquals(2, parser.getCueReplacementBehavior())
        // A length of 4 cannot hold the 8-byte box header, so parsing stops with an error.
        val error = assertThrows(IllegalStateException::class.java) { parser.parseWebvttSample(sample, 0, 4, null) {} }
        assertEquals("Incomplete Mp4Webvtt Top Level box header found.", error.message)
    }

    @Test
    fun timedCuesFromSampleReader() {
        // The sample reader here yields one event at time 0 carrying both cues.
        val cues = PlatformAdapter(10).createSampleReader(0, 3, sample)
        assertEquals(1, cues.getEventTimeCount())
        assertEquals(0L, cues.getEventTime(0))
        // A time before the only event points at index 0; a time after it gives -1, as no later
        // event exists.
        assertEquals(0, cues.getNextEventTimeIndex(-1))
        assertEquals(-1, cues.getNextEventTimeIndex(5))
        assertEquals(2, cues.getCues(0).size)
        // Before the first event there are no cues.
        assertTrue(cues.getCues(-1).isEmpty())
        // Index 1 is past the only event, so asking for its time is rejected.
        assertThrows(IllegalArgumentException::class.java) { cues.getEventTime(1) }
    }

    @Test
    fun barcodeGetters() {
        val license = Array<String?>(14) { "l$it" }
        val parcel = ScanParcel(256, 9, "raw", "shown", byteArrayOf(1), arrayOf(Point(2, 5), Point(8, 1))).apply {
            wifi = ScanParcel.Wifi(2, "ssid", "pw")
            phone = ScanParcel.Phone("123", 1)
            email = ScanParcel.Email(1, "a@b", "s", "b")
            sms = ScanParcel.Sms("m", "555")
            urlBookmark = ScanParcel.UrlBookmark("t", "u")
            geoPoint = ScanParcel.GeoPoint(1.0, 2.0)
            driverLicense = ScanParcel.DriverLicense(license[0], license[1], license[2], license[3], license[4], license[5],
                license[6], license[7], license[8], license[9], license[10], license[11], license[12], license[13])
            calendarEvent = ScanParcel.CalendarEvent("su", "de", "lo", "or", "st", ScanParcel.DateTime("s"), null)
            contactInfo = ScanParcel.ContactInfo(null, "org", "ti", arrayOf(ScanParcel.Phone("1", 2), null), null, null,
                arrayOf(ScanParcel.Address(1, arrayOf("line"))))
        }
        val scan = PlatformAdapter(parcel, 0)
        assertEquals("raw", scan.getRawValue())
        assertEquals(1, scan.getRawBytes()!![0].toInt())
        assertEquals("shown", scan.getDisplayValue())
        assertEquals(256, scan.getFormat())
        assertEquals(9, scan.getValueType())
        assertEquals(2, scan.getCornerPoints()!!.size)
        // The box spans the corners' extremes: x from 2 to 8 and y from 1 to 5 for corners (2, 5)
        // and (8, 1).
        assertEquals(Rect(2, 1, 8, 5), scan.getBoundingBox())
        assertEquals(EmailDetails(1, "a@b", "s", "b"), scan.getEmail())
        assertEquals(PhoneNumber("123", 1), scan.getPhone())
        val sms = scan.getSms()!!
        assertEquals(listOf(12, "m", "555"), listOf(sms.a, sms.b, sms.c))
        assertEquals(NetworkCredentials(2, "ssid", 9, "pw"), scan.getWifi())
        assertEquals(LinkInfo("t", "u"), scan.getUrl())
        assertEquals(GeoPoint(1.0, 2.0), scan.getGeoPoint())
        assertEquals(LicenseDetails(license[0], license[1], license[2], license[3], license[4], license[5], license[6],
            license[7], license[8], license[9], license[10], license[11], license[12], license[13]), scan.getDriverLicense())
        val event = scan.getCalendarEvent()!!
        assertEquals(listOf("su", "de", "lo", "or", "st", "s", null), listOf(event.first, event.second, event.third,
            event.fourth, event.fifth, (event.sixth as L0_2).a, event.seventh))
        val contact = scan.getContactInfo()!!
        // Null phone entries are dropped and missing arrays become empty lists rather than null.
        assertEquals(listOf(null, "org", "ti", listOf(PhoneNumber("1", 2)), emptyList<Any>(), emptyList<Any>()),
            listOf(contact.first, contact.second, contact.third, contact.fourth, contact.fifth, contact.sixth))
        assertEquals("line", ((contact.seventh as List<*>).single() as PostalAddress).addressLines!![0])
        val empty = PlatformAdapter(ScanParcel(0, 0, null, null, null, null), 0)
        // A parcel without corners or typed details gives null for each of these getters.
        assertEquals(listOf(null, null, null, null), listOf(empty.getBoundingBox(), empty.getWifi(), empty.getSms(), empty.getContactInfo()))
    }

    @Test
    fun menuCallbacks() {
        val seen = ArrayList<Any?>()
        val menuView = ActionMenuView().apply { t = ActionMenuView.MenuBuilderCallback { seen += it } }
        val menu = MenuModel()
        val adapter = PlatformAdapter(menuView, 0)
        adapter.onMenuModeChange(menu)
        // onMenuModeChange passes the menu straight to the callback installed on the menu view.
        assertEquals(listOf(menu), seen)
        val toolbar = Toolbar()
        menuView.y = ActionMenuView.ItemClickListener(toolbar)
        // With no provider added, the item is not handled.
        assertFalse(adapter.onMenuItemSelected(menu, null))
        // Each provider is asked in turn until one handles the item.
        toolbar.G.b += M_2 { seen += "first"; false }
        assertFalse(adapter.onMenuItemSelected(menu, null))
        toolbar.G.b += M_2 { seen += it; true }
        assertTrue(adapter.onMenuItemSelected(menu, null))
        // Trace: the first round asks only the first provider; the second asks it again, then the
        // second provider, which records the null item and handles it.
        assertEquals(listOf(menu, "first", "first", null), seen)
    }

    @Test
    fun encryptedQueryStopsAtHiddenAlgorithmName() {
        // The key algorithm name is a hidden string handed back unchanged, so no key is made and both branches give null.
        assertNull(PlatformAdapter(RequestSigner(null), 3).buildEncryptedQuery("id", "{}"))
        assertNull(PlatformAdapter(b2_2(null), 0).buildEncryptedQuery("id", "{}"))
    }

    @Test
    fun signedHeadersOnlyOnFirstCall() {
        RequestSigner.consumed = false
        RequestSigner.primaryValue = "p"
        RequestSigner.secondaryValue = "s"
        RequestSigner.signSecret = "k"
        RequestSigner.encryptKey = "0123456789abcdef"
        RequestSigner.headerValue = "h"
        val signer = PlatformAdapter(RequestSigner(null), 3)
        val headers = signer.getHeaders()!!
        // Upper-casing under Locale.US keeps the digest independent of the device language; the
        // expected plaintext ends in a NUL character.
        val key = "SY2hhbm5lbD0pSJmRpdj0sFJnNpZ249" + CryptoUtil.digest("psFQAk").uppercase(Locale.US) + "SJm91dHB1dD1qc29u\u0000"
        val signed = ByteEncoder.encode(CryptoUtil.encrypt(key.toByteArray(), "0123456789abcdef".toByteArray()))
        assertEquals(mapOf("FZW50" to "FMg", "FaW4" to signed, "Sa2V5dA" to "h"), headers)
        // Headers are produced once and later calls return null, which is why consumed is reset
        // first.
        assertNull(signer.getHeaders())
        b2_2.g = false
        b2_2.c = "p"
        b2_2.e = "s"
        b2_2.d = "k"
        b2_2.b = "0123456789abcdef"
        b2_2.f = "h"
        val other = PlatformAdapter(b2_2(null), 0)
        // The second signer, given the same inputs through its own static fields, produces
        // identical headers, also only once.
        assertEquals(headers, other.getHeaders())
        assertNull(other.getHeaders())
    }

    @Test
    fun parseAndStoreWritesValue() {
        val prefs = context.getSharedPreferences(StorageParams.from(context).fileName as String, 0)
        assertEquals("v1", PlatformAdapter.parseAndStoreCode(context, """{"UY29kZQ":1,"FZGF0YQ":"{\"FYWRpdQ\":\"v1\"}"}"""))
        // Both parse methods store the extracted value in the same preferences file under the same
        // key, each overwriting the last.
        assertEquals("v1", prefs.getString("273", null))
        assertEquals("v2", PlatformAdapter.parseAndStoreResult(context, """{"UY29kZQ":1,"FZGF0YQ":"{\"FYWRpdQ\":\"v2\"}"}"""))
        assertEquals("v2", prefs.getString("273", null))
        // When the nested data is not valid JSON, an empty string comes back.
        assertEquals("", PlatformAdapter.parseAndStoreCode(context, """{"UY29kZQ":1,"FZGF0YQ":"x"}"""))
    }

    @Test
    fun countChunks() {
        assertEquals(2, PlatformAdapter.countChunks(7, 3))
    }

    @Test
    fun playerEvents() {
        val events = ArrayList<Map<String, Any?>>()
        val player = PlatformAdapter(PlayerEventSink { events += it }, 0)
        player.sendBufferingUpdate(5000)
        player.sendInitialized(640, 480, 90, 1000)
        player.sendInitialized(640, 480, 0, 1000)
        // A buffering update reports one range from 0 to the buffered position, as a list of
        // pairs.
        assertEquals(mapOf("event" to "bufferingUpdate", "values" to listOf(listOf<Number>(0, 5000L))), events[0])
        assertEquals(mapOf("event" to "initialized", "width" to 640, "height" to 480, "duration" to 1000L,
            "rotationCorrection" to 90), events[1])
        // rotationCorrection is left out when the rotation is 0.
        assertFalse("rotationCorrection" in events[2])
    }

    @Test
    fun captureSessionOpenFailure() {
        var releases = 0
        val session = SessionController { releases++ }.apply { state = SessionController.State.OPENING }
        val callback = PlatformAdapter(session, 0)
        callback.onOpenFailed(CancellationException())
        // A CancellationException leaves the session opening, while an IOException closes it; the
        // release callback runs both times.
        assertEquals(SessionController.State.OPENING, session.state)
        callback.onOpenFailed(IOException("x"))
        assertEquals(SessionController.State.CLOSED, session.state)
        assertEquals(2, releases)
    }

    @Test
    fun type28SuccessFinishesPendingTask() {
        var finished = 0
        val holder = ValueHolder(PendingTask { finished++ })
        PlatformAdapter(holder, 28).onSuccess("r")
        PlatformAdapter(holder, 27).onSuccess("r")
        // Only type 28 finishes the pending task; type 27 leaves it alone.
        assertEquals(1, finished)
    }

    @Test
    fun eglContextFactory() {
        val display = object : EGLDisplay() {}
        val created = object : EGLContext() { override fun getGL() = null }
        val calls = ArrayList<List<Any?>>()
        // Records every EGL call with its arguments; any method other than create and destroy
        // returns 0x3006.
        val egl = Proxy.newProxyInstance(EGL10::class.java.classLoader, arrayOf(EGL10::class.java)) { _, method, args ->
            calls += listOf<Any?>(method.name) + args.orEmpty()
            when (method.name) { "eglCreateContext" -> created; "eglDestroyContext" -> false; else -> 0x3006 }
        } as EGL10
        val factory = PlatformAdapter(0)
        assertSame(created, factory.createContext(egl, display, null))
        // The context is created with a null config, EGL_NO_CONTEXT as the share context and a
        // null attribute list.
        assertEquals(listOf("eglCreateContext", display, null, EGL10.EGL_NO_CONTEXT, null), calls[0])
        val error = assertThrows(RuntimeException::class.java) { factory.destroyContext(egl, display, created) }
        // Destroy returning false throws; 12294 is the decimal form of the 0x3006 the proxy
        // returns for every other call.
        assertEquals("eglDestroyContex failed: 12294", error.message)
    }

    @Test
    fun textFilter() {
        val filter = PlatformAdapter("ab", 0)
        val meta = SpanMetadata(11)
        assertTrue(filter.applyTextFilter("xxab", 0, 2, meta))
        // A range whose text differs from the filter returns true and leaves flags at 11.
        assertEquals(11, meta.flags)
        assertFalse(filter.applyTextFilter("xxab", 2, 4, meta))
        // The range holding "ab" returns false and sets flags to 7.
        assertEquals(7, meta.flags)
        assertSame(filter, filter.asTarget())
    }

    @Test
    fun profileInstallResults() {
        val receiver = ProfileInstallReceiver()
        receiver.pendingResult = BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0)
        val diagnostics = PlatformAdapter(receiver, 0)
        diagnostics.onInstallResult(7, IOException("io"))
        // The result code goes to the receiver's pending result, and each later result overwrites
        // it.
        assertEquals(7, receiver.resultCode)
        diagnostics.onInstallResult(1, null)
        diagnostics.logCompressedProfile()
        assertEquals(1, receiver.resultCode)
        // Each result is logged under the ProfileInstaller tag: the IO failure at error level,
        // success and the diagnostic at debug.
        assertEquals(listOf(Log.ERROR to "RESULT_IO_EXCEPTION", Log.DEBUG to "RESULT_INSTALL_SUCCESS",
            Log.DEBUG to "DIAGNOSTIC_PROFILE_IS_COMPRESSED"), ShadowLog.getLogsForTag("ProfileInstaller").map { it.type to it.msg })
    }

    @Test
    fun createConfig() {
        val source = OptionSource()
        val value = ConfigValue()
        val config = PlatformAdapter(SevenValues(source, null, null, null, value, null, null), 0).createConfig() as ClientConfig
        assertSame(source, config.first)
        assertSame(value, config.fifth)
        // Only the first and fifth values carry into the config here; payload stays null.
        assertNull(config.payload)
    }

    @Test
    fun streamByteReader() {
        val reader = PlatformAdapter(ByteArrayInputStream(byteArrayOf(0x12, 0x34, -1, 1, 2, 3, 4, 5, 6, 7)), 0)
        // Two bytes read big-endian: 0x12, 0x34 give 0x1234.
        assertEquals(0x1234, reader.readUnsignedShort())
        // The byte -1 reads as 255, returned as a Short.
        assertEquals(255.toShort(), reader.readUnsignedByte())
        val buffer = ByteArray(8)
        // Reads the next two bytes, 1 and 2, into the start of the buffer.
        assertEquals(2, reader.read(buffer, 2))
        assertEquals(2, buffer[1].toInt())
        // Only five bytes remain, so skipping 10 skips 5.
        assertEquals(5L, reader.skip(10))
        // Reading past the end throws instead of returning -1.
        assertThrows(EndOfStreamException::class.java) { reader.readUnsignedByte() }
    }

    @Test
    fun platformViewChannel() {
        val controller = n_2(context)
        val view = View(context)
        var touchX = 0f
        view.setOnTouchListener { _, event -> touchX = event.x; true }
        // Registers view type v, whose factory returns the view tagged with the creation params,
        // decoded from bytes to a String.
        controller.a.b["v"] = object : f_2(f_2.Codec { String(it.array()) }) {
            override fun a(viewId: Int, context: Context?, args: Any?) = e_2 { view.apply { tag = args } }
        }
        val reply = Reply()
        val handler = PlatformAdapter(Y1_2(0, null, l_2(controller)), 21)
        fun call(method: String, args: Any?) = handler.onMethodCall(MethodInvocation(method, args), reply)
        call("create", mapOf("id" to 1, "viewType" to "v", "direction" to 1, "params" to "p".toByteArray()))
        assertSame(view, controller.i[1]!!.view)
        assertEquals("p", view.tag)
        assertEquals(1, view.rawLayoutDirection)
        // Unknown view type w is answered with an error.
        call("create", mapOf("id" to 2, "viewType" to "w", "direction" to 0))
        call("setDirection", mapOf("id" to 1, "direction" to 0))
        assertEquals(0, view.rawLayoutDirection)
        call("clearFocus", 1)
        // The touch payload carries one pointer at x 5.0, which reaches the view's touch listener.
        call("touch", listOf(1, 0, 10, 0, 1, null, listOf(listOf(0, 0, 0, 0, 0, 0, 0, 5.0, 6.0)), 0, 0, 1.0, 1.0, 0, 0, 0, 0, 3))
        assertEquals(5f, touchX)
        call("dispose", mapOf("id" to 1))
        assertNull(controller.i[1])
        // Disposing an id that is already gone is answered with an error.
        call("dispose", mapOf("id" to 1))
        // Surface control reports false until the native check is replaced with one returning
        // true.
        call("isSurfaceControlEnabled", null)
        controller.e = n_2.Jni { true }
        call("isSurfaceControlEnabled", null)
        call("unknown", null)
        // With no controller behind the handler, clearFocus adds nothing to the replies.
        PlatformAdapter(Y1_2(0, null, null), 21).onMethodCall(MethodInvocation("clearFocus", 1), reply)
        // Trace: create, failed create, setDirection, clearFocus, touch, dispose, second dispose,
        // two surface checks, then the unknown method.
        assertEquals(listOf("ok:null", "error:error", "ok:null", "ok:null", "ok:null", "ok:null", "error:error",
            "ok:false", "ok:true", "none"), reply.calls)
    }

    @Test
    fun textInputChannel() {
        val edit = EditText(context)
        val plugin = j_2(edit)
        val handler = PlatformAdapter(edit)
        (handler.target as H0_2).c = TextInputHandler(plugin)
        val reply = Reply()
        fun call(method: String, args: Any?) = handler.onMethodCall(MethodInvocation(method, args), reply)
        call("TextInput.show", null)
        // Show raises the keyboard while no client is set.
        assertTrue(shadowOf(plugin.b).isSoftInputVisible)
        call("TextInput.setClient", JSONArray("""[3,{"inputType":{"name":"TextInputType.none"},"autofill":{"uniqueId":"u"}}]"""))
        // setClient takes the client id, then a configuration whose input type and autofill id are
        // kept.
        assertEquals(listOf(i_2.FRAMEWORK_CLIENT, 3, InputKind.NONE, "u"), listOf(plugin.e.type, plugin.e.id, plugin.f.inputType.kind, plugin.g.uniqueId))
        call("TextInput.show", null)
        // With input type none, show hides the keyboard instead.
        assertFalse(shadowOf(plugin.b).isSoftInputVisible)
        call("TextInput.requestAutofill", null)
        call("TextInput.finishAutofillContext", true)
        call("TextInput.setEditingState", JSONObject("""{"text":"hi","selectionBase":1,"selectionExtent":2,"composingBase":-1,"composingExtent":-1}"""))
        assertEquals(EditingState("hi", 1, 2, -1, -1), plugin.h.state)
        call("TextInput.setEditableSizeAndTransform", JSONObject("""{"width":10,"height":20,"transform":[1,0,0,0,0,1,0,0,0,0,1,0,5,6,0,1]}"""))
        // The transform is column-major, so entries 12 and 13 translate by 5 and 6; the 10 by 20
        // size then spans to 15 and 26.
        assertEquals(Rect(5, 6, 15, 26), plugin.m)
        call("TextInput.clearClient", null)
        // clearClient resets all four values checked here.
        assertEquals(listOf(null, i_2.NO_TARGET, null, true), listOf(plugin.f, plugin.e.type, plugin.m, plugin.h.listeners.isEmpty()))
        call("TextInput.setPlatformViewClient", JSONObject("""{"platformViewId":4,"usesVirtualDisplay":true}"""))
        call("TextInput.clearClient", null)
        // After a virtual-display platform view client, clearClient keeps that target with id 4
        // instead of resetting it.
        assertEquals(listOf(i_2.VIRTUAL_DISPLAY_PLATFORM_VIEW, 4), listOf(plugin.e.type, plugin.e.id))
        call("TextInput.hide", null)
        var command: String? = null
        shadowOf(plugin.b).setAppPrivateCommandListener { _, action, data -> command = action + data?.getString("data") }
        call("TextInput.sendAppPrivateCommand", JSONObject("""{"action":"go","data":"d"}"""))
        // The command arrives with its action and data string, joined here as go plus d.
        assertEquals("god", command)
        call("TextInput.setClient", JSONArray("[1]"))
        call("TextInput.unknown", null)
        // Twelve calls succeed; then setClient without its configuration fails, and the unknown
        // method is answered as not implemented.
        assertEquals(List(12) { "ok:null" } + listOf("error:error", "none"), reply.calls)
    }
}
