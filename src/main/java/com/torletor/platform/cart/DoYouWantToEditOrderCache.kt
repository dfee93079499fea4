/*
 * Exposes as a StateFlow whether the edit-order prompt should show, and marks it shown.
 */
package com.torletor.platform.cart

import kotlinx.coroutines.flow.StateFlow

interface DoYouWantToEditOrderCache {
    fun isNeedToShow(): StateFlow<Boolean>
    fun shown()
}
