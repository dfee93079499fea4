/*
 * Holds RUM reporter settings. Every field has a default, so RumReporterConfig() targets
 * PRODUCTION with a null uid and uses the private constants below.
 */
package com.yandex.pay.data.rum

data class RumReporterConfig(
    val path: String = RUM_PATH,
    val project: String = RUM_PROJECT,
    val page: String = RUM_PAGE,
    val service: String = "android",
    val rumId: String = "ru.pay",

    val environment: RumEnvironment = RumEnvironment.PRODUCTION,

    val uid: String? = null,
)

private const val RUM_PATH = "690.32"
private const val RUM_PROJECT = "pay"
private const val RUM_PAGE = "payment"
