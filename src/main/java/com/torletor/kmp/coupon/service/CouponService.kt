/*
 * Declares an empty interface with no members for coupon services to implement.
 */
package com.torletor.kmp.coupon.service

interface CouponService
