package com.torletor.platform.profile.unauthorized.middleware

import com.torletor.kmp.profile.unauthorized.mvi.UnAuthorizedEffect
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cms.constructor.places.CmsPlacesLoadParams
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadAction

@Suppress("UNCHECKED_CAST")
internal fun unAuthorizedCmsPlacesMiddleware(): (UnAuthorizedEffect) -> CmsPlacesReloadAction? =
    CheckAuthorizedToLoadMapper() as (UnAuthorizedEffect) -> CmsPlacesReloadAction?

@Suppress("UNCHECKED_CAST")
internal fun <State> unAuthorizedCmsPlacesMiddlewareFirst(): (State) -> CmsPlacesLoadParams =
    UnAuthorizedCmsPlacesMapper(0) as (State) -> CmsPlacesLoadParams

@Suppress("UNCHECKED_CAST")
internal fun unAuthorizedCmsPlacesMiddlewareSecond(brandConfigProvider: BrandConfigProvider): () -> Boolean =
    SupportsProfileStoriesProvider(brandConfigProvider) as () -> Boolean
