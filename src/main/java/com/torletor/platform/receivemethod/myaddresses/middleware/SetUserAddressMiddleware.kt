/*
 * Turns each SetUserAddress.Start effect into one follow-up effect by confirming the currently
 * selected address. For each Start it reads one state, finds the selected address, and sends
 * analytics. It then records the choice locally and through AddressesService. A successful server
 * call becomes a navigation effect; a failed one shows a global snackbar and becomes an Error
 * effect. All of this runs on the default dispatcher because of flowOn.
 */
package com.torletor.platform.receivemethod.myaddresses.middleware

import com.lansatec.core.analytics.user.property.UserPropertyAnalytics
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseError
import com.torletor.kmp.address.api.kmp.SelectedAddressDataSource
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.health.ApiErrorKind
import com.torletor.platform.health.errorKindHealth
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.receivemethod.ReceiveMethodGlobalSnackbar
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalyticsSource
import com.torletor.platform.receivemethod.datasource.ApplyReceiveMethodDataSource
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource
import com.torletor.platform.receivemethod.entity.ApplyReceiveMethodData
import com.torletor.platform.receivemethod.entity.DeliverySource
import com.torletor.platform.receivemethod.formatter.ReceiveMethodErrorTextFormatter
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.MyAddressesState
import com.torletor.platform.receivemethod.myadresses.MyAddressesArguments
import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource
import com.torletor.platform.services.api.addresses.AddressesService

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Works as a function from the action and state flows to an effect flow. It keeps two different
 * sources: the injected `source` field and `arguments.source`. Analytics reads the first and
 * navigation reads the second.
 */
class SetUserAddressMiddleware(
    private val dispatchers: AppDispatchers,
    private val savedAddressDataSource: SavedAddressDataSource,
    private val receiveMethodAnalytics: ReceiveMethodAnalytics,
    private val userPropertyAnalytics: UserPropertyAnalytics,
    private val arguments: MyAddressesArguments,
    private val selectedAddressDataSource: SelectedAddressDataSource,
    private val applyReceiveMethodDataSource: ApplyReceiveMethodDataSource,
    private val source: MyAddressesShownSource,
    private val errorTextFormatter: ReceiveMethodErrorTextFormatter,
    private val addressesService: AddressesService,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val snackbarErrorText: (BaseError) -> String
) : (Flow<MyAddressesEffect>, Flow<MyAddressesState>) -> Flow<MyAddressesEffect> {

    @Suppress("NotImplementedDeclaration", "UndocumentedPublicFunction")
    override fun invoke(
        actions: Flow<MyAddressesEffect>,
        states: Flow<MyAddressesState>
    ): Flow<MyAddressesEffect> =
        actions.filterIsInstance<MyAddressesEffect.SetUserAddress.Start>().map {
            // Takes the first state the flow emits for each Start action, suspending until one is
            // available.
            val state = states.first()
            // Gives null when no address in the list has the selected id, for example when nothing
            // is selected.
            val address = state.addressesState.addresses.firstOrNull {
                it.id == state.addressesState.selectedAddressId
            }
            // Fires before the null check, so a confirm event is sent with empty strings even when
            // the lookup found no address.
            receiveMethodAnalytics.confirmAddress(
                address?.townTitle.orEmpty(),
                address?.streetTitle.orEmpty(),
                address?.houseNumber.orEmpty(),
                state.isAuthorized
            )
            // When no address matches, this throws IllegalStateException, which propagates to the
            // collector instead of producing an effect.
            checkNotNull(address) { "addressStore shouldn't be null" }
            // The receive method is a fixed literal, and missing store fields become empty
            // strings.
            userPropertyAnalytics.setReceiveMethodUserProperties(
                storeCode = address.deliveryStoreId.orEmpty(),
                city = address.deliveryStoreCityName.orEmpty(),
                receiveMethod = "Доставка"
            )
            // The helper looks the address up again in the same state, so it finds the same
            // address that passed the check above.
            return@map handleDefaultSetAddress(state)
        }.flowOn(dispatchers.default)

    private suspend fun handleDefaultSetAddress(
        state: MyAddressesState
    ): MyAddressesEffect {
        // This local shadows the injected `source` field, so plain `source` below means
        // `arguments.source` and `this.source` means the injected one.
        val source = arguments.source
        val address = state.addressesState.addresses.firstOrNull {
            it.id == state.addressesState.selectedAddressId
        } ?: return MyAddressesEffect.SetUserAddress.Skip
        // These local updates run before the server call and stay in place even if that call
        // fails.
        selectedAddressDataSource.addressHadBeenSelected(address)
        savedAddressDataSource.setAddress(address.id)
        val result = addressesService.setSelectedAddress(
            address,
            address.zoneType.orEmpty()
        )
        return when (result) {
            is NetworkResult.Success -> {
                // For example, an original id of 5 and a selected id of 7 give true; reselecting 5
                // gives false.
                val isDeliveryTypeChanged = state.addressesState.originalSelectedAddressId !=
                        state.addressesState.selectedAddressId
                applyReceiveMethodDataSource.notify(
                    ApplyReceiveMethodData(
                        DeliveryType.delivery,
                        isDeliveryTypeChanged
                    )
                )
                // Only START_PAGE and CHECKOUT map to their own DeliverySource; every other
                // injected source is reported as ADDRESSLIST.
                receiveMethodAnalytics.onMissionChanged(
                    "delivery",
                    when (this.source) {
                        MyAddressesShownSource.START_PAGE -> DeliverySource.START_PAGE
                        MyAddressesShownSource.CHECKOUT -> DeliverySource.CHECKOUT
                        else -> DeliverySource.ADDRESSLIST
                    }
                )
                // The argument order differs from confirmAddress: isAuthorized comes before
                // houseNumber. The last argument is the enum name lowercased, so CHECKOUT becomes
                // "checkout".
                receiveMethodAnalytics.confirmAddressSuccess(
                    address.townTitle.orEmpty(),
                    address.streetTitle.orEmpty(),
                    state.isAuthorized,
                    address.houseNumber.orEmpty(),
                    source.name.lowercase()
                )
                // ACTION and PERSONAL_PROMO_DETAIL both go back to `backNavigationScreenKey`. Any
                // other source not listed goes back by that key when it is non-empty and finishes
                // otherwise. For example, such a source with an empty key gives Finish.
                when (source) {
                    MyAddressesShownSource.MAIN_PAGE -> MyAddressesEffect.Navigate.Back
                    MyAddressesShownSource.START_PAGE -> MyAddressesEffect.Navigate.BackToStartPage
                    MyAddressesShownSource.CHECKOUT -> MyAddressesEffect.Navigate.BackToCheckout
                    MyAddressesShownSource.ACTION ->
                        MyAddressesEffect.Navigate.BackByAction(state.backNavigationScreenKey)
                    MyAddressesShownSource.PERSONAL_PROMO_DETAIL ->
                        MyAddressesEffect.Navigate.BackByAction(state.backNavigationScreenKey)
                    else -> when {
                        state.backNavigationScreenKey.isNotEmpty() ->
                            MyAddressesEffect.Navigate.BackByAction(state.backNavigationScreenKey)
                        else -> MyAddressesEffect.Navigate.Finish
                    }
                }
            }
            is NetworkResult.Error -> {
                // Only errors classified as server errors are reported. The analytics source is
                // CHECKOUT for checkout and null for every other source.
                if (errorKindHealth(result.error) == ApiErrorKind.server) {
                    receiveMethodAnalytics.confirmAddressError(
                        when (this.source) {
                            MyAddressesShownSource.CHECKOUT -> ReceiveMethodAnalyticsSource.CHECKOUT
                            else -> null
                        },
                        errorTextFormatter.getSnackbarErrorText(result.error)
                    )
                }
                // The snackbar is shown for every error kind. Its text comes from the injected
                // lambda, while analytics uses the formatter's text.
                globalSnackbarNotificator.showSnackbar(
                    ReceiveMethodGlobalSnackbar.DeleteStoreError(
                        snackbarErrorText(result.error)
                    )
                )
                // The failure is returned as an effect, so the flow keeps running after a network
                // error.
                MyAddressesEffect.SetUserAddress.Error(result.error)
            }
        }
    }
}
