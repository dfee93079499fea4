/*
 * Decides, for each matching effect, whether to request the next page of related goods for a CMS
 * widget. Effects pass the adapter's filter, the current state is read once, and the adapter finds
 * the widget and says whether paging is finished or already requested. The next-page effect is
 * emitted only when neither holds. A newer matching effect cancels any check still running.
 */
package com.torletor.platform.listing.android.mvi.middleware.cmsgoods

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class DecideGetNextPageRelatedGoodsMiddleware<Effect : Any, State : Any, WidgetModel : CmsConstructorWidget>(
    val adapter: Adapter<Effect, State, WidgetModel>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    /**
     * @param effects относительно них будет происходить принятие решения на загрузку
     * @param states относительно них будет происходить определение [WidgetModel]
     */
    override fun invoke(
        effects: Flow<Effect>,
        states: Flow<State>
    ): Flow<Effect> = effects
        .filter(adapter.effectFilter)
        .transformLatest { rootEffect ->
            emitAll(
                flow {
                    // states.first() takes one state and may suspend until one arrives; if no
                    // widget is found, requireNotNull throws and fails the returned flow.
                    val widgetModel: WidgetModel =
                        requireNotNull(adapter.getWidget(rootEffect, states.first()))

                    val isEndReached: Boolean = adapter.isEndReached(widgetModel)
                    val isNextPageHasAlreadyBeenRequested =
                        adapter.isNextPageHasAlreadyBeenRequested(rootEffect, widgetModel)

                    when {
                        // Either condition emits nothing, so each effect yields at most one
                        // next-page effect.
                        isNextPageHasAlreadyBeenRequested || isEndReached -> Unit
                        else -> {
                            emit(adapter.nextPageEffect(widgetModel))
                        }
                    }
                }
            )
        }

    abstract class Adapter<Effect : Any, State : Any, WidgetModel : CmsConstructorWidget>(
        val effectFilter: (effect: Effect) -> Boolean,
        val getWidget: (effect: Effect, state: State) -> WidgetModel?,
        val isEndReached: WidgetModel.() -> Boolean,
        val isNextPageHasAlreadyBeenRequested: (effect: Effect, widgetModel: WidgetModel) -> Boolean,
        val nextPageEffect: (widgetModel: WidgetModel) -> Effect
    )
}
