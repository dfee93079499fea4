/*
 * Maps store State into the fullscreen barcode view state, branching each field on whether the
 * barcode type is CardOne or Coupons. For a card, the title and shown number depend on the brand
 * config; coupons get an empty title and an empty description. The data matrix, closable banner
 * and personal promo flags pass straight through, and only the below-barcode CMS place flag is
 * derived.
 */
package com.lansatec.cardnumberone.fullscreenbarcode

import android.content.Context
import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeType
import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeStore.State
import com.lansatec.cardnumberone.fullscreenbarcode.viewstate.FullscreenBarcodeViewState
import com.lansatec.core.ui.barcode.toBarcodeFormat
import com.google.zxing.BarcodeFormat
import com.icemobile.lenta.prod.R
import com.torletor.platform.application.type.brand.CardOneBrandConfig
import com.torletor.platform.application.type.brand.CardOneCopyCodeSource
import com.torletor.platform.application.type.brand.LoyaltyCardScreenTitle

/**
 * Used as a plain function from State to view state; the Android context only resolves the title
 * strings.
 */
class FullscreenBarcodeStateMapper(
    private val context: Context,
    private val cardOneBrandConfig: CardOneBrandConfig,
) : (State) -> FullscreenBarcodeViewState {

    override fun invoke(state: State): FullscreenBarcodeViewState {
        val type = state.fullscreenBarcodeType
        val isCardOne = type is FullscreenBarcodeType.CardOne

        // Pro cards get their own title; other cards take the full or short title, as set in the
        // brand config.
        val title = when (type) {
            is FullscreenBarcodeType.CardOne -> if (type.isProCard) {
                context.getString(R.string.lp_cardnumberone_lenta_pro)
            } else {
                context.getString(
                    when (cardOneBrandConfig.screenTitle) {
                        LoyaltyCardScreenTitle.FULL -> R.string.card_number_one_title
                        LoyaltyCardScreenTitle.SHORT -> R.string.card_number_one_title_short
                    },
                )
            }

            is FullscreenBarcodeType.Coupons -> ""
        }

        val code = when (type) {
            is FullscreenBarcodeType.CardOne -> type.code
            is FullscreenBarcodeType.Coupons -> type.code
        }

        val codeFormat = when (type) {
            is FullscreenBarcodeType.CardOne -> {
                // Only the exact lowercase pdf417 selects PDF_417; any other value falls back to
                // CODE_128.
                if (type.codeType == "pdf417") BarcodeFormat.PDF_417 else BarcodeFormat.CODE_128
            }

            is FullscreenBarcodeType.Coupons -> toBarcodeFormat(type.codeType)
        }

        val cardNumber = when (type) {
            is FullscreenBarcodeType.CardOne -> when (cardOneBrandConfig.copyCodeSource) {
                CardOneCopyCodeSource.PARSED_FROM_BARCODE_CODE -> {
                    // Codes with a leading letter prefix are shown without it, characters 1..12 only
                    val preparedCode = if (type.code.startsWith("O") ||
                        type.code.startsWith("M") ||
                        type.code.startsWith("N")
                    ) {
                        // substring(1, 13) throws unless the code has at least 13 characters; for
                        // example, M1234567890123 becomes 123456789012.
                        type.code.substring(1, 13)
                    } else {
                        type.code
                    }
                    // Splits into groups of three joined by spaces, so 123456789012 shows as 123
                    // 456 789 012; a shorter remainder forms the last group.
                    preparedCode.chunked(3).joinToString(separator = " ")
                }

                CardOneCopyCodeSource.CARD_NUMBER_FIELD -> type.cardNumber
            }

            is FullscreenBarcodeType.Coupons -> ""
        }

        val showDataMatrix = state.showDataMatrix
        val closableBannerEnabled = state.isClosableBannerEnabled
        // Needs the CMS flag, the data matrix and a non-pro CardOne; for a coupon the safe cast
        // gives null, which is not false, so the place stays hidden.
        val showBelowBarcodePromo =
            state.isBelowBarcodeCmsPlaceEnabled &&
                showDataMatrix &&
                (type as? FullscreenBarcodeType.CardOne)?.isProCard == false

        return FullscreenBarcodeViewState(
            isToolbarTitleVisible = isCardOne,
            toolbarTitle = title,
            toolbarDescription = cardNumber,
            barcode = code,
            barcodeType = codeFormat,
            isCopyCodeVisible = isCardOne,
            showDataMatrix = showDataMatrix,
            isClosableBannerEnabled = closableBannerEnabled,
            showBelowBarcodeCmsPlace = showBelowBarcodePromo,
            isPersonalPromoEnabled = state.isFromPersonalPromo,
        )
    }
}
