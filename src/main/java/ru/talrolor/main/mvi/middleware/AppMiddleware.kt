package ru.talrolor.main.mvi.middleware

import kotlinx.coroutines.flow.Flow
import ru.talrolor.main.mvi.MainActivityEffect
import ru.talrolor.main.mvi.MainActivityState

typealias AppMainAction = MainActivityEffect

typealias AppState = MainActivityState

typealias AppMiddleware = (Flow<AppMainAction>, Flow<AppState>) -> Flow<Unit>
