package ru.talrolor.ui.inAppUpdateAndroid.integration

import com.torletor.platform.inappupdate.UpdateApplicationArguments
import com.torletor.platform.inappupdate.datasource.DeferredUpdateApplicationDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DeferredUpdateApplicationDataSourceImpl : DeferredUpdateApplicationDataSource {

    private val state = MutableStateFlow<UpdateApplicationArguments?>(null)

    override val arguments: UpdateApplicationArguments?
        get() = state.value

    override val argumentsFlow: StateFlow<UpdateApplicationArguments?> = state.asStateFlow()

    override fun defer(arguments: UpdateApplicationArguments) {
        state.value = arguments
    }

    override fun clear() {
        state.value = null
    }
}
