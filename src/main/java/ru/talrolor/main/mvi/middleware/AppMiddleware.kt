package ru.talrolor.main.mvi.middleware

import kotlinx.coroutines.flow.Flow
import ru.talrolor.main.mvi.MainActivityEffect
import ru.talrolor.main.mvi.MainActivityState

typealias AppMainAction = MainActivityEffect

typealias AppState = MainActivityState

/**
 * A main activity middleware that only reacts and emits nothing back to the store.
 */
typealias AppMiddleware = (Flow<AppMainAction>, Flow<AppState>) -> Flow<Unit>
