/*
 * Wraps a merchant name string in its own type, with a default.
 */
package com.yandex.pay

public data class MerchantName(
    public val value: String = "",
)
