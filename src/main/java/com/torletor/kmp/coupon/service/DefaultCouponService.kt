/*
 * Keeps one CouponSet in a state flow, loading it lazily from the store on first request and then
 * serving it from memory.
 */
package com.torletor.kmp.coupon.service

import com.torletor.kmp.coupon.service.data.CouponHttpClient
import com.torletor.kmp.coupon.service.platform.CouponStore
import com.torletor.kmp.loyalty.coupon.data.CouponSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * In-memory кэш купонов; загрузка из [store] выполняется под мьютексом.
 */
internal class DefaultCouponService(
    client: CouponHttpClient,
    private val store: CouponStore,
    featureStoreFactory: () -> Any?,
) : CouponService {

    private val set = MutableStateFlow<CouponSet?>(null)
    private val writes = Mutex()
    private val listState = MutableStateFlow<List<Any>>(emptyList())
    private val booleanState = MutableStateFlow(false)
    private val optionalState = MutableStateFlow<Any?>(null)

    /**
     * Loads first, then emits the cached set and each later non-null value.
     */
    val coupons: Flow<CouponSet> = flow {
        current()
        emitAll(set.filterNotNull())
    }

    suspend fun current(): CouponSet {
        // Fast path without locking once cached.
        set.value?.let { return it }
        return writes.withLock { loaded() }
    }

    private suspend fun loaded(): CouponSet {
        // Checked again under the lock so waiting callers reuse another caller's load.
        set.value?.let { return it }
        // Null or non-CouponSet store values become EMPTY, which is cached like any other.
        val value = store.read() as? CouponSet ?: CouponSet.EMPTY
        set.value = value
        return value
    }
}
