/*
 * Declares a single suspending operation that takes a link string.
 */
package com.torletor.platform.goods

interface FakeDoorRepository {
    suspend fun sendFakeDoor(link: String)
}
