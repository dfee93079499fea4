package com.torletor.platform.startpage.startpage.mvi.middleware

import kotlinx.coroutines.flow.Flow

typealias Actions<Action> = Flow<Action>

typealias States<State> = Flow<State>

typealias Events<Effect> = Flow<Effect>

typealias Middleware<Action, Effect, State> = (Actions<Action>, States<State>) -> Events<Effect>

typealias AnyMiddleware<Action, Effect, State> = Middleware<Action, Effect, State>
