package com.yandex.pay.internal.strategy.yandex.utils

import android.content.Intent

/**
 * Contains information about Pay Host app.
 *
 * @property packageStartIntent start intent for sdk
 * @property packageName package name of sdk
 * @property paySdkVersion version of sdk
 * @property priority priority of Pay Host
 */
internal data class PayHostInfo(
    val packageStartIntent: Intent,
    val packageName: String,
    val paySdkVersion: Int,
    val priority: Int
)
