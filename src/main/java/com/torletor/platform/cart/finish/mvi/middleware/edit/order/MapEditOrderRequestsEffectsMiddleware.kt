/*
 * Turns the success result of one edit-order request into the start effect of the next request in
 * the chain, and drops every other effect. A CartLookup success becomes an OrderUpdateGetLimit
 * start for every flow except CANCEL_EDIT_ORDER. A CartItemClearAdd success becomes a
 * CartFromOrderAdd start, keeping the same requestsFlow. For CANCEL_EDIT_ORDER, the middleware
 * instead shows a snackbar, navigates away and starts a final CartLookup. When that final lookup
 * succeeds, it maps to null, which ends the chain. Mapping to null and then applying filterNotNull
 * is how effects are removed from the output.
 */
package com.torletor.platform.cart.finish.mvi.middleware.edit.order

import com.torletor.platform.cart.CartGlobalSnackbar
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.EditOrderRequestsFlow
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.orderhistory.OrderHistoryCommand
import com.torletor.platform.tab.TabCommand
import dagger.Reusable
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * Сайд эффект
 * 1. Проверяет результаты запросов и в случае успешного завершения вызывает следующий шаг в цепочке
 * 2. Обрабатывает каждый шаг цепочки запросов (см [EditOrderRequestsFlow]) - преобразует результат
 * успешного выполнения запроса в запрос для следующего шага цепочки
 * 3. Останавливает цепочку если все последующие действия выполнены или пользователь отменил загрузку
 * корзины заказа
 * 4. При отмене редактирования заказа показывает снекбар и выполняет навигацию
 */
@Reusable
internal class MapEditOrderRequestsEffectsMiddleware @Inject constructor(
    private val router: Router,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
) : (Flow<CartFinishEffect>, Flow<CartFinishEffect>) -> Flow<CartFinishEffect> {
    /**
     * The outputEffects argument is ignored; only inputEffects determine what is emitted.
     */
    override operator fun invoke(
        inputEffects: Flow<CartFinishEffect>,
        @Suppress("UNUSED_PARAMETER") outputEffects: Flow<CartFinishEffect>
    ): Flow<CartFinishEffect> {
        return inputEffects
            .map { effect ->
                when (effect) {
                    is CartFinishEffect.EditOrder.Requests.CartLookup.Success -> {
                        // This when covers every enum value, so adding a new EditOrderRequestsFlow
                        // value forces a decision here.
                        return@map when (effect.requestsFlow) {
                            EditOrderRequestsFlow.FIRST_OPENING,
                            EditOrderRequestsFlow.COUNT_CHANGED,
                            EditOrderRequestsFlow.CANCEL_EDITING,
                            EditOrderRequestsFlow.NEXT_OPENING,
                            EditOrderRequestsFlow.CANCEL_EDIT_AND_NEXT_OPENING,
                            EditOrderRequestsFlow.DELETE_EDIT_ORDER_AND_NEXT_OPENING -> {
                                CartFinishEffect.EditOrder.Requests.OrderUpdateGetLimit.Start(
                                    requestsFlow = effect.requestsFlow
                                )
                            }

                            // The lookup for CANCEL_EDIT_ORDER is the last step, started in
                            // cartItemClearAddSuccess after navigation. Its success therefore
                            // yields no next request.
                            EditOrderRequestsFlow.CANCEL_EDIT_ORDER -> null
                        }
                    }

                    is CartFinishEffect.EditOrder.Requests.CartItemClearAdd.Success ->
                        cartItemClearAddSuccess(effect)

                    else -> null
                }
            }.filterNotNull()
    }

    /**
     * The side effects below run inside map, so they happen once for each success effect a
     * collector receives.
     */
    private suspend fun cartItemClearAddSuccess(
        effect: CartFinishEffect.EditOrder.Requests.CartItemClearAdd.Success
    ): CartFinishEffect {
        return when (effect.requestsFlow) {
            EditOrderRequestsFlow.CANCEL_EDIT_ORDER -> {
                // The snackbar is shown before navigation, and navigation happens before the
                // follow-up lookup effect is emitted.
                globalSnackbarNotificator.showSnackbar(
                    CartGlobalSnackbar.OrderEditIsSuccessfullyCanceled,
                    null
                )

                // With an orderEditId, the router returns through editOrderReturnCommand with the
                // effect's source and false. Without one, it switches to the profile tab with
                // order history opened.
                router.navigate(
                    effect.orderEditId?.let { orderEditId ->
                        editOrderReturnCommand(
                            effect.source,
                            orderEditId,
                            false
                        )
                    } ?: TabCommand.SwitchToProfileTab(true,
                            listOf(OrderHistoryCommand.Open))
                )
                // The false flag distinguishes this lookup from the resume-triggered one. Its
                // success is dropped when it reaches the CANCEL_EDIT_ORDER branch of invoke.
                CartFinishEffect.EditOrder.Requests.CartLookup.Start(
                    effect.requestsFlow,
                    false
                )
            }

            // Every other flow moves on to adding the cart from the order under the same
            // requestsFlow.
            EditOrderRequestsFlow.FIRST_OPENING,
            EditOrderRequestsFlow.COUNT_CHANGED,
            EditOrderRequestsFlow.CANCEL_EDITING,
            EditOrderRequestsFlow.NEXT_OPENING,
            EditOrderRequestsFlow.CANCEL_EDIT_AND_NEXT_OPENING,
            EditOrderRequestsFlow.DELETE_EDIT_ORDER_AND_NEXT_OPENING ->
                CartFinishEffect.EditOrder.Requests.CartFromOrderAdd.Start(
                    requestsFlow = effect.requestsFlow
                )
        }
    }
}
