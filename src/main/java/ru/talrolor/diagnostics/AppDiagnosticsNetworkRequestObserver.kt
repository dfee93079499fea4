/*
 * Network request observer, built around a diagnostics logger, whose send, handled and finished
 * callbacks all return at once, while it reports that it receives unmasked data.
 */
package ru.talrolor.diagnostics

import com.torletor.kmp.network.NetworkHandling
import com.torletor.kmp.network.NetworkRequestObserver
import com.torletor.kmp.network.NetworkResult
import com.torletor.kmp.network.RedactedBody
import com.torletor.platform.appdiagnostics.AppDiagnosticsLogger

class AppDiagnosticsNetworkRequestObserver(
    val logger: AppDiagnosticsLogger,
    appName: String,
    appVersion: String,
) : NetworkRequestObserver {
    override val receivesUnmaskedData = true
    val parameters: Map<String, List<String>> = emptyMap()
    /**
     * Points to the same empty map instance as parameters rather than a copy, so the two compare
     * identical.
     */
    val requestHeaders: Map<String, List<String>> = parameters

    override fun onSend(url: String, headers: Map<String, String>, body: RedactedBody?) {
        return
    }

    override fun onHandled(handling: NetworkHandling) = Unit

    override fun onFinished(result: NetworkResult) = Unit
}
