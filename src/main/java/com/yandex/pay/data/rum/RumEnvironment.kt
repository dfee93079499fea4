/*
 * Lists the two environments a RUM reporter config can target.
 */
package com.yandex.pay.data.rum

enum class RumEnvironment(value: String) {
    PRODUCTION("production"),
    DEVELOPMENT("development")
}
