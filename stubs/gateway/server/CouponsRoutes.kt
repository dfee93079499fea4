/*
 * Part of the gateway server stand-in (GatewayServer): the calls of the signed-in user's coupons wallet: the
 * receipt coupons issued to the user, with their rules, turning one on before a purchase, and hiding one from the
 * wallet; the scratch cards the user holds, a printed one that the user scans, which the user then holds, and giving
 * one to another phone, confirmed by a code sent to the giver; the promo codes handed to the user for updating the app;
 * the wallet's block in the card's CMS place.
 */
package gateway.server

import java.security.SecureRandom
import java.time.Instant
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import org.openapitools.client.models.ActivateUserCoupon200Response
import org.openapitools.client.models.CouponActivation
import org.openapitools.client.models.CouponPromoCodeType
import org.openapitools.client.models.CouponPromoCodeTypeData
import org.openapitools.client.models.CouponPromoCodeTypeDataPromo
import org.openapitools.client.models.CouponReceiptType
import org.openapitools.client.models.CouponReceiptTypeData
import org.openapitools.client.models.CouponReceiptTypeDataPromo
import org.openapitools.client.models.CouponScratchCardType
import org.openapitools.client.models.CouponScratchCardTypeData
import org.openapitools.client.models.CouponScratchCardTypeDataPromo
import org.openapitools.client.models.CouponTypeWidget
import org.openapitools.client.models.Coupons
import org.openapitools.client.models.HideCouponRequest
import org.openapitools.client.models.HideCouponResponse
import org.openapitools.client.models.PlaceWithWidget
import org.openapitools.client.models.SendScratchcardGiftApprovalCodeRequest
import org.openapitools.client.models.SendScratchcardGiftApprovalCodeResponse
import org.openapitools.client.models.SuccessResult
import org.openapitools.client.models.VerifyScratchcardGiftApprovalCodeRequest
import org.openapitools.client.models.WidgetContent
import org.openapitools.client.models.WidgetTypeId

class GatewayCoupon(val id: String, val code: String, val category: GatewayCategory, val percent: Int) {
    @Volatile var rules = ""
    @Volatile var enabled = false
    @Volatile var hidden = false
}

class GatewayScratchCard(val id: String, val barcode: String, val category: GatewayCategory, val percent: Int)

class GatewayGift(val recipient: String, val code: String)

class GatewayCoupons {
    private val issued = ConcurrentHashMap<String, MutableList<GatewayCoupon>>()
    private val cards = ConcurrentHashMap<String, MutableList<GatewayScratchCard>>()
    private val unscanned = CopyOnWriteArrayList<GatewayScratchCard>()
    private val gifts = ConcurrentHashMap<String, GatewayGift>()
    private val ids = AtomicLong(100)
    private val random = SecureRandom()

    fun of(phone: String): List<GatewayCoupon> = issued[phone].orEmpty()

    fun scratchCardsOf(phone: String): MutableList<GatewayScratchCard> = cards.getOrPut(phone) { CopyOnWriteArrayList() }

    fun issueScratchCard(phone: String, category: GatewayCategory, percent: Int): GatewayScratchCard =
        newScratchCard(category, percent).also { scratchCardsOf(phone) += it }

    fun printScratchCard(category: GatewayCategory, percent: Int): GatewayScratchCard =
        newScratchCard(category, percent).also { unscanned += it }

    private fun newScratchCard(category: GatewayCategory, percent: Int): GatewayScratchCard {
        val id = ids.incrementAndGet()
        return GatewayScratchCard("card-$id", "2990${id.toString().padStart(17, '0')}", category, percent)
    }

    fun categoryOfPage(pageId: String): GatewayCategory? =
        (issued.values.flatten().map { it.id to it.category } + cards.values.flatten().map { it.id to it.category })
            .firstOrNull { (id, _) -> contentGuid(id) == pageId }?.second

    internal fun scan(phone: String, barcode: String): GatewayScratchCard? =
        scratchCardsOf(phone).firstOrNull { it.barcode == barcode }
            ?: unscanned.firstOrNull { it.barcode == barcode }?.also { unscanned -= it; scratchCardsOf(phone) += it }

    fun giftCode(giver: String): String? = gifts[giver]?.code

    internal fun offer(giver: String, recipient: String): GatewayGift =
        GatewayGift(recipient, "%06d".format(random.nextInt(1000000))).also { gifts[giver] = it }

    internal fun confirm(giver: String, code: String, recipient: String, barcode: String): Boolean {
        if (gifts[giver]?.let { it.code == code && it.recipient == recipient } != true) return false
        val card = scratchCardsOf(giver).firstOrNull { it.barcode == barcode } ?: return false
        gifts.remove(giver)
        scratchCardsOf(giver).remove(card)
        scratchCardsOf(recipient) += card
        return true
    }

    fun issue(phone: String, category: GatewayCategory, percent: Int): GatewayCoupon {
        val id = ids.incrementAndGet()
        return GatewayCoupon("coupon-$id", "C$id", category, percent)
            .also { issued.getOrPut(phone) { CopyOnWriteArrayList() } += it }
    }
}

private val couponsOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayCoupons>())

val GatewayServer.coupons: GatewayCoupons get() = couponsOf.getOrPut(this) { GatewayCoupons() }

private fun contentGuid(id: String): String = UUID.nameUUIDFromBytes(id.toByteArray()).toString()

private fun GatewayCoupon.receiptCoupon(): CouponReceiptType {
    val month = YearMonth.now()
    return CouponReceiptType(
        contentGuid = contentGuid(id),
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
                rulesFull = rules,
                validityStartDate = "${month.atDay(1)} 00:00:00",
                validityEndDate = "${month.atEndOfMonth()} 23:59:59",
                offerType = CouponReceiptTypeDataPromo.OfferType.RECEIPT_COUPON,
            ),
        ),
    )
}

private fun GatewayScratchCard.scratchCard(): CouponScratchCardType {
    val month = YearMonth.now()
    return CouponScratchCardType(
        contentGuid = contentGuid(id),
        webUrl = "",
        data = CouponScratchCardTypeData(
            CouponScratchCardTypeDataPromo(
                discountValue = "$percent%",
                pageId = category.id.toString(),
                barcodeType = CouponScratchCardTypeDataPromo.BarcodeType.CODE128,
                barcode = barcode,
                enabled = true,
                transferAllowed = true,
                id = id,
                title = "-$percent%",
                subtitle = category.name,
                rulesFull = "",
                validityStartDate = "${month.atDay(1)} 00:00:00",
                validityEndDate = "${month.atEndOfMonth()} 23:59:59",
                offerType = CouponScratchCardTypeDataPromo.OfferType.SCRATCH_CARD,
            ),
        ),
    )
}

private fun updatePromoCode(code: String) = CouponPromoCodeType(
    contentGuid = contentGuid(code),
    webUrl = "",
    data = CouponPromoCodeTypeData(
        CouponPromoCodeTypeDataPromo(
            promoCode = code,
            displayType = CouponPromoCodeTypeDataPromo.DisplayType.PROMO_CODE,
            id = code,
            title = code,
            subtitle = "For updating the app",
            offerType = CouponPromoCodeTypeDataPromo.OfferType.PROMO_CODE,
        ),
    ),
)

private const val giftCodeDelaySeconds = 60L

private const val couponsPlaceId = "6b033ae7-42e2-403e-ae08-96f508ccfd07"
private const val couponsRelation = 901L

/** The coupons wallet's block in the card's CMS place under the personal promotions, where [placeIds] asks for it. */
internal fun couponsPlace(placeIds: List<String>): PlaceWithWidget? =
    placeIds.firstOrNull { it == couponsPlaceId }?.let { placeId ->
        PlaceWithWidget(placeId, couponsRelation, WidgetTypeId._11, WidgetContent(couponWidget = CouponTypeWidget(couponsRelation)))
    }

fun GatewayServer.couponsRoutes() {
    on("GET", "/v1/users/coupons") { call ->
        val phone = signedIn(call).phone
        val shown = coupons.of(phone).filterNot { it.hidden }
        val cards = coupons.scratchCardsOf(phone).map { it.scratchCard() }
        val promoCodes = updatePromocodes.issued.filterKeys { (owner, _) -> owner == phone }.values.map { updatePromoCode(it) }
        GatewayReply.json(Coupons.serializer(), Coupons(cards, shown.map { it.receiptCoupon() }, promoCodes, emptyList(), null))
    }
    on("POST", "/v1/users/coupons/scratchcards/{barcode}/scan") { call ->
        val card = coupons.scan(signedIn(call).phone, call.param("barcode"))
            ?: throw GatewayException(404, "NOT_FOUND", "No scratch card ${call.param("barcode")}")
        GatewayReply.json(CouponScratchCardType.serializer(), card.scratchCard())
    }
    on("POST", "/v1/users/coupons/scratchcards/code/send") { call ->
        val giver = signedIn(call).phone
        val recipient = call.body(SendScratchcardGiftApprovalCodeRequest.serializer()).recipientPhone
        if (recipient.length != 11 || recipient == giver) throw GatewayException(400, "INVALID_PHONE", "Wrong recipient $recipient")
        if (coupons.scratchCardsOf(giver).isEmpty()) throw GatewayException(409, "NO_SCRATCH_CARD", "No scratch card to give")
        coupons.offer(giver, recipient)
        GatewayReply.json(
            SendScratchcardGiftApprovalCodeResponse.serializer(),
            SendScratchcardGiftApprovalCodeResponse(
                giver,
                Instant.now().plusSeconds(giftCodeDelaySeconds).truncatedTo(ChronoUnit.SECONDS).toString(),
                SendScratchcardGiftApprovalCodeResponse.MessageType.SMS,
            ),
        )
    }
    on("POST", "/v1/users/coupons/scratchcards/code/verify") { call ->
        val request = call.body(VerifyScratchcardGiftApprovalCodeRequest.serializer())
        val given = coupons.confirm(signedIn(call).phone, request.code, request.recipientPhone, request.scratchNumber)
        GatewayReply.json(SuccessResult.serializer(), SuccessResult(given))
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
