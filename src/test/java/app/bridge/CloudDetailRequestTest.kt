/*
 * Tests the cloud item detail request under Robolectric: signed query parameters, a
 * protocol-dependent URL, parsing of the first result into a CloudItemDetail, and the cached
 * common value that queues refresh tasks.
 */
package app.bridge

import android.os.Bundle
import android.os.SystemClock
import com.amap.api.services.cloud.CloudItemDetail
import com.amap.api.services.core.ServiceSettings
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CloudDetailRequestTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val request = CloudDetailRequest(0, ctx, CloudDetailQuery("L", "7"))

    @Test fun buildParamsSignsKeyLayerOutputAndId() {
        // buildParams takes the key from the app's manifest metadata, so it is set here through
        // the package manager shadow.
        shadowOf(ctx.packageManager).getInternalMutablePackageInfo(ctx.packageName).applicationInfo!!.metaData =
            Bundle().apply { putString("com.amap.api.v2.apikey", "K") }
        val params = request.buildParams()
        // ts and scode are left out of this comparison because scode is derived from ts, which the
        // next line checks.
        assertEquals(mapOf("key" to "K", "layerId" to "L", "output" to "json", "id" to "7"), params.filterKeys { it != "ts" && it != "scode" })
        // The signed text is the other parameters sorted by name as key=value pairs joined with &.
        assertEquals(SignUtil.sign(ctx, params["ts"] as String, "id=7&key=K&layerId=L&output=json"), params["scode"])
    }

    @Test fun urlFollowsProtocol() {
        // ServiceSettings is a process-wide singleton, so the protocol chosen last stays set for
        // later tests.
        ServiceSettings.getInstance().setProtocol(1)
        assertEquals("http://restsdk.amap.com/rest/me/cpoint/datasearch/id", request.url)
        ServiceSettings.getInstance().setProtocol(2)
        assertEquals("https://restsdk.amap.com/rest/me/cpoint/datasearch/id", request.url)
    }

    @Test fun parseResponseReadsFirstItem() {
        // Only the first list entry is read; in _location latitude is the second number, and
        // unlisted keys such as color go to customfield.
        val item = request.parseResponse("""{"data":{"list":[{"_id":"9","_location":"116.4,39.9","_name":"N","_address":"A",
            "_createtime":"c","color":"red"},{"_id":"10"}]}}""") as CloudItemDetail
        assertEquals(listOf("9", "N", "A", "c"), listOf(item.id, item.title, item.snippet, item.createtime))
        assertEquals(39.9, item.latLonPoint.latitude, 0.0)
        assertEquals(hashMapOf("color" to "red"), item.customfield)
    }

    @Test fun emptyResponseOrNoListGivesNull() {
        assertNull(request.parseResponse(""))
        assertNull(request.parseResponse("""{"data":{}}"""))
    }

    @Test fun cachedOpenCommonQueuesRefresh() {
        val queued = mutableListOf<RefreshTask>()
        // Swaps the shared executor so submitted refresh tasks are collected instead of run.
        TaskExecutor.instance = object : TaskExecutor() {
            override fun submit(task: Runnable) { queued += task as RefreshTask }
        }
        val dispatcher = TypedDispatcher(ctx, 0)
        assertEquals("", dispatcher.cachedOpenCommon)
        SdkUtil.prefs(ctx, "open_common").edit().putString("IQUFJRA==", "v").commit()
        val time = SdkUtil.prefs(ctx, SdkUtil.PREFS).edit()
        time.putLong("IYWR1dA==", SystemClock.elapsedRealtime()).commit()
        assertEquals("v", dispatcher.cachedOpenCommon)
        // One millisecond past refreshIntervalMs makes the stored time stale; across both reads,
        // refresh tasks with modes 0 then 1 are queued.
        time.putLong("IYWR1dA==", SystemClock.elapsedRealtime() - SdkUtil.refreshIntervalMs - 1).commit()
        assertEquals("v", dispatcher.cachedOpenCommon)
        assertEquals(listOf(0, 1), queued.map { it.mode })
        // Disabling hides the cached value; the flag is shared, so it is switched back on
        // afterwards.
        SdkUtil.enabled = false
        assertEquals("", dispatcher.cachedOpenCommon)
        SdkUtil.enabled = true
    }
}
