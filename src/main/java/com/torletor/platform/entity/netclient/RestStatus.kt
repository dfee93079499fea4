/*
 * Pairs each request outcome with the lowercase key the server uses for it.
 */
package com.torletor.platform.entity.netclient

enum class RestStatus(val serverKey: String) {
    SUCCESS(serverKey = "success"),
    FAILURE(serverKey = "failure"),
    ERROR(serverKey = "error")
}
