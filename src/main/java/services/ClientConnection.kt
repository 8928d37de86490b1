/*
 * Reconnects a shared Client on refresh; connect sets connected but keeps any earlier
 * disconnectReason, which only disconnect writes.
 */
package services

class ClientConnection(@JvmField val client: Client) {
    fun refresh() = client.connect()

    class Client {
        @JvmField var connected = false
        @JvmField var disconnectReason: String? = null

        fun connect() {
            connected = true
        }

        fun disconnect(reason: String) {
            connected = false
            disconnectReason = reason
        }
    }
}
