/*
 * Receives an int result code with an optional cause, and offers a logging hook.
 */
package app.profile

import java.io.Serializable

/** Receives profile-installer results. */
interface InstallDiagnostics {
    fun onInstallResult(result: Int, throwable: Serializable?)

    fun logCompressedProfile()
}
