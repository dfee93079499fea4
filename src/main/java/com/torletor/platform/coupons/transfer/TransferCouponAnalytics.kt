/*
 * Lists the analytics events of the coupon transfer flow: phone entry and contact picking, sending
 * and verifying the code, and showing the phone, code and success screens. The error callbacks
 * take a status code and an error text, and the screen callbacks take coupon identifiers and
 * titles.
 */
package com.torletor.platform.coupons.transfer

interface TransferCouponAnalytics {
    fun telephoneCodeSentSuccess()
    fun telephoneContactInserted()
    fun telephoneCodeSent()
    fun telephoneCodeSentError(code: String, message: String)
    fun giveCouponCodeSentSuccess()
    fun giveCouponCodeSent()
    fun giveCouponCodeSentError(statusCodeForAnalytics: String, errorText: String)
    fun giveCouponCodeVerifySuccess()
    fun giveCouponCodeVerifyError(statusCodeForAnalytics: String, errorText: String)
    fun giveCouponCodeVerify()
    fun telephoneScreenShow(couponCode: String, couponName: String)
    fun inputCodeScreenShow(promoId: String, couponTitle: String)
    fun giveCouponSuccessShow(couponCode: String, couponName: String)
    fun goToContacts()
}
