package com.torletor.platform.orderstatus.mvi.middleware

import com.torletor.platform.orderstatus.mvi.OrderStatusState

/**
 * Ignores the state. Every call returns the value given at construction.
 */
internal class ConstantStringSelector(private val value: String) : (OrderStatusState) -> String {
	override fun invoke(state: OrderStatusState) = value
}
