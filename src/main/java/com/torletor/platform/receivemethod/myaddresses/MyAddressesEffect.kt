/*
 * Defines all the effect values of the my-addresses screen as one sealed class hierarchy, covering
 * loaded data, selection changes, loading, saving, store deletion, navigation and analytics.
 * Related effects are grouped under nested sealed classes, so code can match a whole group with
 * one `is` check or branch on each case. Because the hierarchy is sealed, exhaustive `when`
 * expressions over it must be updated whenever a subclass is added.
 */
package com.torletor.platform.receivemethod.myaddresses

import com.lansatec.core.error.errors.AddressError
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.useraddress.data.StoreLegend
import com.torletor.platform.useraddress.data.UserStore
import kotlinx.collections.immutable.ImmutableList

sealed class MyAddressesEffect {
    /**
     * Bundles the saved addresses and stores, the selected id of each, the store legend and two
     * flags into one value.
     */
    data class InitialDataLoaded(
        val savedAddresses: ImmutableList<UserAddress>,
        val selectedAddressId: Long?,
        val legend: List<StoreLegend>,
        val savedStores: List<UserStore>,
        val selectedStoreId: String?,
        val isDeliveryEnabled: Boolean,
        val useOnlineReceiveFlow: Boolean,
    ) : MyAddressesEffect()

    object Init : MyAddressesEffect()
    object Idle : MyAddressesEffect()
    data class SelectTab(val index: Int) : MyAddressesEffect()
    data class SelectAddress(val addressId: Long) : MyAddressesEffect()
    data class SelectAddressError(val error: AddressError) : MyAddressesEffect()
    data class AuthStatusChanged(val isAuthorized: Boolean) : MyAddressesEffect()
    data class SelectStore(val storeId: String) : MyAddressesEffect()
    data class StoresUpdated(val stores: List<UserStore>, val selectedStoreId: String?) :
        MyAddressesEffect()

    /**
     * This is not a data class and has no fields, so every instance is distinct under equals.
     */
    class InitStoresUpdated() :
        MyAddressesEffect()

    data class AddressesUpdated(val addresses: List<UserAddress>) : MyAddressesEffect()

    object SelectAddressSuccess : MyAddressesEffect()

    sealed class LoadAddresses : MyAddressesEffect() {
        object StartUserAddresses : LoadAddresses()
        class Error(val error: Throwable) : LoadAddresses()
        data class Success(val userAddresses: ImmutableList<UserAddress>) : LoadAddresses()

        object StartUserStores : LoadAddresses()
    }

    /**
     * Subclasses may also live elsewhere in this package, as SetUserStoreError and
     * SetUserStoreStart do.
     */
    sealed class SetUserAddress : MyAddressesEffect() {
        class Error(val error: BaseNetworkError) : SetUserAddress()
        object Skip : SetUserAddress()

        object Start : SetUserAddress()
    }

    object AddressHasBeenDeleted : MyAddressesEffect()

    sealed class DeleteStore : MyAddressesEffect() {
        object Start : DeleteStore()
        object Complete : DeleteStore()
        class Error(val error: BaseNetworkError) : DeleteStore()
        data class DialogState(val isShow: Boolean, val deleteStoreId: String?) : DeleteStore()
    }

    sealed class Navigate : MyAddressesEffect() {
        object ChooseAddressOnMap : Navigate()
        data class EditAddress(val addressId: Long) : Navigate()

        object Back : Navigate()

        class BackByKey(val screenKey: String) : Navigate()

        /**
         * Unlike BackByKey, this data class compares by screenKey, so two instances with the same
         * key are equal.
         */
        data class BackByAction(val screenKey: String) : Navigate()

        object BackToCheckout : Navigate()
        object BackToStartPage : Navigate()
        object Finish : Navigate()
    }

    sealed class Analytics : MyAddressesEffect() {
        data class SelectTab(val selectedIndex: Int) : Analytics()
        data object ViewAddresses : Analytics()
    }

    /**
     * The default makes AddressesChanged() equal to AddressesChanged(false).
     */
    data class AddressesChanged(val isAddressDeleted: Boolean = false) : MyAddressesEffect()
}
