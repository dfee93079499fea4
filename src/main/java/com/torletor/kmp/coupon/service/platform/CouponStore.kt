/*
 * Declares a store contract with one untyped read that may return null.
 */
package com.torletor.kmp.coupon.service.platform

interface CouponStore {
    fun read(): Any?
}
