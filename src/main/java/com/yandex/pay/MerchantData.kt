/*
 * Groups a merchant's id, name and URL into one immutable value.
 */
package com.yandex.pay

public data class MerchantData(
    public val id: MerchantId,
    public val name: MerchantName,
    public val url: MerchantUrl,
)
