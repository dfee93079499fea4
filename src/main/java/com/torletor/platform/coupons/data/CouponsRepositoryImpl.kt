/*
 * Adapts the users' coupons API to the domain CouponsRepository: each method wraps one
 * UsersCouponsApi call in networkCall, passing a request lambda, a convert lambda that maps the
 * generated response model into domain entities, and the shared logger. Every request carries
 * ApiOptions("LOY"). getCoupons does most of the work: it maps scratch cards, receipt coupons,
 * promo codes, game offers and an optional birthday coupon into one Coupons value, and two feature
 * toggles decide how promo codes are filtered and deduplicated. requestTransferCode sends a
 * scratch card gift code and verifyTransferCode checks one, and both build the phone number the
 * same way.
 */
package com.torletor.platform.coupons.data

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.coupons.repository.CouponsRepository
import com.torletor.platform.entity.Image
import com.torletor.platform.entity.coupons.CouponClubType
import com.torletor.platform.entity.coupons.Coupons
import com.torletor.platform.entity.coupons.DomainBirthdayCoupon
import com.torletor.platform.entity.coupons.LentaGameOffer
import com.torletor.platform.entity.coupons.PromoCode
import com.torletor.platform.entity.coupons.ReceiptCoupon
import com.torletor.platform.entity.coupons.ScratchcardGiftApprovalCode
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.toggle.TogglesRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.openapitools.client.apis.UsersCouponsApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.CouponActivation
import org.openapitools.client.models.HideCouponRequest
import org.openapitools.client.models.SendScratchcardGiftApprovalCodeRequest
import org.openapitools.client.models.SendScratchcardGiftApprovalCodeResponse
import org.openapitools.client.models.VerifyScratchcardGiftApprovalCodeRequest

/**
 * Holds no mutable state; the three collaborators are injected, and togglesRepository is read only
 * inside getCoupons.
 */
internal class CouponsRepositoryImpl(
    private val usersCouponsApi: UsersCouponsApi,
    private val logger: LentaLogger,
    private val togglesRepository: TogglesRepository
) : CouponsRepository {

    /**
     * Sends the promo id and coupon code as a CouponActivation; a missing success flag in the
     * response is reported as false, so the converter always yields a non-null Boolean.
     */
    override suspend fun activateReceiptCoupon(
        promoId: String,
        couponCode: String
    ) = networkCall(
        apiCall = {
            usersCouponsApi.activateUserCoupon(
                CouponActivation(promoId, couponCode),
                ApiOptions("LOY")
            )
        },
        convert = {
            it.success ?: false
        },
        logger = logger
    )

    /**
     * A null clubType is sent as an empty string. Both toggle values are read once per response
     * inside convert, so every promo code in one conversion is filtered and deduplicated with the
     * same pair of flags.
     */
    override suspend fun getCoupons(clubType: String?) = networkCall(
        apiCall = {
            usersCouponsApi.getUserCoupons(clubType.orEmpty(), ApiOptions("LOY"))
        },
        convert = { response ->
            val expOmniReferralProgram = togglesRepository.expOmniReferralProgramType()
            val expLoyNewViewCoupon = togglesRepository.expLoyNewViewCoupon()
            val scratchCards = response.scratchCards.map { toDomain(it) }
            val receiptCoupons = response.receiptCoupons.map {
                // Receipt coupons from this endpoint are never birthday coupons: isBirthdayCoupon
                // is false, and selectionId, barcodeType and pickupBdPromo stay null. isActive
                // mirrors promo.enabled and is false when the promo or its flag is absent.
                ReceiptCoupon(
                    contentGuid = it.contentGuid.orEmpty(),
                    webUrl = it.webUrl.orEmpty(),
                    isBirthdayCoupon = false,
                    isActive = it.data?.promo?.enabled ?: false,
                    selectionId = null,
                    data = ReceiptCoupon.Data(
                        promo = ReceiptCoupon.Data.Promo(
                            imageCoupon = it.data?.promo?.imageCoupon?.let {
                                // The inner it shadows the coupon and refers to the network image.
                                // Each missing size becomes an empty string, while a missing
                                // imageCoupon stays null rather than becoming an empty Image.
                                Image(
                                    it.thumbnail.orEmpty(),
                                    it.medium.orEmpty(),
                                    it.fullSize.orEmpty(),
                                    it.mediumLossy.orEmpty()
                                )
                            },
                            mainImage = it.data?.promo?.mainImage,
                            couponCode = it.data?.promo?.couponCode.orEmpty(),
                            enabled = it.data?.promo?.enabled ?: false,
                            idParam = it.data?.promo?.id,
                            pageId = it.data?.promo?.pageId,
                            title = it.data?.promo?.title,
                            subtitle = it.data?.promo?.subtitle,
                            rulesFull = it.data?.promo?.rulesFull,
                            validityStartDate = it.data?.promo?.validityStartDate?.toLocalDateTime(),
                            validityEndDate = it.data?.promo?.validityEndDate?.toLocalDateTime(),
                            offerType = it.data?.promo?.offerType?.value.orEmpty(),
                            discountValue = it.data?.promo?.discountValue,
                            barcodeType = null
                        ),
                        pickupBdPromo = null
                    )
                )
            }
            val promoCodes = response.promoCodes
                .map { promoCode ->
                    PromoCode(
                        contentGuid = promoCode.contentGuid.orEmpty(),
                        webUrl = promoCode.webUrl.orEmpty(),
                        data = PromoCode.Data(
                            promo = PromoCode.Data.Promo(
                                promoCode = promoCode.data?.promo?.promoCode.orEmpty(),
                                displayType = promoCode.data?.promo?.displayType?.value.orEmpty().displayTypeToDomain(),
                                imageLogoMobile = promoCode.data?.promo?.imageLogoMobile?.let {
                                    // Built only when imageLogoMobile is present; absent size
                                    // fields become empty strings.
                                    Image(
                                        it.thumbnail.orEmpty(),
                                        it.medium.orEmpty(),
                                        it.fullSize.orEmpty(),
                                        it.mediumLossy.orEmpty()
                                    )
                                },
                                imageBackground = promoCode.data?.promo?.imageBackground?.let {
                                    // Same conversion as the logo: a null background stays null,
                                    // and null sizes become empty strings.
                                    Image(
                                        it.thumbnail.orEmpty(),
                                        it.medium.orEmpty(),
                                        it.fullSize.orEmpty(),
                                        it.mediumLossy.orEmpty()
                                    )
                                },
                                urlButton = promoCode.data?.promo?.urlButton,
                                openUrlViaBrowser = promoCode.data?.promo?.openUrlViaBrowser,
                                idParam = promoCode.data?.promo?.id,
                                title = promoCode.data?.promo?.title,
                                subtitle = promoCode.data?.promo?.subtitle,
                                rulesFull = promoCode.data?.promo?.rulesFull,
                                validityStartDate = promoCode.data?.promo?.validityStartDate?.toLocalDateTime(),
                                validityEndDate = promoCode.data?.promo?.validityEndDate?.toLocalDateTime(),
                                offerType = promoCode.data?.promo?.offerType?.value.orEmpty(),
                                discountValue = promoCode.data?.promo?.discountValue,
                                club = CouponClubType.byServerValue(promoCode.data?.promo?.club?.value),
                                isPartner = promoCode.data?.promo?.partnerPromoCode ?: false,
                                hidePromoCode = promoCode.data?.promo?.hidePromoCode ?: false,
                                mainImage = promoCode.data?.promo?.mainImage.orEmpty()
                            )
                        )
                    )
                }
                .let { promoCodes ->
                    if (expOmniReferralProgram) {
                        // When the referral toggle is on, promo codes whose idParam equals
                        // PROMO_ID_OMNI_REFERRAL_PROGRAM are dropped before deduplication. A promo
                        // code with a null id is kept, because null never equals the constant.
                        promoCodes.filter {
                            it.data.promo.idParam != PROMO_ID_OMNI_REFERRAL_PROGRAM
                        }
                    } else promoCodes
                }
                .distinctBy {
                    // distinctBy keeps the first element for each key and preserves order. For
                    // example, entries A (guid g1, code X) and B (guid g2, code X) both survive
                    // when expLoyNewViewCoupon is on, but only A remains when it is off. Entries
                    // whose key field was missing all share the same orEmpty key, so only the
                    // first of them is kept.
                    if (expLoyNewViewCoupon) {
                        it.contentGuid
                    } else {
                        it.data.promo.promoCode
                    }
                }
            val gameWinOffers = response.gameWinOffers.map {
                // Game offers read the promo fields of the network model. Unlike PromoCode,
                // urlButton, id, title, subtitle and rulesFull become empty strings instead of
                // staying null, and game offers are neither filtered nor deduplicated.
                LentaGameOffer(
                    contentGuid = it.contentGuid.orEmpty(),
                    webUrl = it.webUrl.orEmpty(),
                    data = LentaGameOffer.Data(
                        offer = LentaGameOffer.Data.Offer(
                            offerCode = it.data?.promo?.promoCode.orEmpty(),
                            displayType = it.data?.promo?.displayType?.value.orEmpty().displayTypeToDomain(),
                            imageLogoMobile = it.data?.promo?.imageLogoMobile?.let {
                                // An absent imageLogoMobile stays null; a present image gets empty
                                // strings for any missing sizes.
                                Image(
                                    it.thumbnail.orEmpty(),
                                    it.medium.orEmpty(),
                                    it.fullSize.orEmpty(),
                                    it.mediumLossy.orEmpty()
                                )
                            },
                            urlButton = it.data?.promo?.urlButton.orEmpty(),
                            openUrlViaBrowser = it.data?.promo?.openUrlViaBrowser,
                            idParam = it.data?.promo?.id.orEmpty(),
                            title = it.data?.promo?.title.orEmpty(),
                            subtitle = it.data?.promo?.subtitle.orEmpty(),
                            rulesFull = it.data?.promo?.rulesFull.orEmpty(),
                            validityStartDate = it.data?.promo?.validityStartDate?.toLocalDateTime(),
                            validityEndDate = it.data?.promo?.validityEndDate?.toLocalDateTime(),
                            offerType = it.data?.promo?.offerType?.value.orEmpty(),
                            discountValue = it.data?.promo?.discountValue,
                            clubType = CouponClubType.byServerValue(it.data?.promo?.club?.value)
                        )
                    )
                )
            }
            val birthdayCoupon = response.birthdayCoupon?.let {
                // birthdayCoupon is null when the response has none. detailsText feeds both
                // both detailsText fields.
                DomainBirthdayCoupon(
                    barcodeType = it.barcodeType?.value,
                    barcodeNumber = it.barcodeNumber,
                    isActive = it.isActive,
                    bannerTitle = it.bannerTitle.orEmpty(),
                    detailsText = it.detailsText.orEmpty(),
                    couponText = it.couponText.orEmpty(),
                    selectionId = it.selectionId,
                    pickupBdPromo = ReceiptCoupon.Data.PickupBdPromo(
                        validityStartDate = it.validityStartDate?.toLocalDateTime(),
                        validityEndDate = it.validityEndDate?.toLocalDateTime(),
                        promoCode = it.promoCode.orEmpty(),
                        promoCodeRules = it.promoCodeRules.orEmpty(),
                        barcodeRules = it.barcodeRules.orEmpty(),
                        detailsTextWithPromoCode = it.detailsTextWithPromoCode.orEmpty(),
                        detailsText = it.detailsText.orEmpty(),
                    )
                )
            }
            Coupons(
                scratchCards = scratchCards,
                receiptCoupons = receiptCoupons,
                promoCodes = promoCodes,
                lentaGameOffers = gameWinOffers,
                domainBirthdayCoupon = birthdayCoupon
            )
        },
        logger = logger
    )

    /**
     * offerType must exactly match the value of one HideCouponRequest.OfferType entry. Otherwise
     * first throws NoSuchElementException inside apiCall, before hideUserCoupon is called. The
     * response's success flag is returned unchanged.
     */
    override suspend fun hideCoupon(promoId: String, offerType: String, couponCode: String) =
        networkCall(
            apiCall = {
                val type = HideCouponRequest.OfferType.entries.first { it.value == offerType }
                val request = HideCouponRequest(
                    promoId = promoId,
                    couponCode = couponCode,
                    offerType = type
                )
                usersCouponsApi.hideUserCoupon(request, ApiOptions("LOY"))
            },
            convert = {
                it.success
            },
            logger = logger
        )

    /**
     * Prepends "79" to the given number, so "9001234567" is sent as "799001234567";
     * verifyTransferCode builds the number the same way.
     */
    override suspend fun requestTransferCode(phoneNumber: String) = networkCall(
        apiCall = {
            usersCouponsApi.sendUserScratchcardGiftApprovalCode(
                SendScratchcardGiftApprovalCodeRequest("79$phoneNumber"),
                ApiOptions("LOY")
            )
        },
        convert = { response ->
            val phone = response.phoneNumber
            val codeSendDate = response.nextTryAllowedAt?.let { nextTryAllowedAt ->
                with(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)) {
                    // The pattern matches Z as a literal, so no zone is parsed from the text;
                    // setting GMT makes the wall-clock value be read as UTC instead of in the
                    // device zone. Text in any other layout makes parse throw ParseException. A
                    // new formatter is built on each conversion.
                    timeZone = TimeZone.getTimeZone("GMT")
                    // When nextTryAllowedAt is absent, the elvis after this block falls back to
                    // Date(), which is the moment of conversion rather than a time sent by the
                    // server.
                    parse(nextTryAllowedAt)
                        ?: throw NullPointerException("Must return non-null value from Java")
                }
            } ?: Date()
            val codeMessageType = if (response.messageType == SendScratchcardGiftApprovalCodeResponse.MessageType.PUSH) {
                // Only PUSH and SMS are mapped one to one; any other value, including null, leaves
                // messageType null.
                ScratchcardGiftApprovalCode.MessageType.PUSH
            } else if (response.messageType == SendScratchcardGiftApprovalCodeResponse.MessageType.SMS) {
                ScratchcardGiftApprovalCode.MessageType.SMS
            } else {
                null
            }
            ScratchcardGiftApprovalCode(
                phoneNumber = phone,
                nextTryAllowedAt = codeSendDate,
                messageType = codeMessageType
            )
        },
        logger = logger
    )

    override suspend fun scanScratchCard(barcode: String) = networkCall(
        apiCall = {
            usersCouponsApi.scanUserScratchcard(barcode, ApiOptions("LOY"))
        },
        convert = {
            toDomain(it)
        },
        logger = logger
    )

    /**
     * The request arguments are in the order code, phone, couponCode. The phone number gets the
     * same "79" prefix as in requestTransferCode, and success is returned as received.
     */
    override suspend fun verifyTransferCode(
        couponCode: String,
        phoneNumber: String,
        code: String
    ) = networkCall(
        apiCall = {
            usersCouponsApi.verifyUserScratchcardGiftApprovalCode(
                VerifyScratchcardGiftApprovalCodeRequest(code, "79$phoneNumber", couponCode),
                ApiOptions("LOY")
            )
        },
        convert = {
            it.success
        },
        logger = logger
    )

    companion object {
        // Compared against promo.idParam in getCoupons, and only when expOmniReferralProgramType()
        // returns true.
        private const val PROMO_ID_OMNI_REFERRAL_PROGRAM = "2319411"
    }
}
