package com.torletor.kmp.profile.mydata.middleware

import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.profile.cache.writeProfile
import com.torletor.kmp.profile.mydata.mvi.MyDataEffect
import com.torletor.kmp.profile.repository.ProfileAccount
import com.torletor.kmp.profile.repository.ProfileConsents
import com.torletor.kmp.user.cache.api.kmp.UserCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

/**
 * [UserCache] write side: mirrors successful profile loads and avatar deletions
 * into the cache. Emits nothing itself.
 */
internal fun myDataUserCacheWriteMiddleware(
    cache: UserCache,
): (Flow<Any>, Flow<Any>) -> Flow<Nothing> = { effects, _ ->
    merge(
        // Repopulate the cache from a successful load outcome.
        effects.filterIsInstance<MyDataEffect.Load.Succeeded>()
            .onEach { cache.writeProfile(it.user) }
            .emptyFlatMap(),

        // Clear the avatar of the cached user, if one is cached.
        effects.filterIsInstance<MyDataEffect.AvatarDeleted>()
            .onEach { cache.state.value.user?.let { cached -> cache.update(cached.copy(avatar = null)) } }
            .emptyFlatMap(),
    )
}

/**
 * [UserCache] read side: surfaces the cached user as a [MyDataEffect.UserUpdated]
 * effect whenever the derived account changes. Both input flows are ignored.
 */
internal fun myDataUserCacheMiddleware(
    cache: UserCache,
): (Flow<Any>, Flow<Any>) -> Flow<MyDataEffect.UserUpdated> = { _, _ ->
    cache.state
        .map { userState ->
            userState.user?.let { user ->
                val consents = user.communicationConsents
                // Missing fields become "" or 0 and only emailConfirmed == 1 counts as confirmed,
                // while avatar stays nullable. A null cached user yields a null account, which is
                // still wrapped and emitted as UserUpdated(null). distinctUntilChanged compares
                // accounts with equals, so a cache update that changes no mapped field (such as a
                // user field not copied here) emits nothing. Repeated nulls also collapse into one
                // emission.
                ProfileAccount(
                    user.name ?: "",
                    user.surname ?: "",
                    user.email ?: "",
                    user.emailConfirmed == 1,
                    user.sexId ?: 0,
                    user.phone ?: "",
                    user.birthday ?: "",
                    user.avatar,
                    user.login ?: "",
                    userState.adultAgeVerifiedByMax,
                    ProfileConsents(
                        consents?.isOrderPushEnabled,
                        consents?.isPromoPushEnabled,
                        consents?.isPromoEmailEnabled,
                        consents?.isPromoSmsEnabled,
                        consents?.isSurveyPushEnabled,
                        consents?.isSurveyEmailEnabled,
                        consents?.isSurveySmsEnabled,
                        consents?.isEmailReceiptEnabled,
                        consents?.isCouponEnabled,
                    ),
                )
            }
        }
        .distinctUntilChanged()
        .map { account ->
            MyDataEffect.UserUpdated(account)
        }
}
