/*
 * Receives strings posted by web page script and calls onSessionInvalid when a message is JSON
 * whose type is session_invalid.
 */
package com.torletor.platform.main.webview.authorizedb2b

import android.webkit.JavascriptInterface
import org.json.JSONObject

internal class B2BNativeBridge(
    private val onSessionInvalid: () -> Unit,
) {
    @JavascriptInterface
    fun postMessage(message: String) {
        // Messages that are not valid JSON are silently ignored.
        val json = runCatching { JSONObject(message) }.getOrNull() ?: return
        if (json.optString("type") == "session_invalid") {
            onSessionInvalid()
        }
    }
}
