/*
 * Part of the gateway server stand-in (GatewayServer): the JSON-RPC call of the signed-in user's referral promo code, which
 * friends enter for a share off their first order while the user earns bonus points.
 */
package gateway.server

import com.torletor.platform.user.dto.RefferalPromocodeResponseDto

private const val referralDiscount = 10
private const val referralMinCost = 1000
private const val referralBonus = 300

fun GatewayServer.referralRoutes() {
    onJrpc("refferalPromocode") { call, _ ->
        val promocode = "FRIEND${signedIn(call).buyerId}"
        GatewayJson.encodeToJsonElement(
            RefferalPromocodeResponseDto.serializer(),
            RefferalPromocodeResponseDto(
                promocode = promocode,
                refferalMinCost = referralMinCost,
                refferalDiscount = referralDiscount,
                refferalDescription = "$referralDiscount% off a first order from $referralMinCost",
                bonusDiscount = referralBonus,
                bonusDescription = "$referralBonus points for each friend's order",
                refferalForwardMessage = "Enter $promocode for $referralDiscount% off your first order",
            ),
        )
    }
}
