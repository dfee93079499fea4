/*
 * Requests a hard push-token refresh in response to main-screen effects. Inside a flow builder,
 * effects are collected one at a time. CheckPassportReady triggers the refresh unconditionally,
 * while OnStart triggers it only when the current state reports the passport as ready. The
 * returned flow never emits.
 */
package ru.talrolor.main.mvi.middleware

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import ru.talrolor.main.mvi.MainActivityEffect
import ru.talrolor.main.mvi.MainActivityState
import ru.talrolor.main.pushtoken.PushTokenHardRefreshTrigger

/**
 * Обрабатывает готовность паспорта.
 * При готовом паспорте делаем HARD обновление push-токена.
 */
internal class PushTokenMiddleware(
    private val hardRefreshTrigger: PushTokenHardRefreshTrigger
) : Function2<Flow<MainActivityEffect>, Flow<MainActivityState>, Flow<Unit>> {
    override fun invoke(effects: Flow<MainActivityEffect>, states: Flow<MainActivityState>): Flow<Unit> {
        return flow {
            effects.collect { effect ->
                when (effect) {
                    MainActivityEffect.CheckPassportReady -> {
                        hardRefreshTrigger.trigger()
                    }
                    MainActivityEffect.Lifecycle.OnStart -> {
                        // first() suspends until the state stream yields a value, so later effects
                        // wait until then.
                        val currentState = states.first()
                        if (currentState.isPassportReady) {
                            hardRefreshTrigger.trigger()
                        }
                    }
                    // nothing
                    else -> Unit
                }
            }
        }
    }
}
