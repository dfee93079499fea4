/*
 * The HTTP 2xx range, both ends included.
 */
package com.torletor.kmp.network

internal object NetworkStatus {
    val SUCCESS_STATUSES = 200..299
}
