/*
 * Packs a session's key, config, session id and payment data into an Intent of extras for a Pay
 * Host app. NativeStrategy copies these extras into the host's own start intent.
 */
package com.yandex.pay.internal.strategy.yandex.utils

import android.content.Intent
import com.yandex.pay.InternalSessionDependencies
import com.yandex.pay.PaymentData
import com.yandex.pay.PaymentSessionKey
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.core.network.models.features.FeatureFlag
import com.yandex.pay.core.network.models.session.SessionId

internal class IntentFactory(
    private val sessionKey: PaymentSessionKey,
    private val config: BaseConfig,
    private val sessionId: SessionId
) {

    fun createIntent(
        paymentData: PaymentData.PaymentUrlFlowData,
        requiredFeatureFlags: Set<FeatureFlag>
    ): Intent {
        return Intent().apply {
            this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

            putExtra("session_key_extra_key", sessionKey)
            putExtra("config_extra_key", config)
            putExtra("bolt_internal_dependencies_extra_key", InternalSessionDependencies(sessionId.value))
            putExtra("payment_data_extra_key", paymentData)
            // Flags are sent as one comma-separated string, with each flag rendered by
            // featureFlagTransform. An empty set gives an empty string.
            putExtra(
                "required_feature_flags", requiredFeatureFlags.joinToString(
                    separator = ",",
                    transform = FeatureFlag.featureFlagTransform()
                )
            )
        }
    }

}
