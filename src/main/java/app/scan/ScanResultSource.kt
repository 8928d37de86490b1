/*
 * A read-only view of a barcode. It exposes the raw and display forms, the format, the value type
 * and the geometry, plus one nullable getter for each structured kind.
 */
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
    fun getRawValue(): String?
    fun getRawBytes(): ByteArray?
    fun getDisplayValue(): String?
    fun getFormat(): Int
    /**
     * Only the format and the value type are non-nullable. The corner points, the bounding box and
     * every structured part may be null.
     */
    fun getValueType(): Int
    fun getCornerPoints(): Array<Point>?
    fun getBoundingBox(): Rect?
    fun getEmail(): EmailDetails?
    fun getPhone(): PhoneNumber?
    fun getSms(): Y1_2?
    fun getWifi(): NetworkCredentials?
    fun getUrl(): LinkInfo?
    fun getGeoPoint(): GeoPoint?
    fun getDriverLicense(): LicenseDetails?
    fun getCalendarEvent(): SevenValues?
    fun getContactInfo(): SevenValues?
}
