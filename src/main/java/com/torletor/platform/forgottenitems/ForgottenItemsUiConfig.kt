/*
 * Holds the settings that shape the forgotten-items screen: its layout, its call-to-action style,
 * how the close button behaves, and whether the redesign UI is used.
 */
package com.torletor.platform.forgottenitems

public data class ForgottenItemsUiConfig(
    val presentation: ForgottenItemsPresentation,
    val ctaStyle: ForgottenItemsCtaStyle,
    val showCloseButton: Boolean,
    val closeNavigatesToCheckout: Boolean,
    val isRedesignUi: Boolean,
) {
    public companion object {
        /**
         * Fullscreen, with a small CTA, no close button and the redesign off, so the mapper builds
         * no compact items under this config.
         */
        public val LEGACY: ForgottenItemsUiConfig = ForgottenItemsUiConfig(
            presentation = ForgottenItemsPresentation.Fullscreen,
            ctaStyle = ForgottenItemsCtaStyle.Small,
            showCloseButton = false,
            closeNavigatesToCheckout = false,
            isRedesignUi = false,
        )
    }
}
