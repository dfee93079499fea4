// Measurer2, ConstraintSetForInlineDsl and the ConstraintLayoutScope constructor are published-API internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components.productpreview

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.parts.PreviewLike
import com.torletor.uikit.components.productpreview.parts.PreviewRating

// Box content of the preview: a full-size ConstraintLayout, then the rating and the like button on top of it.
internal class MaxiVerticalBadgeContentLambda(
    private val data: VerticalProductPreviewData,
    private val isAdultAllowed: Boolean,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val likeText: String,
    private val onLikeClick: (id: String) -> Unit,
    private val onLikeChange: (id: String, Int) -> Unit,
    private val showBadges: Boolean,
    private val onClick: (String) -> Unit,
    private val onQuantityClick: (String) -> Unit,
    private val onBadgeClick: (badge: BadgeData, String, String) -> Unit,
    private val isSelected: Boolean,
    private val isInteractive: Boolean,
    private val deliveryType: DeliveryType?,
    private val outOfStockListeners: BatteryButtons.OutOfStockBatteryListeners,
    private val waresListeners: BatteryButtons.WaresBatteryListeners,
    private val adultListeners: BatteryButtons.AdultBatteryListeners,
    private val blockedListeners: BatteryButtons.BlockedForSaleBatteryListeners,
    private val pickupListeners: BatteryButtons.OnlyPickupBatteryListeners,
    private val deliveryListeners: BatteryButtons.OnlyDeliveryBatteryListeners,
    private val showFakeDoor: Boolean,
    private val similarGoodsListener: BatteryButtons.SimilarGoodsButtonListener?,
    private val fakeDoorListeners: BatteryButtons.FakeDoorBatteryListeners,
    private val customQtyListener: BatteryButtons.CustomQtyButtonListener?,
    private val onCustomQty: (Product, Int, Int, Boolean) -> Unit,
    private val onAddToCart: (Product, Int) -> Unit
) : (BoxScope, Composer, Int) -> Unit {
    // Runs as the content of a Box. It lays out a full-size constraint layout, then draws the
    // rating and the like button over it unless the adult rule or the discount rule hides them.
    // The changed mask describes the scope argument, and when skipping is allowed the previous
    // output is kept.
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    @OptIn(InternalComposeApi::class)
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 0b0110 hold what the caller knows about scope. When both bits are zero, the
        // composer compares scope itself and sets 0b0100 if it differs or 0b0010 if it is the
        // same.
        if ((changed and 0b0110) == 0) {
            dirty = dirty or if (composer.changed(scope)) 0b0100 else 0b0010
        }
        // The body runs unless the masked value is exactly 18 (0b10010), and bit 0 is passed as
        // the second argument. Example: changed 0b10010 gives 18, so the first argument is false
        // and the composer decides. Changed 0b10011 gives 19, which passes true.
        if (composer.shouldExecute((dirty and 0b10011) != 18, dirty and 0b0001)) {
            val fillMaxSize: Modifier = Modifier.fillMaxSize(1.0f)
            // Fixed keys tie each group to its slots across runs. This group closes after the
            // layout call, and the empty inner group still takes its place in the slot structure.
            composer.startReplaceGroup(-1003410150)
            composer.startReplaceGroup(212064437)
            composer.endReplaceGroup()
            // Density is read on every run, but it only reaches the measurer when the measurer is
            // first created, because the measurer is remembered.
            val density = composer.consume(LocalDensity) as Density

            // Remembered ConstraintLayout state
            var rememberedMeasurer = composer.rememberedValue()
            // Slots are consumed by position, and every rememberedValue, changed and
            // changedInstance call below takes the next one. Their order must stay fixed, or a
            // stored value would be cast to the wrong type. Composer.Empty marks a slot that is
            // being filled for the first time.
            if (rememberedMeasurer == Composer.Empty) {
                rememberedMeasurer = Measurer2(density)
                composer.updateRememberedValue(rememberedMeasurer)
            }
            val measurer = rememberedMeasurer as Measurer2
            var rememberedLayoutScope = composer.rememberedValue()
            if (rememberedLayoutScope == Composer.Empty) {
                rememberedLayoutScope = ConstraintLayoutScope()
                composer.updateRememberedValue(rememberedLayoutScope)
            }
            val layoutScope = rememberedLayoutScope as ConstraintLayoutScope
            var rememberedRemeasureRequester = composer.rememberedValue()
            if (rememberedRemeasureRequester == Composer.Empty) {
                // This single Boolean state is given to both the measure policy and the
                // helpers-changed block, so both hold the same instance.
                rememberedRemeasureRequester = mutableStateOf(false)
                composer.updateRememberedValue(rememberedRemeasureRequester)
            }
            val remeasureRequester = rememberedRemeasureRequester as MutableState<Boolean>
            var rememberedConstraintSet = composer.rememberedValue()
            if (rememberedConstraintSet == Composer.Empty) {
                // The constraint set is built over the remembered layoutScope, so it shares one
                // scope instance with the layout content.
                rememberedConstraintSet = ConstraintSetForInlineDsl(layoutScope)
                composer.updateRememberedValue(rememberedConstraintSet)
            }
            val constraintSet = rememberedConstraintSet as ConstraintSetForInlineDsl
            var rememberedContentTracker = composer.rememberedValue()
            if (rememberedContentTracker == Composer.Empty) {
                // With neverEqualPolicy, every write counts as a change: writing Unit over Unit
                // still invalidates readers, whereas the default structural policy would ignore
                // it.
                rememberedContentTracker = mutableStateOf(Unit, neverEqualPolicy())
                composer.updateRememberedValue(rememberedContentTracker)
            }
            val contentTracker = rememberedContentTracker as MutableState<Unit>

            // 257 is the standard optimization level
            val policyChanged = composer.changedInstance(measurer) or composer.changed(257)
            // changed(257) stores 257 in its slot. It returns true on the first run, when the slot
            // is empty, and false afterwards, so later rebuilds depend only on a new measurer
            // instance. The non-short-circuit or runs both calls every time, which keeps slot
            // positions stable.
            var rememberedPolicy = composer.rememberedValue()
            if (policyChanged || rememberedPolicy == Composer.Empty) {
                rememberedPolicy = ConstraintMeasurePolicy(contentTracker, measurer, constraintSet, remeasureRequester)
                composer.updateRememberedValue(rememberedPolicy)
            }
            val measurePolicy = rememberedPolicy as MeasurePolicy
            var rememberedHelpersChanged = composer.rememberedValue()
            if (rememberedHelpersChanged == Composer.Empty) {
                // This block has no change check, so it is created once and keeps the first
                // remeasureRequester and constraintSet.
                rememberedHelpersChanged = ConstraintLayoutBlock(remeasureRequester, constraintSet)
                composer.updateRememberedValue(rememberedHelpersChanged)
            }
            val onHelpersChanged = rememberedHelpersChanged as () -> Unit
            val semanticsChanged = composer.changedInstance(measurer)
            var rememberedSemantics = composer.rememberedValue()
            if (semanticsChanged || rememberedSemantics == Composer.Empty) {
                rememberedSemantics = ConstraintSemanticsBlock(measurer)
                composer.updateRememberedValue(rememberedSemantics)
            }
            // The modifier adds the semantics block with mergeDescendants set to false. The
            // content lambda is remembered under a fixed key. onLikeClick and onLikeChange are not
            // passed into it, because only the like button below uses them.
            MultiMeasureLayout(
                fillMaxSize.semantics(false, rememberedSemantics as (SemanticsPropertyReceiver) -> Unit),
                rememberComposableLambda(
                    1200550679,
                    true,
                    ConstraintLayoutContent(
                        contentTracker, layoutScope, onHelpersChanged, data, isAdultAllowed, showBadges,
                        painters, onClick, onQuantityClick, onBadgeClick, isSelected, isInteractive,
                        deliveryType, outOfStockListeners, waresListeners, adultListeners, blockedListeners,
                        pickupListeners, deliveryListeners, showFakeDoor, similarGoodsListener,
                        fakeDoorListeners, customQtyListener, onCustomQty, likeText, onAddToCart
                    ),
                    composer
                ),
                measurePolicy,
                composer,
                48
            )
            composer.endReplaceGroup()
            // Adult content without permission hides the rating. With isAdult true and
            // isAdultAllowed false, the empty group runs. With isAdult false, the rating shows
            // whatever isAdultAllowed is. Each branch has its own key, so the composer can tell
            // them apart when the condition flips.
            if (data.isAdult && !isAdultAllowed) {
                composer.startReplaceGroup(1829569933)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1829359474)
                // ratingPainter is itself composable. It is called with this composer and zero
                // flags, and its result is cast to Painter.
                PreviewRating(
                    data.rating,
                    data.ratingText,
                    painters.ratingPainter.invoke(composer, 0b0) as Painter,
                    composer,
                    0b0
                )
                composer.endReplaceGroup()
            }
            // This is the same adult check as for the rating, so on that condition both overlays
            // disappear together.
            if (data.isAdult && !isAdultAllowed) {
                composer.startReplaceGroup(1830335757)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1829645759)
                // The like button is also hidden for a quantity discount with blank stamps text on
                // an item that is not blocked for sale. Example: a non-empty discount, stamps text
                // "  " and isBlockedForSale false hide the button. The same item with
                // isBlockedForSale true shows it.
                if (data.quantityDiscount.isNotEmpty()
                    && data.stampsData.stampsText.isBlank()
                    && !data.isBlockedForSale
                ) {
                    composer.startReplaceGroup(1830325837)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1829843415)
                    // Through the Box scope, requiredSize fixes the button at 40 dp even against
                    // incoming constraints, and the button is aligned to the top end.
                    PreviewLike(
                        with(scope) { Modifier.requiredSize(40.0.dp).align(Alignment.TopEnd) }.testTag("ItemLike"),
                        likeText,
                        painters.likePainters,
                        data.likeData,
                        onLikeClick,
                        onLikeChange,
                        composer,
                        0b0
                    )
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
            }
        } else {
            // On the skip path, the composer keeps what this group produced in the previous run.
            composer.skipToGroupEnd()
        }
    }
}
