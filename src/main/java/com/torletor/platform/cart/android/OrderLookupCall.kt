/*
 * Looks up an order for a return through one of two transports, chosen by a feature toggle, and
 * runs either one through networkCall with the repository's logger. The gateway path calls the
 * generated OrderApi and maps the result with mapOrderLookupResponse. The other path posts a JSON
 * envelope, made of a REST header plus a body, via postOrderLookup and maps the result with
 * mapOrderLookupResponseDto.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.OrderReturn
import com.torletor.platform.cart.android.dto.OrderLookupRequestBodyDto
import com.torletor.platform.cart.android.dto.OrderLookupRequestDto
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netclient.wrapper.RestHeaderFactory

/**
 * Method name written into the REST header of the non-gateway request.
 */
private const val ORDER_LOOKUP_SCENARIO = "OrderLookup"

/**
 * healthInfo is used only on the non-gateway path.
 */
internal suspend fun OrderRepositoryImpl.orderLookupCall(
	orderReturn: OrderReturn,
	id: String,
	samsungPaySupported: Boolean,
	googlePaySupported: Boolean,
	healthInfo: HealthInfo,
) = when {
	// The toggle is read on every call, so flipping it changes the transport from the next lookup
	// on.
	togglesRepository.isGatewayOrderLookup() -> networkCall(
		apiCall = {
			gatewayOrderRequest(
				orderApi = orderApi,
				orderReturn = orderReturn,
				id = id,
				samsungPaySupported = samsungPaySupported,
				googlePaySupported = googlePaySupported,
			)
		},
		convert = ::mapOrderLookupResponse,
		logger = logger,
		null,
	)
	else -> {
		// Full returns are never requested, and Taldavel with PAR is always off. ReturnDto takes
		// goods before goodsItem, which is the reverse of the gateway call.
		networkCall(
			apiCall = {
				postOrderLookup(
					healthInfo = healthInfo,
					netInterface = netInterface,
					request = OrderLookupRequestDto(
						head = RestHeaderFactory.buildRestHeader(
							methodName = ORDER_LOOKUP_SCENARIO,
							netClientConfig = netClientConfig,
							togglesRepository = togglesRepository,
						),
						body = OrderLookupRequestBodyDto(
							id = id,
							supportApplePay = false,
							supportAndroidPay = false,
							supportSamsungPay = samsungPaySupported,
							supportGooglePay = googlePaySupported,
							returnDto = OrderLookupRequestBodyDto.ReturnDto(
								orderReturn.goods,
								orderReturn.goodsItem,
								false,
							),
						),
					),
				)
			},
			convert = ::mapOrderLookupResponseDto,
			logger = logger,
			null,
		)
	}
}
