package com.torletor.platform.listing.android.mvi.middleware.cmsgoods

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.netcliententity.NetworkResult

interface MiddlewareAdapter {

    fun interface GetWidget<FilteredEffect, State, WidgetModel> {
        operator fun invoke(effect: FilteredEffect, state: State): WidgetModel?
    }

    fun interface RequestResponse<FilteredEffect, WidgetModel, ResponseModel> {
        suspend operator fun invoke(widget: WidgetModel, effect: FilteredEffect): NetworkResult<ResponseModel, out BaseError>
    }

    fun interface SuccessEffect<Effect, WidgetModel, ResponseModel> {
        operator fun invoke(widget: WidgetModel, data: ResponseModel): Effect
    }

    fun interface ErrorEffect<Effect, WidgetModel> {
        operator fun invoke(widget: WidgetModel, error: BaseError): Effect
    }
}
