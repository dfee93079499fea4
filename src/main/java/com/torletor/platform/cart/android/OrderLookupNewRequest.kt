/*
 * Sends the order lookup through the generated OrderApi client. It forwards the wallet flags and
 * the return's goods data, and always sends substitutes as false.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.OrderReturn

import org.openapitools.client.apis.OrderApi

internal suspend fun gatewayOrderRequestNew(
	orderApi: OrderApi,
	orderReturn: OrderReturn,
	id: String,
	samsungPaySupported: Boolean,
	googlePaySupported: Boolean,
) = orderApi.getOrder(
	id = id,
	supportSamsungPay = samsungPaySupported,
	supportGooglePay = googlePaySupported,
	orderItem = orderReturn.goodsItem,
	goods = orderReturn.goods,
	substitutes = false,
	goodsItem = orderReturn.goodsItem,
)
