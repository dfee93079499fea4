/*
 * Wraps a merchant identifier string in its own type.
 */
package com.yandex.pay

public data class MerchantId(
    public val value: String,
)
