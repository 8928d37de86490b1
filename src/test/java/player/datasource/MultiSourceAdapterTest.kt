package player.datasource

import backend.BackendContext
import com.amap.api.mapcore.util.D_2
import com.amap.api.mapcore.util.Q3_2
import extractor.ChunkIndex
import extractor.MediaTrackLike
import extractor.SourceListener
import extractor.StreamInput
import extractor.TrackOutput
import java.io.ByteArrayInputStream
import java.io.File
import java.time.Duration
import manifest.SegmentRange
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import persistence.SchemaHelper
import priority.Priority
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import stream.LineSource

@RunWith(RobolectricTestRunner::class)
class MultiSourceAdapterTest {
    private val buf = ByteArray(8)
    private fun text(from: Int, len: Int) = String(buf, from, len)
    private fun advance(ms: Long) = ShadowSystemClock.advanceBy(Duration.ofMillis(ms))

    @Test fun fileReadsAtPositionIntoBufferOffset() {
        val file = File.createTempFile("msa", ".bin").apply { writeText("0123456789") }
        val source = MultiSourceAdapter(file)
        assertEquals(10L, source.getSize())
        assertEquals(3, source.readAt(2, buf, 1, 3))
        assertEquals("234", text(1, 3))
        assertEquals(2, source.readAt(8, buf, 0, 5))
        assertEquals("89", text(0, 2))
        source.close()
        assertNull(source.delegate)
    }

    @Test fun fileThatFailsToOpen() {
        val source = MultiSourceAdapter(File("/no/such/dir/file"))
        assertEquals(-1L, source.getSize())
        assertEquals(0, source.readAt(0, buf, 0, 0))
        assertEquals(-1, source.readAt(0, buf, 0, 1))
    }

    @Test fun streamRewindsAndSkipsOnNonSequentialRead() {
        val source = MultiSourceAdapter(0L, ByteArrayInputStream("abcdef".toByteArray()), 0)
        assertEquals(6L, source.getSize())
        assertEquals(2, source.readAt(3, buf, 0, 2))
        assertEquals("de", text(0, 2))
        assertEquals(2, source.readAt(1, buf, 2, 2))
        assertEquals("bc", text(2, 2))
        assertEquals(3L, source.offset)
        assertEquals(-1, source.readAt(3, buf, 0, -1))
        source.close()
        assertNull(source.delegate)
    }

    @Test fun bitSetGrowsChainCountsAndResets() {
        val bits = MultiSourceAdapter()
        bits.offset = 5L
        assertTrue(bits.isBitSet(2))
        assertFalse(bits.isBitSet(1))
        assertFalse(bits.isBitSet(65))
        (bits.delegate as MultiSourceAdapter).offset = 3L
        assertTrue(bits.isBitSet(65))
        assertEquals(1, bits.countSetBitsBefore(2))
        assertEquals(3, bits.countSetBitsBefore(65))
        assertEquals("11xx101", bits.toString())
        bits.resetPosition()
        assertEquals("0xx0", bits.toString())
    }

    @Test fun headersSplitAtColonWithinByteBudget() {
        val lines = ArrayDeque(listOf("a:b", ":x:y", ":z", "nocolon", "", "after"))
        val limits = ArrayList<Long>()
        val source = MultiSourceAdapter(LineSource { limit -> limits.add(limit); lines.removeFirst() })
        val headers = source.readHeaders()
        assertEquals(listOf("a" to "b", ":x" to "y", "" to "z", "" to "nocolon"), headers.entries)
        assertEquals(listOf(262144L, 262141L, 262137L, 262135L, 262128L), limits)
        assertEquals(262128L, source.offset)
        assertEquals(listOf("after"), lines.toList())
    }

    @Test fun exceptionsCollectedForOneHundredMs() {
        val collector = MultiSourceAdapter(0L, null, 0)
        val first = Exception("first")
        val last = Exception("last")
        collector.recordException(first)
        advance(99)
        collector.recordException(Exception("ignored"))
        advance(1)
        val thrown = assertThrows(Exception::class.java) { collector.recordException(last) }
        assertSame(first, thrown)
        assertArrayEquals(arrayOf<Throwable>(last), thrown.suppressed)
        assertNull(collector.delegate)
    }

    @Test fun requestTimestampsCountSecondsPerRun() {
        val timestamps = MultiSourceAdapter(0L, HashMap<String, Q3_2>(), 0)
        val first = Q3_2("url", "run1")
        assertEquals(0L, timestamps.updateRequestTimestamp(first))
        advance(2500)
        val again = Q3_2("url", "run1")
        assertEquals(2L, timestamps.updateRequestTimestamp(again))
        assertEquals(first.n, again.n)
        assertEquals(0L, timestamps.updateRequestTimestamp(Q3_2("url", "run2")))
    }

    @Test fun inputWrapperShiftsPositionsAndForwards() {
        val input = StreamInput(ByteArrayInputStream(ByteArray(20) { (it + 'a'.code).toByte() }), 1000L, 1020L)
        assertThrows(IllegalArgumentException::class.java) { MultiSourceAdapter(input, 1001L) }
        val source = MultiSourceAdapter(input, 1000L)
        assertEquals(20L, source.getLength())
        assertTrue(source.peekOptional(buf, 1, 2, false))
        source.peekFully(3, 2, buf)
        assertEquals("abcd", text(1, 4))
        assertEquals(4L, source.getPeekPosition())
        source.resetPeekPosition()
        assertTrue(source.readOptional(buf, 2, 3, false))
        assertEquals("abc", text(2, 3))
        assertEquals(3L, source.getPosition())
        source.skipFully(2)
        assertEquals(4, source.read(buf, 0, 4))
        assertEquals("fghi", text(0, 4))
        source.readFully(buf, 1, 2)
        assertEquals("jk", text(1, 2))
        source.advancePeek(3)
        assertEquals(14L, source.getPeekPosition())
        assertEquals(11L, source.getPosition())
    }

    @Test fun chunkIndexSegmentMap() {
        val chunks = ChunkIndex(intArrayOf(10, 20, 30), longArrayOf(0, 10, 30), longArrayOf(90, 100, 110), longArrayOf(0, 100, 200))
        val map = MultiSourceAdapter(chunks, 50L, 0)
        assertEquals(50L, map.getTimeUs(1))
        assertEquals(110L, map.getDurationUs(2, 0))
        assertEquals(SegmentRange(10, 20, null), map.getSegmentUrl(1))
        assertEquals(3L, map.getSegmentCount(0))
        assertEquals(3L, map.getAvailableSegmentCount(0, 0))
        assertEquals(1L, map.getSegmentNum(60, 0))
        assertEquals(2L, map.getSegmentNum(150, 0))
        assertEquals(0L, map.getSegmentNum(-100, 0))
        assertEquals(-9223372036854775807L, map.getNextSegmentAvailableTimeUs(0, 0))
        assertTrue(map.isExplicit())
    }

    @Test fun transportContextWriterInsertsThenUpdates() {
        val db = SchemaHelper(RuntimeEnvironment.getApplication(), "events.db", 4).writableDatabase
        val context = BackendContext("cct", Priority.HIGHEST)
        MultiSourceAdapter(500L, context, 0).apply(db)
        MultiSourceAdapter(900L, context, 0).apply(db)
        MultiSourceAdapter(700L, BackendContext("cct", Priority.DEFAULT), 0).apply(db)
        val rows = db.rawQuery("SELECT backend_name, priority, next_request_ms FROM transport_contexts ORDER BY priority", null)
            .use { c -> List(c.count) { c.moveToNext(); "${c.getString(0)} ${c.getInt(1)} ${c.getLong(2)}" } }
        assertEquals(listOf("cct 0 700", "cct 2 900"), rows)
    }

    @Test fun trackWrapperForwardsWithOffsetListener() {
        val output: TrackOutput = object : TrackOutput {}
        val inner = object : MediaTrackLike {
            var listener: SourceListener? = null
            override fun maybeThrowError() = throw IllegalStateException("inner")
            override fun track(id: Int, type: Int) = if (id == 1 && type == 2) output else throw AssertionError()
            override fun setCallback(listener: SourceListener) { this.listener = listener }
        }
        val heard = ArrayList<Any>()
        val wrapper = MultiSourceAdapter(1000L, inner, 0)
        wrapper.setCallback(object : SourceListener {
            override fun onPrepared(source: Any) { heard.add(source) }
            override fun onLoadPosition(source: Any, positionUs: Long) { heard.add(source); heard.add(positionUs) }
        })
        inner.listener!!.onPrepared(inner)
        inner.listener!!.onLoadPosition(inner, 1500L)
        assertEquals(listOf(wrapper, wrapper, 500L), heard)
        assertSame(output, wrapper.track(1, 2))
        assertThrows(IllegalStateException::class.java) { wrapper.maybeThrowError() }
    }

    @Test fun loadErrorStampsOffset() {
        val stamp = D_2()
        MultiSourceAdapter(stamp, 42L, 0).onLoadError(Exception())
        assertEquals(42L, stamp.c.get())
    }
}
