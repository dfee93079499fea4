package ru.talrolor.ui.storeautodetection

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
