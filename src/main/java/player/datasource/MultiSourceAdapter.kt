/*
 * Serves many unrelated roles from one class: an integer type plus two reusable fields, delegate
 * and offset, whose meaning changes with the role. Types 3 and others act as a random-access
 * reader over a file or an InputStream. One role wraps a StreamInput and subtracts offset from
 * positions. Another exposes a ChunkIndex as time-shifted segments, and another forms a chain of
 * 64-bit words that works as a growable bitset. Smaller roles read header lines against a byte
 * budget, batch exceptions over a 100 ms window, track request ages and write a transport row to
 * SQLite. Only toString, getSize, readAt and close look at type; every other method trusts the
 * delegate's runtime type, so pairing a method with the wrong constructor fails with
 * ClassCastException.
 */
package player.datasource

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.SystemClock
import android.util.Log

import backend.BackendContext

import callback.SourceHolder

import com.amap.api.mapcore.util.D_2
import com.amap.api.mapcore.util.Q3_2

import extractor.ChunkIndex
import extractor.MediaSourceLike
import extractor.MediaTrackLike
import extractor.SourceListener
import extractor.StreamInput
import extractor.TrackOutput

import http.HeaderList
import http.HeaderListBuilder

import java.io.EOFException
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.util.HashMap
import java.util.concurrent.atomic.AtomicLong

import manifest.SegmentRange

import persistence.DataSourceLike

import priority.PriorityCodes

import segment.ReadableSource

import stream.LineSource

import tv.danmaku.ijk.media.player.misc.IMediaDataSource

import util.ArraySearch
import app.media.Checks

/**
 * Most interface methods here delegate straight to the object in delegate, so construction decides
 * which of them can work.
 */
class MultiSourceAdapter(
    val type: Int
) : MediaSourceLike, MediaTrackLike, IMediaDataSource, DataSourceLike, ReadableSource, SourceHolder {

    /**
     * Holds a RandomAccessFile, InputStream, StreamInput, ChunkIndex, LineSource, the next bitset
     * word, a pending exception or a map, depending on the role.
     */
    var delegate: Any? = null
    /**
     * Means the file length, the stream position, the low 64 bits, the remaining header budget, a
     * deadline, a subtracted shift or a stored timestamp, depending on the role.
     */
    var offset: Long = 0L

    /**
     * If opening fails, delegate becomes null and offset -1, so getSize returns -1 and readAt
     * returns -1 instead of throwing.
     */
    constructor(file: File) : this(3) {
        try {
            val raf = RandomAccessFile(file, "r")
            delegate = raf
            offset = raf.length()
        } catch (e: IOException) {
            delegate = null
            offset = -1L
            Log.e("DataSource", "failed to open RandomAccess" + e.message)
        }
    }

    /**
     * This constructor and the next differ only in parameter order.
     */
    constructor(offset: Long, delegate: Any?, type: Int) : this(type) {
        this.offset = offset
        this.delegate = delegate
    }

    constructor(delegate: Any?, offset: Long, type: Int) : this(type) {
        this.delegate = delegate
        this.offset = offset
    }

    /**
     * Type 10 is one empty 64-bit bitset word; isBitSet creates these when the chain must grow.
     */
    constructor() : this(10) {
        offset = 0L
    }

    override fun toString(): String {
        return when (type) {
            // The output runs from highest word to lowest, joined by xx. Example: offset 5 with no
            // next word gives 101; with a next word whose offset is 2 it gives 10xx101.
            10 -> if (delegate == null) {
                java.lang.Long.toBinaryString(offset)
            } else {
                delegate.toString() + "xx" + java.lang.Long.toBinaryString(offset)
            }
            else -> super.toString()
        }
    }

    /**
     * The first sighting of a key, or a changed k, stores the current time and returns 0. A repeat
     * with the same k keeps the first time and returns whole seconds since then. Example: a repeat
     * 2500 ms later returns 2, because integer division truncates.
     */
    fun updateRequestTimestamp(request: Q3_2): Long {
       val timestamps = delegate as HashMap<String, Q3_2>
       val key = request.a()
       val prevRequest = timestamps[key]
       if (prevRequest == null || prevRequest.k != request.k) {
           request.n = SystemClock.elapsedRealtime()
           timestamps[key] = request
           return 0L
       } else {
           // Carrying the first timestamp forward makes the age measure from the first request,
           // not the previous one.
           request.n = prevRequest.n
           timestamps[key] = request
           return (SystemClock.elapsedRealtime() - prevRequest.n) / 1000L
       }
    }

    // Bits past the first 64 are kept in a chained instance held in delegate.
    fun countSetBitsBefore(position: Int): Int {
       // Counts set bits at indices below position. Example: offset 0b1011 and position 2 masks to
       // 0b11 and gives 2. From 64 upward, this word's bits are added to the chained word's count
       // at position - 64; with no chain, the count stops at this word's bits.
       val nextSet = delegate as MultiSourceAdapter?
       if (nextSet == null) {
           if (position < 64) {
               return java.lang.Long.bitCount(offset and (1L shl position) - 1L)
           }
           return java.lang.Long.bitCount(offset)
       } else if (position < 64) {
           return java.lang.Long.bitCount(offset and (1L shl position) - 1L)
       } else {
           return java.lang.Long.bitCount(offset) + nextSet.countSetBitsBefore(position - 64)
       }
    }

    /**
     * An index of 64 or more creates an empty chained word when none exists, so even a read grows
     * the chain; the new word answers false.
     */
    fun isBitSet(index: Int): Boolean {
       if (index >= 64) {
           if (delegate == null) {
               delegate = MultiSourceAdapter()
           }
           return (delegate as MultiSourceAdapter).isBitSet(index - 64)
       } else {
           return (offset and (1L shl index)) != 0L
       }
    }

    /**
     * Reads lines until an empty one, subtracting each line's length from offset, which is passed
     * to readLineStrict as the remaining budget.
     */
    @Throws(EOFException::class)
    fun readHeaders(): HeaderList {
       val headers = HeaderListBuilder(0)
       while (true) {
           val line = (delegate as LineSource).readLineStrict(offset)
           offset -= line.length.toLong()
           if (line.length == 0) {
               break
           }
           // The search starts at 1 so that a colon in the first position is not taken as the
           // separator. Example: Host:a gives name Host and value a, and the value keeps any space
           // after the colon.
           val index = line.indexOf(':', 1)
           if (index != -1) {
               val name = line.substring(0, index)
               val value = line.substring(index + 1)
               headers.add(name, value)
           } else if (line[0] == ':') {
               val name = line.substring(1)
               headers.add("", name)
           } else {
               headers.add("", line)
           }
       }
       return headers.build()
    }

    /**
     * Clears this word and, recursively, every chained word.
     */
    fun resetPosition() {
       offset = 0L
       val next = delegate as MultiSourceAdapter?
       if (next != null) {
           next.resetPosition()
       }
    }

    // Collects exceptions for 100 ms, then throws the first one with the later ones suppressed.
    fun recordException(throwable: Exception) {
       val now = SystemClock.elapsedRealtime()
       // The first exception opens a window: it is stored, and the deadline is set 100 ms ahead.
       if (delegate == null) {
           delegate = throwable
           offset = 100L + now
       }
       // Calls before the deadline return without throwing. The call that reaches the deadline
       // throws the stored exception, adding its own argument as suppressed when it is a different
       // object.
       if (now >= offset) {
           if (((delegate as Exception) !== throwable)) {
               (delegate as Exception).addSuppressed(throwable)
           }
           // delegate is cleared before the throw, so the next call opens a new window.
           throw (delegate as Exception).also { delegate = null }
       }
    }

    override fun getSize(): Long = when (type) {
        // Type 3 returns the length read at construction, or -1 if the open failed; other types
        // return available(), the bytes readable without blocking.
        3 -> offset
        else -> try {
            (delegate as InputStream).available().toLong()
        } catch (e: IOException) {
            Log.e("DataSource", "failed to get size" + e.message)
            -1L
        }
    }

    override fun readAt(position: Long, buffer: ByteArray, bufferOffset: Int, size: Int): Int {
        when (type) {
            3 -> {
                if (size == 0) return 0
                val raf = delegate as RandomAccessFile?
                if (raf == null) return -1
                return try {
                    // Seeking only when the pointer differs avoids a seek on sequential reads.
                    if (raf.filePointer != position) {
                        raf.seek(position)
                    }
                    raf.read(buffer, bufferOffset, size)
                } catch (e: IOException) {
                    Log.e("DataSource", "failed to read" + e.message)
                    -1
                }
            }
            else -> {
                // Zero or negative sizes are returned unchanged without touching the stream.
                if (size <= 0) return size
                return try {
                    // A non-sequential position rewinds the stream with reset and then skips
                    // forward. offset becomes the number of bytes actually skipped, which can be
                    // less than position.
                    if (offset != position) {
                        (delegate as InputStream).reset()
                        offset = (delegate as InputStream).skip(position)
                    }
                    val r = (delegate as InputStream).read(buffer, bufferOffset, size)
                    // Advancing offset by the bytes read lets the next call at the following
                    // position skip the reset and skip.
                    offset += r.toLong()
                    r
                } catch (e: IOException) {
                    Log.e("DataSource", "failed to read" + e.message)
                    -1
                }
            }
        }
    }

    override fun close() {
        when (type) {
            3 -> {
                (delegate as RandomAccessFile?)?.let {
                    try {
                        it.close()
                        // The fields are cleared only when close succeeds; if it throws, the file
                        // stays in delegate.
                        offset = 0L
                        delegate = null
                    } catch (e: IOException) {
                        Log.e("DataSource", "failed to close" + e.message)
                    }
                }
            }
            else -> {
                (delegate as InputStream?)?.let {
                    try {
                        it.close()
                        // The stream is dropped only after a successful close.
                        delegate = null
                    } catch (e: IOException) {
                        Log.e("DataSource", "failed to close" + e.message)
                    }
                }
            }
        }
    }

    /**
     * Positions and length are reported relative to offset. Example: readPosition 1000 with offset
     * 200 gives a position of 800.
     */
    override fun getLength() = (delegate as StreamInput).streamLength - offset
    override fun getPosition(): Long = (delegate as StreamInput).readPosition - offset
    override fun read(buf: ByteArray, off: Int, len: Int) = (delegate as StreamInput).read(buf, off, len)

    override fun advancePeek(len: Int) {
        (delegate as StreamInput).advancePeek(len, false)
    }

    override fun peekFully(off: Int, len: Int, dst: ByteArray?) {
        (delegate as StreamInput).peekOptional(dst, off, len, false)
    }

    override fun resetPeekPosition() {
        (delegate as StreamInput).peekBufferPosition = 0
    }

    override fun getPeekPosition() = (delegate as StreamInput).getPeekPosition() - offset

    override fun skipFully(len: Int) {
        (delegate as StreamInput).skipFully(len)
    }

    /**
     * Stores offset into the AtomicLong taken from the delegate; the exception itself is not used.
     */
    override fun onLoadError(exception: Exception) {
        ((delegate as D_2).c as AtomicLong).set(offset)
    }

    constructor(source: StreamInput, offset: Long) : this(1) {
        this.delegate = source
        // Requiring readPosition to be at least offset keeps the initial relative position from
        // being negative.
        Checks.checkArgument(source.readPosition >= offset)
        this.offset = offset
    }

    /**
     * The offset parameter here is the buffer index and shadows the field; it is passed on
     * unchanged, not shifted.
     */
    override fun readOptional(buffer: ByteArray?, offset: Int, length: Int, allowEndOfStream: Boolean): Boolean {
        return (delegate as StreamInput).readOptional(buffer, offset, length, allowEndOfStream)
    }

    override fun peekOptional(buffer: ByteArray?, offset: Int, length: Int, allowEndOfStream: Boolean): Boolean {
        return (delegate as StreamInput).peekOptional(buffer, offset, length, allowEndOfStream)
    }

    /**
     * Passes false for allowEndOfStream and ignores the returned flag.
     */
    override fun readFully(buffer: ByteArray?, offset: Int, length: Int) {
        (delegate as StreamInput).readOptional(buffer, offset, length, false)
    }

    override fun isExplicit(): Boolean {
       return true
    }

    constructor(source: LineSource) : this(8) {
        this.delegate = source
        // Starts the header budget at 262144 bytes; readHeaders reduces it line by line.
        offset = 262144L
    }

    override fun maybeThrowError() {
       (delegate as MediaTrackLike).maybeThrowError()
    }

    override fun track(id: Int, type: Int): TrackOutput {
       return (delegate as MediaTrackLike).track(id, type)
    }

    /**
     * Performs an update-or-insert: the next_request_ms value comes from offset, and the row is
     * matched on backend name and priority code. When no row is updated, one is inserted carrying
     * those key columns too. It always returns null.
     */
    override fun apply(source: Any?): Any? {
       val db = source as SQLiteDatabase
       val values = ContentValues()
       values.put("next_request_ms", offset)
       val context = delegate as BackendContext
       val whereArgs = arrayOf(context.backendName, PriorityCodes.toCode(context.priority).toString())
       val n = db.update("transport_contexts", values, "backend_name = ? and priority = ?", whereArgs)
       if (n < 1) {
           values.put("backend_name", context.backendName)
           values.put("priority", Integer.valueOf(PriorityCodes.toCode(context.priority)))
           db.insert("transport_contexts", null, values)
       }
       return null
    }

    override fun getTimeUs(segmentNum: Long): Long {
       // Subtracts offset from the chunk's time; with offset 2000000, a chunk at 2500000 reports
       // 500000.
       return (delegate as ChunkIndex).timesUs[segmentNum.toInt()] - offset
    }

    override fun getFirstAvailableSegmentNum(periodDurationUs: Long, nowUnixTimeUs: Long): Long {
       // Segments always start at chunk 0, whatever the time.
       return 0
    }

    override fun getDurationUs(segmentNum: Long, periodDurationUs: Long): Long {
       return (delegate as ChunkIndex).durationsUs[segmentNum.toInt()]
    }

    override fun getNextSegmentAvailableTimeUs(periodDurationUs: Long, nowUnixTimeUs: Long): Long {
        return -9223372036854775807L
    }

    override fun getSegmentUrl(segmentNum: Long): SegmentRange {
        // The segment number is the chunk index, truncated to Int.
        val index = segmentNum.toInt()
        val chunkIndex = delegate as ChunkIndex
        // Each segment is the chunk's byte offset and size, with null as the third argument.
        return SegmentRange(chunkIndex.offsets[index], chunkIndex.sizes[index].toLong(), null)
    }

    /**
     * Every chunk counts, independent of the period duration.
     */
    override fun getSegmentCount(periodDurationUs: Long): Long {
        return (delegate as ChunkIndex).length.toLong()
    }

    override fun getAvailableSegmentCount(periodDurationUs: Long, nowUnixTimeUs: Long): Long {
        // All chunks are reported as available, whatever the current time.
        return (delegate as ChunkIndex).length.toLong()
    }

    override fun getFirstSegmentNum(): Long {
        return 0L
    }

    override fun setCallback(sourceListener: SourceListener) {
       // The callback is wrapped together with this adapter before reaching the delegate.
       val adapter = OffsetSourceListener(this@MultiSourceAdapter, sourceListener, sourceListener)
       (delegate as MediaTrackLike).setCallback(adapter)
    }

    /**
     * The time is shifted by offset before the search, the reverse of getTimeUs. Example:
     * offset 2000000 and time 500000 search for 2500000.
     */
    override fun getSegmentNum(timeUs: Long, periodDurationUs: Long): Long {
        val renderTime = offset + timeUs
        return ArraySearch.floorIndex((delegate as ChunkIndex).timesUs, renderTime, true).toLong()
    }
}
