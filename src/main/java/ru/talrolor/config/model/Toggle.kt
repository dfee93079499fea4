/*
 * Describes one feature toggle as a key, a typed value, a description, the choices offered for it,
 * and flags for enabled and local-only state, while the companion collects the string keys of
 * known toggles.
 */
package ru.talrolor.config.model

/**
 * If availableValues is left out, it is [true, false] for a Boolean value and otherwise a one-item
 * list holding an empty string, even when T is not String.
 */
data class Toggle<T>(
    val key: String,
    val value: T,
    val description: String = "",
    val availableValues: List<Any?> = if (value is Boolean)
        listOf(true as T, false as T) else
        listOf("" as T),
    val enabled: Boolean = true,
    val isLocalOnly: Boolean = false,
) {
    /**
     * Constant names do not always match their strings; for example, PLATFORM_APP_API_DOMAINS maps
     * to "api_domains".
     */
    companion object {
        const val APP_RATE_AGAIN_SHOWN = "app_rate_again_shown"
        const val AUTH_CONSENT_CONFIG = "exp_auth_consent_config"
        const val CONFIG_ZONES_SHOPS_INFORMATION = "config_zones_shops_information"
        const val DARK_STORES_CONFIG = "dark_stores_config"
        const val INAPP_UPDATE_HARD_DATA = "inapp_update_hard_data"
        const val LENTA_PAY_DISABLED_BANK_SCHEMAS = "lentapay_disabled_bank_schemas"
        const val MAIN_PAGE_BANNER_LOTTIE = "main_page_banner_lottie"
        const val MAIN_PAGE_BANNER_LOTTIE_IDS = "main_page_banner_lottie_ids"
        const val PLATFORM_APP_API_DOMAINS = "api_domains"
        const val SEARCH_NAME_CONFIG = "search_name_config"
        const val SNACKBAR_CONFIG = "snackbar_config"
        const val SNACKBAR_DISPLAY_TIME = "display_time_snackbar"
        const val SWITCH_TO_ULYBKA_ENABLED = "switch_to_ulybka_enabled"
    }
}
