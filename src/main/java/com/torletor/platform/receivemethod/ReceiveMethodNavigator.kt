/*
 * Turns receive-method navigation commands into calls on ReceiveMethodAndroidNavigation. A caller
 * first asks canExecute, then hands the same command to execute, which branches on the command's
 * type. Commands that open a screen get a new fragment whose arguments Bundle holds one parcelable
 * built from the command's fields. The other commands go straight to a matching navigation call
 * and pass at most one value. The navigator keeps no state of its own, and all back-stack handling
 * is left to the injected androidNavigation.
 */
package com.torletor.platform.receivemethod

import androidx.core.os.bundleOf
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.receivemethod.ReceiveMethodCommand.Back
import com.torletor.platform.receivemethod.ReceiveMethodCommand.BackByAction
import com.torletor.platform.receivemethod.ReceiveMethodCommand.BackByKey
import com.torletor.platform.receivemethod.ReceiveMethodCommand.BackToCheckout
import com.torletor.platform.receivemethod.ReceiveMethodCommand.BackToHomeFromActionPreview
import com.torletor.platform.receivemethod.ReceiveMethodCommand.BackToStartPage
import com.torletor.platform.receivemethod.ReceiveMethodCommand.CloseMap
import com.torletor.platform.receivemethod.ReceiveMethodCommand.Deeplink
import com.torletor.platform.receivemethod.ReceiveMethodCommand.Exit
import com.torletor.platform.receivemethod.ReceiveMethodCommand.ExitToPreviousScreen
import com.torletor.platform.receivemethod.ReceiveMethodCommand.OpenAuthEnterPhone
import com.torletor.platform.receivemethod.ReceiveMethodCommand.OpenCardOneFromStartPage
import com.torletor.platform.receivemethod.ReceiveMethodCommand.OpenCartFromStartPage
import com.torletor.platform.receivemethod.ReceiveMethodCommand.OpenCatalogFromStartPage
import com.torletor.platform.receivemethod.ReceiveMethodCommand.OpenHome
import com.torletor.platform.receivemethod.ReceiveMethodCommand.OpenHomeFromStartPage
import com.torletor.platform.receivemethod.ReceiveMethodCommand.OpenHomeFromStartPageShop
import com.torletor.platform.receivemethod.ReceiveMethodCommand.OpenProfileFromStartPage
import com.torletor.platform.receivemethod.api.ReceiveMethodAndroidNavigation
import com.torletor.platform.receivemethod.editaddress.ArgumentsData
import com.torletor.platform.receivemethod.editaddress.EditAddressDisplayMode
import com.torletor.platform.receivemethod.editaddress.EditAddressFragment
import com.torletor.platform.receivemethod.map.SelectOnMapFragment
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.myaddresses.MyAddressesArgumentsParcelable
import com.torletor.platform.receivemethod.myaddresses.MyAddressesFragment
import com.torletor.platform.receivemethod.parcelable.LatLngRectParcelable
import com.torletor.platform.receivemethod.search.address.SearchAddressArgumentsParcelable
import com.torletor.platform.receivemethod.search.address.SearchAddressFragment
import com.torletor.platform.receivemethod.search.stores.SearchStoresArgumentsParcelable
import com.torletor.platform.receivemethod.search.stores.SearchStoresFragment
import com.torletor.platform.useraddress.data.parcelable.CityParcelable
import com.torletor.platform.useraddress.data.parcelable.StoreLegendParcelable
import com.torletor.platform.useraddress.data.parcelable.toParcelable

class ReceiveMethodNavigator(
    private val androidNavigation: ReceiveMethodAndroidNavigation,
) : Navigator {
    /**
     * Returns true for any ReceiveMethodCommand and false for every other Command, and execute
     * relies on this check having passed.
     */
    override fun canExecute(command: Command): Boolean = command is ReceiveMethodCommand

    override fun execute(command: Command) {
        // This cast is unchecked, so a command that is not a ReceiveMethodCommand throws
        // ClassCastException here and canExecute must be consulted first. After the cast, the when
        // below can match on the receive-method types.
        command as ReceiveMethodCommand
        when (command) {
            is ReceiveMethodCommand.OpenSelectOnMap -> with(command) {
                // Uses the fragment's own newInstance factory instead of building a Bundle here.
                // clearBackStack travels beside the fragment to the navigation call, not inside
                // its arguments.
                androidNavigation.navigateToSelectOnMap(
                    SelectOnMapFragment.newInstance(
                        source,
                        storesArguments,
                        deeplink,
                    ),
                    clearBackStack,
                )
            }

            is ReceiveMethodCommand.OpenMyAddresses -> with(command) {
                androidNavigation.navigateToMyAddresses(
                    MyAddressesFragment().apply {
                        // A null backNavigationScreenKey is stored as an empty string, so the
                        // parcelable always gets a non-null key. The Bundle key is a plain string
                        // literal, so any reader of these arguments has to use the same spelling.
                        arguments = bundleOf(
                            "SOURCE_ARGUMENT" to MyAddressesArgumentsParcelable(
                                preselectedTab,
                                source,
                                backNavigationScreenKey.orEmpty(),
                                isActionTypeEnabled
                            )
                        )
                    }
                )
            }
            is ReceiveMethodCommand.OpenEditAddress -> with(command) {
                // Edit mode fixes everything except the address and the source: zoneType is null,
                // the map source is always the start-page address select, and the back key is
                // empty. Only OpenClarifyAddress fills those values from the command.
                androidNavigation.navigateToEditAddress(
                    EditAddressFragment().apply {
                        arguments = bundleOf(
                            "ARGUMENTS_DATA" to ArgumentsData(
                                selectedAddress.toParcelable(),
                                EditAddressDisplayMode.EDIT,
                                zoneType = null,
                                source = source,
                                mapSource = SelectOnMapShownSource.START_PAGE_ADDRESS_SELECT,
                                backNavigationScreenKey = ""
                            )
                        )
                    }
                )
            }
            is ReceiveMethodCommand.OpenClarifyAddress -> with(command) {
                // Clarify reuses the same edit-address navigation and fragment. The only
                // difference from OpenEditAddress is in ArgumentsData, which here takes the
                // CLARIFY mode plus the command's zone type, map source and back key, with a null
                // back key turned into an empty string.
                androidNavigation.navigateToEditAddress(
                    EditAddressFragment().apply {
                        arguments = bundleOf(
                            "ARGUMENTS_DATA" to ArgumentsData(
                                selectedAddress.toParcelable(),
                                EditAddressDisplayMode.CLARIFY,
                                zoneType = zoneType,
                                source = source,
                                mapSource = mapSource,
                                backNavigationScreenKey = backNavigationScreenKey.orEmpty(),
                            )
                        )
                    }
                )
            }
            is ReceiveMethodCommand.OpenSearchAddress -> with(command.arguments) {
                // The with receiver is command.arguments, so the bare names below are fields of
                // that object. The visible map area is rebuilt corner by corner into a
                // LatLngRectParcelable from its south-west and north-east points.
                androidNavigation.navigateToSearchAddress(
                    SearchAddressFragment().apply {
                        arguments = bundleOf(
                            "ARGUMENTS" to SearchAddressArgumentsParcelable(
                                addressText = addressText,
                                latLng = latLng.toParcelable(),
                                visibleRect = LatLngRectParcelable(
                                    southWest = visibleRect.southWest.toParcelable(),
                                    northEast = visibleRect.northEast.toParcelable(),
                                ),
                            )
                        )
                    }
                )
            }
            is ReceiveMethodCommand.OpenSearchStores -> with(command) {
                androidNavigation.navigateToSearchStores(
                    SearchStoresFragment().apply {
                        // The nullable latLng and cities stay null when absent rather than
                        // becoming empty. stores and storeLegend are required, and each is copied
                        // into a new ArrayList with one parcelable per element, so an empty list
                        // yields an empty ArrayList.
                        arguments = bundleOf(
                            "ARGUMENTS" to SearchStoresArgumentsParcelable(
                                latLng = command.arguments.latLng?.toParcelable(),
                                cities = command.arguments.cities?.map { city ->
                                    CityParcelable(
                                        id = city.id,
                                        name = city.name,
                                    )
                                },
                                stores = command.arguments.stores.mapTo(ArrayList()) { it.toParcelable() },
                                storeLegend = command.arguments.storeLegend.mapTo(ArrayList()) { storeLegend ->
                                    with(storeLegend) {
                                        // Each legend entry is copied field by field into a
                                        // StoreLegendParcelable of six fields, while each city
                                        // above keeps only its id and name.
                                        StoreLegendParcelable(
                                            type = type,
                                            name = name,
                                            filterTitle = filterTitle,
                                            icon = icon,
                                            color = color,
                                            colorBadge = colorBadge,
                                        )
                                    }
                                }
                            )
                        )
                    }
                )
            }

            // Branches written without is compare the command by equality, and branches with is
            // match it by type. Every branch from here down only forwards to one androidNavigation
            // method and builds no fragment.
            Back -> androidNavigation.back()
            Exit -> androidNavigation.exit()
            ExitToPreviousScreen -> androidNavigation.exitToPreviousScreen()
            is OpenAuthEnterPhone -> androidNavigation.openAuthEnterPhone(source = command.source)
            // BackToStartPage and BackToCheckout only name the target, and which screens get
            // popped is decided inside androidNavigation.
            BackToStartPage -> androidNavigation.backToStartPage()
            BackToCheckout -> androidNavigation.backToCheckout()
            OpenHome -> androidNavigation.openHome()
            is BackByKey -> androidNavigation.backTo(command.screenKey)
            is BackByAction -> androidNavigation.backToAction(command.screenKey)
            is CloseMap -> androidNavigation.closeMap(command.source)
            is Deeplink -> androidNavigation.navigateToDeeplink(command.uri)
            // The start-page commands each map one-to-one to a same-named androidNavigation
            // method, with no arguments passed.
            OpenCatalogFromStartPage -> androidNavigation.openCatalogFromStartPage()
            is OpenHomeFromStartPage -> androidNavigation.openHomeFromStartPage()
            is OpenHomeFromStartPageShop -> androidNavigation.openHomeFromStartPageShop()
            OpenCartFromStartPage -> androidNavigation.openCartFromStartPage()
            OpenProfileFromStartPage -> androidNavigation.openProfileFromStartPage()
            OpenCardOneFromStartPage -> androidNavigation.openCardOneFromStartPage()
            BackToHomeFromActionPreview -> androidNavigation.backToHomeFromActionPreview()
        }
    }
}
