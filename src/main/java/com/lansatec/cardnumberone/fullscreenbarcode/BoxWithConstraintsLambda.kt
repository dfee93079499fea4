/*
 * Computes the side of a square code image from the space a BoxWithConstraints scope offers, then
 * emits a full-size box with two children: a padded box holding the CMS slot above the code, and a
 * column with the image, a 24dp spacer and the copy-code button. The slot's measured height is
 * kept in remembered state. The slot's positioning callback writes that state, and the state is
 * read while composing, so a new height yields a new top offset and code size on the next
 * composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalComposeApi::class)

package com.lansatec.cardnumberone.fullscreenbarcode

import android.graphics.Bitmap
import android.graphics.Matrix

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lansatec.cardnumberone.fullscreenbarcode.viewstate.FullscreenBarcodeViewState
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.models.places.CmsPlace
import com.torletor.platform.cms.constructor.places.CmsPlaceSlotContent
import com.torletor.uikit.LocalAppDimens

// Lays out the CMS slot above the code and sizes the code to the space that is left.
internal class BoxWithConstraintsLambda(
    private val state: FullscreenBarcodeViewState,
    private val screenContext: CmsScreenContext,
    private val bitmap: Bitmap,
    private val onEvent: Function1<FullscreenBarcodeEvent, Unit>
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    /**
     * Builds dirty from changed: when the bits in 6 are not yet set, it adds 4 if the composer
     * reports the scope changed and 2 otherwise. shouldExecute then chooses between emitting the
     * layout and skipping to the group end.
     */
    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            val density = composer.consume(LocalDensity)
            // Remembered at this position in the composition, so the slot height survives
            // recomposition; it starts at 0dp until the slot is first positioned.
            var rememberedHeight = composer.rememberedValue()
            if (rememberedHeight === Composer.Empty) {
                rememberedHeight = mutableStateOf(Dp(0f))
                composer.updateRememberedValue(rememberedHeight)
            }
            // Measured height of the CMS slot above the code
            val bannerHeight = rememberedHeight as MutableState<Dp>
            val bannerOffset: Dp
            // A positive height means the slot has been measured, so the offset stacks the top
            // padding (largeSpacing), the slot height and a 24dp gap. Each branch has its own
            // replace group, which keeps the two paths' group structure separate.
            if (bannerHeight.value.value.compareTo(0f) > 0) {
                composer.startReplaceGroup(-888326133)
                val spacing = composer.consume(LocalAppDimens).largeSpacing + bannerHeight.value
                composer.consume(LocalAppDimens).paddingDimensions
                bannerOffset = spacing + 24.dp
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-888183626)
                composer.endReplaceGroup()
                bannerOffset = 0.dp
            }
            // The code never starts less than 126dp from the top. Example: with largeSpacing at
            // 16dp, an 80dp slot gives 16+80+24=120dp and the 126dp floor wins, while a 150dp slot
            // gives 190dp.
            val topOffset = maxOf(126.dp, bannerOffset)
            val copyCodeHeight: Dp
            // Space reserved below the code for the copy-code row: 68dp, and only when that row is
            // visible.
            if (state.isCopyCodeVisible) {
                composer.startReplaceGroup(-888000044)
                composer.consume(LocalAppDimens).paddingDimensions
                composer.endReplaceGroup()
                copyCodeHeight = 68.dp
            } else {
                composer.startReplaceGroup(-887896938)
                composer.endReplaceGroup()
                copyCodeHeight = 0.dp
            }
            val maxHeight = scope.maxHeight
            composer.consume(LocalAppDimens).paddingDimensions
            // Subtracts the column's 24dp bottom padding, the top offset and the copy-code space.
            // The result is clamped at 0dp, so a very small screen yields a zero-size code rather
            // than a negative size.
            val availableHeight = (maxHeight - 24.dp - topOffset - copyCodeHeight).coerceAtLeast(0.dp)
            val maxWidth = scope.maxWidth
            composer.consume(LocalAppDimens).paddingDimensions
            // The 64dp matches the column's 32dp horizontal padding on both sides.
            val availableWidth = (maxWidth - 64.dp).coerceAtLeast(0.dp)
            // The code is square, so the smaller side limits it. Example: at 360×700dp, with the
            // copy row shown and a 126dp offset, the width is 296dp and the height is
            // 700-24-126-68=482dp, so the side is 296dp.
            val codeSize = minOf(availableWidth, availableHeight)

            // The outer box fills the constraints and aligns TopStart. The slot box and the column
            // are both its children and both start at its top-left corner, so only the column's
            // top padding keeps the code clear of the slot.
            val boxModifier = Modifier.fillMaxSize(1f)
            val alignment = Alignment.TopStart
            val boxPolicy = maybeCachedBoxMeasurePolicy(alignment, false)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val materializedBox = composer.materializeModifier(boxModifier)
            val constructor = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A node is created only while inserting; on recomposition the existing node is reused
            // and only its changed properties are updated.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written to the node only on insert or when it differs from the
            // remembered one.
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                composer.updateRememberedValue(boxKeyHash)
                composer.apply(boxKeyHash, setCompositeKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(materializedBox, setModifier)

            val topSpacing = composer.consume(LocalAppDimens).largeSpacing
            // The slot box is padded by largeSpacing at start, top and end; the top value is the
            // same largeSpacing added into the offset above.
            val bannerModifier = Modifier.padding(
                start = composer.consume(LocalAppDimens).largeSpacing,
                top = topSpacing,
                end = composer.consume(LocalAppDimens).largeSpacing
            )
            val densityChanged = composer.changed(density)
            var onBannerPositioned = composer.rememberedValue()
            // The callback is rebuilt when density changes, so the pixel-to-dp conversion uses the
            // current density; otherwise the same instance is reused across recompositions.
            if (densityChanged || onBannerPositioned === Composer.Empty) {
                onBannerPositioned = { coordinates: LayoutCoordinates ->
                    bannerHeight.value = with(density) { coordinates.size.height.toDp() }
                }
                composer.updateRememberedValue(onBannerPositioned)
            }
            // Each time the slot is positioned, its pixel height is converted and stored in
            // bannerHeight; a changed value causes the recomposition that recomputes the offset.
            val positionedBanner = bannerModifier.onGloballyPositioned(onBannerPositioned as (LayoutCoordinates) -> Unit)
            val bannerPolicy = maybeCachedBoxMeasurePolicy(alignment, false)
            val bannerKeyHash = composer.compoundKeyHash
            val bannerLocals = composer.currentCompositionLocalMap
            val materializedBanner = composer.materializeModifier(positionedBanner)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(bannerPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(bannerLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != bannerKeyHash) {
                composer.updateRememberedValue(bannerKeyHash)
                composer.apply(bannerKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materializedBanner, setModifier)
            // Fills the slot box with CMS content for the place above the barcode, passing the
            // screen context.
            CmsPlaceSlotContent(null, CmsPlace.FullscreenBarcode.AboveBarcode, 0, screenContext, null, composer, 0, 21)
            // Closes the slot box; the column that follows is its sibling inside the outer box.
            composer.endNode()

            val columnModifier = Modifier.fillMaxSize(1f).padding(top = topOffset)
            composer.consume(LocalAppDimens).paddingDimensions
            val bottomPadded = columnModifier.padding(bottom = 24.dp)
            composer.consume(LocalAppDimens).paddingDimensions
            val horizontalPadded = bottomPadded.padding(horizontal = 32.dp)
            // The column stacks its children from the top and centres them horizontally within its
            // padded area.
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer, 48)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val materializedColumn = composer.materializeModifier(horizontalPadded)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                composer.updateRememberedValue(columnKeyHash)
                composer.apply(columnKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materializedColumn, setModifier)
            // The square size comes from the computation above; the test tag lets UI tests locate
            // the image.
            val sizedCode = Modifier.size(codeSize).testTag("QRCodeFullScreen")
            var onCodePositioned = composer.rememberedValue()
            if (onCodePositioned === Composer.Empty) {
                onCodePositioned = { _: LayoutCoordinates -> }
                composer.updateRememberedValue(onCodePositioned)
            }
            val codeModifier = sizedCode.onGloballyPositioned(onCodePositioned as (LayoutCoordinates) -> Unit)
            // On every execution of this block, a new bitmap is derived covering the whole source,
            // using an identity matrix with filtering on.
            val codeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix(), true)
            Image(AndroidImageBitmap(codeBitmap), null, codeModifier, null, composer, 48, 248)
            composer.consume(LocalAppDimens).paddingDimensions
            // 24dp gap between the code and the copy-code button.
            Spacer(Modifier.height(24.dp), composer, 0)
            CopyCodeButton(state, onEvent, composer, 0)
            // Closes the column and then the outer box, in the reverse of the order they were
            // opened.
            composer.endNode()
            composer.endNode()
        } else {
            // Keeps the previously emitted layout when execution is skipped.
            composer.skipToGroupEnd()
        }
    }
}
