/*
 * Renders the products-for-stamps screen in Compose. A themed root collects the view model's
 * state, drives the rules bottom sheet and the buy-with-stamps sheet, and picks one of three
 * bodies: a full-screen error, a loading skeleton or the success layout. Every user action becomes
 * a ProductForStampsViewEvent passed to viewModel.handle; the composables themselves only reflect
 * state. The success layout stacks a stamps card, an optional rules cell, a stocks header, market
 * tabs and either product carousels or empty states. A sticky bottom button is overlaid when the
 * selected tab is empty but stocks exist.
 */
package com.lansatec.cardnumberone.stamps.details.view.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lansatec.cardnumberone.stamps.details.ProductForStampsViewModel
import com.lansatec.cardnumberone.stamps.details.view.ProductForStampsViewState
import com.lansatec.cardnumberone.stamps.details.view.content.botomsheet.ProductForStampsRulesBottomSheet
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.listing.android.BuyWithStamps
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.BodyCenter
import com.torletor.uikit.components.BodyEnd
import com.torletor.uikit.components.BodyStart
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellButtonBodyParameters
import com.torletor.uikit.components.CellButtons
import com.torletor.uikit.components.Tabs
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters

/**
 * Root of the screen; side effects are keyed on individual state values, so each one reruns only
 * when its key changes.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProductForStampsContent(
  viewModel: ProductForStampsViewModel,
  callbacks: ProductForStampsScreenCallbacks,
) {
  UIKitTheme(false) {
    // The State holder and its delegated value are both kept. The effect and back helpers receive
    // the holder rather than a snapshot, while composition reads viewState.
    val state = viewModel.viewState.collectAsState()
    val viewState by state
    val scope = rememberCoroutineScope()
    // The sheet starts hidden. Its confirmValueChange lambda is wrapped in remember, so the same
    // instance is reused across recompositions.
    val sheetState = rememberModalBottomSheetState(
      ModalBottomSheetValue.Hidden,
      confirmValueChange = remember { ModalSheetNotHalfExpandedLambda() },
    )
    // Reruns whenever the rules sheet view state changes. The returned helper is invoked with this
    // effect's CoroutineScope.
    LaunchedEffect(viewState.rulesBottomSheetViewState) {
      ProductForStampsRulesBottomSheetShow(sheetState, state)(this)
    }
    // Keyed on the sheet's settled value, so the hide helper runs after every change, such as the
    // user dragging the sheet closed.
    LaunchedEffect(sheetState.currentValue) {
      ProductForStampsRulesBottomSheetHide(sheetState, viewModel)(this)
    }
    LifecycleObserver(LifecycleChangedLambda(viewModel))
    // Back presses get the composition scope, the view model, the state holder and the sheet
    // state, so the handler can act on the sheet as well as on navigation.
    LifecycleFixedBackHandler(onBack = BackClickLambda(scope, viewModel, state, sheetState))
    Box(modifier = Modifier.fillMaxSize().testTag("ProductForStampsScreen")) {
      Column(modifier = Modifier.fillMaxSize()) {
        LentaAppBar(
          modifier = Modifier.testTag("ProductForStampsAppBar"),
          title = stringResource(id = R.string.products_for_chips),
          navigationAction = NavigationAction.Back(BackNavigationLambda(viewModel)),
        )
        // Fills the rest of the column below the app bar.
        Content(viewState, viewModel)
      }
      // Visible only when the selected tab has no products but stocks exist. For example,
      // isNoTabContent true with isNoStocksContent false shows the button; if both are true it
      // stays hidden, because the no-stocks empty state replaces the tabs entirely.
      val isStickyButtonVisible = viewState.isNoTabContent && !viewState.isNoStocksContent
      // Runs the tab-bar elevation helper each time the button's visibility flips.
      LaunchedEffect(isStickyButtonVisible) {
        ProductForStampsTabbarElevationEffect(viewModel, state)()
      }
      // Declared after the Column inside the Box, so it draws above the content and can use
      // BoxScope alignment.
      if (isStickyButtonVisible) StickyBottomSwitchButton(viewModel)
      // The two sheets come last so they overlay everything else in the Box.
      ProductForStampsRulesBottomSheet(sheetState, viewState.rulesBottomSheetViewState)
      BuyWithStamps(viewState.stampsBottomSheetViewState, callbacks.buyWithStamps)
    }
  }
}

@Composable
fun Content(
  viewState: ProductForStampsViewState,
  viewModel: ProductForStampsViewModel,
) {
  // Branch order sets precedence: an error wins over loading, so the error screen stays visible
  // during a reload and shows the loading flag on its button instead.
  when {
    viewState.fullScreenError != null -> {
      ErrorScreen(
        modifier = Modifier.testTag("FullscreenError"),
        title = viewState.fullScreenError.errorTitle,
        subtitle = viewState.fullScreenError.errorSubTitle,
        buttonText = stringResource(id = R.string.refresh),
        isLoading = viewState.isLoading
      ) {
        // Refresh is the only event the error screen sends.
        viewModel.handle(ProductForStampsViewEvent.Refresh)
      }
    }

    viewState.isLoading -> {
      // The skeleton includes a banner only for authorized users.
      ProductForChipsLoadingContent(showBanner = viewState.isAuthorized)
    }

    else -> {
      SuccessContent(
        viewState = viewState,
        viewModel = viewModel,
      )
    }
  }
}

@Composable
fun SuccessContent(
  viewState: ProductForStampsViewState,
  viewModel: ProductForStampsViewModel,
) {
  val productViewPainters: MaxiVerticalProductPreviewPainters = MaxiVerticalProductPreviewPainters.createDefault()
  // With an empty tab the column is not scrollable, so its height stays bounded and the
  // fillMaxSize empty state below can center itself. Otherwise the whole list scrolls as one
  // column.
  Column(
    modifier = (if (viewState.isNoTabContent) {
      Modifier
    } else {
      Modifier.verticalScroll(rememberScrollState())
    }).padding(vertical = LocalAppDimens.current.largeSpacing)
      .fillMaxSize()
      .testTag("ProductForStampsSuccessContent"),
  ) {
    // The stamps card and the rules cell are each shown only when their own flag is set.
    if (viewState.isStampsVisible) StampsCard(viewState, viewModel)
    if (viewState.rulesButtonVisible) {
      // The info icon at the end of the cell sends RulesClick. The rules sheet then follows from
      // the view state that the first LaunchedEffect watches.
      CellButtons.CellButton(
        modifier = Modifier
          .padding(top = 12.dp)
          .padding(horizontal = LocalAppDimens.current.largeSpacing)
          .fillMaxWidth()
          .testTag("ProductForStampsRulesButton"),
        parameters = CellButtonBodyParameters(
          BodyEnd.Icon(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_info_24),
            onClick = {
              viewModel.handle(ProductForStampsViewEvent.RulesClick)
            },
          ),
          BodyCenter.Title(
            title = viewState.rulesCellTitle,
          ),
          BodyStart.Empty,
          true,
          true,
        ),
      )
    }

    // Without stocks, one empty state replaces the header, the tabs and the carousels together.
    if (viewState.isNoStocksContent) {
      NoStocksEmptyState()
    } else {
      Row(
        modifier = Modifier
          .padding(top = LocalAppDimens.current.mediumSpacing)
          .padding(horizontal = LocalAppDimens.current.largeSpacing)
          .fillMaxWidth()
          .height(48.dp)
          .testTag("ProductForStampsStocksHeader"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Texts.Headline(
          modifier = Modifier.testTag("ProductForStampsStocksTitle"),
          text = stringResource(id = R.string.stamps_stocks),
        )
        // The weighted spacer takes the free width and pushes the course text to the end of the
        // row.
        Spacer(modifier = Modifier.weight(1f))
        Texts.Footnote1Medium(
          modifier = Modifier.testTag("ProductForStampsCourse"),
          text = viewState.stampsCourse,
          color = LocalAppColors.current.textSecondary,
        )
      }

      // Tabs stay visible even when the selected tab is empty, so the user can still switch away
      // from it.
      MarketTabs(state = viewState.tabsViewState, viewModel)
      if (viewState.isNoTabContent) {
        NoStampsProductsEmptyState(viewState.noStocksText)
      } else {
        // One carousel per entry, in list order, all sharing the same painters. An empty list
        // renders nothing here.
        viewState.carouselWithBannerViewStates.forEach { carousel ->
          ProductCarouselWithBanner(
            model = viewModel,
            state = viewState,
            carouselWithBannerViewState = carousel,
            painters = productViewPainters,
          )
        }
      }
    }
  }
}

@Composable
fun StampsCard(
  viewState: ProductForStampsViewState,
  viewModel: ProductForStampsViewModel,
) {
  // The whole card is clickable and sends StampsDetailsClick. Its body comes from BalanceRowLambda
  // applied to the current view state.
  Card(
    modifier = Modifier
      .padding(horizontal = LocalAppDimens.current.largeSpacing)
      .padding(bottom = 12.dp)
      .fillMaxWidth()
      .height(68.dp)
      .background(Color.White, shape = RectangleShape)
      .shadow(
        LocalAppDimens.current.elevationDefault,
        shape = LocalAppShapes.current.cardShape,
      )
      .clickable {
        viewModel.handle(
          ProductForStampsViewEvent.StampsDetailsClick,
        )
      }
      .testTag("ProductForStampsCard"),
    shape = LocalAppShapes.current.cardShape,
    content = { BalanceRowLambda(viewState)() },
  )
}

@Composable
fun MarketTabs(state: ProductForStampsViewState.TabsViewState, viewModel: ProductForStampsViewModel) {
  // The tab list and the selected index come straight from the view state. The trailing
  // tab-content lambda is empty, so the tabs draw only their default content.
  Tabs(
    modifier = Modifier
      .padding(horizontal = LocalAppDimens.current.largeSpacing)
      .padding(
        top = LocalAppDimens.current.mediumSpacing,
        bottom = LocalAppDimens.current.largeSpacing,
      )
      .fillMaxWidth()
      .height(60.dp)
      .testTag("ProductForStampsTabs"),
    list = state.tabs,
    selectedIndex = state.selectedTabPos,
    onTabClick = { position ->
      val tabId = state.tabs[position].position
      if (tabId != null) {
        // The click resolves the tab's position field from the clicked list index, and tabs whose
        // position is null are ignored. The event carries both the list index and that value.
        viewModel.handle(
          ProductForStampsViewEvent.TabClick(position, tabId),
        )
      }
    },
  ) { _, _ -> }
}

@Composable
fun NoStampsProductsEmptyState(text: String) {
  // Delegates to the shared stamps empty layout with the supplied text.
  EmptyStateStamps(text)
}

@Composable
fun EmptyStateStamps(text: String) {
  // The bottom padding equals the sticky bar's height, so the centered text is not hidden under
  // the sticky button, which is shown in exactly this empty-tab case.
  Box(
    modifier = Modifier
      .padding(bottom = LocalAppDimens.current.stickyBottomBarHeight)
      .fillMaxSize()
      .testTag("ProductForStampsNoProductsEmptyState"),
  ) {
    Column(
      modifier = Modifier
        .align(Alignment.Center)
        .padding(
          horizontal = LocalAppDimens.current.largeSpacing,
          vertical = LocalAppDimens.current.largeSpacing,
        ),
    ) {
      // The title comes from a fixed resource and is capped at two lines; the caller-supplied
      // subtitle is capped at five.
      Texts.H1Bold(
        modifier = Modifier
          .align(Alignment.CenterHorizontally)
          .testTag("ProductForStampsEmptyTitle"),
        text = stringResource(id = R.string.stamps_empty_title),
        textAlign = TextAlign.Center,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
      )
      Spacer(modifier = Modifier.height(8.dp))
      Texts.BodyMedium(
        modifier = Modifier
          .align(Alignment.CenterHorizontally)
          .testTag("ProductForStampsEmptySubtitle"),
        text = text,
        color = LocalAppColors.current.textSecondary,
        textAlign = TextAlign.Center,
        maxLines = 5,
        overflow = TextOverflow.Ellipsis,
      )
    }
  }
}

@Composable
fun BoxScope.StickyBottomSwitchButton(viewModel: ProductForStampsViewModel) {
  // The shadow shape rounds only the top corners (20dp), giving the bar a raised top edge over the
  // content. The bar is aligned to the bottom of the parent Box and matches the padding reserved
  // by the empty state.
  Row(
    verticalAlignment = Alignment.Top,
    horizontalArrangement = Arrangement.Start,
    modifier = Modifier.shadow(
      elevation = LocalAppDimens.current.tabbarElevation,
      shape = RoundedCornerShape(
        CornerSize(20.dp),
        CornerSize(20.dp),
        ZeroCornerSize,
        ZeroCornerSize,
      ),
    )
      .height(LocalAppDimens.current.stickyBottomBarHeight)
      .fillMaxWidth()
      .background(
        color = LocalAppColors.current.backgroundPrimary,
        shape = RectangleShape,
      )
      .align(Alignment.BottomCenter)
      .clickable(enabled = false) {}
      .testTag("ProductForStampsStickyBottomBar"),
  ) {
    // The button sends SwitchTabClick; the view model decides which tab to switch to.
    Buttons.PrimaryButton(
      modifier = Modifier
        .padding(horizontal = LocalAppDimens.current.largeSpacing)
        .align(Alignment.CenterVertically)
        .testTag("ProductForStampsSwitchTabButton"),
      onClick = {
        viewModel.handle(ProductForStampsViewEvent.SwitchTabClick)
      },
      text = stringResource(id = R.string.stamps_switch_tab),
    )
  }
}

@Composable
fun NoStocksEmptyState() {
  // Uses a fixed description resource rather than text from the view state.
  EmptyState(
    text = stringResource(id = R.string.stamps_empty_stocks_description),
  )
}

@Composable
fun EmptyState(text: String) {
  // Shares its title and subtitle test tags with EmptyStateStamps but has its own outer tag and
  // adds the image, so tests can tell the two empty states apart.
  Box(
    modifier = Modifier
      .fillMaxSize()
      .padding(
        horizontal = LocalAppDimens.current.largeSpacing,
        vertical = LocalAppDimens.current.largeSpacing,
      )
      .testTag("ProductForStampsNoStocksEmptyState"),
  ) {
    Column(
      modifier = Modifier
        .align(Alignment.Center),
    ) {
      // The image is decorative, so it has no content description for accessibility services.
      Image(
        painter = painterResource(id = R.drawable.ic_empty_cat),
        contentDescription = null,
        modifier = Modifier
          .size(180.dp)
          .align(Alignment.CenterHorizontally)
          .testTag("ProductForStampsEmptyImage"),
      )
      // The 16dp gap below the image is wider than the 8dp gap between title and subtitle.
      Spacer(modifier = Modifier.height(16.dp))
      Texts.H1Bold(
        modifier = Modifier
          .align(Alignment.CenterHorizontally)
          .testTag("ProductForStampsEmptyTitle"),
        text = stringResource(id = R.string.stamps_empty_title),
        textAlign = TextAlign.Center,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
      )
      Spacer(modifier = Modifier.height(8.dp))
      Texts.BodyMedium(
        modifier = Modifier
          .align(Alignment.CenterHorizontally)
          .testTag("ProductForStampsEmptySubtitle"),
        text = text,
        color = LocalAppColors.current.textSecondary,
        textAlign = TextAlign.Center,
        maxLines = 5,
        overflow = TextOverflow.Ellipsis,
      )
    }
  }
}
