/*
 * Builds a pull-to-refresh home screen for a card. A pull gesture sends a RefreshAll effect, and a
 * lazy list shows either the not-authorized content or the authorized blocks, with a level-up
 * animation layered over it. SwipeRefreshDelegate creates the refresh state and three remembered
 * holders (root offset, layout coordinates and list size) and hands them down. SwipeRefreshContent
 * writes the offset, SwipeRefreshListContent writes the size, and LevelUpAnimation passes the
 * offset and coordinates on to LevelUpAnimationDelegate. The view state flows in read-only, and
 * every user action leaves through the single onEffect callback.
 */
package com.lansatec.cardnumberone.card.content.legacydesign

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.IntSize
import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.card.content.ScrollToTopLaunchEffect
import com.lansatec.cardnumberone.card.content.commondelegates.BannersSection
import com.lansatec.cardnumberone.card.content.commondelegates.commonBottomSection
import com.lansatec.cardnumberone.card.content.commondelegates.commonNotAuthorizedContent
import com.lansatec.cardnumberone.card.content.commondelegates.commonSubscriptionsSection
import com.lansatec.cardnumberone.card.content.legacydesign.achievements.AchievementsDelegate
import com.lansatec.cardnumberone.card.content.legacydesign.achievements.LevelUpAnimationDelegate
import com.lansatec.cardnumberone.card.content.legacydesign.bonuses.BonusBalanceDelegate
import com.lansatec.cardnumberone.card.content.legacydesign.bonuscards.BonusCardsDelegate
import com.lansatec.cardnumberone.card.content.legacydesign.sbp.SbpDelegate
import com.lansatec.cardnumberone.card.viewstate.CardHomeViewState
import com.torletor.uikit.LocalAppColors

@Composable
fun SwipeRefreshDelegate(
  state: CardHomeViewState,
  onEffect: (effect: CardHomeStore.Effect) -> Unit,
  listState: LazyListState
) {
  val view = LocalView.current
  val refreshing = state.isLoading
  // This is keyed on onEffect, so the lambda given to rememberPullRefreshState is rebuilt only
  // when the callback changes. The refresh is tagged IS_HAND_ACTION because it is started by the
  // pull gesture.
  val onRefresh = remember(onEffect) {
    {
      onEffect(
        CardHomeStore.Effect.RefreshAll(
          refreshType = CardHomeStore.State.RefreshType.IS_HAND_ACTION
        )
      )
    }
  }
  // Refreshing follows state.isLoading, so the indicator stays up until the store reports that
  // loading has ended.
  val pullAccordionState = rememberPullRefreshState(
    refreshing,
    onRefresh
  )
  // The three holders are remembered here, above SwipeRefreshContent, so they outlive its
  // recompositions and are shared by the list, the outer Box and LevelUpAnimationDelegate.
  val offset = remember { mutableFloatStateOf(0.0f) }
  val coordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }
  val size = remember { mutableStateOf(IntSize.Zero) }
  // The remembered callback answers with NeedScrollToTop(false), which lowers the needScrollToTop
  // flag passed in alongside it.
  ScrollToTopLaunchEffect(
    listState,
    state.needScrollToTop,
    remember(onEffect) {
      {
        onEffect(CardHomeStore.Effect.NeedScrollToTop(false))
      }
    }
  )
  SwipeRefreshContent(
    state,
    onEffect,
    listState,
    offset,
    coordinates,
    size,
    pullAccordionState,
    view
  )
}

@Composable
fun SwipeRefreshContent(
  state: CardHomeViewState,
  onEffect: (effect: CardHomeStore.Effect) -> Unit,
  listState: LazyListState,
  offset: MutableFloatState,
  coordinates: MutableState<LayoutCoordinates?>,
  size: MutableState<IntSize>,
  pullRefreshState: PullRefreshState,
  view: View
) {
  val authorized = state.isAuthorized
  // pullRefresh is enabled only when the user is authorized, so unauthorized users cannot trigger
  // RefreshAll. onGloballyPositioned stores the box's y position relative to the root after each
  // layout; for example, a box placed 120 px below the root's top yields 120f.
  Box(
    contentAlignment = Alignment.TopStart,
    modifier = Modifier
      .pullRefresh(pullRefreshState, authorized)
      .onGloballyPositioned { coordinatesValue ->
        offset.floatValue = coordinatesValue.positionInRoot().y
      }
  ) {
    // The inner Box stacks the level-up animation over the list. The indicator is declared last,
    // so it draws above both.
    Box {
      SwipeRefreshListContent(
        state,
        onEffect,
        listState,
        size
      )
      LevelUpAnimation(
        state,
        onEffect,
        listState,
        offset,
        coordinates,
        view
      )
    }
    // The transparent background leaves only the spinner tinted with the theme's mainPrimary
    // colour.
    PullRefreshIndicator(
      refreshing = state.isLoading,
      state = pullRefreshState,
      modifier = Modifier.align(Alignment.TopCenter),
      backgroundColor = Color.Transparent,
      contentColor = LocalAppColors.current.mainPrimary
    )
  }
}

@Composable
fun LevelUpAnimation(
  state: CardHomeViewState,
  onEffect: (effect: CardHomeStore.Effect) -> Unit,
  listState: LazyListState,
  offset: MutableFloatState,
  coordinates: MutableState<LayoutCoordinates?>,
  view: View
) {
  // rememberUpdatedState hands the delegate State objects, so code it keeps running reads the
  // latest level and flag without being restarted.
  val userPositionInRating = rememberUpdatedState(
    state.achievementsViewState.loyaltyProgress.realCurrentMonthLoyaltyLevel
  )
  val isLevelUpAnimationShown = rememberUpdatedState(state.achievementsViewState.showLevelUpAnimation)
  LevelUpAnimationDelegate(
    onEffect,
    listState,
    offset,
    coordinates,
    view,
    userPositionInRating,
    isLevelUpAnimationShown
  )
}

@Composable
fun SwipeRefreshListContent(
  state: CardHomeViewState,
  onEffect: (effect: CardHomeStore.Effect) -> Unit,
  listState: LazyListState,
  size: MutableState<IntSize>
) {
  // The list's measured pixel size is written into the size holder after every layout pass.
  LazyColumn(
    state = listState,
    modifier = Modifier
      .fillMaxHeight()
      .onGloballyPositioned {
        size.value = it.size
      }
  ) {
    // Unauthorized users see only the not-authorized content, and none of the blocks below.
    if (!state.isAuthorized) {
      commonNotAuthorizedContent(
        state,
        onEffect
      )
    } else {
      item {
        BonusCardsDelegate(
          state.bonusCardsViewState,
          onEffect
        )
      }
      item {
        SbpDelegate(
          state = state.sbpViewState,
          onEffect = onEffect,
        )
      }
      item {
        BonusBalanceDelegate(
          state.bonusesViewState,
          dispatchEffect = onEffect,
          isRefreshing = state.isCommonLoadForAllBlocksFromErrorState,
          isLoyaltyRequested = state.allBlocksIsInErrorState
        )
      }
      // Stable keys on the banners and achievements let LazyColumn keep their item state when the
      // items before them change.
      item(key = "BANNERS_BLOCK_KEY") {
        BannersSection()
      }

      // Returning from the builder stops adding items, so brands without
      // supportsLentaLoyaltyProgram end with the banners and get no subscriptions, achievements or
      // bottom section.
      if (!state.cardOneBrandConfig.supportsLentaLoyaltyProgram) return@LazyColumn
      commonSubscriptionsSection(
        state,
        onEffect
      )
      item(key = "ACHIEVEMENTS_BLOCK_KEY") {
        // The same two error-state flags given to BonusBalanceDelegate are passed here, so both
        // blocks reload together after a shared failure.
        AchievementsDelegate(
          onEffect,
          state.achievementsViewState,
          state.isCommonLoadForAllBlocksFromErrorState,
          forceRefresh = state.allBlocksIsInErrorState
        )
      }
      commonBottomSection(
        state,
        onEffect
      )
    }
  }
}
