package ru.talrolor.navigation.core.action

/**
 * One-shot UI effects of navigation.
 */
sealed class NavigationUiEffect {

    /** Close all currently visible dialogs. */
    object DismissAllDialogs : NavigationUiEffect()

    /** Hide tab bar as UI effect. */
    object HideTabBar : NavigationUiEffect()

    /** Show tab bar as UI effect. */
    object ShowTabBar : NavigationUiEffect()

    /** Reset runtime brand state to default app branding. */
    object ResetRuntimeBrandToDefault : NavigationUiEffect()

    /** Hide snackbar for main configuration data. */
    object HideMainConfigSnackbar : NavigationUiEffect()

    /** Close application UI. */
    object CloseApp : NavigationUiEffect()
}
