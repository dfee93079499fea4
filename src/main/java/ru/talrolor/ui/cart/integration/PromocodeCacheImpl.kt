/*
 * Reads and writes the need-to-clear-promocode flag straight through PreferencesApi, so the value
 * is kept in that preferences store and not in this object.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.PromocodeCache
import com.torletor.platform.preferences.PreferencesApi

/**
 * Implementation of [PromocodeCache] using [PreferencesApi].
 */
class PromocodeCacheImpl(
    private val preferencesApi: PreferencesApi
) : PromocodeCache {

    override suspend fun isNeedToClearPromocode(): Boolean =
        preferencesApi.isNeedToClearPromocode

    override suspend fun setNeedToClearPromocode(needToClear: Boolean) {
        preferencesApi.isNeedToClearPromocode = needToClear
    }
}
