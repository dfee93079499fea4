/*
 * Loads the courier and picker staff details for an order and reports a sent tip. The two calls
 * use separate clients: getVelrovioLayoutIds goes through networkCall with the layout-id API and
 * then through the shared errorMapping. userSentTips instead builds a JRPC request on the IO
 * dispatcher and unwraps the reply with resultOrThrow. The two methods share no state besides the
 * constructor dependencies, and they need no call order.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.LayoutsIdResponse
import com.torletor.platform.cart.TipsRepository
import com.torletor.platform.cart.android.dto.velrovio.VelroVioLayoutIdParamDto
import com.torletor.platform.cart.android.dto.velrovio.UserSentTipsRequestDto
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.extensions.mapThrowing
import com.torletor.platform.netclient.mappers.DefaultServerToPlatformErrorMapper
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netclient.resultOrThrow
import kotlinx.coroutines.withContext

class TipsRepositoryImpl(
    private val netJrpcInterface: TipsJrpcNetInterface,
    private val dispatchers: AppDispatchers,
    private val tipsLayoutIdApi: TipsLayoutIdApi,
    private val logger: LentaLogger,
) : TipsRepository {

    /**
     * One mapper per repository instance; it turns server failures from getVelrovioLayoutIds into
     * platform errors.
     */
    private val errorMapping = DefaultServerToPlatformErrorMapper()

    /**
     * The safe calls in mapBody mean that a missing courier or picker in the body still yields a
     * Person, with phone, name and layout id all null, rather than a null person. The final cast
     * throws ClassCastException if mapThrowing returns any other type.
     */
    override suspend fun getVelrovioLayoutIds(orderId: String): LayoutsIdResponse {
        return networkCall(
            call = { tipsLayoutIdApi.getLayoutsIdVelroVio(VelroVioLayoutIdParamDto(orderId)) },
            operation = "order/staff",
            mapBody = {
                LayoutsIdResponse(
                    courier = LayoutsIdResponse.Person(
                        phone = it.courier?.phone,
                        name = it.courier?.name,
                        velrovioLayoutId = it.courier?.velrovioLayoutId,
                    ),
                    picker = LayoutsIdResponse.Person(
                        phone = it.picker?.phone,
                        name = it.picker?.name,
                        velrovioLayoutId = it.picker?.velrovioLayoutId
                    )
                )
            },
            logger = logger,
        )
            .mapThrowing(
                errorMapping,
                { response, _ -> response },
                { _, _ -> },
            ) as LayoutsIdResponse
    }

    /**
     * The return type is inferred from resultOrThrow. Building and sending the request both run
     * inside withContext on dispatchers.io, so callers may invoke this from any dispatcher.
     */
    override suspend fun userSentTips(
        tipsRecipient: String,
        orderId: String,
        healthInfo: HealthInfo
    ) = withContext(dispatchers.io) {
        UserSentTipsRequestDto(
            UserSentTipsRequestDto.Params(
                tipsRecipient = tipsRecipient,
                orderId = orderId
            )
        ).let {
            val response = netJrpcInterface.userSentTips(healthInfo = healthInfo, body = it)
            // The string is passed to resultOrThrow as the label for this operation.
            response.resultOrThrow("userSentTips")
        }
    }
}
