/*
 * Receives each web-view client callback with the proxy that forwarded it and a reply argument;
 * the view and request may be null.
 */
package webview

import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView
import kotlinx.coroutines.d_2

/** Receives a web-view client's calls, each with the proxy it came through and a reply. */
interface ClientApi {
    fun onClientCertRequest(proxy: Any, view: WebView?, request: ClientCertRequest?, reply: d_2)
    fun onResourceRequest(proxy: Any, view: WebView?, request: WebResourceRequest?, reply: d_2)
}
