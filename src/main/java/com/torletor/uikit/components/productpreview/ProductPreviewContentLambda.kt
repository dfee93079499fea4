/*
 * Composes a full-size box for a product preview. The box has the primary background, a blurred
 * async image loaded through a Coil request tagged for telemetry, and sometimes a centered status
 * text. The image request, the image alpha and the status string resource are each kept in
 * composer slots and rebuilt only when their own inputs change. The status text is drawn only when
 * the image is dimmed and a status applies.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components.productpreview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.platform.analytics.image.applyImageLoadTelemetry
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.AsyncBlurredImage
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.getNonScaledSp
import com.torletor.uikit.components.image.rememberImageTelemetryState

class ProductPreviewContentLambda(
    private val url: VerticalProductPreviewData.ImageData.Url,
    private val content: Function2<Composer, Int, Unit>,
    private val isHighlighted: Boolean,
    private val data: VerticalProductPreviewData,
    private val isFaded: Boolean,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2, shouldExecute may let the composer skip, and
        // the else branch then jumps over the whole group.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val boxModifier = Modifier.fillMaxSize(1.0f)
                .background(composer.consume(LocalAppColors).backgroundPrimary, RectangleShape)
            // Uses TopStart alignment and does not propagate minimum constraints to the children.
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val compoundKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materializeModifier(boxModifier)
            val constructor = ComposeUiNode.Constructor
            // invalidApplier throws, so composition stops before any node is created.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            // Box layout node holding the image and the status text
            composer.startReusableNode()
            // On the first composition a new node is built; on later ones the existing node is
            // reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            // The composite key hash is written only on insertion or when it differs from the
            // remembered one.
            if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                composer.updateRememberedValue(compoundKeyHash)
                composer.apply(compoundKeyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)

            val context = composer.consume(LocalContext)
            val imageData = url.data
            // urlString is null when the data is not a String, and that null is then passed as the
            // telemetry URL and as both cache keys.
            val urlString = imageData as? String
            val telemetryState = rememberImageTelemetryState(
                "MaxiVerticalBadgeListListingProductPreview",
                urlString,
                composer
            )
            val params = telemetryState.params
            // The non-short-circuit or makes every changed() call run on every composition, so the
            // slots each call consumes stay in the same order.
            val dataChanged = composer.changed(context) or composer.changed(imageData)
            val invalid = composer.changed(params) or dataChanged
            var request = composer.rememberedValue()
            // Composer.Empty means no request has been remembered yet, as on the first
            // composition.
            if (invalid || request === Composer.Empty) {
                val builder = ImageRequest.Builder(context)
                builder.data(imageData)
                builder.memoryCacheKey(urlString)
                builder.memoryCachePolicy(CachePolicy.ENABLED)
                builder.diskCacheKey(urlString)
                builder.diskCachePolicy(CachePolicy.ENABLED)
                // Asks Coil for a bitmap that is not hardware-backed.
                builder.allowHardware(false)
                builder.crossfade(true)
                builder.applyImageLoadTelemetry(telemetryState.params)
                request = builder.build()
                composer.updateRememberedValue(request)
            }
            val imageRequest = request as ImageRequest

            // Alpha is recomputed when isHighlighted or data change. Otherwise the remembered value
            // is kept.
            val alphaInvalid = composer.changed(isHighlighted) or composer.changed(data)
            var alpha = composer.rememberedValue()
            if (alphaInvalid || alpha === Composer.Empty) {
                // For example, a highlighted item gets 1.0 and never shows status text, while an
                // item that is not highlighted and has goodsImageAlpha 0.5 gets 0.5 and may show
                // it.
                alpha = if (isHighlighted) 1.0f else data.goodsImageAlpha
                composer.updateRememberedValue(alpha)
            }
            val imageAlpha = (alpha as Number).toFloat()
            AsyncBlurredImage(
                imageRequest, Modifier.fillMaxSize(1.0f).testTag("ItemImage"), null,
                content, isHighlighted, false, imageAlpha, null, false, null, composer, 12607536, 0, 3908
            )

            // Status text resource, 0 when there is nothing to show
            val statusInvalid = composer.changed(data) or composer.changed(isFaded)
            var statusText = composer.rememberedValue()
            if (statusInvalid || statusText === Composer.Empty) {
                // The adult check wins only for items that are not faded. An unfaded adult item
                // that is out of stock shows the adult string, while a faded one falls through to
                // the out-of-stock check.
                statusText = when {
                    data.isAdult && !isFaded -> R.string.lp_core_uikit_adult_eye
                    data.isOutOfStock -> R.string.lp_core_uikit_out_of_stock
                    data.isBlockedForSale -> R.string.lp_core_uikit_blocked_for_sale
                    else -> 0
                }
                composer.updateRememberedValue(statusText)
            }
            val statusTextRes = (statusText as Number).toInt()

            // For example, alpha 1.0 on an out-of-stock item shows nothing, and alpha 0.4 with
            // resource 0 also shows nothing.
            if (imageAlpha == 1.0f || statusTextRes == 0) {
                // Each branch opens a group with its own key, so switching branches replaces the
                // group's slots instead of misreading them.
                composer.startReplaceGroup(-1899874429)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1900209415)
                val text = stringResource(composer, statusTextRes)
                val textSecondary = composer.consume(LocalAppColors).textSecondary
                // BoxScopeInstance supplies the Box align modifier that centers the text in the
                // box.
                val alignModifier = with(BoxScopeInstance) { Modifier.align(Alignment.Center) }
                // The text is drawn in the secondary text color and centered, at 14.sp passed
                // through getNonScaledSp.
                Texts.BodySemiBold_1e1i0iE(
                    0, 0, 0, 0, 6, 440, textSecondary,
                    getNonScaledSp(14.sp, composer), composer, alignModifier, null,
                    TextAlign.Center, text, null
                )
                composer.endReplaceGroup()
            }
            // Closes the node opened by startReusableNode above.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
