package app.credentials

/** Wi-Fi credentials: encryption type, SSID, credential kind and password. */
data class NetworkCredentials(val encryptionType: Int, val ssid: String?, val kind: Int, val password: String?)
