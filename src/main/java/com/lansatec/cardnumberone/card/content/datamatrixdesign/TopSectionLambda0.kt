/*
 * Draws the top block of the card home screen as one lazy list item. A column with rounded bottom
 * corners holds badges, an optional default/PRO switch, a row with the bonus card barcode and the
 * month categories, an optional next-month hint and the balances. Inputs come from the
 * constructor, and the only local state is a saveable segment that picks which of two cards is
 * shown. Click handlers are the small handler classes beside this one, kept in remembered slots
 * and rebuilt only when what they capture changes. Every group or node opened here is closed in
 * the same branch, which the composer needs to keep its slots aligned.
 */
package com.lansatec.cardnumberone.card.content.datamatrixdesign

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.internal.throwIllegalArgumentException
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.saveable.RememberSaveableKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.api.CardListItemBadge
import com.lansatec.cardnumberone.api.CardListItemDatamatrix
import com.lansatec.cardnumberone.api.CardViewType
import com.lansatec.cardnumberone.card.content.datamatrixdesign.achievements.CurrentMonthCategoriesKt
import com.lansatec.cardnumberone.card.content.datamatrixdesign.achievements.SelectCategoriesForNextMonthKt
import com.lansatec.cardnumberone.card.content.datamatrixdesign.badges.DatamatrixBadgesKt
import com.lansatec.cardnumberone.card.content.datamatrixdesign.balances.BalancesKt
import com.lansatec.cardnumberone.card.content.datamatrixdesign.bonuscards.BonusCardDatamatrixKt
import com.lansatec.cardnumberone.card.content.datamatrixdesign.bonuscards.CardSegment
import com.lansatec.cardnumberone.card.content.datamatrixdesign.bonuscards.CardSwitchButtonsKt
import com.lansatec.cardnumberone.card.viewstate.BonusCardsViewState
import com.lansatec.cardnumberone.card.viewstate.CardHomeViewState
import com.lansatec.cardnumberone.card.viewstate.SbpViewState
import com.torletor.platform.entity.cardnumberone.BonusCards
import com.torletor.uikit.Theme

/**
 * All five values are read-only inputs; the section reads nothing else besides the theme, the
 * composer and its own segment state.
 */
class TopSectionLambda0(
    private val state: CardHomeViewState,
    private val isDark: Boolean,
    private val datamatrix: CardListItemBadge.Datamatrix,
    private val sbpState: SbpViewState,
    private val onEvent: (CardHomeStore.Effect) -> Unit,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Runs the body unless the composer reports that the inputs are unchanged and skipping is
        // allowed; the else branch then keeps the earlier output.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val bonusCardsViewState = state.bonusCardsViewState
            val blockViewType = bonusCardsViewState.blockViewType
            // Only the Datamatrix.Cards block state carries cards; loading, error or any other
            // block type gives an empty list, so no card is selected.
            val cards: List<CardListItemDatamatrix> =
                if (blockViewType is BonusCardsViewState.BlockViewType.Datamatrix.Cards) blockViewType.cards
                else emptyList()
            // The segment switch is only offered for exactly two cards, one of them PRO
            val hasProCard = cards.size == 2 &&
                    cards.any { card -> card.cardViewType == CardViewType.PRO }
            // The factory is stored once in its slot, so rememberSaveable is handed the same
            // instance on every pass.
            var segmentFactory = composer.rememberedValue()
            if (segmentFactory === Composer.Empty) {
                segmentFactory = TopSectionLambda1()
                composer.updateRememberedValue(segmentFactory)
            }
            // Keyed on the card list: a different list drops the saved segment and the factory
            // starts again at DEFAULT, so a PRO choice does not carry over to other cards.
            val segmentState = RememberSaveableKt.rememberSaveable(
                arrayOf<Any?>(cards),
                null,
                null,
                segmentFactory as () -> MutableState<CardSegment>,
                composer,
                3072,
                6
            ) as MutableState<CardSegment>
            // Example: cards [non-PRO, PRO] give the PRO card when the segment is PRO and the
            // other card when it is DEFAULT; one card, or two cards without PRO, give the first
            // card; an empty list gives null.
            val selectedCard: CardListItemDatamatrix?
            if (cards.isEmpty())
                selectedCard = null
            else
                if (hasProCard)
                    if (segmentState.value == CardSegment.PRO)
                        // The first() fallbacks apply only when both cards share a type, for
                        // example two PRO cards with DEFAULT selected; the list is non-empty here,
                        // so first() cannot throw.
                        selectedCard = cards.firstOrNull { card -> card.cardViewType == CardViewType.PRO }
                            ?: cards.first()
                    else
                        selectedCard = cards.firstOrNull { card -> card.cardViewType != CardViewType.PRO }
                            ?: cards.first()
                else selectedCard = cards.first()
            val achievementsViewState = state.achievementsViewState
            val status = achievementsViewState.status
            // If any of these flags is set, CurrentMonthCategories is left out of the row; the
            // bonus card then stretches over the row only when cards are loaded.
            val showNotificationBlock = status.isHidden || status.isShowProBadge || status.hideBonusGameBadge
            // The hint needs both show flags and is kept out of the notification, error and
            // loading cases.
            val showSelectionHint = status.isShowSelectionHint &&
                    status.isShowLevelCard && !showNotificationBlock
                    && !status.isErrorState && !status.isLoading
            val showCardCarousel = showNotificationBlock &&
                    bonusCardsViewState.blockViewType is BonusCardsViewState.BlockViewType.Datamatrix.Cards
            val roundedCorners = Theme.getDimens(composer).roundedCorners
            val otherRoundedCorners = Theme.getDimens(composer).roundedCorners
            // Only the bottom corners are rounded, 30 dp each; clip comes before background, so
            // the rectangle fill is cut to that shape.
            val background = RoundedCornerShape(bottomEnd = 30.dp, bottomStart = 30.dp)
            val modifier = Modifier.clip(background)
            val color: Color
            // Dark theme fills with the primary background colour and light theme with the
            // secondary main colour; each branch opens its own group key, and both share the
            // endReplaceGroup below.
            if (isDark) {
                composer.startReplaceGroup(-350703470)
                color = Theme.getColors(composer).backgroundPrimary
            } else {
                composer.startReplaceGroup(-350702322)
                color = Theme.getColors(composer).mainSecondary
            }
            composer.endReplaceGroup()
            // The tag lets UI tests locate the whole section under the name Loyalty.
            val modifierTop = modifier.background(color, RectangleShape).testTag("Loyalty")

            // Column holding the whole section
            val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnModifier = composer.materializeModifier(modifierTop)
            // Throws if the composer has no applier, because a layout node cannot be emitted
            // without one.
            if (composer.applier == null) {
                invalidApplier()
            }
            // Emits the column node inline. When inserting, a new node is created; otherwise the
            // existing one is reused. The measure policy, locals, key hash and modifier are then
            // set on it. The node stays open until the last endNode, so every child below is
            // placed in this column.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
            SpacerKt.Spacer(
                composer,
                Modifier.fillMaxWidth(1.0f).height(Theme.getDimens(composer).largeSpacing)
            )

            // Each handler follows one pattern: read the next remembered slot and build a new
            // instance only when onEvent changed or the slot is empty, so children get the same
            // callback across recompositions. Slots are read in a fixed order, so adding or
            // removing such a step shifts every later slot.
            val badgeClickChanged = composer.changed(onEvent)
            var onBonusCardDiscountBadgeClick = composer.rememberedValue()
            if (badgeClickChanged || onBonusCardDiscountBadgeClick === Composer.Empty) {
                onBonusCardDiscountBadgeClick = TopSectionLambda6(onEvent)
                composer.updateRememberedValue(onBonusCardDiscountBadgeClick)
            }
            // onEvent is checked again because each changed call consumes its own slot, so every
            // handler does its own check.
            val badgeListClickChanged = composer.changed(onEvent)
            var onBadgeListClick = composer.rememberedValue()
            if (badgeListClickChanged || onBadgeListClick === Composer.Empty) {
                onBadgeListClick = TopSectionLambda7(onEvent)
                composer.updateRememberedValue(onBadgeListClick)
            }
            // Badge taps go through TopSectionLambda6 to analytics and the discount sheet; the
            // badge list tap goes through TopSectionLambda7 to the payment types screen.
            DatamatrixBadgesKt.DatamatrixBadges(
                datamatrix,
                sbpState,
                isDark,
                onBonusCardDiscountBadgeClick as (BonusCards.Badge.BadgeType) -> Unit,
                onBadgeListClick as () -> Unit,
                composer,
                0
            )

            // The switch is shown only when hasProCard is true; the empty group in the else branch
            // gives the other path a group of its own.
            if (hasProCard) {
                composer.startReplaceGroup(1742833444)
                val segment = segmentState.value
                // Both switch handlers capture segmentState as well as onEvent, so a change in
                // either one rebuilds them; the state object is replaced only when
                // rememberSaveable resets for a new card list.
                val defaultSegmentChanged = composer.changed(onEvent) or composer.changed(segmentState)
                var onDefaultSegmentClick = composer.rememberedValue()
                if (defaultSegmentChanged || onDefaultSegmentClick === Composer.Empty) {
                    onDefaultSegmentClick = TopSectionDefaultSegmentLambda(onEvent, segmentState)
                    composer.updateRememberedValue(onDefaultSegmentClick)
                }
                val proSegmentChanged = composer.changed(onEvent) or composer.changed(segmentState)
                var onProSegmentClick = composer.rememberedValue()
                if (proSegmentChanged || onProSegmentClick === Composer.Empty) {
                    onProSegmentClick = TopSectionLambda8(segmentState, onEvent)
                    composer.updateRememberedValue(onProSegmentClick)
                }
                // A tap writes segmentState, which recomposes this item, so selectedCard switches
                // between the PRO card and the non-PRO card.
                CardSwitchButtonsKt.CardSwitchButtons(
                    segment,
                    onDefaultSegmentClick as () -> Unit,
                    onProSegmentClick as () -> Unit,
                    composer,
                    0
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1743343735)
                composer.endReplaceGroup()
            }

            // Row with the bonus card and the current month categories
            val rowMod = Modifier.fillMaxWidth(1.0f)
            // The row node is emitted the same way as the column and closed by the first endNode
            // below; its children sit side by side, aligned to the top.
            val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowModifier = composer.materializeModifier(rowMod)
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(rowKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).set(rowModifier, ComposeUiNode.SetModifier)
            val mod: Modifier
            // With the carousel, the bonus card takes all free width through weight 1 with fill,
            // plus horizontal padding. Otherwise it is a fixed 98 by 134 dp tile with start
            // padding, leaving room for the categories beside it.
            if (showCardCarousel) {
                composer.startReplaceGroup(1348781730)
                if (!(1.0f > 0.0)) {
                    throwIllegalArgumentException("invalid weight; must be greater than zero")
                }
                mod = LayoutWeightElement(
                    if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f,
                    true
                ).padding(horizontal = Theme.getDimens(composer).largeSpacing)
                    .height(134.dp)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1349002481)
                mod = Modifier.padding(start = Theme.getDimens(composer).largeSpacing)
                    .size(98.dp, 134.dp)
                composer.endReplaceGroup()
            }
            // Retry reloads bonus cards through TopSectionGetBonusCardsLambda; a barcode tap opens
            // the full-screen barcode for the card that BonusCardDatamatrix passes back.
            val retryChanged = composer.changed(onEvent)
            var onRetryClick = composer.rememberedValue()
            if (retryChanged || onRetryClick === Composer.Empty) {
                onRetryClick = TopSectionGetBonusCardsLambda(onEvent)
                composer.updateRememberedValue(onRetryClick)
            }
            val barcodeChanged = composer.changed(onEvent)
            var onBarcodeClick = composer.rememberedValue()
            if (barcodeChanged || onBarcodeClick === Composer.Empty) {
                onBarcodeClick = TopSectionLambda9(onEvent)
                composer.updateRememberedValue(onBarcodeClick)
            }
            // selectedCard is null whenever the block is not in the Cards state.
            BonusCardDatamatrixKt.BonusCardDatamatrix(
                mod,
                bonusCardsViewState,
                selectedCard,
                onRetryClick as () -> Unit,
                onBarcodeClick as (CardListItemDatamatrix) -> Unit,
                composer,
                0
            )
            // Composed only when no notification flag is set, next to the fixed-width bonus card.
            if (!showNotificationBlock) {
                composer.startReplaceGroup(1350448848)
                val isCommonLoadForAllBlocksFromErrorState = state.isCommonLoadForAllBlocksFromErrorState
                // changedInstance compares state by identity, so any new CardHomeViewState object
                // rebuilds this handler, even one equal to the old object.
                val achievementsRetryChanged = composer.changed(onEvent) or composer.changedInstance(state)
                var onAchievementsRetry = composer.rememberedValue()
                if (achievementsRetryChanged || onAchievementsRetry === Composer.Empty) {
                    onAchievementsRetry = TopSectionLambda12(state, onEvent)
                    composer.updateRememberedValue(onAchievementsRetry)
                }
                // achievementsViewState goes through changed, which compares by equality, so an
                // equal copy keeps the old handler; the handler picks its path from this state's
                // membership flag.
                val categoriesChanged = composer.changed(achievementsViewState) or composer.changed(onEvent)
                var onCategoriesClick = composer.rememberedValue()
                if (categoriesChanged || onCategoriesClick === Composer.Empty) {
                    onCategoriesClick = TopSectionLambda10(achievementsViewState, onEvent)
                    composer.updateRememberedValue(onCategoriesClick)
                }
                val detailChanged = composer.changed(onEvent)
                var onDetailClick = composer.rememberedValue()
                if (detailChanged || onDetailClick === Composer.Empty) {
                    onDetailClick = TopSectionLambda11(onEvent)
                    composer.updateRememberedValue(onDetailClick)
                }
                CurrentMonthCategoriesKt.CurrentMonthCategories(
                    achievementsViewState,
                    isCommonLoadForAllBlocksFromErrorState,
                    onAchievementsRetry as () -> Unit,
                    onCategoriesClick as () -> Unit,
                    onDetailClick as () -> Unit,
                    composer,
                    6
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1352243035)
                composer.endReplaceGroup()
            }
            // Closes the row node; the steps after it add children to the column again.
            composer.endNode()

            // The hint brings its own spacer, so nothing extra is laid out when it is hidden.
            if (showSelectionHint) {
                composer.startReplaceGroup(1747043430)
                SpacerKt.Spacer(
                    composer,
                    Modifier.fillMaxWidth(1.0f).height(Theme.getDimens(composer).mediumSpacing)
                )
                // nextMonthName labels the hint; a tap reports analytics and opens categories
                // through TopSectionLambda2.
                val nextMonthName = achievementsViewState.loyaltyProgress.nextMonthName
                val selectChanged = composer.changed(onEvent)
                var onSelectCategoriesClick = composer.rememberedValue()
                if (selectChanged || onSelectCategoriesClick === Composer.Empty) {
                    onSelectCategoriesClick = TopSectionLambda2(onEvent)
                    composer.updateRememberedValue(onSelectCategoriesClick)
                }
                SelectCategoriesForNextMonthKt.SelectCategoriesForNextMonth(
                    0,
                    composer,
                    nextMonthName,
                    onSelectCategoriesClick as () -> Unit
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1747582551)
                composer.endReplaceGroup()
            }
            SpacerKt.Spacer(
                composer,
                Modifier.fillMaxWidth(1.0f).height(Theme.getDimens(composer).mediumSpacing)
            )
            // Balances gets the whole state; its retry reloads loyalty data, the points tap opens
            // bonus history and the products tap opens the products list.
            val loyaltyRetryChanged = composer.changed(onEvent) or composer.changedInstance(state)
            var onLoyaltyRetry = composer.rememberedValue()
            if (loyaltyRetryChanged || onLoyaltyRetry === Composer.Empty) {
                onLoyaltyRetry = TopSectionLambda3(state, onEvent)
                composer.updateRememberedValue(onLoyaltyRetry)
            }
            val pointsChanged = composer.changed(onEvent)
            var onPointsBalanceClick = composer.rememberedValue()
            if (pointsChanged || onPointsBalanceClick === Composer.Empty) {
                onPointsBalanceClick = TopSectionLambda4(onEvent)
                composer.updateRememberedValue(onPointsBalanceClick)
            }
            val productsChanged = composer.changed(onEvent)
            var onProductsClick = composer.rememberedValue()
            if (productsChanged || onProductsClick === Composer.Empty) {
                onProductsClick = TopSectionLambda5(onEvent)
                composer.updateRememberedValue(onProductsClick)
            }
            BalancesKt.Balances(
                state,
                onLoyaltyRetry as () -> Unit,
                onPointsBalanceClick as () -> Unit,
                onProductsClick as () -> Unit,
                composer,
                0
            )
            SpacerKt.Spacer(
                composer,
                Modifier.fillMaxWidth(1.0f).height(Theme.getDimens(composer).largeSpacing)
            )
            // Closes the column node and pairs with the first startReusableNode; a missing or
            // extra endNode would misalign the composer's node stack.
            composer.endNode()
        } else {
            // A skipped pass keeps the earlier section and its remembered slots as they are.
            composer.skipToGroupEnd()
        }
    }
}
