/*
 * Exposes stopping the given Huawei SMS user-consent detector as a no-argument callback.
 */
package com.torletor.platform.rate.rateorder.ui

import com.lansatec.core.smsretriever.huawei.HuaweiSmsUserConsentDetector

internal class SmsDetectorStopAction(
    private val detector: HuaweiSmsUserConsentDetector
) : () -> Unit {
    override fun invoke() = detector.stop()
}
