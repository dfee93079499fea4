/*
 * Converts between the platform User and the cache's CachedUser in both directions, copying each
 * field by name. toCached always builds a UserCommunicationConsents object from the user's
 * consents. toPlatform rebuilds CommunicationConsents with safe calls, so a CachedUser with no
 * consents gives a CommunicationConsents whose nine flags are all null, not false. The date
 * parameter of toPlatform comes from the caller and is not read from CachedUser. Nothing is
 * validated or defaulted, and nulls in optional fields pass through as they are.
 */
package ru.talrolor.ui.core.integration

import com.torletor.kmp.user.cache.api.kmp.CachedUser
import com.torletor.kmp.user.cache.api.kmp.UserCommunicationConsents
import com.torletor.platform.entity.user.CommunicationConsents
import com.torletor.platform.entity.user.User
import java.util.Date

/**
 * communicationConsents is read here without a null check, so it has a non-null type on User. The
 * cached copy therefore always holds a consents object, even when every flag inside it is null.
 */
fun User.toCached(): CachedUser = CachedUser(
    avatar = avatar,
    cardNumber = cardNumber,
    login = login,
    name = name,
    surname = surname,
    sexId = sexId,
    birthday = birthday,
    email = email,
    emailConfirmed = emailConfirmed,
    phone = phone,
    phoneConfirmed = phoneConfirmed,
    crmClientNumber = crmClientNumber,
    suppressPaperReceipt = suppressPaperReceipt,
    suppressPaperCoupon = suppressPaperCoupon,
    appPushes = appPushes,
    segments = segments,
    communicationConsents = UserCommunicationConsents(
        isOrderPushEnabled = communicationConsents.isOrderPushEnabled,
        isPromoPushEnabled = communicationConsents.isPromoPushEnabled,
        isPromoEmailEnabled = communicationConsents.isPromoEmailEnabled,
        isPromoSmsEnabled = communicationConsents.isPromoSmsEnabled,
        isSurveyPushEnabled = communicationConsents.isSurveyPushEnabled,
        isSurveyEmailEnabled = communicationConsents.isSurveyEmailEnabled,
        isSurveySmsEnabled = communicationConsents.isSurveySmsEnabled,
        isEmailReceiptEnabled = communicationConsents.isEmailReceiptEnabled,
        isCouponEnabled = communicationConsents.isCouponEnabled,
    ),
)

// `lastUpdate` не хранится в кэше, его передаёт вызывающий.
fun CachedUser.toPlatform(lastUpdate: Date?): User = User(
    avatar = avatar,
    cardNumber = cardNumber,
    login = login,
    name = name,
    surname = surname,
    sexId = sexId,
    birthDate = lastUpdate,
    birthday = birthday,
    email = email,
    emailConfirmed = emailConfirmed,
    phone = phone,
    phoneConfirmed = phoneConfirmed,
    crmClientNumber = crmClientNumber,
    suppressPaperReceipt = suppressPaperReceipt,
    suppressPaperCoupon = suppressPaperCoupon,
    appPushes = appPushes,
    segments = segments,
    communicationConsents = CommunicationConsents(
        isOrderPushEnabled = communicationConsents?.isOrderPushEnabled,
        isPromoPushEnabled = communicationConsents?.isPromoPushEnabled,
        isPromoEmailEnabled = communicationConsents?.isPromoEmailEnabled,
        isPromoSmsEnabled = communicationConsents?.isPromoSmsEnabled,
        isSurveyPushEnabled = communicationConsents?.isSurveyPushEnabled,
        isSurveyEmailEnabled = communicationConsents?.isSurveyEmailEnabled,
        isSurveySmsEnabled = communicationConsents?.isSurveySmsEnabled,
        isEmailReceiptEnabled = communicationConsents?.isEmailReceiptEnabled,
        isCouponEnabled = communicationConsents?.isCouponEnabled,
    ),
)
