/*
 * Builds the add-email middleware, which turns Load, Loaded and Save effects into follow-up
 * effects and reads the current state once for each event. flatMapConcat handles events one at a
 * time, so a slow network call holds back later events instead of running alongside them. Load
 * fetches the profile and caches it. Loaded and Save branch on fromReceiptBanner: they either send
 * a verification code through sendCode or update the profile inline. All other effects are
 * filtered out.
 */
package com.torletor.kmp.profile.addemail.middleware

import com.torletor.kmp.profile.addemail.mvi.AddEmailEffect
import com.torletor.kmp.profile.addemail.mvi.AddEmailState
import com.torletor.kmp.profile.cache.writeProfile
import com.torletor.kmp.profile.email.emailCodeDelaySeconds
import com.torletor.kmp.profile.repository.ProfileUpdate
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.user.cache.api.kmp.UserCache
import kotlin.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

/**
 * Два режима. Режим A (обычный редактор): [AddEmailEffect.Save] → отправка кода подтверждения →
 * `Confirm(cooldown)` или `Back`. Режим B (ReceiptEmailBanner inline-save): тот же
 * [AddEmailEffect.Save] → обновление профиля с emailConfirmed=false → `Saved` + `LinkSent` + `Back`.
 * Ветка выбирается state.fromReceiptBanner. Успехи записывают профиль в кэш.
 */
fun addEmailMiddleware(
    client: UserClient,
    cache: UserCache,
    clock: Clock,
): (Flow<AddEmailEffect>, Flow<AddEmailState>) -> Flow<AddEmailEffect> = { effects, states ->
    effects
        .filter { it is AddEmailEffect.Load || it is AddEmailEffect.Loaded || it is AddEmailEffect.Save }
        .flatMapConcat { event ->
            val state = states.first()
            when {
                // On success, the profile is written to the cache before Loaded is emitted. If the
                // result has neither data nor failure, nothing is emitted.
                event is AddEmailEffect.Load -> flow {
                    val result = client.getProfile()
                    val profile = result.data
                    val failure = result.failure
                    if (profile != null) {
                        cache.writeProfile(profile)
                        emit(AddEmailEffect.Loaded(profile))
                    } else if (failure != null) {
                        emit(AddEmailEffect.Failed(failure))
                    }
                }
                event is AddEmailEffect.Loaded -> {
                    val user = event.user
                    // The state is the snapshot taken when this event was picked up, not a value
                    // re-read later.
                    if (state.fromReceiptBanner) {
                        // ReceiptEmailBanner: если email уже есть — закрываемся, иначе ничего не делаем.
                        if (user.email.isNotBlank()) flow { emit(AddEmailEffect.Navigation.Back) }
                        else emptyFlow()
                    } else {
                        // уже подтверждён → редактировать нечего, закрываемся; неподтверждённый → код.
                        if (user.emailConfirmed) flow { emit(AddEmailEffect.Navigation.Back) }
                        else if (user.email.isNotBlank()) sendCode(user.email, state, client, clock)
                        else emptyFlow()
                    }
                }
                event is AddEmailEffect.Save -> {
                    val submitted = event.email
                    // In banner mode, a null or blank address does nothing and emits no error.
                    if (state.fromReceiptBanner) {
                        // inline-save: обновляем email с emailConfirmed=false.
                        // Без submitted — no-op.
                        if (submitted.isNullOrBlank()) emptyFlow()
                        else flow {
                            // emailConfirmed=false is sent explicitly, so the newly stored address
                            // always starts out unconfirmed.
                            val r = client.updateProfile(ProfileUpdate(email = submitted, emailConfirmed = false))
                            val profile = r.data
                            val failure = r.failure
                            // If the update returns neither a profile nor a failure, the flow
                            // completes without emitting anything.
                            if (profile == null) {
                                if (failure != null) {
                                    emit(AddEmailEffect.Analytics.SaveError(failure.message.orEmpty()))
                                    emit(AddEmailEffect.Failed(failure))
                                }
                            } else {
                                // The cache is written first, and the analytics effect is emitted
                                // before the Saved, LinkSent and Back effects.
                                cache.writeProfile(profile)
                                emit(AddEmailEffect.Analytics.SaveSuccess)
                                emit(AddEmailEffect.Saved)
                                emit(AddEmailEffect.LinkSent)
                                emit(AddEmailEffect.Navigation.Back)
                            }
                        }
                    } else {
                        // In editor mode the submitted value may be null or blank, and the code is
                        // still requested. sendCode passes a null address on as an empty string.
                        sendCode(submitted, state, client, clock)
                    }
                }
                else -> emptyFlow()
            }
        }
}

/**
 * The verification request runs when sendCode is called, inside the flatMapConcat transform, not
 * when the returned flow is collected. The flow only replays the outcome, so collecting it twice
 * does not resend the code.
 */
suspend fun sendCode(
    email: String?,
    state: AddEmailState,
    client: UserClient,
    clock: Clock,
): Flow<AddEmailEffect> {
    val result = client.sendEmailVerificationCode(email.orEmpty())
    val data = result.data
    val failure = result.failure
    return flow {
        if (data != null) {
            // If emailCodeDelaySeconds returns null, the cooldown falls back to 10.
            val cooldown = emailCodeDelaySeconds(clock.now().toEpochMilliseconds(), data.nextTryAllowedAt) ?: 10
            emit(AddEmailEffect.Analytics.CodeSent)
            emit(AddEmailEffect.Saved)
            // openConfirmAfterSave decides whether the confirm screen opens with the address and
            // cooldown or the screen simply closes.
            if (state.openConfirmAfterSave) {
                emit(AddEmailEffect.Navigation.Confirm(email.orEmpty(), cooldown))
            } else {
                emit(AddEmailEffect.Navigation.Back)
            }
        } else if (failure != null) {
            emit(AddEmailEffect.Analytics.CodeSentError)
            emit(AddEmailEffect.Failed(failure))
        }
    }
}
