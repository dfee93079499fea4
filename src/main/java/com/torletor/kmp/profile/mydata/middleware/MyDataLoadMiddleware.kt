/*
 * Two middleware builders turn Load.Start effects into follow-up effects. Each uses
 * transformLatest, so a newer start cancels a request still in flight. The profile builder emits
 * success, an analytics effect derived from the profile and, if asked, a sessions start. The
 * loyalty builder emits only a membership flag. Both ignore the second flow argument.
 */
package com.torletor.kmp.profile.mydata.middleware

import com.torletor.kmp.profile.mydata.mvi.MyDataEffect
import com.torletor.kmp.profile.repository.ProfileAccount
import com.torletor.kmp.profile.repository.UserClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/** Проекция [ProfileAccount] в событие аналитики просмотра профиля. */
internal fun ProfileAccount.viewUser(): MyDataEffect.Analytics.ViewUser =
    MyDataEffect.Analytics.ViewUser(
        fullName = "$firstName $lastName",
        birthday = birthday,
        sex = sexId.toString(),
        hasAvatar = !avatar.isNullOrEmpty(),
        hasAdultAgeVerified = adultAgeVerifiedByMax != null,
    )

/**
 * На каждый [MyDataEffect.Load.Start] загружает профиль; новый старт отменяет предыдущую загрузку.
 * Без данных эмитит только ошибку (если она есть).
 */
fun myDataLoadMiddleware(
    client: UserClient,
): (Flow<MyDataEffect>, Flow<*>) -> Flow<MyDataEffect> =
    { effects, _ ->
        effects.filterIsInstance<MyDataEffect.Load.Start>().transformLatest { start ->
            emitAll(
                flow {
                    val result = client.getProfile()
                    val profile = result.data
                    if (profile == null) {
                        // If both data and failure are null, nothing is emitted, so this start
                        // yields no outcome effect.
                        result.failure?.let { emit(MyDataEffect.Load.Failed(it)) }
                        return@flow
                    }
                    // Succeeded comes first, then analytics, then sessions. A newer start can
                    // cancel this flow between emissions and skip the rest.
                    emit(MyDataEffect.Load.Succeeded(profile))
                    emit(profile.viewUser())
                    // The flag comes from the start that triggered this load.
                    if (start.refreshSessions) emit(MyDataEffect.Sessions.Start)
                },
            )
        }
    }

/**
 * На каждый [MyDataEffect.Load.Start] загружает карту лояльности; без данных ничего не эмитит.
 */
fun myDataLoyaltyMiddleware(
    client: UserClient,
    usesBonusBalanceEndpoint: Boolean,
): (Flow<MyDataEffect>, Flow<*>) -> Flow<MyDataEffect> =
    { effects, _ ->
        effects.filterIsInstance<MyDataEffect.Load.Start>().transformLatest {
            emitAll(
                flow {
                    // A null card ends the flow with no effect, and any failure is dropped.
                    val card = client.getLoyaltyCard(usesBonusBalanceEndpoint).data ?: return@flow
                    emit(MyDataEffect.LoyaltyLoaded(card.isNewLoyaltyProgramMember))
                },
            )
        }
    }
