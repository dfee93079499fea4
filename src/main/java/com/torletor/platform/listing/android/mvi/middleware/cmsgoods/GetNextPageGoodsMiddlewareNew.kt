/*
 * Loads the next page of goods for a CMS widget whenever a filtered effect arrives, and emits a
 * success or error effect. Each effect reads the state once, finds the widget from that state, and
 * sends the request, all through the Adapter's callbacks. flatMapMerge lets requests run at the
 * same time, so their results can arrive out of order.
 */
package com.torletor.platform.listing.android.mvi.middleware.cmsgoods

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow

class GetNextPageGoodsMiddlewareNew<Effect, State, FilteredEffect : Effect, SearchResultModel, WidgetModel : CmsConstructorWidget>(
    val adapter: Adapter<Effect, State, FilteredEffect, SearchResultModel, WidgetModel>,
) : Middleware<Effect, State> {

    abstract class Adapter<Effect, State, FilteredEffect : Effect, SearchResultModel, WidgetModel : CmsConstructorWidget>(
        val effectFilter: (Flow<Effect>) -> Flow<FilteredEffect>,
        val getWidget: MiddlewareAdapter.GetWidget<FilteredEffect, State, WidgetModel>,
        val requestResponse: MiddlewareAdapter.RequestResponse<FilteredEffect, WidgetModel, SearchResultModel>,
        val successEffect: MiddlewareAdapter.SuccessEffect<Effect, WidgetModel, SearchResultModel>,
        val errorEffect: MiddlewareAdapter.ErrorEffect<Effect, WidgetModel>,
        val healthSuccessEffect: HealthMiddlewareAdapter.HealthSuccessEffect<SearchResultModel, State>,
    )

    override fun invoke(
        effects: Flow<Effect>,
        state: Flow<State>,
    ): Flow<Effect> {
        return effects
            .let(adapter.effectFilter)
            .flatMapMerge {
                flow {
                    // Takes one snapshot of the state; changes made while the request runs do not
                    // affect it.
                    val middlewareState = state.first()
                    // Created before the request, so its traceId belongs to this request's health
                    // report.
                    val healthMetadata = generateHealthInfo()

                    // A null widget throws here, and nothing in this flow catches it, so the
                    // merged flow fails.
                    val widgetModel: WidgetModel = requireNotNull(adapter.getWidget(it, middlewareState)) {
                        "Widget can not be null"
                    }

                    when (val response = adapter.requestResponse(widgetModel, it)) {
                        is NetworkResult.Success -> {
                            // A success with null data emits nothing and skips the health
                            // callback.
                            response.data?.let { data ->
                                emit(adapter.successEffect(widgetModel, data))
                                // Runs after the success effect is emitted and uses the state from
                                // before the request.
                                adapter.healthSuccessEffect(
                                    healthMetadata.traceId,
                                    data,
                                    middlewareState
                                )
                            }
                        }

                        is NetworkResult.Error -> {
                            emit(adapter.errorEffect(widgetModel, response.error))
                        }
                    }
                }
            }

    }
}
