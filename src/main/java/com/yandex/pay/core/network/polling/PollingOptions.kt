/*
 * Sets the fixed wait between polling attempts and the limit on total elapsed time.
 */
package com.yandex.pay.core.network.polling

import kotlin.time.Duration

data class PollingOptions(
    val nextInterval: Duration,
    val timeout: Duration
)
