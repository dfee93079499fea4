/*
 * Builds the home screen's mission view state from HomeState.receiveMethodsState. There are up to
 * three tabs: delivery is always present, and pickup and store appear only when a pickup store is
 * selected. The mapper also picks the selected tab from the delivery type, fills the address
 * header and derives store-specific background colour and icon. When the state lacks data, it
 * falls back to the selected-addresses data source and the UTM repository's delivery-mode result.
 * Toggles gate the pickup discount badge, the new address title and the auto-detected store
 * warning. Colour lambdas read LocalAppColors and colorResource only when invoked.
 */
package com.torletor.platform.main.home.mapper

import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.platform.receivemethod.entity.MarketType
import com.torletor.platform.receivemethod.utils.StoreAttributes
import com.torletor.platform.receivemethod.utils.getStoreAttributes
import android.content.Context
import androidx.compose.ui.res.colorResource
import com.icemobile.lenta.prod.R
import com.torletor.kmp.address.api.kmp.SelectedAddressesDataSource
import com.torletor.kmp.receivemethod.usecase.is24hStore
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.application.type.brand.MissionIconStyle
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.main.home.HomeViewState
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.receivemethod.utils.mapStoreWorkingTime
import com.torletor.platform.receivemethod.zoneshops.ZonesShopsUiResolver
import com.torletor.platform.receivemethod.zoneshops.parseHexColorOrNull
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.useraddress.formatter.title
import com.torletor.uikit.LocalAppColors
import ru.talrolor.ui.clubs.integration.ClubsExternalRepositoryModule
import kotlinx.collections.immutable.toImmutableList
import java.util.Objects

class StartPageReceiveMethodsMapper
constructor(
	private val context: Context,
	private val togglesRepository: TogglesRepository,
	private val utmRepository: ActionPreviewUTMRepository,
	private val selectedAddressesDataSource: SelectedAddressesDataSource,
	private val zonesShopsUiResolver: ZonesShopsUiResolver,
	private val brandConfigProvider: BrandConfigProvider,
) : (HomeState) -> HomeViewState.MissionsViewState {
	override fun invoke(homeState: HomeState): HomeViewState.MissionsViewState {
		val state = homeState.receiveMethodsState
		val deliveryType = state.deliveryType
		val pickupStore = state.selectedPickupStore
		// A null delivery-mode result or zone list gives false. Otherwise delivery is available
		// only if some zone's storeAlias equals the selected pickup store's alias.
		val isAvailableForDeliveryNow =
			utmRepository.deliveryModeResult.value?.zones?.any { it.storeAlias == pickupStore?.alias } == true
		// The matching zone supplies the time text shown on the delivery tab when delivery is
		// available.
		val currentStoreZone = state.allZones?.firstOrNull { it.store.storeAlias == pickupStore?.alias }
		// The address from the state wins. Otherwise the first address flagged selected in the
		// data source's current value is used, and null means no address at all.
		val selectedUserAddress = state.selectedUserAddress ?: selectedAddressesDataSource.userAddressResponse.value?.firstOrNull { it.selected == true }
		val shopUiStyle = zonesShopsUiResolver.resolveShop(pickupStore?.marketType)
		val missionTabs = buildList {
			// The delivery tab is always first. Its type depends only on whether an address
			// exists.
			add(
				HomeViewState.MissionTab(
					type = if (selectedUserAddress != null) HomeViewState.MissionTab.Type.DELIVERY else HomeViewState.MissionTab.Type.DELIVERY_EMPTY,
					isEnable = isAvailableForDeliveryNow || selectedUserAddress == null,
					icon = if (pickupStore != null) {
						// The market type's alternative icon is used when it is set. Otherwise,
						// and when there is no store, the express icon is used.
						getStoreAttributes(MarketType.getType(pickupStore.marketType)).alternativeIcon
							?: R.drawable.lp_receive_method_ic_express_24
					} else {
						R.drawable.lp_receive_method_ic_express_24
					},
					borderColor = {
						(pickupStore.storeAttributes()?.titleBackground?.let { colorResource(it) } ?: LocalAppColors.current.backgroundSecondary)
					},
					title = context.getString(R.string.lp_main_delivery_title),
					description = when {
						// Order matters here: a missing address shows the prompt before
						// availability is checked. An available tab with no matching zone shows an
						// empty description.
						selectedUserAddress == null -> context.getString(R.string.lp_receive_method_enter_your_delivery_address_short)
						!isAvailableForDeliveryNow -> context.getString(R.string.lp_core_receive_method_android_mission_not_available)
						else -> currentStoreZone?.time.orEmpty()
					},
					descriptionTextColor = { (LocalAppColors.current.accentOrange.takeIf { isAvailableForDeliveryNow || selectedUserAddress == null } ?: LocalAppColors.current.textSecondary) },
					nestedType = zonesShopsUiResolver.resolveMissionForMarketType(pickupStore?.marketType).orEmpty(),
					badge = if (!isAvailableForDeliveryNow && selectedUserAddress != null) {
						// Blocked is shown only when an address exists but delivery is
						// unavailable, which matches the isEnable rule above.
						HomeViewState.MissionTab.MissionBadge.Blocked(
							text = Objects.requireNonNull(context.getString(R.string.lp_core_receive_method_android_more)),
							needIcon = true,
						)
					} else {
						HomeViewState.MissionTab.MissionBadge.None
					},
				),
			)
			// The pickup and store tabs exist only with a selected pickup store, so the list has
			// either one tab or three.
			if (pickupStore != null) {
				// The discount badge needs the remote displayDiscount flag, the experiment toggle
				// and pickup being enabled.
				val isShowDiscount =
					togglesRepository.bubbleDiscountStartPageMainPage().displayDiscount &&
						togglesRepository.expBubbleDiscountStartPageMainPage() &&
						pickupStore.pickupEnable
				val discount = togglesRepository.bubbleDiscountStartPageMainPage().discount
				add(
					HomeViewState.MissionTab(
						type = HomeViewState.MissionTab.Type.PICKUP,
						isEnable = pickupStore.pickupEnable,
						icon = if (pickupStore.pickupEnable) {
							// Branded icons have a separate blocked variant. Without branding, the
							// same pickup icon is used in both states.
							if (usesBrandedMissionIcons()) {
								R.drawable.lp_receive_method_ic_pickup_ulybka
							} else {
								R.drawable.lp_receive_method_ic_pickup
							}
						} else {
							if (usesBrandedMissionIcons()) {
								R.drawable.lp_receive_method_ic_pickup_blocked_ulybka
							} else {
								R.drawable.lp_receive_method_ic_pickup
							}
						},
						borderColor = {
							(pickupStore.storeAttributes()?.titleBackground?.let { colorResource(it) } ?: LocalAppColors.current.backgroundSecondary)
						},
						title = context.getString(R.string.lp_receive_method_pickup),
						description =
							context.getString(
								if (pickupStore.pickupEnable) {
									R.string.lp_core_receive_method_android_missions_pickup_default_time
								} else {
									R.string.lp_core_receive_method_android_mission_not_available
								},
							),
						descriptionTextColor = { (LocalAppColors.current.accentOrange.takeIf { pickupStore.pickupEnable } ?: LocalAppColors.current.textSecondary) },
						nestedType = "pickup",
						badge = when {
							// A blocked pickup shows the blocked badge even when the discount
							// would otherwise be shown.
							!pickupStore.pickupEnable -> {
								HomeViewState.MissionTab.MissionBadge.Blocked(
									text = Objects.requireNonNull(context.getString(R.string.lp_core_receive_method_android_more)),
									needIcon = true,
								)
							}
							isShowDiscount -> HomeViewState.MissionTab.MissionBadge.Discount(
								discount = discount,
							)
							else -> HomeViewState.MissionTab.MissionBadge.None
						},
					),
				)
				add(
					HomeViewState.MissionTab(
						type = HomeViewState.MissionTab.Type.LAVKA,
						isEnable = pickupStore.offlineEnable,
						icon = when {
							// Branded and enabled gets the store icon, branded and disabled gets
							// the blocked variant, and every non-branded case gets the plain store
							// icon.
							usesBrandedMissionIcons() && pickupStore.offlineEnable ->
								R.drawable.lp_receive_method_ic_store_ulybka
							usesBrandedMissionIcons() ->
								R.drawable.lp_receive_method_ic_store_blocked_ulybka
							else ->
								R.drawable.lp_receive_method_ic_store
						},
						borderColor = {
							(pickupStore.storeAttributes()?.titleBackground?.let { colorResource(it) } ?: LocalAppColors.current.backgroundSecondary)
						},
						title = context.getString(R.string.lp_receive_method_store),
						description = when {
							!pickupStore.offlineEnable -> context.getString(R.string.lp_core_receive_method_android_mission_not_available)
							// A 24-hour store shows the day-and-night label instead of the opening
							// and closing times.
							pickupStore.is24hStore() -> context.getString(R.string.lp_receive_method_day_night)
							else -> mapStoreWorkingTime(pickupStore.storeOpen, pickupStore.storeClose)
						},
						descriptionTextColor = { (LocalAppColors.current.accentOrange.takeIf { pickupStore.offlineEnable } ?: LocalAppColors.current.textSecondary) },
						nestedType = "shop",
						badge = if (!pickupStore.offlineEnable) {
							// The disabled store tab uses the couriers text without an icon,
							// unlike the other blocked badges.
							HomeViewState.MissionTab.MissionBadge.Blocked(
								text = Objects.requireNonNull(context.getString(R.string.lp_core_receive_method_android_mission_for_couriers)),
								needIcon = false,
							)
						} else {
							HomeViewState.MissionTab.MissionBadge.None
						},
					),
				)
			}
		}.toImmutableList()
		// Delivery without an address maps to DELIVERY_EMPTY, matching the tab type chosen above.
		// Any type that is neither delivery nor pickup falls back to LAVKA.
		val activeTabType = when {
			deliveryType.isDelivery() &&
				selectedUserAddress == null -> HomeViewState.MissionTab.Type.DELIVERY_EMPTY
			deliveryType.isDelivery() -> HomeViewState.MissionTab.Type.DELIVERY
			deliveryType.isPickup() -> HomeViewState.MissionTab.Type.PICKUP
			else -> HomeViewState.MissionTab.Type.LAVKA
		}
		// The new-design toggle overrides everything. Otherwise, pickup or shop types get the
		// pickup title, and the elvis after the `if` sends every other type to the delivery title.
		val addressTitle = context.getString(
			if (togglesRepository.expStartPageMainPageNewAddressDesign()) {
				R.string.lp_main_address_new_design
			} else {
				R.string.lp_main_pickup_address.takeIf { deliveryType.isPickupOrShop() }
			} ?: R.string.lp_main_delivery_address,
		)
		// Pickup and shop show the store's short address, and delivery shows the user address
		// title. Missing values become an empty string.
		val addressShort = (if (deliveryType.isPickupOrShop()) pickupStore?.addressShort else selectedUserAddress?.title())
			.orEmpty()
		return HomeViewState.MissionsViewState(
			tabs = missionTabs,
			selectedType = activeTabType,
			addressTitle = addressTitle,
			addressContent = addressShort,
			backgroundColor = {
				(
					shopUiStyle
						?.backgroundMainPageHex
						?.let(::parseHexColorOrNull)
						?: when {
							// When a shop style is resolved but its hex is missing or unparseable,
							// the background is backgroundSecondary and never the store colour.
							shopUiStyle != null -> LocalAppColors.current.backgroundSecondary
							else -> pickupStore
								?.let { it.storeAttributes()?.color }
								?.let { colorResource(id = it) }
								?: LocalAppColors.current.backgroundSecondary
						}
					)
			},
			backgroundIcon = {
				if (shopUiStyle != null) {
					// A resolved shop style hides the background icon. Without one, the store's
					// icon is used, then its fillIcon, then nothing.
					null
				} else {
					pickupStore.storeAttributes()?.let {
						it.icon ?: it.fillIcon
					}
				}
			},
			isShowStoreAddressWarning = state.isShowStoreAddressWarning && !state.isLoading,
			selectedMarketType = pickupStore?.let { MarketType.getType(it.marketType) },
			searchPlaceholder = shopUiStyle?.searchPlaceholder,
			shopLabel = shopUiStyle?.label,
			backgroundStartPageHex = shopUiStyle?.backgroundStartPageHex,
			shopIcon104Url = shopUiStyle?.icon104Url,
			icon48Url = shopUiStyle?.icon48Url,
			isAutodetectedStoreWarning = ClubsExternalRepositoryModule.isAutodetectedStoreWarningCandidate(
				togglesRepository.expAutoDetectionStoreForNewUser(),
				pickupStore,
			),
		)
	}

	// Read from the brand config on each call, so one build of the tabs can call it several times.
	private fun usesBrandedMissionIcons(): Boolean =
		brandConfigProvider.receiveMethod().missionIconStyle == MissionIconStyle.BRANDED
}

/**
 * A null store gives null attributes, which the border and background lambdas turn into
 * backgroundSecondary or no icon.
 */
internal fun PickupStore?.storeAttributes(): StoreAttributes? {
    return this?.let { store ->
        getStoreAttributes(MarketType.getType(store.marketType))
    }
}
