/*
 * Converts saved database coupon entities into domain entities for receipt coupons, promo codes,
 * game offers and scratch cards, and converts scratch cards and images back for storage. Every
 * stored date is read through toLocalDateTime, which turns a sentinel or unparsable text into
 * null. ScratchCard.toSaved writes dates with the same shared formatter. Display-type and
 * barcode-type strings are mapped by fixed tables, and an unknown value throws
 * IllegalStateException from error(), which aborts the whole conversion of that entity.
 */
package com.torletor.platform.coupons.repository

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.lansatec.database.entity.SavedImage
import com.lansatec.database.entity.clubs.SavedLentaGameOffer
import com.lansatec.database.entity.clubs.SavedPromoCode
import com.lansatec.database.entity.clubs.SavedReceiptCoupon
import com.lansatec.database.entity.clubs.SavedScratchCard
import com.torletor.platform.entity.Image
import com.torletor.platform.entity.coupons.CouponClubType
import com.torletor.platform.entity.coupons.LentaGameOffer
import com.torletor.platform.entity.coupons.PromoCode
import com.torletor.platform.entity.coupons.ReceiptCoupon
import com.torletor.platform.entity.coupons.ScratchCard
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * Used both to parse stored dates and to format them in ScratchCard.toSaved, so the two directions
 * agree. HH is 24-hour, and the pattern has no fraction field, so formatting drops any sub-second
 * part of a LocalDateTime.
 */
internal val STORE_DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

/**
 * Copies fields one to one, and only the four validity dates are transformed. Each goes through
 * toLocalDateTime, so a bad stored date becomes null plus a logged error instead of an exception,
 * and a missing coupon image stays null.
 */
fun SavedReceiptCoupon.toDomain(logger: LentaLogger): ReceiptCoupon {
    val birthdayPromo = data.pickupBdPromo
    val promo = data.promo

    return ReceiptCoupon(
        contentGuid = contentGuid,
        webUrl = webUrl,
        isBirthdayCoupon = isBirthdayCoupon,
        isActive = isActive,
        data = ReceiptCoupon.Data(
            promo = ReceiptCoupon.Data.Promo(
                imageCoupon = promo.imageCoupon?.toDomain(),
                mainImage = promo.mainImage,
                couponCode = promo.couponCode,
                enabled = promo.enabled,
                idParam = promo.id,
                pageId = promo.pageId,
                title = promo.title,
                subtitle = promo.subtitle,
                rulesFull = promo.rulesFull,
                validityStartDate = promo.validityStartDate.toLocalDateTime(logger),
                validityEndDate = promo.validityEndDate.toLocalDateTime(logger),
                offerType = promo.offerType,
                discountValue = promo.discountValue,
                null
            ),
            pickupBdPromo = ReceiptCoupon.Data.PickupBdPromo(
                validityStartDate = birthdayPromo.validityStartDate.toLocalDateTime(logger),
                validityEndDate = birthdayPromo.validityEndDate.toLocalDateTime(logger),
                promoCode = birthdayPromo.promoCode,
                promoCodeRules = birthdayPromo.promoCodeRules,
                barcodeRules = birthdayPromo.barcodeRules,
                detailsTextWithPromoCode = birthdayPromo.detailsTextWithPromoCode,
                detailsText = birthdayPromo.detailsText
            )
        ),
        selectionId = selectionId
    )
}

/**
 * Unlike the date fields, displayType is strict: any string other than promoCode, qrCode or
 * barcode128 makes displayTypeToDomain throw. One bad row therefore fails this whole conversion
 * rather than yielding a partial PromoCode.
 */
fun SavedPromoCode.toDomain(logger: LentaLogger): PromoCode {
    val promo = data.promo
    return PromoCode(
        contentGuid = contentGuid,
        webUrl = webUrl,
        data = PromoCode.Data(
            promo = PromoCode.Data.Promo(
                promoCode = promo.promoCode,
                displayType = promo.displayType.displayTypeToDomain(),
                imageLogoMobile = promo.imageLogoMobile?.toDomain(),
                imageBackground = promo.imageBackground?.toDomain(),
                urlButton = promo.urlButton,
                openUrlViaBrowser = promo.openUrlViaBrowser,
                idParam = promo.id,
                title = promo.title,
                subtitle = promo.subtitle,
                rulesFull = promo.rulesFull,
                validityStartDate = promo.validityStartDate.toLocalDateTime(logger),
                validityEndDate = promo.validityEndDate.toLocalDateTime(logger),
                offerType = promo.offerType,
                discountValue = promo.discountValue,
                club = CouponClubType.byServerValue(promo.club),
                isPartner = promo.isPartner,
                hidePromoCode = promo.hidePromoCode,
                mainImage = promo.mainImage
            )
        )
    )
}

/**
 * Reuses PromoCode's DisplayType strings for the offer's displayType, so game offers accept and
 * reject exactly the same codes as promo codes. The club string goes through
 * CouponClubType.byServerValue, as in the promo mapping.
 */
fun SavedLentaGameOffer.toDomain(logger: LentaLogger): LentaGameOffer {
    val offer = data.offer
    return LentaGameOffer(
        contentGuid = contentGuid,
        webUrl = webUrl,
        data = LentaGameOffer.Data(
            offer = LentaGameOffer.Data.Offer(
                offerCode = offer.offerCode,
                displayType = offer.displayType.displayTypeToDomain(),
                imageLogoMobile = offer.imageLogoMobile?.toDomain(),
                urlButton = offer.urlButton,
                openUrlViaBrowser = offer.openUrlViaBrowser,
                idParam = offer.id,
                title = offer.title,
                subtitle = offer.subtitle,
                rulesFull = offer.rulesFull,
                validityStartDate = offer.validityStartDate.toLocalDateTime(logger),
                validityEndDate = offer.validityEndDate.toLocalDateTime(logger),
                offerType = offer.offerType,
                discountValue = offer.discountValue,
                clubType = CouponClubType.byServerValue(offer.club)
            )
        )
    )
}

fun SavedScratchCard.toDomain(logger: LentaLogger): ScratchCard {
    val promo = data.promo
    val barcodeType = promo.barcodeType

    // This guard runs before any field is copied. Only the exact literal code128 passes; anything
    // else, including a different letter case, throws IllegalStateException. This string differs
    // from the barcode128 used for promo display types.
    if (barcodeType != "code128") {
        error("DisplayType not found")
    }

    // barcodeType is not passed on here, so the check above is its only use while reading.
    return ScratchCard(
        contentGuid = contentGuid,
        webUrl = webUrl,
        data = ScratchCard.Data(
            promo = ScratchCard.Data.Promo(
                buttonColor = promo.buttonColor,
                buttonTextColor = promo.buttonTextColor,
                imageFront = promo.imageFront?.toDomain(),
                imageBack = promo.imageBack?.toDomain(),
                mainImage = promo.mainImage,
                barcode = promo.barcode,
                enabled = promo.enabled,
                idParam = promo.id,
                pageId = promo.pageId,
                title = promo.title,
                subtitle = promo.subtitle,
                rulesFull = promo.rulesFull,
                validityStartDate = promo.validityStartDate.toLocalDateTime(logger),
                validityEndDate = promo.validityEndDate.toLocalDateTime(logger),
                offerType = promo.offerType,
                discountValue = promo.discountValue,
                teaser = promo.teaser,
                isTransferAllowed = promo.isTransferAllowed
            )
        )
    )
}

fun ScratchCard.toSaved(): SavedScratchCard {
    val promo = data.promo

    return when (promo.barcodeType) {
        // A null date is stored via orEmpty() rather than as the sentinel that toLocalDateTime
        // checks. Reading it back therefore fails to parse and takes the logged catch branch
        // instead of the silent null branch.
        ScratchCard.Data.Promo.BarcodeType.CODE128 -> SavedScratchCard(
            contentGuid = contentGuid,
            webUrl = webUrl,
            data = SavedScratchCard.Data(
                promo = SavedScratchCard.Data.Promo(
                    isTransferAllowed = promo.isTransferAllowed,
                    buttonColor = promo.buttonColor,
                    buttonTextColor = promo.buttonTextColor,
                    imageFront = promo.imageFront?.toSaved(),
                    imageBack = promo.imageBack?.toSaved(),
                    mainImage = promo.mainImage,
                    barcodeType = "code128",
                    barcode = promo.barcode,
                    enabled = promo.enabled,
                    id = promo.idParam,
                    pageId = promo.pageId,
                    title = promo.title,
                    subtitle = promo.subtitle,
                    rulesFull = promo.rulesFull,
                    validityStartDate = promo.validityStartDate?.format(STORE_DATE_TIME_FORMATTER).orEmpty(),
                    validityEndDate = promo.validityEndDate?.format(STORE_DATE_TIME_FORMATTER).orEmpty(),
                    offerType = promo.offerType,
                    teaser = promo.teaser.orEmpty(),
                    discountValue = promo.discountValue.orEmpty()
                )
            )
        )

        else -> error("DisplayType not found")
    }
}

/**
 * Inverse of displayTypeToDomain: BARCODE maps to barcode128, QR to qrCode and PROMOCODE to
 * promoCode. The when has no else branch, so adding a DisplayType constant stops this from
 * compiling until a string is chosen. displayTypeToDomain then needs a matching branch for the
 * value to survive a save and reload.
 */
fun PromoCode.Data.Promo.DisplayType.toStringType(): String {
    return when (this) {
        PromoCode.Data.Promo.DisplayType.BARCODE -> "barcode128"
        PromoCode.Data.Promo.DisplayType.QR -> "qrCode"
        PromoCode.Data.Promo.DisplayType.PROMOCODE -> "promoCode"
    }
}

/**
 * Matching is exact and case-sensitive. For example, qrcode or QRCODE is rejected, and error()
 * throws IllegalStateException with the message DisplayType not found.
 */
fun String.displayTypeToDomain(): PromoCode.Data.Promo.DisplayType {
    return when (this) {
        "promoCode" -> PromoCode.Data.Promo.DisplayType.PROMOCODE
        "qrCode" -> PromoCode.Data.Promo.DisplayType.QR
        "barcode128" -> PromoCode.Data.Promo.DisplayType.BARCODE
        else -> error("DisplayType not found")
    }
}

/**
 * Returns null in two cases. The sentinel string means no date and returns null without logging.
 * Any other text that does not match the formatter's pattern is logged and also returns null; for
 * example, ISO-style text with a T between date and time fails the pattern and is logged.
 */
fun String.toLocalDateTime(logger: LentaLogger): LocalDateTime? {
    return if (this == "0001-01-01 00:00:00") {
        null
    } else {
        try {
            LocalDateTime.parse(this, STORE_DATE_TIME_FORMATTER)
        } catch (e: DateTimeParseException) {
            // Only DateTimeParseException is caught, and the error is attributed to
            // ErrorOwningTeam.OMLOY. The caller still receives null, so the mappers above continue
            // with a missing date.
            logger.logError(
                throwable = e,
                owningTeam = ErrorOwningTeam.OMLOY
            )
            null
        }
    }
}

/**
 * Field names differ between layers: fullSize in storage becomes full in the domain, while the
 * other three copy by name.
 */
fun SavedImage.toDomain() = Image(
    thumbnail = thumbnail,
    medium = medium,
    full = fullSize,
    mediumLossy = mediumLossy
)

/**
 * Null fields are stored as empty strings, so after a save and reload a missing image size comes
 * back as that stored value, not as null.
 */
fun Image.toSaved() = SavedImage(
    thumbnail = thumbnail.orEmpty(),
    medium = medium.orEmpty(),
    fullSize = full.orEmpty(),
    mediumLossy = mediumLossy.orEmpty()
)
