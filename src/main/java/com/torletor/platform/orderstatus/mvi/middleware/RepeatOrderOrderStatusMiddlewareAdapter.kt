package com.torletor.platform.orderstatus.mvi.middleware

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.cart.common.mvi.middleware.RepeatOrderMiddleware
import com.torletor.platform.cart.entity.analytics.SourcePositionItem
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RepeatOrderOrderStatusMiddlewareAdapter(
	startFilter: (Flow<OrderStatusEffect>) -> Flow<OrderStatusEffect.RepeatOrder.Start>,
	onRepeatPressed: (String) -> Unit,
	sourceOf: (OrderStatusState) -> String,
	errorMapper: (BaseError, HealthInfo) -> Flow<OrderStatusEffect>
) : RepeatOrderMiddleware.Adapter<OrderStatusEffect, OrderStatusState, OrderStatusEffect.RepeatOrder.Start>(
	startFilter,
	onRepeatPressed,
	sourceOf,
	errorMapper
) {

	override fun sourcePositionList(
		state: OrderStatusState,
		sourceName: String
	): ArrayList<SourcePositionItem>? {
		// Null when the state holds no order. Otherwise each item's position is its index in
		// orderItemList, so the third item gets 2.
		return state.order?.let { order ->
			order.orderItemList.mapIndexed { index, item ->
				SourcePositionItem(index, item.id)
			} as ArrayList<SourcePositionItem>
		}
	}

	override suspend fun successEffect(
		emit: FlowCollector<OrderStatusEffect>,
		info: HealthInfo,
		unknownProductFound: Boolean,
		unavailableProductFound: Boolean,
		needBuyGift: Boolean,
		tokenExpired: Boolean
	) {
		// Success is emitted before OpenCart, so collectors record the repeat result before
		// navigation to the cart happens.
		emit.emit(OrderStatusEffect.RepeatOrder.Success(
			info.traceId,
			unknownProductFound,
			unavailableProductFound
		))
		emit.emit(OrderStatusEffect.Navigation.OpenCart(needBuyGift))
	}
}
