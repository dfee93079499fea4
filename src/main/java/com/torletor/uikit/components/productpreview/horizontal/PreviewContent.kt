/*
 * Builds the contents of a horizontal product preview inside a ConstraintLayout scope. Each
 * non-skipped run clears the scope and creates one reference per slot. It then derives shared
 * flags from the type, battery state and badges, and calls ten Preview* composables in turn, six
 * of which receive the image reference. Writing contentTracker first lets ConstraintLayoutPolicy
 * remeasure after content changes. A change in the scope's helpersHashCode schedules
 * onHelpersChanged to run after composition.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.LikeData
import com.torletor.uikit.resources.Dimensions

internal class PreviewContent(
    private val contentTracker: MutableState<Unit?>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: Function0<Unit>,
    private val type: HorizontalProductPreviewData.Type,
    private val batteryState: BatteryButtons.BatteryState?,
    private val labelDiscount: List<*>?,
    private val imageData: Any?,
    private val isImageCenteredVertically: Boolean,
    private val badges: List<Badge>?,
    private val expCartPhotoBadgePackaging: Boolean,
    private val movePriceAdjacentLabels: Boolean,
    private val descriptionText: String?,
    private val descriptionPack: String?,
    private val priceText: String?,
    private val discountedText: String?,
    private val isLoyaltyCardPrice: Boolean,
    private val isPromoactionPrice: Boolean,
    private val deliveryType: DeliveryType?,
    private val isPromocodeApplied: Boolean,
    private val outOfStockBatteryListeners: BatteryButtons.OutOfStockBatteryListeners?,
    private val waresBatteryListeners: BatteryButtons.WaresBatteryListeners?,
    private val adultBatteryListeners: BatteryButtons.AdultBatteryListeners?,
    private val isNeedAdultRequest: Boolean,
    private val goodsId: String?,
    private val similarGoodsButtonListener: BatteryButtons.SimilarGoodsButtonListener?,
    private val customQtyClickListener: BatteryButtons.CustomQtyButtonListener?,
    private val expBatteryBottomSpacing: Dp?,
    private val onLikeClick: Function1<*, Unit>,
    private val likeData: LikeData?,
    private val onAnimationEnded: Function2<*, *, Unit>,
    private val expLoadedCart: Boolean,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips the whole body when the low two bits of changed equal 2 and the composer allows
        // skipping. In that case nothing below runs, including the contentTracker write.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Written before anything else, so ConstraintLayoutPolicy, which reads this state
            // during measure, is invalidated whenever this content recomposes.
            contentTracker.value = Unit
            // Captured before reset() so it can be compared with the value after all children have
            // added their constraints.
            val helpersHashCode: Int = scope.helpersHashCode
            // Clears the scope so that the references below are created again on this pass.
            scope.reset()
            // Wraps the body in one group. Inner groups use separate keys for the null and
            // non-null branches, so the composer can tell the branches apart when an input
            // switches between them.
            composer.startReplaceGroup(1302410234)
            val dimensions: Dimensions.HorizontalProductPreview = composer.consume(LocalAppDimens)
                .horizontalProductPreview
            // True only for the Cart.OutOfStock type; passed to PreviewPrices.
            val isOutOfStock: Boolean = type is HorizontalProductPreviewData.Type.Cart.OutOfStock
            // A null battery state counts as not empty; the result is passed to PreviewPrices.
            val isBatteryEmpty: Boolean = batteryState == BatteryButtons.BatteryState.Empty
            // All thirteen references are created on every pass, including labelRef and badgesRef
            // when their children are not composed.
            val imageRef: ConstrainedLayoutReference = scope.createRef()
            val onImageTextRef: ConstrainedLayoutReference = scope.createRef()
            val labelRef: ConstrainedLayoutReference = scope.createRef()
            val stampsRef: ConstrainedLayoutReference = scope.createRef()
            val descriptionRef: ConstrainedLayoutReference = scope.createRef()
            val descriptionPackRef: ConstrainedLayoutReference = scope.createRef()
            val priceRef: ConstrainedLayoutReference = scope.createRef()
            val discountedPriceRef: ConstrainedLayoutReference = scope.createRef()
            val buttonsRef: ConstrainedLayoutReference = scope.createRef()
            val loyaltyRef: ConstrainedLayoutReference = scope.createRef()
            val likeRef: ConstrainedLayoutReference = scope.createRef()
            val priceLabelsRef: ConstrainedLayoutReference = scope.createRef()
            val badgesRef: ConstrainedLayoutReference = scope.createRef()
            val labelData: List<*>? = labelDiscount
            // Computed once from the type and label data, so withAlpha, onImageText and
            // isLabelVisible match for every child that receives them.
            val imageAndLabel: ImageAndLabelSubParams =
                imageAndLabelSubParams(type, labelData)
            val withAlpha: Boolean = imageAndLabel.withAlpha
            // The badge flag here is true when badges is null or empty. For example, emptyList()
            // gives true here, false to PreviewPrices and true to PreviewButtons. PreviewBadges
            // still runs at the end, because the list is non-null.
            PreviewImage(
                scope,
                type,
                imageData,
                imageRef,
                dimensions,
                withAlpha,
                isImageCenteredVertically,
                if (badges != null && !badges.isEmpty()) false else true,
                expCartPhotoBadgePackaging,
                composer,
                8
            )
            // Receives imageRef alongside its own reference, plus the onImageText chosen by
            // imageAndLabelSubParams.
            PreviewOnImageText(
                scope,
                imageAndLabel.onImageText,
                onImageTextRef,
                imageRef,
                dimensions,
                expCartPhotoBadgePackaging,
                composer,
                8
            )
            // The label is composed only when label data exists and movePriceAdjacentLabels is
            // false. When that flag is true, labelDiscount and the flag are passed to
            // PreviewPrices instead, together with priceLabelsRef.
            if (labelData == null) {
                composer.startReplaceGroup(1303963611)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1303963612)
                if (!movePriceAdjacentLabels) {
                    composer.startReplaceGroup(-1684184818)
                    PreviewLabel(
                        scope,
                        imageAndLabel.isLabelVisible,
                        labelDiscount,
                        labelRef,
                        dimensions,
                        imageAndLabel.withAlpha,
                        expLoadedCart,
                        composer,
                        8
                    )
                    composer.endReplaceGroup()
                } else {
                    // An empty group keeps the group structure in the moved-labels case.
                    composer.startReplaceGroup(-1683829248)
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
            }
            // Also receives movePriceAdjacentLabels and the shared withAlpha value.
            PreviewStamps(
                scope,
                stampsRef,
                dimensions,
                type,
                imageAndLabel.withAlpha,
                movePriceAdjacentLabels,
                composer,
                8
            )
            // Receives descriptionRef and descriptionPackRef together with imageRef and likeRef.
            // descriptionPackRef is also passed to PreviewPrices and PreviewButtons.
            PreviewDescription(
                scope,
                descriptionRef,
                descriptionPackRef,
                imageRef,
                likeRef,
                descriptionText,
                descriptionPack,
                dimensions,
                type,
                expCartPhotoBadgePackaging,
                composer,
                8
            )
            PreviewLoyalty(
                scope,
                type,
                dimensions,
                loyaltyRef,
                imageRef,
                composer,
                8
            )
            // Gets buttonsRef, descriptionPackRef and priceLabelsRef from other slots. Its badge
            // flag is true only for a non-null, non-empty list, the opposite of what PreviewImage
            // and PreviewButtons receive.
            PreviewPrices(
                scope,
                type,
                priceText,
                discountedText,
                priceRef,
                discountedPriceRef,
                imageRef,
                buttonsRef,
                dimensions,
                priceLabelsRef,
                isLoyaltyCardPrice,
                isPromoactionPrice,
                if (badges != null) !badges.isEmpty() else false,
                descriptionPackRef,
                isOutOfStock,
                deliveryType,
                isPromocodeApplied,
                isBatteryEmpty,
                labelDiscount,
                imageAndLabel.isLabelVisible,
                imageAndLabel.withAlpha,
                movePriceAdjacentLabels,
                composer,
                8
            )
            // Its badge flag is true when badges is null or empty; null listener objects are
            // passed through unchanged.
            PreviewButtons(
                scope,
                type,
                dimensions,
                batteryState,
                outOfStockBatteryListeners,
                buttonsRef,
                waresBatteryListeners,
                adultBatteryListeners,
                isNeedAdultRequest,
                goodsId,
                if (badges != null) badges.isEmpty() else true,
                descriptionPackRef,
                similarGoodsButtonListener,
                customQtyClickListener,
                expBatteryBottomSpacing,
                composer,
                8
            )
            PreviewLike(
                scope,
                goodsId,
                onLikeClick,
                likeData,
                onAnimationEnded,
                likeRef,
                composer,
                8
            )
            // PreviewBadges is given imageRef as its anchor and runs for any non-null list,
            // including an empty one.
            if (badges == null) {
                composer.startReplaceGroup(1307212349)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1307212350)
                PreviewBadges(
                    scope,
                    badges,
                    badgesRef,
                    imageRef,
                    dimensions,
                    expCartPhotoBadgePackaging,
                    composer,
                    8
                )
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
            // If the children changed the scope's helpers, onHelpersChanged is recorded to run
            // after composition is applied, not called during composition.
            if (scope.helpersHashCode != helpersHashCode) {
                composer.recordSideEffect(onHelpersChanged)
            }
        }
    }
}
