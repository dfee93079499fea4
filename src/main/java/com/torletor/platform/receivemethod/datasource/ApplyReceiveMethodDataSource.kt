package com.torletor.platform.receivemethod.datasource

import com.torletor.platform.receivemethod.entity.ApplyReceiveMethodData
import kotlinx.coroutines.flow.ReadonlySharedFlow

interface ApplyReceiveMethodDataSource {
    val flow: ReadonlySharedFlow<ApplyReceiveMethodData>

    /**
     * This suspends, so it must be called from a coroutine; readers receive the data through flow.
     */
    suspend fun notify(data: ApplyReceiveMethodData)
}
