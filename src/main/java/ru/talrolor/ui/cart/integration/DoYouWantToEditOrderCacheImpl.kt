/*
 * Holds an in-memory flag that starts true and becomes false once shown is called. Nothing in this
 * class sets it back to true, and callers get a read-only view they can observe.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.DoYouWantToEditOrderCache
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DoYouWantToEditOrderCacheImpl : DoYouWantToEditOrderCache {

    private val _isNeedToShow = MutableStateFlow(true)
    private val isNeedToShow: StateFlow<Boolean> = _isNeedToShow.asStateFlow()

    override fun isNeedToShow(): StateFlow<Boolean> {
        return isNeedToShow
    }

    override fun shown() {
        _isNeedToShow.value = false
    }
}
