/*
 * Turns a MyAddressesState into one MyAddressesViewState for the addresses screen, building the
 * fullscreen error, a two-tab header, the delivery address list and the pickup store list in a
 * single pass. The class is itself a function type, so callers just invoke it with a state and get
 * a freshly built view state back; it keeps no mutable state between calls. Text comes from
 * Android string resources through the injected Context. Store colors come from
 * ZonesShopsUiResolver, with the store legend as a fallback. The new-address-design toggle is read
 * from TogglesRepository for each store and once more for the final result.
 */
package com.torletor.platform.receivemethod.myaddresses

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.icemobile.lenta.prod.R
import com.torletor.platform.receivemethod.formatter.ReceiveMethodErrorTextFormatter
import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource
import com.torletor.platform.receivemethod.zoneshops.ZonesShopsUiResolver
import com.torletor.platform.receivemethod.zoneshops.isGbTransparentArgb
import com.torletor.platform.receivemethod.zoneshops.resolveGbOrFallbackColorArgb
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.useraddress.formatter.concatWithSubtitle
import com.torletor.platform.useraddress.formatter.pickupLabel
import com.torletor.platform.useraddress.formatter.pickupLabelColor
import com.torletor.platform.useraddress.formatter.subtitle
import com.torletor.platform.useraddress.formatter.title
import java.util.Objects
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.toPersistentList

class MyAddressesStateToViewStateMapper(
    private val context: Context,
    private val apToAddressesSource: MyAddressesShownSource,
    private val errorFormatter: ReceiveMethodErrorTextFormatter,
    private val showStoresTabInMyAddresses: Boolean,
    private val backNavigationScreenKey: String,
    private val togglesRepository: TogglesRepository,
    private val zonesShopsUiResolver: ZonesShopsUiResolver,
) : (MyAddressesState) -> MyAddressesViewState {

    override fun invoke(p1: MyAddressesState): MyAddressesViewState {
        // The whole mapping runs inside this let, and its value is returned, so despite its name
        // this variable holds the complete view state, not just the error part.
        val fullscreenErrorViewState = p1.let { state ->
            val address = state.initCompleted
            val isStartFromCheckout = state.isStartFromCheckout
            val error = state.fullscreenLoadError
            // Only the presence of an error decides whether the error screen shows; the formatter
            // is called even when the error is null.
            val hasError = error != null
            val errorTitle = errorFormatter.getFullscreenErrorTitle(error)
            val errorSubtitle = errorFormatter.getFullscreenErrorSubtitle(error)
            val fullscreenError =
                MyAddressesViewState.FullscreenError(
                    showsFullscreenError = hasError,
                    title = errorTitle,
                    subtitle = errorSubtitle
                )

            // All four conditions must hold, so for example a loading state hides the tab row even
            // when the stores tab is enabled and the screen was not opened from checkout.
            val isTabVisible = !p1.isLoading && backNavigationScreenKey != "StartPageFragment" &&
                    showStoresTabInMyAddresses && !isStartFromCheckout
            val deliveryTitle = context.getString(R.string.lp_receive_method_delivery)
            val storesTitle = context.getString(R.string.lp_receive_method_stores)
            val tabs: List<Tab> = listOf(
                Tab(
                    index = 0,
                    text = deliveryTitle
                ),
                Tab(index = 1, text = storesTitle)
            )
            // When the stores tab is disabled, the selection is forced to tab 0, so a stored
            // selectedTab of 1 cannot point at a tab the user cannot use.
            val selectedTabIndex = if (showStoresTabInMyAddresses) {
                state.selectedTab
            } else {
                0
            }
            // The tab row is marked as always present only for the ACTION source.
            val isAlwaysTabRow = apToAddressesSource == MyAddressesShownSource.ACTION
            val tabsViewState =
                TabsViewState(isTabVisible, isAlwaysTabRow, tabs, selectedTabIndex)

            val addressesLoading = state.isLoading
            val isRequestLoading = state.isRequestLoading
            val addressesState = state.addressesState
            val userAddresses = addressesState.addresses
            val selectedAddressId = addressesState.selectedAddressId
            // The list is mutable so that the add-new row can be appended after all saved
            // addresses.
            val addresses: MutableList<Address> = mutableListOf()
            for (userAddress in userAddresses) {
                val title = userAddress.title()
                val id = userAddress.id

                // Builds the subtitle by chaining concatWithSubtitle over flat, entrance, floor
                // and information, in that fixed order, skipping null or blank parts. For example,
                // an address with only a floor gives one floor segment, and one with none of the
                // four keeps the empty starting string.
                val description: String = run {
                    val edit = Ref.ObjectRef<String>()
                    edit.element = ""

                    val flatOrOffice = userAddress.flatNumber
                    if (!flatOrOffice.isNullOrBlank()) {
                        val titleF =
                            context.getString(R.string.lp_core_user_address_android_address_flat_or_office)
                        edit.element = edit.element.concatWithSubtitle(titleF, flatOrOffice)
                    }

                    val entranceNumber = userAddress.entranceNumber
                    if (!entranceNumber.isNullOrBlank()) {
                        val titleF =
                            context.getString(R.string.lp_core_user_address_android_address_entrance)
                        edit.element = edit.element.concatWithSubtitle(titleF, entranceNumber)
                    }

                    val floor = userAddress.flatFloor
                    if (!floor.isNullOrBlank()) {
                        val titleF =
                            context.getString(R.string.lp_core_user_address_android_address_floor)
                        edit.element = edit.element.concatWithSubtitle(titleF, floor)
                    }

                    val information = userAddress.information
                    if (!information.isNullOrBlank()) {
                        // Free-form information has no label resource, so it is appended with an
                        // empty title.
                        val titleF = ""
                        edit.element = edit.element.concatWithSubtitle(titleF, information)
                    }

                    edit.element
                }

                // Selection is by id equality with the addresses state's selected id.
                val isSelected = id == selectedAddressId

                // A null id is shown as 0, and every saved address gets the Edit action.
                addresses.add(
                    Address.Existing(
                        id = id ?: 0,
                        title = title,
                        subtitle = description,
                        isChecked = isSelected,
                        action = Address.Existing.Action.Edit
                    )
                )
            }
            // The add-new-address row is offered only outside the checkout flow, and it always
            // comes last.
            if (!isStartFromCheckout) {
                val editTitle = context.getString(R.string.lp_receive_method_add_new_address)
                addresses.add(
                    Address.New(
                        title = Objects.requireNonNull(editTitle)
                    )
                )
            }

            val addressCollection = addresses.toPersistentList()
            // The confirm button state is passed through unchanged from the addresses state,
            // unlike the stores tab below.
            val addressList = addressesState.confirmButtonEnabled
            val addressesEmpty = userAddresses.isEmpty() && address
            val addressesViewState = MyAddressesViewState.AddressesViewState(
                isListLoading = addressesLoading,
                isButtonLoading = isRequestLoading,
                addresses = addressCollection,
                confirmButtonEnabled = addressList,
                isEmptyStateShow = addressesEmpty
            )

            val storesState = state.storesState
            val legendList = storesState.storeLegend
            val storesList = storesState.stores
            val selectedStoreId = storesState.selectedStoreId
            val originalSelectedStoreId = storesState.originalSelectedStoreId

            // For each store, the first legend entry with the same type and the resolver's GB
            // attributes are looked up; either can be null.
            val stores: MutableList<Store> = storesList.map { store ->

                val legend = legendList.find { it.type == store.type }
                val attrs = zonesShopsUiResolver.resolveShop(store.type)

                // The GB hex color is preferred, with the legend badge color as the fallback; a
                // transparent fallback is allowed only when GB attributes exist.
                val backgroundColor =
                    resolveGbOrFallbackColorArgb(
                        hex = attrs?.backgroundStartPageHex,
                        fallbackArgb = legend?.colorBadge,
                        allowTransparentFallback = attrs != null,
                    )

                val isGbTransparentBadge = isGbTransparentArgb(
                    argb = backgroundColor,
                    isMarketTypeParams = attrs != null,
                )

                // Precedence: a store with pickup disabled always keeps its own label color, then
                // a transparent GB color makes the badge transparent, then the GB background color
                // is used, and otherwise the store's label color.
                val badgeColor = when {
                    store.pickupEnable.not() -> store.pickupLabelColor()

                    // Прозрачный цвет из GB маппинга → делаем бейдж прозрачным
                    isGbTransparentBadge -> Color.Transparent.toArgb()

                    // Стандартная логика выбора цвета
                    attrs != null -> backgroundColor
                    else -> store.pickupLabelColor()
                }

                // The store that was selected when the state was created is locked, so only other
                // stores offer deletion.
                val action = if (store.id == originalSelectedStoreId) {
                    Store.Existing.Action.Locked
                } else {
                    Store.Existing.Action.Delete
                }

                Store.Existing(
                    id = store.id,
                    title = store.address,
                    subtitle = if (!togglesRepository.expStartPageMainPageNewAddressDesign()) {
                        store.subtitle(context)
                    } else {
                        ""
                    },
                    secondLabel = if (attrs != null) {
                        attrs.label ?: ""
                    } else {
                        legend?.name
                    },
                    label = store.pickupLabel(
                        context = context,
                        isRecommended = togglesRepository.expStartPageMainPageNewAddressDesign()
                    ),
                    labelColor = badgeColor,
                    secondLabelColor = backgroundColor,
                    useGbColors = attrs != null,
                    isChecked = (store.id == selectedStoreId),
                    action = action
                )
            }.toMutableList()

            // As with addresses, the add-new-store row is appended last and only outside checkout.
            if (!isStartFromCheckout) {
                val storeTitle = context.getString(R.string.lp_receive_method_add_new_store)
                stores.add(
                    Store.New(
                        title = Objects.requireNonNull<String>(storeTitle)
                    )
                )
            }

            val addressesRequestLoading = p1.isRequestLoading
            // Stores confirmation is also disabled while a request is loading; for example, with
            // confirmButtonEnabled true and a pending request, the button is off.
            val confirmEnabled =
                storesState.confirmButtonEnabled && !addressesRequestLoading
            // The stores empty state needs an empty store list and completed init, just like the
            // addresses one.
            val storesEmpty = storesList.isEmpty() && address

            val deleteDialogViewState = storesState.deleteDialogState.let {
                MyAddressesViewState.StoresViewState.DeleteDialogViewState(
                    isShow = it.isShow
                )
            }
            // When no store is pending deletion, an empty id is passed instead of null.
            val deleteDialogStoreIdState = storesState.deleteDialogState.storeId.orEmpty()
            val storesViewState = MyAddressesViewState.StoresViewState(
                stores = stores,
                isButtonLoading = addressesRequestLoading,
                confirmButtonEnabled = confirmEnabled,
                isEmptystateShow = storesEmpty,
                deleteDialogViewState = deleteDialogViewState,
                storeIdForDelete = deleteDialogStoreIdState,
            )
            val expStartPageMainPageNewAddressDesign =
                togglesRepository.expStartPageMainPageNewAddressDesign()
            val isStartFromCheckOut = isStartFromCheckout

            return@let MyAddressesViewState(
                addressesViewState = addressesViewState,
                storesViewState = storesViewState,
                fullscreenError = fullscreenError,
                tabsState = tabsViewState,
                isStartFromCheckout = isStartFromCheckOut,
                useOnlineReceiveFlow = state.useOnlineReceiveFlow,
                newAddressDesign = expStartPageMainPageNewAddressDesign,
            )
        }

        return fullscreenErrorViewState
    }
}
