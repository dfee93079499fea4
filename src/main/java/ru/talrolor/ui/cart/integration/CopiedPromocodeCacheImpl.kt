/*
 * Keeps the last copied promocode in memory only, so it is lost with this instance; savePromocode
 * overwrites any earlier code and clearPromocode sets it back to null.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.CopiedPromocodeCache
import kotlinx.coroutines.flow.MutableStateFlow

class CopiedPromocodeCacheImpl : CopiedPromocodeCache {

    private val copiedPromo = MutableStateFlow<String?>(null)

    override fun clearPromocode() {
        copiedPromo.value = null
    }

    override fun savePromocode(promocode: String) {
        copiedPromo.value = promocode
    }

    override val promocode: String?
        get() = copiedPromo.value
}
