package com.torletor.platform.entity.coupons

import com.torletor.platform.entity.Image
import java.time.LocalDateTime

class ScratchCard(
    val contentGuid: String,
    override val webUrl: String,
    val data: Data,
) : Coupon(
    webUrl,
    data.promo.idParam ?: "",
    data.promo.subtitle ?: ""
) {

    override val uniqueIdentifier: String get() = data.promo.barcode

    class Data(
        val promo: Promo
    ) {
        class Promo(
            val buttonColor: String,
            val buttonTextColor: String,
            val imageFront: Image?,
            val imageBack: Image?,
            val mainImage: String?,
            val barcode: String,
            val enabled: Boolean?,
            val idParam: String?,
            val pageId: String?,
            val title: String?,
            val subtitle: String?,
            val rulesFull: String?,
            val validityStartDate: LocalDateTime?,
            val validityEndDate: LocalDateTime?,
            val offerType: String,
            val discountValue: String?,
            val teaser: String?,
            val isTransferAllowed: Boolean,
            val barcodeType: BarcodeType = BarcodeType.CODE128,
        ) {
            enum class BarcodeType {
                CODE128,
            }
        }
    }
}
