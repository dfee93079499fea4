/*
 * Passes ApplyReceiveMethodData from notify to the collectors of flow through one
 * MutableSharedFlow, which outside code sees only as a read-only SharedFlow.
 */
package ru.talrolor.ui.receivemethod.integration

import com.torletor.platform.receivemethod.datasource.ApplyReceiveMethodDataSource
import com.torletor.platform.receivemethod.entity.ApplyReceiveMethodData

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ApplyReceiveMethodDataSourceImpl : ApplyReceiveMethodDataSource {

    /**
     * With default settings there is no replay and no buffer, so emit suspends until all current
     * subscribers take the value, and values sent with no subscribers are dropped.
     */
    private val _testFlow = MutableSharedFlow<ApplyReceiveMethodData>()
    private val testFlow: SharedFlow<ApplyReceiveMethodData> = _testFlow.asSharedFlow()
    override val flow: SharedFlow<ApplyReceiveMethodData>
        get() = testFlow

    override suspend fun notify(data: ApplyReceiveMethodData) {
        _testFlow.emit(data)
    }
}
