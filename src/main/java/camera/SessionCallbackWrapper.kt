/*
 * Holds one callback for the surface-prepared event; because it is a fun interface, a Kotlin
 * lambda can supply it.
 */
package camera

import android.hardware.camera2.CameraCaptureSession
import android.view.Surface

/** Wraps the state callback of a camera capture session. */
class SessionCallbackWrapper(@JvmField val callback: StateCallback) {
    /** Session and surface may be null, unlike in the platform's CameraCaptureSession.StateCallback. */
    fun interface StateCallback {
        fun onSurfacePrepared(session: CameraCaptureSession?, surface: Surface?)
    }
}
