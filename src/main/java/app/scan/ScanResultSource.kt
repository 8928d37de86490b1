package app.scan

import android.graphics.Point
import android.graphics.Rect
import app.common.SevenValues
import app.credentials.NetworkCredentials
import app.link.LinkInfo
import app.result.EmailDetails
import app.result.GeoPoint
import app.result.LicenseDetails
import app.result.PhoneNumber
import com.amap.api.mapcore.util.Y1_2

/** The values of a scanned barcode. */
interface ScanResultSource {
    fun getTitle(): String?
    fun getData(): ByteArray?
    fun getName(): String?
    fun getFlags(): Int
    fun getRotationValue(): Int
    fun getPoints(): Array<Point>?
    fun getBoundingRect(): Rect?
    fun getRange(): EmailDetails?
    fun getSize(): PhoneNumber?
    fun getSurfaceInfo(): Y1_2?
    fun getMetadata(): NetworkCredentials?
    fun getUrl(): LinkInfo?
    fun getPosition(): GeoPoint?
    fun getVideoInfo(): LicenseDetails?
    fun getDescription(): SevenValues?
    fun getMediaMetadata(): SevenValues?
}
