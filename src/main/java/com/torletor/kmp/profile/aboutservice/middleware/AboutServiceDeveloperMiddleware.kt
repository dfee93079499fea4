/*
 * Turns developer tap and password effects into navigation or dialog effects. TapDown stores the
 * press time, and TapUp checks the press length and counts the tap. The third counted tap opens
 * DevelopSettings or ShowDialog, depending on canSkipPassword in the current state. CheckPassword
 * emits Success then DevelopSettings, or only WrongPassword.
 */
package com.torletor.kmp.profile.aboutservice.middleware

import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceEffect
import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * Middleware тапов по номеру версии. Счётчик тапов и время нажатия хранятся в замыкании.
 * Если нажатие длилось дольше [tapTimeoutMs], счётчик сбрасывается. На третий тап подряд —
 * DevelopSettings (если canSkipPassword) либо диалог пароля. Проверка пароля: верный —
 * Success и затем DevelopSettings, неверный — только WrongPassword.
 */
fun aboutServiceDeveloperMiddleware(
    tapTimeoutMs: Int,
    nowMillis: () -> Long,
): (Flow<AboutServiceEffect>, Flow<AboutServiceState>) -> Flow<AboutServiceEffect> {
    // taps and downAt are created on each call of the returned function, so every chain built from
    // it keeps its own counter.
    return { actions, states ->
        var taps = 0
        var downAt = 0L
        actions.filterIsInstance<AboutServiceEffect.Developer>().flatMapLatest { effect ->
            when (effect) {
                AboutServiceEffect.Developer.TapDown -> {
                    downAt = nowMillis()
                    emptyFlow()
                }
                AboutServiceEffect.Developer.TapUp -> {
                    // If another Developer effect arrives while first() waits for a state,
                    // flatMapLatest cancels this block and the tap is not counted.
                    val state = states.first()
                    // Only the press length is checked, not the gap between taps. With a 500 ms
                    // timeout, a press down at 1000 and up at 1600 gives 600 > 500, so the count
                    // restarts.
                    if (nowMillis() - downAt > tapTimeoutMs) {
                        taps = 0
                        emptyFlow()
                    } else if (taps + 1 != 3) {
                        taps += 1
                        emptyFlow()
                    } else {
                        // Two taps were counted before this one, so this is the third; resetting
                        // makes a fourth tap start a new series.
                        taps = 0
                        flowOf(
                            if (state.canSkipPassword) AboutServiceEffect.Navigation.DevelopSettings
                            else AboutServiceEffect.Developer.ShowDialog,
                        )
                    }
                }
                is AboutServiceEffect.Developer.CheckPassword -> flow {
                    // The password is compared with a fixed string.
                    if (effect.password == "DEV_PASSWORD_PLACEHOLDER") {
                        emit(AboutServiceEffect.Developer.Success)
                        emit(AboutServiceEffect.Navigation.DevelopSettings)
                    } else {
                        emit(AboutServiceEffect.Developer.WrongPassword)
                    }
                }
                else -> emptyFlow()
            }
        }
    }
}
