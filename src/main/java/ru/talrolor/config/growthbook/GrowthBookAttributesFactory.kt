/*
 * Builds the attribute map that GrowthBookUserDataUpdaterImpl passes to refreshData. The current
 * retail brand context supplies the platform id and retail brand, and preferences supply the
 * device id. The caller passes the customer fields, and build returns a LinkedHashMap, so the
 * optional customer keys come first, followed by the device and platform keys.
 */
package ru.talrolor.config.growthbook

import com.torletor.platform.application.type.XPlatformVersion
import com.torletor.platform.application.type.runtime.RetailBrandProvider
import com.torletor.platform.application.type.runtime.RuntimeBrandContext
import com.torletor.platform.entity.app.AppVersion
import com.torletor.platform.preferences.PreferencesApi

/**
 * Расширяет атрибуты тогглов параметрами, из инфраструктуры.
 */
object GrowthBookAttributesFactory {

    @JvmStatic
    fun build(
        retailBrandProvider: RetailBrandProvider,
        preferenceApi: PreferencesApi,
        appVersion: AppVersion,
        kpp: String?,
        customerGroups: List<String>?,
        passportId: String?,
        userId: String?,
    ): LinkedHashMap<String, Any> {
        val retailBrandContext: RuntimeBrandContext = retailBrandProvider.current()
        // Платформа выбирается по порядковому номеру типа приложения
        val applicationType: XPlatformVersion = when (retailBrandContext.applicationType.ordinal) {
            // The mapping depends on the declaration order of the application type enum, so
            // reordering that enum silently changes the platform. Ordinals 1 and 2 both give
            // OMNIAPP, and any ordinal above 7 throws.
            0 -> XPlatformVersion.LOAPP
            1, 2 -> XPlatformVersion.OMNIAPP
            3 -> XPlatformVersion.SUPERAPP
            4 -> XPlatformVersion.MNTKAPP
            5 -> XPlatformVersion.OBIAPP
            6 -> XPlatformVersion.REMI
            7 -> XPlatformVersion.ULYBKA_RADUGI
            else -> throw NoWhenBranchMatchedException()
        }
        // For example, ordinal 3 gives SUPERAPP, which becomes "superapp".
        val platformId = applicationType.name.lowercase()

        val brandForConfig = ""
        val storefrontLabels: List<String> = brandForConfig.takeIf { it.isNotBlank() }
            ?.let { listOf("app_brand.$it") }
            .orEmpty()

        return linkedMapOf<String, Any>().apply {
            // kpp and userId are added only when they are non-null and non-empty. customerGroups
            // and passportId need only be non-null, so an empty list or an empty passport string
            // is still sent.
            kpp?.takeIf { it.isNotEmpty() }?.let { this.put("cx_customer_kpp", it) }
            customerGroups?.let { this.put("cx_customer_groups", customerGroups) }
            passportId?.let { this.put("cx_customer_passport_id", it) }
            userId?.takeIf { it.isNotEmpty() }?.let { this.put("cx_customer_snowplow_session_context_user_id", it) }
            this["cx_customer_device_id"] = preferenceApi.deviceId
            this["cx_platform_id"] = platformId
            this["cx_platform_version"] = "6.104.0"
            this["cx_platform_device_os"] = "Android"
            this["cx_retail_brand"] = retailBrandContext.xRetailBrand
            if (storefrontLabels.isNotEmpty()) {
                this["cx_storefront_labels"] = storefrontLabels
            }
        }
    }
}
