/*
 * Builds session ids of the form merchantId.random.timestamp. For example, merchant id m1 gives
 * something like m1.aZ3k9Qb0.<millis>, with eight random characters drawn from 62 letters and
 * digits.
 */
package com.yandex.pay.data.session

import com.yandex.pay.base.api.MerchantData

private const val RANDOM_ID_LENGTH = 8

internal class SessionIdGenerator(
    private val merchantData: MerchantData,
) {

    fun generate(): String {
        val prefix: String = merchantData.id.value

        val requestId = RANDOM_ID_LENGTH.randomUUID()

        // This is milliseconds since the epoch, so two ids with the same random part still differ
        // if they were made in different milliseconds.
        val timestamp = System.currentTimeMillis()

        return "$prefix.$requestId.$timestamp"
    }

    // Random alphanumeric string of the receiver's length
    private fun Int.randomUUID(): String {
        val alphabet = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        return (1..this)
            .map { alphabet.random() }
            .joinToString("")
    }
}
