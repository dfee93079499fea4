/*
 * Part of the gateway server stand-in (GatewayServer): the promotions of the loyalty card's stamps. Each promo action
 * of GatewayActions is one, offering its goods in stock in hypermarkets and supermarkets alike; a signed-in user's card
 * tells the stamps it holds.
 */
package gateway.server

import com.gateway.api.v1.StampsPromotionImage
import org.openapitools.client.models.StampsCourse
import org.openapitools.client.models.StampsInfo
import org.openapitools.client.models.StampsPromotion
import org.openapitools.client.models.StampsPromotionsResponse
import org.openapitools.client.models.StampsRules

internal const val stampsCourse = 500

private fun GatewayAction.stampsPromotion(server: GatewayServer, user: GatewayUser?): StampsPromotion {
    val goods = GatewayCatalog.goodsIn(categoryId).filter { it.stock > 0 }.map { it.toItem(server, user) }
    return StampsPromotion(
        promotionName = name,
        availableInHyper = true,
        availableInSuper = true,
        stampsActionId = pageId.toString(),
        relatedSkuInHyper = goods,
        relatedSkuInSuper = goods,
        image = StampsPromotionImage(thumbnail = "https://img.example/stamps/$pageId.png"),
    )
}

fun GatewayServer.stampsRoutes() {
    on("GET", "/v1/stamps/promotions") { call ->
        val user = accounts.userOf(sessions.require(call).token)
        val card = user?.let { loyalty.of(it.phone) }
        pagesReply(
            StampsPromotionsResponse.serializer(),
            StampsPromotionsResponse(
                rulesHeader = "Stamps",
                rules = listOf(StampsRules("Stamps for purchases", "A stamp for each $stampsCourse roubles")),
                stampsCourse = StampsCourse(stampsCourse, stampsCourse, stampsCourse),
                stampsActionList = GatewayActions.all.map { it.stampsPromotion(this, user) },
                stamps = card?.let { StampsInfo(it.stamps, stampsDailyLimit, stampsTotalLimit) },
            ),
        )
    }
}
