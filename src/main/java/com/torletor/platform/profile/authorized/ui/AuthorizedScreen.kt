/*
 * Builds the Compose UI of the profile screen for a signed-in user. AuthorizedScreen collects the
 * view model's state and a stable intent dispatcher, then hands both to AuthorizedScreenContent,
 * which wraps the screen content in the UI kit theme. Every user action travels back up as an
 * AuthorizedIntent through that one handleIntent lambda. SupportBottomSheet keeps a modal sheet in
 * step with the open flag in BottomSheetState. The other helpers add loyalty and CMS items to the
 * profile list and report analytics the first time certain list items become visible.
 */
package com.torletor.platform.profile.authorized.ui

import android.util.SparseArray
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.application.type.runtime.RetailBrandConfigProvider
import com.torletor.platform.application.type.runtime.RetailBrandProvider
import com.torletor.platform.application.type.runtime.RuntimeBrandContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.models.places.CmsPlace
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacePage
import com.torletor.platform.cms.constructor.places.CmsPlaceSlotContent
import com.torletor.platform.cms.constructor.places.ProvideCmsPlacesScreenScope
import com.torletor.platform.profile.authorized.AuthorizedViewModel
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.profile.authorized.viewstate.AuthorizedViewState
import com.torletor.platform.profile.authorized.viewstate.BottomSheetState
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.platform.application.type.brand.LoyaltyBrandConfig
import com.torletor.platform.profile.authorized.ui.loyalty.balances.LoyaltyBalances
import com.torletor.platform.support.ui.SupportMethodsBottomSheetContent
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Wraps a fixed brand context in a RetailBrandConfigProvider; current() and default() return the
 * same context, and observe() gives a flow that holds only that value.
 */
private val retailBrandConfigProvider: RetailBrandConfigProvider = run {
    val lentaContext = RuntimeBrandContext(
        ApplicationType.LENTA,
        "lo",
        "omniapp",
        "lo",
    )
    val brandProvider = object : RetailBrandProvider {
        override fun current(): RuntimeBrandContext = lentaContext

        override fun default(): RuntimeBrandContext = lentaContext

        override fun observe(): StateFlow<RuntimeBrandContext> = MutableStateFlow(lentaContext)
    }
    RetailBrandConfigProvider(
        brandProvider,
    )
}

/**
 * Экран для авторизованного пользователя.
 */
@Suppress("LongMethod", "CyclomaticComplexMethod")
@Composable
fun AuthorizedScreen(
model: AuthorizedViewModel,
) {
	
	// collectAsState recomposes the screen each time the view model publishes a new
	// AuthorizedViewState.
	val viewState: AuthorizedViewState by model.uiState.collectAsState()
	// The remember keeps one lambda instance across recompositions, so callbacks below that are
	// remembered with handleIntent as their key are not rebuilt on every state change.
	val dispatcher: (AuthorizedIntent) -> Unit = remember {
		{ intent: AuthorizedIntent -> model.accept(intent) }
	}
	
	// The unread count comes from the same state but is passed as its own argument.
	AuthorizedScreenContent(
		viewState = viewState,
		unreadCount = viewState.notificationsUnreadCount,
		brandConfigProvider = model.brandConfigProvider,
		handleIntent = dispatcher,
	)
}

@Suppress("LongMethod", "CyclomaticComplexMethod")
@Composable
fun AuthorizedScreenContent(
	viewState: AuthorizedViewState,
	unreadCount: Int?,
	brandConfigProvider: BrandConfigProvider,
	handleIntent: (AuthorizedIntent) -> Unit,
) {
	
	UIKitTheme(false) {
		// BackgroundContentComposable is called with the screen inputs, and the trailing ()
		// invokes its result at once to emit the content.
		BackgroundContentComposable(brandConfigProvider, viewState, handleIntent, unreadCount)()
	}
}

@OptIn(ExperimentalMaterialApi::class)
@Suppress("LongMethod")
@Composable
fun SupportBottomSheet(
	bottomSheetState: BottomSheetState,
	handleIntent: (AuthorizedIntent) -> Unit,
) {
	// The initial sheet value is read from the open flag only when the sheet state is first
	// created; after that the LaunchedEffect below drives it.
	val modalBottomSheetState = rememberModalBottomSheetState(
		if (bottomSheetState.open) {
			ModalBottomSheetValue.Expanded
		} else {
			ModalBottomSheetValue.Hidden
		},
		confirmValueChange = remember(handleIntent) {
			{ value: ModalBottomSheetValue ->
				if (value == ModalBottomSheetValue.Hidden) {
					// When the sheet moves to Hidden, for example after a swipe down, CloseSupport
					// is sent so the view state's open flag follows the sheet. Returning true lets
					// every requested change through.
					handleIntent(AuthorizedIntent.CloseSupport)
				}
				true
			}
		},
	)
	
	// The effect restarts each time open flips, and show() or hide() animates the sheet to match.
	LaunchedEffect(bottomSheetState.open) {
		if (bottomSheetState.open) {
			modalBottomSheetState.show()
		} else {
			modalBottomSheetState.hide()
		}
	}
	
	val supportData = bottomSheetState.supportViewState
	// The title in the support state is a string resource id, resolved here.
	val title = stringResource(supportData.title)
	// The BottomSheetData is rebuilt on every recomposition; rememberUpdatedState makes the
	// delegate always read the latest instance.
	val data by rememberUpdatedState(
		BottomSheetData(
			title = title,
			content = {
				SupportBottomSheetContent(
					supportViewState = bottomSheetState.supportViewState,
					handleIntent = handleIntent,
				)
			},
			onBottomSheetHide = remember { {} },
		),
	)
	// The sheet body comes from data.content, so the content slot is left empty. The close button
	// sends the same CloseSupport intent as a swipe.
	BottomSheetUiKit(
		data = data,
		onCloseClick = {
			handleIntent(AuthorizedIntent.CloseSupport)
		},
		sheetState = modalBottomSheetState,
		content = {},
	)
}

@Suppress("LongMethod")
@Composable
fun AuthorizedContentList(
	listState: LazyListState,
	viewState: AuthorizedViewState,
	unreadCount: Int?,
	brandConfigProvider: BrandConfigProvider,
	onboardLoyaltyBlock: MutableState<OnBoardComposeState?>,
	cornerRadius: CornerRadius,
	loyaltySectionFactory: LoyaltySectionFactory,
	rootRect: MutableState<Rect?>,
	handleIntent: (AuthorizedIntent) -> Unit,
) {
	val density = LocalDensity.current
	// The profile page key scopes every CMS place slot composed inside the list to the profile
	// page.
	ProvideCmsPlacesScreenScope(
		CmsPlacePage.Profile.pageKey,
	) {
		// As with the background content, the call's result is invoked at once to emit the list.
		LoyaltyListContent(listState, viewState, handleIntent, loyaltySectionFactory, brandConfigProvider,
			onboardLoyaltyBlock, cornerRadius, unreadCount, rootRect, density)()
	}
}

/**
 * Adds the loyalty balances item to a lazy list, followed by the CMS subscription entry only when
 * showSubscriptionEntry is true.
 */
fun LazyListScope.addLoyaltyBalancesContent(
	viewState: AuthorizedViewState,
	brandConfigProvider: BrandConfigProvider,
	onboardLoyaltyBlock: MutableState<OnBoardComposeState?>,
	cornerRadius: CornerRadius,
	handleIntent: (AuthorizedIntent) -> Unit,
) {
	// The loyalty config is read once, when the list is built, and not inside the item.
	val loyaltyConfig = brandConfigProvider.loyalty()
	item {
		LoyaltyBalancesSection(
			loyaltyConfig = loyaltyConfig,
			viewState = viewState,
			handleIntent = handleIntent,
			onBoardingFinished = onboardLoyaltyBlock,
			cornerRadius = cornerRadius,
		)
	}

	if (viewState.showSubscriptionEntry) {
		item {
			SubscriptionEntry()
		}
	}
}

@Composable
fun ProfileFavoriteCategoriesCmsPlaceSlot() {
	Box(
		modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
	) {
		CmsPlaceSlotContent(
			place = CmsPlace.Profile.FavoriteCategories,
			cmsScreenContext = CmsScreenContext(CmsScreenType.PROFILE),
		)
	}
}

@Composable
private fun ColumnScope.SupportBottomSheetContent(
	supportViewState: SupportViewState,
	handleIntent: (AuthorizedIntent) -> Unit,
) {
	SupportMethodsBottomSheetContent(
		state = supportViewState,
		onCommand = remember(handleIntent) { { command -> handleIntent(AuthorizedIntent.Support(command)) } },
		onClick = remember { {} },
	)
}

@Composable
private fun LoyaltyBalancesSection(
	loyaltyConfig: LoyaltyBrandConfig,
	viewState: AuthorizedViewState,
	handleIntent: (AuthorizedIntent) -> Unit,
	onBoardingFinished: MutableState<OnBoardComposeState?>,
	cornerRadius: CornerRadius,
) {
	LoyaltyBalances(
		hasStamps = loyaltyConfig.supportsStampsBalanceInProfile,
		isBonusHistoryEnabled = loyaltyConfig.supportsCardOneNavigationFromProfile,
		state = viewState.loyalty,
		list = viewState.favouriteCategory,
		isLoading = viewState.isLoyaltyLoading,
		isRetryEnabled = !viewState.isLoyaltyRefreshing,
		onIntent = handleIntent,
		onBonusPosition = remember(onBoardingFinished) { OnboardBonusHistoryCoords(onBoardingFinished, cornerRadius) },
		onStampsPosition = remember(onBoardingFinished) { OnboardStampsCoords(onBoardingFinished, cornerRadius) },
	)
}

@Composable
private fun SubscriptionEntry() {
	CmsPlaceSlotContent(
		place = CmsPlace.Profile.SubscriptionEntry,
		cmsScreenContext = CmsScreenContext(CmsScreenType.PROFILE),
	)
}

@Composable
fun VisibleItemsAnalyticsLaunchedEffect(
	listState: LazyListState,
	viewState: AuthorizedViewState,
	handleIntent: (AuthorizedIntent) -> Unit,
) {
	// Keeps the keys of list items that have already been reported, for the lifetime of this
	// composition.
	var visibleItems by remember {
		mutableStateOf<List<Any>>(emptyList())
	}
	
	// The effect restarts whenever the list of visible item infos changes, as happens when the
	// list scrolls or its layout changes.
	LaunchedEffect(listState.layoutInfo.visibleItemsInfo) {
		val currentVisibleItems = listState.layoutInfo.visibleItemsInfo.map { it.key }
		
		// Only newly visible keys are reported. If [A, B] were seen before and [B, C] are visible
		// now, only C is reported.
		val itemsToReport = currentVisibleItems.filterNot {
			visibleItems.contains(it)
		}
		
		when {
			itemsToReport.isNotEmpty() -> {
				itemsToReport.forEach { key ->
					when (key) {
						"OMNI_REFERRAL_BANNER_KEY" -> {
							handleIntent(
								AuthorizedIntent.OmniShown(
									viewState.omniReferralProgram?.referralType.orEmpty(),
								),
							)
						}
						
						"PROMOCODE_REFERAL_BANNER_KEY" -> {
							handleIntent(
								AuthorizedIntent.PromocodeShown(
									viewState.refferalPromo?.promocode.orEmpty(),
								),
							)
						}
						
						"ADD_EMAIL_REQUEST_KEY" -> {
							handleIntent(
								AuthorizedIntent.AddEmailShown,
							)
						}
					}
				}
			}
		}
		
		// Remember every key already seen so each item is reported only once
		visibleItems = (visibleItems + currentVisibleItems).toMutableSet().toList()
	}
}

/**
 * Stores the rects at indexes 0, 1, 2 and so on, in argument order. For example, toSparseArray(r1,
 * r2) maps 0 to r1 and 1 to r2, and calling it with no arguments returns an empty array.
 */
fun toSparseArray(vararg rects: Rect): SparseArray<Rect> {
	val array = SparseArray<Rect>()
	var index = 0
	for (rect in rects) {
		array.put(index, rect)
		index++
	}
	return array
}
