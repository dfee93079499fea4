package com.torletor.platform.main.home.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.zIndex
import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.core.android.CmsWidgetRenderMode
import com.torletor.platform.cms.constructor.core.android.bounds.CmsBoundsSelector
import com.torletor.platform.cms.constructor.core.android.bounds.LocalCmsBoundsRegistry
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.main.home.HomeViewState
import com.torletor.platform.main.home.mvi.effects.AnalyticsEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.OnBoardingEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Texts
import kotlin.math.roundToInt

@Composable
internal fun InShopOnboardingEntry(
    viewState: HomeViewState,
    onEffect: (OnBoardingEffect) -> Unit,
    searchAnchorValid: State<Boolean>,
    anchorRect: State<Rect>,
    stepIndex: MutableIntState,
    listState: LazyListState,
    searchWidgetAbsoluteIndex: Int?,
    collapsingToolbarHeight: MutableFloatState,
    collapsingToolbarOffset: MutableFloatState,
) {
    val inShop = viewState.inShopOnBoardingState
    LaunchedEffect(inShop.phase, searchAnchorValid.value, searchWidgetAbsoluteIndex) {
        if (inShop.phase == HomeViewState.InShopOnBoardingViewState.Phase.PREFLIGHT &&
            searchAnchorValid.value && searchWidgetAbsoluteIndex != null
        ) {
            collapsingToolbarOffset.floatValue = -collapsingToolbarHeight.floatValue
            listState.scrollToItem(searchWidgetAbsoluteIndex)
            onEffect(OnBoardingEffect.InShop.Show)
        }
    }
    if (!inShop.isVisible || inShop.step == HomeViewState.InShopOnBoardingViewState.Step.GONE) return
    SideEffect { stepIndex.intValue = inShop.step.ordinal }
    val registry = LocalCmsBoundsRegistry.current
    val searchBoundsFlow = remember(registry) {
        registry.observeFirst(CmsBoundsSelector(WidgetType.SEARCH, "home.search.root", CmsWidgetRenderMode.Host))
    }
    val searchBounds by searchBoundsFlow.collectAsState(initial = null)
    val onHomeEffect: (HomeEffect) -> Unit = remember(onEffect) {
        { effect -> if (effect is OnBoardingEffect) onEffect(effect) }
    }
    Box(modifier = Modifier.fillMaxSize().zIndex(1f)) {
        BackgroundOverlay(onClick = remember(onEffect) { HideInShopEffect(onEffect) })
        when (inShop.step) {
            HomeViewState.InShopOnBoardingViewState.Step.SEARCH -> Box(
                modifier = Modifier
                    .zIndex(2f)
                    .offset {
                        val searchBottom = searchBounds?.boundsInRoot?.bottom ?: anchorRect.value.top
                        IntOffset(0, (searchBottom - anchorRect.value.top).roundToInt())
                    }
            ) {
                OnboardingFirstStepCard(onHomeEffect)
            }
            HomeViewState.InShopOnBoardingViewState.Step.CART_TAB -> Box(
                modifier = Modifier
                    .zIndex(2f)
                    .align(Alignment.BottomCenter)
            ) {
                OnboardingSecondStepCard(onHomeEffect)
            }
            HomeViewState.InShopOnBoardingViewState.Step.GONE -> Unit
        }
    }
}

@Composable
internal fun OnboardingFirstStepCard(onEffect: (HomeEffect) -> Unit) {
    InShopOnboardingCard(
        text = stringResource(R.string.lp_start_page_in_store_subtitle),
        onClick = {
            onEffect(AnalyticsEffect.OnboardingShopMode.Step1Pressed)
            onEffect(OnBoardingEffect.InShop.Next)
        },
        buttonContent = inShopOnboardingNextButtonText,
    )
}

@Composable
internal fun OnboardingSecondStepCard(onEffect: (HomeEffect) -> Unit) {
    InShopOnboardingCard(
        text = stringResource(R.string.lp_cart_mission_in_store),
        onClick = {
            onEffect(AnalyticsEffect.OnboardingShopMode.Step2Pressed)
            onEffect(OnBoardingEffect.InShop.Complete)
        },
        buttonContent = inShopOnboardingAccessiblyButtonText,
    )
}

@Composable
private fun InShopOnboardingCard(
    text: String,
    onClick: () -> Unit,
    buttonContent: @Composable RowScope.() -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(LocalAppDimens.current.largeSpacing)
            .fillMaxWidth()
            .background(LocalAppColors.current.backgroundPrimary, LocalAppShapes.current.bottomSheetShape)
            .padding(LocalAppDimens.current.largeSpacing),
    ) {
        Texts.BodyMedium(text = text)
        TextButton(onClick = onClick, content = buttonContent)
    }
}
