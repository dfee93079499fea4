/*
 * Gives a view model that a Factory builds from the show source, the map arguments and an optional
 * deeplink.
 */
package com.torletor.platform.receivemethod.map

interface SelectOnMapComponent {
    val viewModel: ViewModel

    interface ViewModel

    //region Factory
    interface Factory {
        fun create(
            source: SelectOnMapShownSource,
            storesMapArguments: StoresMapArguments,
            deeplink: String?
        ): SelectOnMapComponent
    }
    //endregion
}
