package com.torletor.kmp.coupon.service

import com.torletor.kmp.coupon.service.data.CouponHttpClient
import com.torletor.kmp.coupon.service.platform.CouponStore
import com.torletor.kmp.loyalty.coupon.data.CouponSet
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class DefaultCouponServiceTest {

    @Test
    fun aStoreWithNoSavedCouponsGivesAnEmptySet() = runBlocking {
        val empty = CouponSet(emptyList(), emptyList(), emptyList(), emptyList())
        val service = DefaultCouponService(CouponHttpClient(), object : CouponStore {
            override fun read(): Any? = null
        }) { null }

        assertEquals(empty, service.current())
        assertEquals(empty, service.coupons.first())
    }
}
