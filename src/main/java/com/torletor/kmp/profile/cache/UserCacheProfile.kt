/*
 * Extensions that copy profile data into a UserCache. replaceConsents changes only the consent
 * block of a cached user that already exists. writeProfile rebuilds the whole cached user from a
 * ProfileAccount, and creates one if the cache is empty. Both turn ProfileConsents into cache
 * consents through toUserConsents.
 */
package com.torletor.kmp.profile.cache

import com.torletor.kmp.profile.repository.ProfileAccount
import com.torletor.kmp.profile.repository.ProfileConsents
import com.torletor.kmp.user.cache.api.kmp.CachedUser
import com.torletor.kmp.user.cache.api.kmp.UserCache
import com.torletor.kmp.user.cache.api.kmp.UserCommunicationConsents

public fun UserCache.replaceConsents(consents: ProfileConsents) {
    // If no user is cached, nothing is written and the call returns without error.
    val user = state.value.user ?: return
    update(user.copy(communicationConsents = consents.toUserConsents()))
}

/**
 * Null push, email and SMS flags become false, so promoSms = null is stored as false, while
 * emailReceiptEnabled and couponEnabled are passed through unchanged.
 */
public fun ProfileConsents.toUserConsents(): UserCommunicationConsents =
    UserCommunicationConsents(
        orderPush ?: false,
        promoPush ?: false,
        promoEmail ?: false,
        promoSms ?: false,
        surveyPush ?: false,
        surveyEmail ?: false,
        surveySms ?: false,
        emailReceiptEnabled,
        couponEnabled,
    )

public fun UserCache.writeProfile(account: ProfileAccount) {
    val phone = account.phone
    val snapshot = state.value
    val current = snapshot.user
    // The cache keeps this flag as an int: true gives 1 and false gives 0.
    val emailConfirmed = if (account.emailConfirmed) 1 else 0
    val sex = account.sexId
    // No cached user yet: start from a fresh one built from the account
    val user = current ?: CachedUser(
        account.avatar,
        null,
        account.buyerId,
        account.firstName,
        account.lastName,
        sex,
        account.birthday,
        account.email,
        emailConfirmed,
        phone,
        null,
        "",
        false,
        false,
        false,
        emptyList(),
        UserCommunicationConsents(null, null, null, null, null, null, null, null, null),
    )
    // A blank buyerId keeps the login already cached, or null when nothing was cached. Order
    // statistics, the new-user flag and the passport id are taken from the snapshot read at the
    // start and passed back, while the last argument comes from the account.
    update(
        user.copy(
            avatar = account.avatar,
            login = account.buyerId.ifBlank { current?.login },
            name = account.firstName,
            surname = account.lastName,
            sexId = sex,
            birthday = account.birthday,
            email = account.email,
            emailConfirmed = emailConfirmed,
            phone = phone,
            communicationConsents = account.consents.toUserConsents(),
        ),
        snapshot.orderStatistics,
        snapshot.isNewUser,
        snapshot.passportId,
        account.adultAgeVerifiedByMax,
    )
}
