package ru.talrolor.ui.storeautodetection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import ru.talrolor.navigation.core.state.AppNavState
import ru.talrolor.ui.storeautodetection.storeAutodetectionSuppressedScreens

/**
 * Visibility of the store autodetection overlay: shown unless the top
 * screen of the navigation state is one of the suppressed screens.
 */
internal fun storeAutodetectionOverlayVisibility(
        source: StateFlow<AppNavState>
                                                ): Flow<Boolean> =
		source.map { nav ->
			nav.topScreenName() !in storeAutodetectionSuppressedScreens
		}

/**
 * Экраны, на которых оверлей автоопределения магазина скрыт.
 */
@JvmField
val storeAutodetectionSuppressedScreens: Set<String> = setOf(
    "SelectOnMapFragment",
    "EditAddressFragment",
    "SearchAddressFragment",
    "SearchStoresFragment",
    "MyAddressesFragment",
)
