/*
 * Part of the gateway server stand-in (GatewayServer): the calls of the signed-in user's coupons wallet: the
 * receipt coupons issued to the user, turning one on before a purchase, and hiding one from the wallet.
 */
package gateway.server

import java.time.YearMonth
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import org.openapitools.client.models.ActivateUserCoupon200Response
import org.openapitools.client.models.CouponActivation
import org.openapitools.client.models.CouponReceiptType
import org.openapitools.client.models.CouponReceiptTypeData
import org.openapitools.client.models.CouponReceiptTypeDataPromo
import org.openapitools.client.models.Coupons
import org.openapitools.client.models.HideCouponRequest
import org.openapitools.client.models.HideCouponResponse

/** A receipt coupon issued to a user: a share off the goods of a catalogue category, good this month. */
class GatewayCoupon(val id: String, val code: String, val category: GatewayCategory, val percent: Int) {
    @Volatile var enabled = false
    @Volatile var hidden = false
}

/** The coupons issued to each user (by phone). */
class GatewayCoupons {
    private val issued = ConcurrentHashMap<String, MutableList<GatewayCoupon>>()
    private val ids = AtomicLong(100)

    fun of(phone: String): List<GatewayCoupon> = issued[phone].orEmpty()

    /** Issues [phone] a coupon of [percent] off the goods of [category]. */
    fun issue(phone: String, category: GatewayCategory, percent: Int): GatewayCoupon {
        val id = ids.incrementAndGet()
        return GatewayCoupon("coupon-$id", "C$id", category, percent)
            .also { issued.getOrPut(phone) { CopyOnWriteArrayList() } += it }
    }
}

private val couponsOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayCoupons>())

val GatewayServer.coupons: GatewayCoupons get() = couponsOf.getOrPut(this) { GatewayCoupons() }

private fun GatewayCoupon.receiptCoupon(): CouponReceiptType {
    val month = YearMonth.now()
    return CouponReceiptType(
        contentGuid = id,
        webUrl = "",
        data = CouponReceiptTypeData(
            CouponReceiptTypeDataPromo(
                discountValue = "$percent%",
                pageId = category.id.toString(),
                couponCode = code,
                enabled = enabled,
                id = id,
                title = "-$percent%",
                subtitle = category.name,
                rulesFull = "",
                validityStartDate = "${month.atDay(1)} 00:00:00",
                validityEndDate = "${month.atEndOfMonth()} 23:59:59",
                offerType = CouponReceiptTypeDataPromo.OfferType.RECEIPT_COUPON,
            ),
        ),
    )
}

fun GatewayServer.couponsRoutes() {
    on("GET", "/v1/users/coupons") { call ->
        val shown = coupons.of(signedIn(call).phone).filterNot { it.hidden }
        GatewayReply.json(Coupons.serializer(), Coupons(emptyList(), shown.map { it.receiptCoupon() }, emptyList(), emptyList(), null))
    }
    on("POST", "/v1/users/coupons/activate") { call ->
        val request = call.body(CouponActivation.serializer())
        val coupon = coupons.of(signedIn(call).phone).firstOrNull { it.id == request.promoId && it.code == request.couponCode && !it.hidden }
            ?: throw GatewayException(400, "COUPON_NOT_FOUND", "No coupon ${request.couponCode}")
        coupon.enabled = true
        GatewayReply.json(ActivateUserCoupon200Response.serializer(), ActivateUserCoupon200Response(coupon.id, coupon.code, true))
    }
    on("POST", "/v1/users/coupons/hide") { call ->
        val request = call.body(HideCouponRequest.serializer())
        val coupon = coupons.of(signedIn(call).phone)
            .firstOrNull { it.id == request.promoId && it.code == request.couponCode && request.offerType == HideCouponRequest.OfferType.RECEIPT_COUPON }
        coupon?.hidden = true
        GatewayReply.json(HideCouponResponse.serializer(), HideCouponResponse(request.promoId, coupon != null))
    }
}
