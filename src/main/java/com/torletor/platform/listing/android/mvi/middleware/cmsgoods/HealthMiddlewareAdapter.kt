package com.torletor.platform.listing.android.mvi.middleware.cmsgoods

interface HealthMiddlewareAdapter {

    fun interface HealthSuccessEffect<SearchResultModel, State> {
        operator fun invoke(traceId: String, data: SearchResultModel, state: State): String?
    }
}
