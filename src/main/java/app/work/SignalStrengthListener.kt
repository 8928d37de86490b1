/*
 * A PhoneStateListener that overrides no callback; it only keeps an owner and a type.
 */
package app.work

import android.telephony.PhoneStateListener
import com.amap.api.mapcore.util.S3

class SignalStrengthListener(@JvmField val owner: S3, @JvmField val type: Int) : PhoneStateListener()
