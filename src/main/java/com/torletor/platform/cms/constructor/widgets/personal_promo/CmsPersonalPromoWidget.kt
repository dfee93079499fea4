/*
 * Renders a CMS personal-promo widget from a view model that is keyed by the widget instance id
 * and fed by a screen-context-aware factory. The screen context decides which list and details
 * sources the navigation effects carry and whether the bottom edge is flush. The collected view
 * state selects one of three branches: nothing for Hidden, a shimmer for Loading, or the header,
 * chips and carousel for Content. Every user action and analytics event is funneled as an effect
 * into the view model's effect function. Two launched effects watch the shared LazyListState and
 * run only while the widget is on screen: one reports newly fully visible cards, the other reports
 * the first scroll.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo

import android.app.Application
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lansatec.core.feature.getComponent
import com.lansatec.personalpromo.PPDetailsSource
import com.lansatec.personalpromo.PPListSource
import com.torletor.platform.cms.constructor.android.personalpromo.PersonalPromoChipBackground
import com.torletor.platform.cms.constructor.android.personalpromo.PersonalPromosViewState
import com.torletor.platform.cms.constructor.android.personalpromo.blendPersonalPromoOnWhite
import com.torletor.platform.cms.constructor.android.personalpromo.resolvePersonalPromoBackgroundColor
import com.torletor.platform.cms.constructor.android.personalpromo.carousel.PersonalPromoCarouselFilterChips
import com.torletor.platform.cms.constructor.android.personalpromo.carousel.PersonalPromoCarouselFilterChipsRedesign
import com.torletor.platform.cms.constructor.android.personalpromo.carousel.PersonalPromoCarouselHeader
import com.torletor.platform.cms.constructor.android.personalpromo.carousel.PersonalPromoCarouselList
import com.torletor.platform.cms.constructor.android.personalpromo.carousel.PersonalPromoCarouselLoading
import com.torletor.platform.cms.constructor.android.personalpromo.carousel.PersonalPromoCarouselLoadingRedesign
import com.torletor.platform.cms.constructor.android.personalpromo.carousel.personalPromoRedesignGradient
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContext
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContextProvider
import com.torletor.platform.cms.constructor.core.android.lifecycle.LocalCmsScreenAnalyticsDeduper
import com.torletor.platform.cms.constructor.core.android.lifecycle.CmsScreenAnalyticsDeduper
import com.torletor.platform.cms.constructor.core.android.visibility.CmsOnWidgetVisibleEffect
import com.torletor.platform.cms.constructor.core.android.visibility.CmsVisibilityLogMode
import com.torletor.platform.cms.constructor.core.android.visibility.rememberCmsWidgetOnScreen
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.entity.promo.PersonalPromoReceiveMethodType
import com.torletor.platform.view.state.android.getOnlyFullyVisibleItems
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.extensions.SharedLoadingAnimation
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first

/**
 * Создаёт [CmsPersonalPromoWidgetViewModel] через [CmsPersonalPromoWidgetViewModelFactory]
 * (ключ — instance id виджета) и рендерит состояние виджета.
 */
@Composable
fun CmsPersonalPromoWidget(id: CmsWidgetInstanceId, modifier: Modifier = Modifier) {
    // The component lookup needs the Application, so the application context is cast, and the
    // lookup is remembered per application instance.
    val appContext = LocalContext.current.applicationContext as Application
    val widgetEntryPoint = remember(appContext) {
        appContext.getComponent(CmsPersonalPromoWidgetApi::class.java)
    }
    // Провайдер контекста экрана пробрасывается в фабрику.
    val screenContextProvider = LocalCmsScreenContextProvider.current
    // A new factory is built whenever the entry point, id or provider changes. viewModel() only
    // uses the factory when no view model exists yet for the key, so an existing instance is kept.
    val viewModelFactory = remember(widgetEntryPoint, id, screenContextProvider) {
        val component = widgetEntryPoint.getPersonalPromoWidgetComponent()
        CmsPersonalPromoWidgetViewModelFactory(
            component,
            id,
            screenContextProvider
        )
    }

    // Using id.value as the key gives each widget instance on the same screen its own view model
    // within the shared owner.
    val viewModel: CmsPersonalPromoWidgetViewModel = viewModel(
        key = id.value,
        factory = viewModelFactory
    )
    // Remembering the method reference keeps one callback identity per view model, so children
    // receiving it are not handed a new lambda on every recomposition.
    val receiveEffect: (CmsPersonalPromoWidgetEffect) -> Unit = remember(viewModel) {
        viewModel::effect
    }
    val screenContext = LocalCmsScreenContext.current
    /* Resolve listScreenType from context value: param override wins, otherwise screen type. */
    val listScreenType = remember(screenContext) {
        (screenContext.params["personalPromoListSource"] as? PPListSource)
            ?: when (screenContext.screenType) {
                CmsScreenType.COMBO_DETAILS -> PPListSource.COMBO_DETAILS
                CmsScreenType.PROMOTIONS_CARD1 -> PPListSource.CARD1
                CmsScreenType.FULLSCREEN_BARCODE -> PPListSource.QR_FULLSCREEN
                CmsScreenType.LENTA_BAR -> PPListSource.LENTA_BAR
                CmsScreenType.ZOO_MASS_OFFER_AND_TARGET -> PPListSource.ZOO_MASS_OFFER_AND_TARGET
                else -> PPListSource.MAIN_PAGE
            }
    }
    /* Resolve source from context value: param override wins, otherwise screen type. */
    val detailsScreenType = remember(screenContext) {
        (screenContext.params["personalPromoDetailsSource"] as? PPDetailsSource)
            ?: when (screenContext.screenType) {
                // Unlike the list mapping, COMBO_DETAILS has no case here. On that screen the list
                // opens with COMBO_DETAILS while details fall back to MAIN_PAGE, unless the
                // personalPromoDetailsSource param overrides it.
                CmsScreenType.PROMOTIONS_CARD1 -> PPDetailsSource.CARD1
                CmsScreenType.FULLSCREEN_BARCODE -> PPDetailsSource.QR_FULLSCREEN
                CmsScreenType.LENTA_BAR -> PPDetailsSource.LENTA_BAR
                CmsScreenType.ZOO_MASS_OFFER_AND_TARGET -> PPDetailsSource.ZOO_MAIN_CAROUSEL
                else -> PPDetailsSource.MAIN_PAGE
            }
    }
    /* Resolve whether the widget should flush its bottom edge: default - fullscreen QR only. */
    val flushBottom = (screenContext.params["personalPromoFlushBottom"] as? Boolean)
        ?: (screenContext.screenType == CmsScreenType.FULLSCREEN_BARCODE)
    // The State holder is kept rather than only its value, so the visibility condition below can
    // read the current state whenever it is checked.
    val states = viewModel.viewStateFlow.collectAsState()
    when (val state = states.value) {
        is CmsBaseWidgetViewState.Hidden -> {
            /* Widget must not occupy space. */
        }

        is CmsBaseWidgetViewState.Loading -> {
            // The loading branch reads the redesign toggle from the repository, because no content
            // state exists yet; the content branch uses state.isRedesign instead.
            PersonalPromoLoading(
                redesignEnabled = viewModel.togglesRepository.expPersonalPromoRedesign(),
                flushBottom = flushBottom,
                modifier = modifier
            )
        }

        is CmsBaseWidgetViewState.Content -> PersonalPromoContent(
            id = id,
            state = state.contentViewState,
            receiveEffect = receiveEffect,
            listScreenType = listScreenType,
            detailsScreenType = detailsScreenType,
            flushBottom = flushBottom,
            modifier = modifier
        )
    }
    // The condition lambda reads states.value at check time. The PersonalPromoShown effect is
    // therefore only sent while the state is Content, never while Loading or Hidden.
    CmsOnWidgetVisibleEffect(
        id,
        0.5f,
        CmsVisibilityLogMode.ONCE_PER_SCREEN,
        false,
        { states.value is CmsBaseWidgetViewState.Content },
        { receiveEffect(CmsPersonalPromoWidgetEffect.Analytics.PersonalPromoShown) }
    )
}

/**
 * Контент виджета: заголовок, чипсы фильтра, карусель промо и эффекты аналитики показа и свайпа.
 */
@Composable
private fun PersonalPromoContent(
    id: CmsWidgetInstanceId,
    state: PersonalPromoWidgetContentViewState,
    receiveEffect: (CmsPersonalPromoWidgetEffect) -> Unit,
    modifier: Modifier = Modifier,
    listScreenType: PPListSource,
    detailsScreenType: PPDetailsSource,
    flushBottom: Boolean
) {
    val carouselData = state.carouselData
    val backgroundColorHex = state.backgroundColorHex
    val redesignEnabled = state.isRedesign
    /* Текущий LazyListState и CoroutineScope для него. */
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // This flag gates both launched effects below; each restarts or stops when it flips.
    val widgetOnScreen = rememberCmsWidgetOnScreen(id)
    val resolvedBackgroundColor = resolvePersonalPromoBackgroundColor(backgroundColorHex)
    // When flushBottom is true, only the top corners get a 20dp radius. Otherwise takeIf yields
    // null and all four corners are rounded.
    val widgetShape =
        RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
            .takeIf { flushBottom } ?: RoundedCornerShape(20.dp)
    // The redesign branch applies padding after the gradient and clip, so the gradient fills the
    // padded area too. The non-redesign branch leaves the caller's modifier unchanged apart from
    // width and tag.
    val widgetModifier = modifier
        .fillMaxWidth()
        .testTag("PersonalPromoWidgetContent")
        .let { baseModifier ->
            if (redesignEnabled) {
                baseModifier
                    .personalPromoRedesignGradient(resolvedBackgroundColor, widgetShape)
                    .clip(widgetShape)
                    .padding(top = 6.dp, bottom = 16.dp)
            } else {
                baseModifier
            }
        }
    Column(
        modifier = widgetModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Tapping the header sends the "all pressed" analytics first, then navigation to the full
        // list with the resolved list source and the widget title.
        PersonalPromoCarouselHeader(
            state.title,
            if (redesignEnabled) LocalAppColors.current.textPrimary else LocalAppColors.current.mainPrimary,
            state.isRedesign
        ) {
            receiveEffect(CmsPersonalPromoWidgetEffect.Analytics.PersonalPromoAllPressed)
            receiveEffect(
                CmsPersonalPromoWidgetEffect.Navigation.ToPersonalPromoList(
                    listScreenType,
                    state.title
                )
            )
        }
        val items = carouselData.promoItems
        // These callbacks are shared by both chip bar variants. The chip bars decide when to call
        // them while scrolling the shared list state.
        val onSnapshotUpdated: () -> Unit = {
            receiveEffect(CmsPersonalPromoWidgetEffect.InitOrUpdateScrollStateWasSet)
        }
        val onFilterMarked: (PersonalPromoReceiveMethodType) -> Unit = {
            receiveEffect(CmsPersonalPromoWidgetEffect.MarkFilterChipWhenScrollingCarousel(it))
        }
        // A chip press emits its analytics effect before the filter click itself is handed to the
        // view model.
        val onFilterPressed: (PersonalPromoReceiveMethodType) -> Unit = { filter ->
            receiveEffect(CmsPersonalPromoWidgetEffect.Analytics.PersonalPromoCarouselChipPressed(filter))
            receiveEffect(CmsPersonalPromoWidgetEffect.FilterChipWasClicked(filter))
        }
        val filterChips = carouselData.filterChips
        // With null filterChips no chip bar or spacer is drawn, but the carousel below is still
        // rendered.
        if (filterChips != null) {
            if (redesignEnabled) {
                /* Вертикальный spacer between header and chip bar. */
                Spacer(Modifier.height(4.dp))
                PersonalPromoCarouselFilterChipsRedesign(
                    items,
                    filterChips,
                    listState,
                    scope,
                    PersonalPromoChipBackground,
                    onSnapshotUpdated,
                    onFilterMarked,
                    onFilterPressed
                )
            } else {
                PersonalPromoCarouselFilterChips(
                    items,
                    filterChips,
                    listState,
                    scope,
                    onSnapshotUpdated,
                    onFilterMarked,
                    onFilterPressed
                )
            }
        }
        // In the redesign the hex color is resolved again and blended onto white for the cards'
        // background. Otherwise the theme's secondary background is used.
        val carouselBackground = if (redesignEnabled) {
            blendPersonalPromoOnWhite(resolvePersonalPromoBackgroundColor(backgroundColorHex))
        } else {
            LocalAppColors.current.backgroundSecondary
        }
        // The first lambda handles a card tap: analytics with the card's index, offer type, id and
        // title, then navigation to details with the resolved details source. The second lambda
        // turns the activation action into an Activate effect.
        PersonalPromoCarouselList(
            listState,
            items,
            { clickData ->
                receiveEffect(
                    CmsPersonalPromoWidgetEffect.Analytics.PersonalPromoPressed(
                        clickData.index,
                        clickData.offerType,
                        clickData.id,
                        clickData.title
                    )
                )
                receiveEffect(
                    CmsPersonalPromoWidgetEffect.Navigation.ToPersonalPromoDetails(
                        clickData.id,
                        state.title,
                        clickData.index,
                        clickData.offerType,
                        detailsScreenType
                    )
                )
            },
            {
                receiveEffect(
                    CmsPersonalPromoWidgetEffect.Activation.Activate(it.index, it.offerType, it.id, it.title)
                )
            },
            redesignEnabled,
            carouselBackground
        )
        // The positions passed back are LazyList indices, used directly as positions in items.
        PersonalPromoVisibleCardsLaunchedEffect(
            listState = listState,
            items = items,
            widgetOnScreen = widgetOnScreen,
        ) { item, listPosition ->
            receiveEffect(
                CmsPersonalPromoWidgetEffect.Analytics.PersonalPromoItemShown(
                    listPosition,
                    item.offerType,
                    item.id,
                    item.title
                )
            )
        }
        // A swipe is reported at most once per launch, and only if the screen deduper accepts this
        // widget's key.
        PersonalOffersScrollChangedLaunchedEffect(
            id = id,
            state = listState,
            isWidgetOnScreen = widgetOnScreen
        ) {
            receiveEffect(CmsPersonalPromoWidgetEffect.Analytics.PersonalPromoSwipe)
        }
    }
}

/**
 * Шиммер загрузки виджета: вариант редизайна или обычный.
 */
@Composable
private fun PersonalPromoLoading(redesignEnabled: Boolean, flushBottom: Boolean, modifier: Modifier = Modifier) {
    // In the non-redesign variant, the literal false is passed positionally, so flushBottom has no
    // effect on that shimmer.
    SharedLoadingAnimation {
        if (redesignEnabled) {
            PersonalPromoCarouselLoadingRedesign(
                modifier = modifier
                    .fillMaxWidth()
                    .testTag("PersonalPromoWidgetLoading"),
                flushBottom = flushBottom
            )
        } else {
            PersonalPromoCarouselLoading(
                modifier
                    .fillMaxWidth()
                    .testTag("PersonalPromoWidgetLoading"),
                false
            )
        }
    }
}

/**
 * Шлёт аналитику показа промо-карточек по полностью видимым элементам карусели.
 *
 * Каждая карточка (по её id) отмечается показанной один раз для текущего списка [items];
 * новый список сбрасывает набор уже показанных id.
 */
@Composable
private fun PersonalPromoVisibleCardsLaunchedEffect(
    listState: LazyListState,
    items: ImmutableList<PersonalPromosViewState.CarouselData.PromoItem>,
    widgetOnScreen: Boolean,
    onCardShown: (PersonalPromosViewState.CarouselData.PromoItem, Int) -> Unit
) {
    // The set is keyed only on items. Scrolling away or the widget leaving and re-entering the
    // screen does not resend cards, while a new items list starts from an empty set.
    val alreadyShownIds = remember(items) { mutableSetOf<String>() }
    // The effect's coroutine calls the latest callback without having to restart when the lambda
    // instance changes.
    val currentOnCardShown by rememberUpdatedState(onCardShown)
    LaunchedEffect(listState, items, widgetOnScreen) {
        // The effect restarts whenever widgetOnScreen changes. While off screen it returns at
        // once, so no visibility is collected.
        if (!widgetOnScreen) return@LaunchedEffect
        // Example: fully visible indices [1, 2], then [2, 3]. The first emission reports items 1
        // and 2; the second reports only 3, because item 2's id is already in the set. Equal
        // consecutive index lists are filtered out before the loop.
        snapshotFlow { listState.layoutInfo.getOnlyFullyVisibleItems().map { info -> info.index } }
            .distinctUntilChanged()
            .collect { visiblePositions ->
                for (position in visiblePositions) {
                    // An index outside items, for example one from a list layout that is not yet
                    // in sync with new data, is skipped instead of failing.
                    val item = items.getOrNull(position) ?: continue
                    // add returns false for an id already recorded, so two items sharing an id are
                    // reported only once, at whichever position becomes fully visible first.
                    if (!alreadyShownIds.add(item.id)) continue
                    currentOnCardShown(item, position)
                }
            }
    }
}

/**
 * Вызывает [onScrollChanged] при первом изменении прокрутки карусели (индекс и смещение первого
 * видимого элемента), если [CmsScreenAnalyticsDeduper] пропускает ключ `widget_swipe:<id>`.
 */
@Composable
private fun PersonalOffersScrollChangedLaunchedEffect(
    id: CmsWidgetInstanceId,
    state: LazyListState,
    isWidgetOnScreen: Boolean,
    onScrollChanged: () -> Unit
) {
    val deduper = LocalCmsScreenAnalyticsDeduper.current
    // The effect is keyed on id and visibility, not on the list state. Scroll positions themselves
    // never restart it.
    LaunchedEffect(id, isWidgetOnScreen) {
        if (!isWidgetOnScreen) return@LaunchedEffect
        // snapshotFlow emits the current pair when collection starts, and drop(1) discards it.
        // first() then suspends until the index or offset actually changes, for example from (0,
        // 0) to (0, 35), and ends collection.
        snapshotFlow { state.firstVisibleItemIndex to state.firstVisibleItemScrollOffset }
            .drop(1)
            .first()
        // The key is per widget instance. Whether a second swipe in the same screen is reported is
        // left to the deduper's tryConsume result.
        val dedupeKey = "widget_swipe:${id.value}"
        if (deduper.tryConsume(dedupeKey)) {
            onScrollChanged()
        }
    }
}
