/*
 * Lists three server targets as bare constants, with no URLs attached.
 */
package com.yandex.pay.data.network.pay

enum class BaseUrl {
    PAY_DEV_URL,
    PAY_SANDBOX_URL,
    PAY_PROD_URL,
}
