package com.torletor.platform.cms.constructor.places

import com.torletor.platform.mvi.Middleware

interface CmsPlacesReloadMiddlewareFactory {
    fun <Effect : Any, State : Any> create(
        internalEffectToCmsReloadAction: (Effect) -> CmsPlacesReloadAction?,
        stateToParams: (State) -> CmsPlacesLoadParams,
        isEnabled: () -> Boolean = { true },
    ): Middleware<Effect, State>
}
