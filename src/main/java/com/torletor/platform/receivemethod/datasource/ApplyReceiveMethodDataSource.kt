/*
 * Publishes ApplyReceiveMethodData: producers call the suspending notify, and consumers collect
 * the shared flow.
 */
package com.torletor.platform.receivemethod.datasource

import com.torletor.platform.receivemethod.entity.ApplyReceiveMethodData
import kotlinx.coroutines.flow.SharedFlow

interface ApplyReceiveMethodDataSource {
    val flow: SharedFlow<ApplyReceiveMethodData>

    suspend fun notify(data: ApplyReceiveMethodData)
}
