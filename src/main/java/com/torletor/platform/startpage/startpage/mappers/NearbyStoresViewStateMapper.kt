/*
 * Builds the nearby stores block for the start page from its state. `invoke` picks a variant by
 * priority: the hiding experiment, then errors, then loading. Only after that does it map each
 * store through `mapNearbyStoreToViewState`, which joins store data with name, label, colour and
 * icon attributes from `ZonesShopsUiResolver`. Both feature toggles are read from
 * `TogglesRepository` on each call that reaches them.
 */
package com.torletor.platform.startpage.startpage.mappers

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.receivemethod.utils.mapStoreWorkingTime
import com.torletor.platform.receivemethod.zoneshops.ZonesShopsUiResolver
import com.torletor.platform.startpage.startpage.NearbyStoresViewState
import com.torletor.platform.startpage.startpage.NearbyStoresViewState.Success.NearbyStoreViewState
import com.torletor.platform.startpage.startpage.mvi.NearbyStoresState
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.startpage.startpage.mvi.isFullscreenErrorState
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Маппер стейта [StartPageState] в стейт магазинов рядом [NearbyStoresViewState].
 * - при включённом эксперименте скрытия блока возвращается [NearbyStoresViewState.Hide]
 * - при полноэкранной ошибке или наличии [NearbyStoresState.error] возвращается [NearbyStoresViewState.Error]
 * - при полном скелетоне или загрузке магазинов возвращается [NearbyStoresViewState.Loading]
 * - иначе возвращается [NearbyStoresViewState.Success]; при показе онбординга в списке остаются
 * только первые три магазина
 */
public class NearbyStoresViewStateMapper(
    private val context: Context,
    private val togglesRepository: TogglesRepository,
    private val zonesShopsUiResolver: ZonesShopsUiResolver,
) : (StartPageState) -> NearbyStoresViewState {

    override fun invoke(state: StartPageState): NearbyStoresViewState {
        // The experiment outranks everything, so an error or loading state is never shown while it
        // is on.
        return if (togglesRepository.expHideNearbyStoresGr3118()) {
            NearbyStoresViewState.Hide
        } else if (state.isFullscreenErrorState() || state.nearbyStoresState.error != null) {
            NearbyStoresViewState.Error
        } else {
            if (state.isFullScreenSkeleton || state.nearbyStoresState.isLoading) {
                NearbyStoresViewState.Loading
            } else {
                // Mapping runs before the onboarding cut, so the resolver is consulted for every
                // store, not only the three kept.
                val nearbyStores = mapNearbyStoreToViewState(state.nearbyStoresState)
                NearbyStoresViewState.Success(
                    title = context.getString(R.string.lp_start_page_nearby_stores_title),
                    nearbyStores = if (state.onboardingState.showOnboarding) {
                        // Onboarding trims only the shown list, while `needToShowSection` below
                        // still checks the full list. For example, 5 stores with onboarding give 3
                        // items and true.
                        nearbyStores.take(3).toImmutableList()
                    } else {
                        nearbyStores
                    },
                    needToShowSection = state.nearbyStoresState.nearbyStores.isNotEmpty(),
                    newAddressDesign = togglesRepository.expStartPageMainPageNewAddressDesign(),
                )
            }
        }
    }

    /**
     * Maps stores one to one and keeps their order. An empty list gives an empty result, and the
     * `first()` call below runs only inside the map, so only for a non-empty list.
     */
    fun mapNearbyStoreToViewState(state: NearbyStoresState): ImmutableList<NearbyStoreViewState> =
        state.nearbyStores.map { nearbyStore ->
            val zoneType = nearbyStore.marketType
            // The resolver may return null. In that case the title is empty, label, colour and
            // icon stay null, and `useGbContent` is false.
            val shopUiAttributes = zonesShopsUiResolver.resolveShop(zoneType.value)

            NearbyStoreViewState(
                storeId = nearbyStore.id,
                marketType = zoneType,
                // Если ни один магазин не выбран, выбранным считается первый
                isSelected = if (state.nearbyStores.any { it.isSelected }) {
                    // If several stores are flagged, each of them stays selected.
                    nearbyStore.isSelected
                } else {
                    nearbyStore.id == state.nearbyStores.first().id
                },
                pickupEnable = nearbyStore.pickupEnabled,
                workingTime = mapStoreWorkingTime(
                    from = nearbyStore.openAt,
                    to = nearbyStore.closeAt,
                ),
                storeAliasId = nearbyStore.aliasId,
                address = nearbyStore.address,
                title = shopUiAttributes?.name.orEmpty(),
                // Круглосуточным считается магазин, открытый с 00:00 или 00:01 до 23:59
                is24h = nearbyStore.openAt == "00:00:00" && nearbyStore.closeAt == "23:59:00" ||
                    nearbyStore.openAt == "00:01:00" && nearbyStore.closeAt == "23:59:00",
                label = shopUiAttributes?.label,
                labelBackgroundHex = shopUiAttributes?.backgroundStartPageHex,
                icon48Url = shopUiAttributes?.icon48Url,
                useGbContent = shopUiAttributes != null,
            )
        }.toImmutableList()
}
