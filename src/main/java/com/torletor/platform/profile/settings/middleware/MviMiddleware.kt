package com.torletor.platform.profile.settings.middleware

import com.torletor.kmp.mvi.Middleware

typealias MviMiddleware<Effect, State> = Middleware<Effect, State>

fun <Effect, State> middleware(block: Middleware<Effect, State>): MviMiddleware<Effect, State> = block
