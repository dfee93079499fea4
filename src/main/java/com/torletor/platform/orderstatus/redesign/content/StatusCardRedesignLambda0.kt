/*
 * Renders the body of the order status card from a StatusCardViewState as nested layout nodes on
 * one Composer. An outer full-width column holds a header column, then the steps, courier ETA
 * banner, waiting area, an optional footnote, an optional rating and an optional hints column. The
 * header column holds the optional QR code and a title column with the title and an optional
 * description. Each node opened with startReusableNode must be closed by an endNode in reverse
 * nesting order. User actions leave only through onEffect.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.redesign.viewstate.StatusCardViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

/**
 * Takes the Composer and its change flags. The captured spacing sets the gap in dp between the
 * outer column's children, and qrCodeModifier is passed unchanged to QrCodeRedesign.
 */
@OptIn(InternalComposeApi::class)
class StatusCardRedesignLambda0(
    val spacing: Float,
    val state: StatusCardViewState,
    val onEffect: (OrderStatusEffect) -> Unit,
    val qrCodeModifier: Modifier,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        val isPickup = state.isPickup
        val steps = state.steps
        // shouldExecute decides from the low bits of flags whether the body must run. When it
        // returns false, the else branch jumps to the group end and nothing is emitted.
        if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
            // Pickup orders inset the steps by 18dp, other orders by 16dp. For example, isPickup =
            // true gives StatusStepsRedesign a horizontal padding of 18.dp.
            val stepsPadding = if (isPickup) {
                18.dp
            } else {
                16.dp
            }
            val horizontalAlignment = Alignment.CenterHorizontally

            // Outer column
            val outerModifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 0.dp,
                    vertical = composer.consume(LocalAppDimens).largeSpacing
                )
            // Children of the outer column are centered and spaced by spacing dp. For example,
            // spacing = 12f puts 12dp between each child and the next.
            val outerPolicy = columnMeasurePolicy(
                Arrangement.spacedBy(spacing.dp),
                horizontalAlignment,
                composer,
                48
            )
            // The key hash, composition locals and materialized modifier are read before the node
            // is started, so they describe this position in the composition and can be written
            // onto the node below.
            val outerKeyHash = composer.compoundKeyHash
            val outerLocals = composer.currentCompositionLocalMap
            val outerMaterialized = composer.materializeModifier(outerModifier)
            val constructor = ComposeUiNode.Constructor
            // A layout node cannot be emitted without an applier, so invalidApplier is called
            // before any node is started.
            if (composer.applier == null) {
                invalidApplier()
            }
            // On insertion a new node is built from ComposeUiNode.Constructor; otherwise the
            // existing node at this position is reused. The Updater setters below write a value
            // only when it differs from the remembered one.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(outerPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(outerLocals, setLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is applied only on insertion or when the remembered hash has
            // changed, so an unchanged node is not rewritten on each recomposition.
            if (composer.inserting || composer.rememberedValue() != outerKeyHash) {
                composer.updateRememberedValue(outerKeyHash)
                composer.apply(outerKeyHash, setCompositeKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(outerMaterialized, setModifier)

            // Column with the QR code and the header
            val headerPolicy = columnMeasurePolicy(
                Arrangement.spacedBy(6.dp),
                horizontalAlignment,
                composer,
                54
            )
            // The header column stacks the QR code and the title column 6dp apart and has no
            // modifier of its own. Its node is set up the same way as the outer one and stays open
            // until the second endNode after the title column.
            val headerKeyHash = composer.compoundKeyHash
            val headerLocals = composer.currentCompositionLocalMap
            val headerMaterialized = composer.materializeModifier(Modifier)
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(headerPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(headerLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                composer.updateRememberedValue(headerKeyHash)
                composer.apply(headerKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(headerMaterialized, setModifier)
            val qrCodeUrl = state.qrCodeUrl
            val verificationNotification = state.verificationNotification
            val isWillBeSoonHintVisible = state.isWillBeSoonHintVisible
            val nonClickArea = state.nonClickArea
            val description = state.description
            // Each branch opens and closes its own replace group, even when the group is empty.
            // Toggling the QR code therefore swaps that group's content instead of shifting the
            // slots of the siblings after it.
            if (qrCodeUrl == null) {
                composer.startReplaceGroup(2082279264)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(2082279265)
                QrCodeRedesign(qrCodeModifier, qrCodeUrl, onEffect, composer, 0)
                composer.endReplaceGroup()
            }

            // Title and description column
            val titleModifier = Modifier.padding(
                horizontal = composer.consume(LocalAppDimens).largeSpacing,
                vertical = 0.dp
            )
            // The title column packs its children from the top with no gap. It is inset
            // horizontally by largeSpacing from LocalAppDimens.
            val titlePolicy = columnMeasurePolicy(
                Arrangement.Top,
                horizontalAlignment,
                composer,
                48
            )
            val titleKeyHash = composer.compoundKeyHash
            val titleLocals = composer.currentCompositionLocalMap
            val titleMaterialized = composer.materializeModifier(titleModifier)
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(titlePolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(titleLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != titleKeyHash) {
                composer.updateRememberedValue(titleKeyHash)
                composer.apply(titleKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(titleMaterialized, setModifier)
            val texts = Texts
            // The title is always shown, centered and tagged OrderStatus for lookup in UI tests.
            texts.H3Bold(
                text = state.title,
                modifier = Modifier.testTag("OrderStatus"),
                textAlign = TextAlign.Center,
                composer = composer,
                changed = 48
            )
            // The subtitle is shown only when the description has visible characters. An empty or
            // whitespace-only description such as "  " takes the empty group.
            if (description.isBlank().not()) {
                composer.startReplaceGroup(597501978)
                OrderStatusSubtitleTextRedesign(
                    6,
                    composer,
                    Modifier
                        .padding(
                            top = 2.dp,
                            bottom = 2.dp
                        )
                        .testTag("OrderDeliveryStatus"),
                    description
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(597868119)
                composer.endReplaceGroup()
            }
            // The first endNode closes the title column and the second closes the header column.
            // Everything after this point is a direct child of the outer column.
            composer.endNode()
            composer.endNode()

            // With an empty steps list, nothing is emitted between the header and the courier
            // banner.
            if (steps.isNotEmpty()) {
                composer.startReplaceGroup(-1318501993)
                StatusStepsRedesign(
                    Modifier.padding(
                        horizontal = stepsPadding,
                        vertical = 0.dp
                    ),
                    steps,
                    isPickup,
                    composer,
                    0
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1318029181)
                composer.endReplaceGroup()
            }
            // The courier banner and the waiting area are called on every run, with no visibility
            // check at this level.
            CourierEtaBannerRedesign(null, state.courierEtaBanner, onEffect, composer, 0)
            SnowflakeWaitingAreaRedesign(nonClickArea, composer, 0)
            // The footnote is considered only while nonClickArea.isVisible is false; otherwise
            // this slot holds an empty group.
            if (nonClickArea.isVisible.not()) {
                composer.startReplaceGroup(1481514953)
                var assembledText = state.assembledText
                // Blank text is folded into null so that a single null check decides. For example,
                // "  " becomes null and no footnote is drawn, while non-blank text is drawn
                // centered in the secondary text color.
                if (assembledText == null || assembledText.isBlank()) {
                    assembledText = null
                }
                if (assembledText == null) {
                    composer.startReplaceGroup(-1317676712)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1317676711)
                    texts.FootnoteMedium(
                        text = assembledText,
                        modifier = Modifier.testTag("AssembledText"),
                        color = composer.consume(LocalAppColors).textSecondary,
                        textAlign = TextAlign.Center,
                        composer = composer,
                        changed = 48
                    )
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1317345693)
                composer.endReplaceGroup()
            }
            // The rating is emitted only when isRatingVisible is true, with the start and end
            // labels and the effect callback.
            if (state.isRatingVisible) {
                composer.startReplaceGroup(-1317210843)
                RatingRedesign(null, state.ratingStartLabel, state.ratingEndLabel, onEffect, composer, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1316997501)
                composer.endReplaceGroup()
            }
            // The hints column opens when at least one hint is due. With isWillBeSoonHintVisible
            // false and verificationNotification.isVisible true, it still opens and holds only the
            // verification notification. With both false, nothing is emitted.
            if (isWillBeSoonHintVisible || verificationNotification.isVisible) {
                composer.startReplaceGroup(-1316711836)
                // Hints stack 4dp apart in a full-width column. Its node is closed by the endNode
                // just before this group ends, which keeps node and group nesting matched.
                val hintsPolicy = columnMeasurePolicy(
                    Arrangement.spacedBy(4.dp),
                    horizontalAlignment,
                    composer,
                    54
                )
                val hintsKeyHash = composer.compoundKeyHash
                val hintsLocals = composer.currentCompositionLocalMap
                val hintsMaterialized = composer.materializeModifier(Modifier.fillMaxWidth())
                if (composer.applier == null) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(hintsPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(hintsLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != hintsKeyHash) {
                    composer.updateRememberedValue(hintsKeyHash)
                    composer.apply(hintsKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(hintsMaterialized, setModifier)
                if (isWillBeSoonHintVisible) {
                    composer.startReplaceGroup(-2119123881)
                    WillBeSoonHintRedesign(
                        Modifier.padding(
                            horizontal = composer.consume(LocalAppDimens).largeSpacing,
                            vertical = 0.dp
                        ),
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-2118937447)
                    composer.endReplaceGroup()
                }
                // The verification notification is passed its state whenever the hints column is
                // built, including when only the will-be-soon hint made it open.
                VerificationNotificationRedesign(null, verificationNotification, composer, 0)
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1316036253)
                composer.endReplaceGroup()
            }
            // Closes the outer column opened at the top, after the header, title and hints nodes
            // have been closed in reverse order.
            composer.endNode()
        } else {
            // The composer keeps this group's previous content unchanged.
            composer.skipToGroupEnd()
        }
    }
}
