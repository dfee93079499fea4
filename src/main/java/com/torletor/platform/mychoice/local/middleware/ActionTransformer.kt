package com.torletor.platform.mychoice.local.middleware

import com.torletor.platform.mvi.Middleware

typealias ActionTransformer<Effect, State> = Middleware<Effect, State>
