/*
 * Exposes a stored device id and an init that delivers one.
 */
package com.lansatec.core.analytics.adjust

interface AdjustDeviceIdRepository {
    val savedDeviceId: String?
    fun init(callback: (String) -> Unit)
}
