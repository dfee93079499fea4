/*
 * Builds the body of a product preview card inside a ConstraintLayout scope, as a lambda that
 * takes a Composer and change flags. On each pass that is not skipped, it resets the scope,
 * creates one reference per element and places the media, badges, marks row, prices, buttons,
 * description, weighting, quantity discount, like and rating, each linked to the others through
 * those references. Which elements appear depends on the product's adult flag and the user's
 * confirmation, blocked-for-sale state, stamps text and the quantity-discount list. Each
 * constraint lambda is remembered in the composer and rebuilt only when its anchor reference
 * changes. After the pass, a change in the scope's helper hash schedules onHelpersChanged.
 */
package com.torletor.uikit.components.productpreview.horizontal

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData.ImageData
import com.torletor.uikit.components.productpreview.parts.PreviewLike
import com.torletor.uikit.components.productpreview.parts.QuantityDiscount

/**
 * Holds every input the card needs as fields, so the content can be handed to the layout as a
 * plain two-argument function value.
 */
class ProductPreviewConstraintContent(
    val contentTracker: MutableState<Unit?>,
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val productPreviewData: VerticalProductPreviewData,
    val isAdult: Boolean,
    val painters: MaxiVerticalProductPreviewPainters,
    val getPlayer: (String) -> Player?,
    val releasePlayer: (String) -> Unit,
    val onLabelClick: (String) -> Unit,
    val isShop: Boolean,
    val deliveryType: DeliveryType,
    val supportsLoyaltyPoints: Boolean,
    val outOfStockBatteryListeners: BatteryButtons.OutOfStockBatteryListeners,
    val waresBatteryListeners: BatteryButtons.WaresBatteryListeners,
    val adultBatteryListeners: BatteryButtons.AdultBatteryListeners,
    val blockedForSaleBatteryListeners: BatteryButtons.BlockedForSaleBatteryListeners,
    val isOnlyPickUp: Boolean,
    val onlyPickupBatteryListeners: BatteryButtons.OnlyPickupBatteryListeners,
    val goodsId: String,
    val similarGoodsListeners: BatteryButtons.SimilarGoodsButtonListener,
    val fakeDoorBatteryListeners: BatteryButtons.FakeDoorBatteryListeners,
    val customQtyClickListener: BatteryButtons.CustomQtyButtonListener,
    val customQtyShowOnboarding: (Offset, Offset, String, Context) -> Unit,
    val isThreeLineNamesEnabled: Boolean,
    val onQuantityDiscountClick: (productId: String, title: String) -> Unit,
    val onLikeClick: (String) -> Unit,
    val onAnimationEnded: (String, LiftStartedState) -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        with(scope) {
            // The body is skipped only when the low two bits of changed equal 2 and the composer
            // allows skipping. For example, changed = 6 gives 6 and 3 = 2, so it may skip, while
            // changed = 1 gives 1 and always runs the full pass.
            if (changed and 0x3 != 0x2 || !composer.skipping) {
                // Writes Unit to the shared state on every full pass, so anything observing
                // contentTracker sees that the content was recomposed.
                contentTracker.value = Unit
                // The hash must be read before reset(), because the comparison at the end of the
                // pass needs the state left by the previous pass.
                val contentHashBeforeCreateRefs = helpersHashCode
                // Starts reference creation over, so the references below get the same identities
                // on each pass; their creation order must therefore stay fixed.
                reset()
                composer.startReplaceGroup(-1863875069)
                val imageRef = createRef()
                val badgeRef = createRef()
                val pricesRef = createRef()
                val buttonsRef = createRef()
                val descriptionRef = createRef()
                val weightingRef = createRef()
                val marksRef = createRef()
                val quantityDiscountRef = createRef()
                val likeRef = createRef()
                val ratingRef = createRef()
                // isAgeLimitChip is the product's own adult flag, while the isAdult field is the
                // user's side. With a product flagged adult and isAdult false, shouldShowBlur is
                // true.
                val isAgeLimitChip = productPreviewData.isAdult
                val quantityDiscount = productPreviewData.quantityDiscount
                val imageData = productPreviewData.imageData
                val isBlocked = productPreviewData.isBlockedForSale
                val shouldShowBlur = isAgeLimitChip && !isAdult
                // Takes the first plain Url from the image list as the video preview, or Url(null,
                // 0) when there is none, so VideoPlayer always receives a value.
                val videoPreviewUrl = productPreviewData.imageDataList
                    .filterIsInstance<ImageData.Url>()
                    .firstOrNull() ?: ImageData.Url(null, 0)
                // Only a VideoUrl gets the player; every other image data kind is drawn as a still
                // image that shares the same imageRef.
                when (imageData) {
                    is ImageData.VideoUrl -> {
                        composer.startReplaceGroup(-1863403529)
                        VideoPlayer(
                            scope = scope,
                            videoPlayerId = imageRef,
                            videoUrl = imageData.url,
                            videoPreviewUrl = videoPreviewUrl,
                            productPreviewData = productPreviewData,
                            placeholderPainter = painters.placeholderPainter,
                            isBlurVisible = shouldShowBlur,
                            isAdult = isAdult,
                            getPlayer = getPlayer,
                            releasePlayer = releasePlayer,
                            composer = composer,
                            changed = 0x8
                        )
                        composer.endReplaceGroup()
                    }
                    else -> {
                        composer.startReplaceGroup(-1862870484)
                        // When blurred, the image alpha is forced to 1 and the product's
                        // goodsImageAlpha is ignored.
                        PreviewImage(
                            scope = scope,
                            imageData = imageData,
                            image = imageRef,
                            placeholderPainter = painters.placeholderPainter,
                            isBlurVisible = shouldShowBlur,
                            goodsImageAlpha = if (shouldShowBlur) 1f else productPreviewData.goodsImageAlpha,
                            stub = when {
                                // The first matching case wins. A hidden adult product shows the
                                // adult stub even when it is also blocked or out of stock, and 0
                                // means no stub.
                                isAgeLimitChip && !isAdult -> R.string.lp_core_uikit_adult_eye
                                isBlocked -> R.string.lp_core_uikit_blocked_for_sale
                                productPreviewData.isOutOfStock -> R.string.lp_core_uikit_out_of_stock
                                else -> 0
                            },
                            composer = composer,
                            changed = 0x8
                        )
                        composer.endReplaceGroup()
                    }
                }
                // Badges are left out for a hidden adult product; the empty group keeps each
                // branch's slots apart, so remembered values are not mixed between branches.
                if (isAgeLimitChip && !isAdult) {
                    composer.startReplaceGroup(-1861680766)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1862039219)
                    // At most four badge images are passed, anchored to the preview image.
                    PreviewBadgeImage(
                        scope = scope,
                        data = productPreviewData.badges.image.take(4),
                        bestBefore = badgeRef,
                        previewImage = imageRef,
                        isBlockedForSale = productPreviewData.isBlockedForSale,
                        onClick = onLabelClick,
                        composer = composer,
                        changed = 0x8
                    )
                    composer.endReplaceGroup()
                }
                // The marks row appears only when the stamps text is empty.
                if (productPreviewData.stampsData.stampsText.isEmpty()) {
                    composer.startReplaceGroup(-1861586712)
                    // The constraint lambda is cached in the composer's slot. It is rebuilt when
                    // weightingRef differs from the last pass or when nothing has been stored yet
                    // (Composer.Empty).
                    val weightingChanged = composer.changed(weightingRef)
                    var marksConstraints = composer.rememberedValue()
                    if (weightingChanged || marksConstraints === Composer.Empty) {
                        val block: ConstrainScope.() -> Unit = {
                            top.linkTo(weightingRef.bottom)
                            start.linkTo(parent.start)
                        }
                        marksConstraints = block
                        composer.updateRememberedValue(marksConstraints)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val marksModifier = Modifier.constrainAs(marksRef, marksConstraints as ConstrainScope.() -> Unit)
                    // Row holding the bought-earlier and partner marks
                    val measurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
                    // The lines below emit a layout node directly. They reuse the existing node
                    // when recomposing, then set its measure policy, composition locals, key hash
                    // and modifier before the children are added.
                    val compoundKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materializedModifier = composer.materializeModifier(marksModifier)
                    val nodeConstructor = ComposeUiNode.Constructor
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // A new node is built only while inserting; otherwise the node already at this
                    // position is reused.
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is applied to the node only on insert or when it differs from
                    // the remembered one, which avoids a redundant write on every pass.
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        composer.updateRememberedValue(compoundKeyHash)
                        composer.apply(compoundKeyHash, setCompositeKeyHash)
                    }
                    updater.set(materializedModifier, ComposeUiNode.SetModifier)
                    PreviewBoughtEarlier(
                        productPreviewData = productPreviewData,
                        beenBoughtIcon = painters.boughtEarlierPainter(composer, 0),
                        composer = composer,
                        changed = 0
                    )
                    PreviewIsPartner(
                        productPreviewData = productPreviewData,
                        partnerProductIcon = painters.partnerProductPainter(composer, 0),
                        composer = composer,
                        changed = 0
                    )
                    // Closing the node after both calls makes the bought-earlier and partner marks
                    // its children, laid out start-aligned at the top.
                    composer.endNode()
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1860823678)
                    composer.endReplaceGroup()
                }
                // The price falls back to priceText when costText is empty. For example, costText
                // "" and priceText "99" pass "99".
                PreviewPrices(
                    scope = scope,
                    price = productPreviewData.costText.let { it.ifEmpty { productPreviewData.priceText } },
                    offerPrice = productPreviewData.discountedText,
                    bestBefore = descriptionRef,
                    previewImage = imageRef,
                    buttons = buttonsRef,
                    prices = pricesRef,
                    isLoyaltyCardPrice = productPreviewData.isLoyaltyCardPrice,
                    isPromoactionPrice = productPreviewData.isPromoactionPrice,
                    isSubscriptionPrice = productPreviewData.isSubscriptionPrice,
                    isLineThroughVisible = productPreviewData.batteryState is BatteryButtons.BatteryState.Primary && (productPreviewData.batteryState as? BatteryButtons.BatteryState.Primary)?.isBatteryActive == true,
                    economyText = productPreviewData.economyText,
                    discount = productPreviewData.labelText,
                    isShop = isShop,
                    deliveryType = deliveryType,
                    supportsLoyaltyPoints = supportsLoyaltyPoints,
                    economyPriceParts = productPreviewData.economyPriceParts,
                    batteryState = productPreviewData.batteryState,
                    composer = composer,
                    changed = 0x8
                )
                // buttonsRef is passed as previewImage and imageRef as anchor. The isAdult
                // argument is the hidden-adult condition, not the user flag.
                PreviewButtons(
                    scope = scope,
                    batteryState = productPreviewData.batteryState,
                    outOfStockState = outOfStockBatteryListeners,
                    previewImage = buttonsRef,
                    waresState = waresBatteryListeners,
                    adultState = adultBatteryListeners,
                    blockedForSaleState = blockedForSaleBatteryListeners,
                    isAdult = isAgeLimitChip && !isAdult,
                    isBlockedForSale = productPreviewData.isBlockedForSale,
                    isOnlyPickUp = isOnlyPickUp,
                    onlyPickUpState = onlyPickupBatteryListeners,
                    goodsId = goodsId,
                    anchor = imageRef,
                    isFd = productPreviewData.isFd,
                    similarGoodsListeners = similarGoodsListeners,
                    onClickForFakeDoor = fakeDoorBatteryListeners,
                    customQtyClickListener = customQtyClickListener,
                    customQtyShowOnboarding = customQtyShowOnboarding,
                    composer = composer,
                    changed = 0x8
                )
                // The description takes descriptionRef, the same reference that the prices receive
                // as bestBefore, and is anchored to the image.
                PreviewDescription(
                    scope = scope,
                    productPreviewData = productPreviewData,
                    bestBefore = descriptionRef,
                    noInterval = imageRef,
                    isThreeLineNamesEnabled = isThreeLineNamesEnabled,
                    composer = composer,
                    changed = 0x8
                )
                // The weighting owns weightingRef, whose bottom the marks row links to.
                PreviewWeighting(
                    scope = scope,
                    priceAndWeightingText = productPreviewData.priceAndWeightingText,
                    isNewPriceDesignEnabled = productPreviewData.isNewPriceDesignEnabled,
                    priceAndWeightingPriceParts = productPreviewData.priceAndWeightingPriceParts,
                    swf = weightingRef,
                    bestBefore = descriptionRef,
                    noInterval = imageRef,
                    composer = composer,
                    changed = 0x8
                )
                // The quantity discount is shown only when the list is non-empty and the product
                // is not blocked for sale.
                if (quantityDiscount.isNotEmpty() && !isBlocked) {
                    composer.startReplaceGroup(-1857737535)
                    // The outer padding uses the app's small spacing on the top and end, read from
                    // LocalAppDimens.
                    val discountPaddingModifier = Modifier
                        .padding(
                            top = composer.consume(LocalAppDimens).smallSpacing,
                            end = composer.consume(LocalAppDimens).smallSpacing
                        )
                    // This uses the same remember pattern as the marks row, keyed on imageRef: it
                    // places the discount below the image at the parent's start.
                    val imageChanged = composer.changed(imageRef)
                    var discountConstraints = composer.rememberedValue()
                    if (imageChanged || discountConstraints === Composer.Empty) {
                        val block: ConstrainScope.() -> Unit = {
                            start.linkTo(parent.start)
                            top.linkTo(imageRef.bottom)
                        }
                        discountConstraints = block
                        composer.updateRememberedValue(discountConstraints)
                    }
                    // The first modifier places and pads the block in the layout, and the second
                    // pads its inner content.
                    @Suppress("UNCHECKED_CAST")
                    QuantityDiscount(
                        discountPaddingModifier.constrainAs(
                            quantityDiscountRef,
                            discountConstraints as ConstrainScope.() -> Unit
                        ),
                        Modifier
                            .padding(
                                horizontal = composer.consume(LocalAppDimens).smallSpacing,
                                vertical = composer.consume(LocalAppDimens).smallSpacing
                            ),
                        goodsId,
                        1,
                        quantityDiscount,
                        2,
                        onQuantityDiscountClick,
                        composer,
                        199680,
                        0
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1856677118)
                    composer.endReplaceGroup()
                }
                // A hidden adult product gets neither the like nor the rating.
                if (isAgeLimitChip && !isAdult) {
                    composer.startReplaceGroup(-1855203006)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1856572431)
                    // This repeats the discount condition, so the like and the quantity discount
                    // never appear together.
                    if (quantityDiscount.isNotEmpty() && !isBlocked) {
                        composer.startReplaceGroup(-1855527390)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1856443223)
                        // The like has a fixed 40 dp size, is pinned to the image's top-end corner
                        // and is tagged "ItemLike" for lookup by that tag.
                        val likeSizeModifier = Modifier.requiredSize(40.dp)
                        // Rebuilds the like constraints only when imageRef changes or the slot is
                        // still empty.
                        val imageChanged = composer.changed(imageRef)
                        var likeConstraints = composer.rememberedValue()
                        if (imageChanged || likeConstraints === Composer.Empty) {
                            val block: ConstrainScope.() -> Unit = {
                                top.linkTo(imageRef.top)
                                end.linkTo(imageRef.end)
                            }
                            likeConstraints = block
                            composer.updateRememberedValue(likeConstraints)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val likeModifier = likeSizeModifier
                            .constrainAs(likeRef, likeConstraints as ConstrainScope.() -> Unit)
                            .testTag("ItemLike")
                        PreviewLike(
                            modifier = likeModifier,
                            painters = painters.likePainters,
                            likeData = productPreviewData.likeData,
                            onLikeClick = onLikeClick,
                            onAnimationEnded = onAnimationEnded,
                            goodsId = goodsId,
                            composer = composer,
                            changed = 0
                        )
                        composer.endReplaceGroup()
                    }
                    // The rating appears whenever the adult check passes, whether or not the
                    // discount is shown; ratingRef is its own reference and imageRef is its
                    // anchor.
                    PreviewRating(
                        scope = scope,
                        rating = productPreviewData.rating,
                        ratingText = productPreviewData.ratingText,
                        ratingPainter = painters.ratingPainter(composer, 0),
                        anchor = ratingRef,
                        bestBefore = imageRef,
                        composer = composer,
                        changed = 0x8
                    )
                    composer.endReplaceGroup()
                }
                // Closes the outer group opened before the references were created, and must stay
                // balanced with it.
                composer.endReplaceGroup()
                // Helpers were added or removed during this pass: request a new measure
                if (scope.helpersHashCode != contentHashBeforeCreateRefs) {
                    // The callback runs after the composition is applied, not in the middle of
                    // this pass.
                    composer.recordSideEffect(onHelpersChanged)
                }
            } else {
                // Nothing changed and skipping is allowed, so the composer jumps past this group
                // and keeps its previous content.
                composer.skipToGroupEnd()
            }
        }
    }
}
