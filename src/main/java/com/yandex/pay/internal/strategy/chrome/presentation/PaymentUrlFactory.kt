/*
 * Builds the link that carries a payment URL and session details. It picks a host by environment,
 * fills it into a path template, and then appends the query parameters.
 */
package com.yandex.pay.internal.strategy.chrome.presentation

import android.net.Uri
import com.yandex.pay.PaymentData
import com.yandex.pay.PaymentSession
import com.yandex.pay.YPayApiEnvironment

internal object PaymentUrlFactory {

    fun createMobSdkApplink(
        clientId: String,
        data: PaymentData.PaymentUrlFlowData,
        session: PaymentSession,
    ): String {
        val builder = Uri.parse(
            getPathByEnvironment("https://mobsdk.%s/payment", session.sessionConfig.environment),
        ).buildUpon()

        with(builder) {
            // appendQueryParameter encodes each value, so the nested URL's own ? and & characters
            // stay inside this one parameter.
            appendQueryParameter("link", data.paymentUrl)
            appendQueryParameter("sessionId", session.sessionConfig.sessionId)
            appendQueryParameter("clientId", clientId)
            appendQueryParameter("merchantId", session.sessionConfig.merchantId.value)
            appendQueryParameter("contractVersion", "1.0.0")
            appendQueryParameter("metadata", data.metadata?.value)
        }

        return builder.build().toString()
    }

    fun getPathByEnvironment(
        path: String,
        environment: YPayApiEnvironment,
    ): String {
        // The when covers both environments as an expression, so adding an enum value without a
        // branch fails to compile.
        return when (environment) {
            YPayApiEnvironment.PROD -> "applink.pay.example"
            YPayApiEnvironment.SANDBOX -> "applink.sandbox.pay.example"
        }.let { env ->
            String.format(path, env)
        }
    }
}
