package ru.talrolor.activity.helpers

/**
 * Holds the back-press action run by UiServicesInitializerBackCallback.
 */
class UiServicesInitializer(
    val onBackPressedV2: () -> Unit,
)
