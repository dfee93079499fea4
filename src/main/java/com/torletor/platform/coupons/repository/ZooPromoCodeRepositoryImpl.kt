/*
 * Keeps promo codes in memory inside a MutableStateFlow, so getAll reads the current snapshot and
 * getAllFlow gives collectors a read-only stream of whole-list updates. saveAll replaces the list
 * wholesale, and deleteById publishes a filtered copy.
 */
package com.torletor.platform.coupons.repository

import com.torletor.platform.entity.coupons.PromoCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ZooPromoCodeRepositoryImpl : ZooPromoCodeRepository {
    private val inMemoryDataFlow = MutableStateFlow<List<PromoCode>>(emptyList())
    private val inMemoryDataSharedFlow: SharedFlow<List<PromoCode>> = inMemoryDataFlow.asSharedFlow()

    override fun getAll(): List<PromoCode> {
        return inMemoryDataFlow.value
    }

    override fun getAllFlow(): SharedFlow<List<PromoCode>> = inMemoryDataSharedFlow

    override fun deleteById(id: String) {
        // Removes every entry whose contentGuid equals id; an unknown id yields an equal list,
        // which StateFlow does not re-emit.
        inMemoryDataFlow.value = inMemoryDataFlow.value.filter { it.contentGuid != id }
    }

    override fun saveAll(list: ArrayList<PromoCode>) {
        // Stores the caller's list reference itself rather than a copy.
        inMemoryDataFlow.value = list
    }
}
