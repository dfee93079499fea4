/*
 * Wraps a merchant URL string in its own type, with a default.
 */
package com.yandex.pay

public data class MerchantUrl(
    public val value: String = "",
)
