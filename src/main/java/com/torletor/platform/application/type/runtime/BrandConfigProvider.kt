/*
 * Declares the contract through which code reads brand configuration for the active
 * ApplicationType. Each feature area has its own accessor that returns a brand config object, and
 * implementations supply those objects. The interface derives a few values itself, from
 * activeApplicationType and from receiveMethod(). Two accessors take caller parameters, so their
 * results can depend on those inputs and not on the brand alone.
 */
package com.torletor.platform.application.type.runtime

import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.application.type.brand.AlsoBuyListingBrandConfig
import com.torletor.platform.application.type.brand.AuthBrandConfig
import com.torletor.platform.application.type.brand.CaloriesRedesignBrandConfig
import com.torletor.platform.application.type.brand.CardOneBrandConfig
import com.torletor.platform.application.type.brand.CartBrandConfig
import com.torletor.platform.application.type.brand.DeeplinkBrandConfig
import com.torletor.platform.application.type.brand.GoodsBrandConfig
import com.torletor.platform.application.type.brand.HomeBrandConfig
import com.torletor.platform.application.type.brand.ListingBrandConfig
import com.torletor.platform.application.type.brand.LoyaltyBrandConfig
import com.torletor.platform.application.type.brand.MultilineChipsBrandConfig
import com.torletor.platform.application.type.brand.NavigationBrandConfig
import com.torletor.platform.application.type.brand.OrderHistoryBrandConfig
import com.torletor.platform.application.type.brand.PriceDesignBrandConfig
import com.torletor.platform.application.type.brand.ProfileBrandConfig
import com.torletor.platform.application.type.brand.ReceiveMethodBrandConfig
import com.torletor.platform.application.type.brand.RuntimeBrandSwitchConfig
import com.torletor.platform.application.type.brand.SberbankBrandConfig
import com.torletor.platform.application.type.brand.SeenBeforeBrandConfig
import com.torletor.platform.application.type.brand.SharingBrandConfig
import com.torletor.platform.application.type.brand.ShowFreeDeliveryPriceBrandConfig
import com.torletor.platform.application.type.brand.SplashBrandConfig
import com.torletor.platform.application.type.brand.StartPageBrandConfig
import com.torletor.platform.application.type.brand.StoriesBrandConfig
import com.torletor.platform.application.type.brand.WebViewBrandConfig

interface BrandConfigProvider {
    /**
     * Within this interface, only the default isUlybkaEnabled getter reads this value.
     */
    val activeApplicationType: ApplicationType

    /**
     * True only for ULYBKA_RADUGI. This is a default getter, so an implementation can override it.
     */
    val isUlybkaEnabled: Boolean
        get() = activeApplicationType == ApplicationType.ULYBKA_RADUGI

    /**
     * Depends entirely on receiveMethod() and calls it on every invocation. For example,
     * useOnlineReceiveFlow true gives LO and false gives LA.
     */
    fun getBuildConfigType(): BuildConfigType =
        if (receiveMethod().useOnlineReceiveFlow) BuildConfigType.LO else BuildConfigType.LA

    fun caloriesRedesign(): CaloriesRedesignBrandConfig

    fun auth(): AuthBrandConfig

    fun deeplink(): DeeplinkBrandConfig

    fun home(): HomeBrandConfig

    /**
     * Both tech default values come from the caller, so the result can vary with them as well as
     * with the brand.
     */
    fun sberbank(
        techDefaultAppId: String,
        techDefaultColorOverride: String,
    ): SberbankBrandConfig

    fun profile(): ProfileBrandConfig

    fun cart(): CartBrandConfig

    fun navigation(): NavigationBrandConfig

    fun listing(): ListingBrandConfig

    fun alsoBuyListing(): AlsoBuyListingBrandConfig

    fun sharing(): SharingBrandConfig

    fun goods(): GoodsBrandConfig

    fun multilineChips(): MultilineChipsBrandConfig

    fun priceDesign(): PriceDesignBrandConfig

    fun orderHistory(): OrderHistoryBrandConfig

    fun seenBefore(): SeenBeforeBrandConfig

    fun showFreeDeliveryPrice(): ShowFreeDeliveryPriceBrandConfig

    fun cardOne(): CardOneBrandConfig

    fun stories(): StoriesBrandConfig

    fun splash(): SplashBrandConfig

    fun startPage(): StartPageBrandConfig

    fun webView(): WebViewBrandConfig

    fun loyalty(): LoyaltyBrandConfig

    fun receiveMethod(): ReceiveMethodBrandConfig

    /**
     * isCheese comes from the caller, so the switch config can differ for the same active brand.
     */
    fun runtimeBrandSwitch(
        isCheese: Boolean,
    ): RuntimeBrandSwitchConfig
}
