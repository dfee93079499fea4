/*
 * Builds the coupon service once, on first read of component, from an HTTP client, the bound
 * platform store and the referral promo code provider; close() empties the store but leaves a
 * built service in place.
 */
package com.torletor.kmp.root.services

import com.torletor.kmp.coupon.service.DefaultCouponService
import com.torletor.kmp.coupon.service.data.CouponHttpClient
import com.torletor.kmp.coupon.service.platform.CouponStore
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.toggle.api.kmp.Toggle
import kotlinx.coroutines.flow.MutableStateFlow

/** Купоны: сервис поверх транспорта и платформенного хранилища купонов. */
class AppCouponModule(
    private val transport: () -> GatewayTransport,
    private val toggles: Toggle,
    private val hideReferralPromoCode: () -> Any?,
) {

    // Платформенное хранилище купонов; пока не подключено -- null.
    private val store = MutableStateFlow<CouponStore?>(null)

    // Поднимается лениво при первом обращении.
    internal val component: DefaultCouponService by lazy {
        // This is called before the store check and its result is not kept; if the check throws,
        // lazy caches nothing and the next read repeats this block.
        transport()
        val store = checkNotNull(store.value) { "Не подключено хранилище купонов" }
        DefaultCouponService(
            CouponHttpClient(),
            store,
            { hideReferralPromoCode() },
        )
    }

    fun close() {
        store.value = null
    }
}
