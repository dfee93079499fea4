/*
 * Enum naming two mobile payment hosts, one for development and one for production.
 */
package com.yandex.pay.data.network.mobpayment

internal enum class BaseUrl {
    MOBPAYMENT_DEV_URL,
    MOBPAYMENT_PROD_URL
}
