package com.torletor.platform.coupons.data

import com.torletor.platform.entity.Image
import com.torletor.platform.entity.coupons.PromoCode
import com.torletor.platform.entity.coupons.ScratchCard
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import org.openapitools.client.models.CouponScratchCardType

fun toDomain(coupon: CouponScratchCardType): ScratchCard {
    // Only code128 barcodes are supported for scratch cards
    if ((coupon.data?.promo?.barcodeType?.value ?: "") != "code128") {
        error("DisplayType not found")
    }
    return ScratchCard(
        contentGuid = coupon.contentGuid ?: "",
        webUrl = coupon.webUrl ?: "",
        data = ScratchCard.Data(
            promo = ScratchCard.Data.Promo(
                buttonColor = coupon.data?.promo?.buttonColor ?: "",
                buttonTextColor = coupon.data?.promo?.buttonTextColor ?: "",
                imageFront = coupon.data?.promo?.imageFront?.run {
                    // The front and back images use the same field mapping: fullSize becomes full,
                    // each missing size becomes "", and a null image stays null.
                    Image(
                        thumbnail = thumbnail ?: "",
                        medium = medium ?: "",
                        full = fullSize ?: "",
                        mediumLossy = mediumLossy ?: ""
                    )
                },
                imageBack = coupon.data?.promo?.imageBack?.run {
                    Image(
                        thumbnail = thumbnail ?: "",
                        medium = medium ?: "",
                        full = fullSize ?: "",
                        mediumLossy = mediumLossy ?: ""
                    )
                },
                mainImage = coupon.data?.promo?.mainImage,
                barcode = coupon.data?.promo?.barcode ?: "",
                enabled = coupon.data?.promo?.enabled,
                idParam = coupon.data?.promo?.id,
                pageId = coupon.data?.promo?.pageId,
                title = coupon.data?.promo?.title,
                subtitle = coupon.data?.promo?.subtitle,
                rulesFull = coupon.data?.promo?.rulesFull,
                validityStartDate = coupon.data?.promo?.validityStartDate?.toLocalDateTime(),
                validityEndDate = coupon.data?.promo?.validityEndDate?.toLocalDateTime(),
                offerType = coupon.data?.promo?.offerType?.value ?: "",
                discountValue = coupon.data?.promo?.discountValue,
                teaser = coupon.data?.promo?.teaser,
                isTransferAllowed = coupon.data?.promo?.transferAllowed ?: false
            )
        )
    )
}

fun String.displayTypeToDomain(): PromoCode.Data.Promo.DisplayType {
    // The match is exact and case-sensitive, so a value such as "QRCode" falls to the else branch
    // and throws IllegalStateException.
    return when (this) {
        "qrCode" -> PromoCode.Data.Promo.DisplayType.QR
        "barcode128" -> PromoCode.Data.Promo.DisplayType.BARCODE
        "promoCode" -> PromoCode.Data.Promo.DisplayType.PROMOCODE
        else -> error("DisplayType not found")
    }
}

private const val DATE_FORMAT_YMD_HMS = "yyyy-MM-dd HH:mm:ss"

fun String.toLocalDateTime(): LocalDateTime? {
    return try {
        // The pattern needs a space between date and time and two-digit fields, so an ISO string
        // with a 'T' separator or without seconds fails and returns null.
        LocalDateTime.parse(this, DateTimeFormatter.ofPattern(DATE_FORMAT_YMD_HMS))
    } catch (e: DateTimeParseException) {
        // Only parse failures are caught; other exceptions still propagate.
        null
    }
}
