/*
 * Holds a decoded barcode as plain fields. The constructor takes the values every code has, while
 * each typed part is a mutable field that starts null. Nested classes model each structured kind:
 * ContactInfo combines PersonName, Phone, Email and Address, and CalendarEvent uses DateTime for
 * its start and end.
 */
package app.parcel

import android.graphics.Point

/** A scanned barcode: raw data and, by value type, its structured parts (each may be null). */
class ScanParcel(
    @JvmField val format: Int,
    @JvmField val valueType: Int,
    @JvmField val rawValue: String?,
    @JvmField val displayValue: String?,
    @JvmField val rawBytes: ByteArray?,
    @JvmField val cornerPoints: Array<Point>?
) {
    /**
     * This class never assigns these fields, so callers must set the one they need after
     * construction and readers must expect null.
     */
    @JvmField var wifi: Wifi? = null
    @JvmField var phone: Phone? = null
    @JvmField var email: Email? = null
    @JvmField var sms: Sms? = null
    @JvmField var urlBookmark: UrlBookmark? = null
    @JvmField var geoPoint: GeoPoint? = null
    @JvmField var driverLicense: DriverLicense? = null
    @JvmField var calendarEvent: CalendarEvent? = null
    @JvmField var contactInfo: ContactInfo? = null

    class Wifi(@JvmField val encryptionType: Int, @JvmField val ssid: String?, @JvmField val password: String?)
    class Phone(@JvmField val number: String?, @JvmField val type: Int)
    class Email(@JvmField val type: Int, @JvmField val address: String?, @JvmField val subject: String?, @JvmField val body: String?)
    class Sms(@JvmField val message: String?, @JvmField val phoneNumber: String?)
    class UrlBookmark(@JvmField val title: String?, @JvmField val url: String?)
    class GeoPoint(@JvmField val latitude: Double, @JvmField val longitude: Double)
    /**
     * Fourteen nullable strings; the dates stay as text and are not parsed here.
     */
    class DriverLicense(
        @JvmField val documentType: String?, @JvmField val firstName: String?, @JvmField val middleName: String?,
        @JvmField val lastName: String?, @JvmField val gender: String?, @JvmField val addressStreet: String?,
        @JvmField val addressCity: String?, @JvmField val addressState: String?, @JvmField val addressZip: String?,
        @JvmField val licenseNumber: String?, @JvmField val issueDate: String?, @JvmField val expiryDate: String?,
        @JvmField val birthDate: String?, @JvmField val issuingCountry: String?
    )
    /**
     * Keeps the date-time only as its raw string, without parsing it.
     */
    class DateTime(@JvmField val rawValue: String?)
    class CalendarEvent(
        @JvmField val summary: String?, @JvmField val description: String?, @JvmField val location: String?,
        @JvmField val organizer: String?, @JvmField val status: String?, @JvmField val start: DateTime?, @JvmField val end: DateTime?
    )
    /**
     * All seven name parts are nullable, formattedName included, so no part is guaranteed to be
     * present.
     */
    class PersonName(
        @JvmField val formattedName: String?, @JvmField val pronunciation: String?, @JvmField val prefix: String?,
        @JvmField val first: String?, @JvmField val middle: String?, @JvmField val last: String?, @JvmField val suffix: String?
    )
    class Address(@JvmField val type: Int, @JvmField val addressLines: Array<String>?)
    /**
     * The phone, email and address arrays may be null, and they may also hold null elements, so
     * readers must check both.
     */
    class ContactInfo(
        @JvmField val name: PersonName?, @JvmField val organization: String?, @JvmField val title: String?,
        @JvmField val phones: Array<Phone?>?, @JvmField val emails: Array<Email?>?, @JvmField val urls: Array<String>?,
        @JvmField val addresses: Array<Address?>?
    )
}
