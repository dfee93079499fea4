/*
 * Holds one user profile as an immutable value with no logic of its own; as a data class it gets
 * equality, hashing, copy and destructuring over every constructor field.
 */
package com.lansatec.database.entity.profile

import java.util.Date

/**
 * cardNumber, crmClientNumber and the non-null Boolean flags must always be given; the paper
 * receipt and coupon settings appear twice, as required suppress flags and as nullable enabled
 * flags.
 */
data class UserModel(
    val cardNumber: String,
    val avatar: String?,
    val login: String?,
    val name: String?,
    val surname: String?,
    val sexId: Int?,
    val birthDate: Date?,
    val birthday: String?,
    val email: String?,
    val emailConfirmed: Int?,
    val phone: String?,
    val phoneConfirmed: Int?,
    val crmClientNumber: String,
    val suppressPaperReceipt: Boolean,
    val suppressPaperCoupon: Boolean,
    val appPushes: Boolean,
    val segments: List<String>?,
    val isOrderPushEnabled: Boolean,
    val isPromoPushEnabled: Boolean,
    val isPromoEmailEnabled: Boolean,
    val isPromoSmsEnabled: Boolean,
    val isSurveyPushEnabled: Boolean,
    val isSurveyEmailEnabled: Boolean,
    val isSurveySmsEnabled: Boolean,
    val isPaperReceiptEnabled: Boolean?,
    val isPaperCouponEnabled: Boolean?
)
