package com.torletor.platform.application.type.runtime

import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.application.type.brand.AlsoBuyListingBrandConfig
import com.torletor.platform.application.type.brand.AuthBrandConfig
import com.torletor.platform.application.type.brand.BonusBalanceSubtitlePolicy
import com.torletor.platform.application.type.brand.CaloriesRedesignBrandConfig
import com.torletor.platform.application.type.brand.CardOneBlockedCardLayout
import com.torletor.platform.application.type.brand.CardOneBrandConfig
import com.torletor.platform.application.type.brand.CardOneCopyCodeSource
import com.torletor.platform.application.type.brand.CartBrandConfig
import com.torletor.platform.application.type.brand.DeeplinkBrandConfig
import com.torletor.platform.application.type.brand.GoodsBrandConfig
import com.torletor.platform.application.type.brand.HomeBrandConfig
import com.torletor.platform.application.type.brand.ListingBrandConfig
import com.torletor.platform.application.type.brand.LoyaltyBrandConfig
import com.torletor.platform.application.type.brand.LoyaltyCardScreenTitle
import com.torletor.platform.application.type.brand.MissionIconStyle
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
import com.torletor.platform.application.type.brand.resolveAuthBrandConfig
import com.torletor.platform.application.type.brand.resolveCartBrandConfig
import com.torletor.platform.application.type.brand.resolveHomeBrandConfig
import com.torletor.platform.application.type.brand.resolveSeenBeforeBrandConfig
import com.torletor.platform.application.type.brand.resolveShowFreeDeliveryPriceBrandConfig
import com.torletor.platform.application.type.brand.resolveStartPageBrandConfig
import kotlinx.datetime.serializers.resolveProfileBrandConfig

// Branches keyed by number follow the declaration order of ApplicationType.
internal class RetailBrandConfigProvider(
    private val retailBrandProvider: RetailBrandProvider
) : BrandConfigProvider {

    /**
     * Read from the provider on every access, so each config call reflects the brand current at
     * that moment, including after a runtime switch.
     */
    override val activeApplicationType: ApplicationType
        get() = retailBrandProvider.current().applicationType

    /**
     * An ordinal of 8 or more falls to else and throws. Adding an ApplicationType constant needs a
     * new branch in every ordinal-keyed when in this class.
     */
    override fun listing(): ListingBrandConfig = when (activeApplicationType.ordinal) {
        0, 1, 2, 3 -> ListingBrandConfig(showSubcategoriesOnly = true, showApplyButton = true)
        4, 5, 6 -> ListingBrandConfig(showSubcategoriesOnly = false, showApplyButton = false)
        7 -> ListingBrandConfig(showSubcategoriesOnly = true, showApplyButton = false)
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Compares the enum constant directly, so reordering ApplicationType does not affect this one.
     */
    override fun goods(): GoodsBrandConfig = GoodsBrandConfig(showLoyaltyCard = activeApplicationType != ApplicationType.MONETKA)

    override fun home(): HomeBrandConfig = resolveHomeBrandConfig(activeApplicationType)

    /**
     * Ordinal 4 opens product links only. Ordinals 5 to 7 disable all three options.
     */
    override fun deeplink(): DeeplinkBrandConfig = when (activeApplicationType.ordinal) {
        0, 1, 2, 3 -> DeeplinkBrandConfig(
            enableProductPageOpen = true,
            enableCategoryPageOpen = true,
            enableClearDeeplinkBackstack = true
        )
        4 -> DeeplinkBrandConfig(
            enableProductPageOpen = true,
            enableCategoryPageOpen = false,
            enableClearDeeplinkBackstack = false
        )
        5, 6, 7 -> DeeplinkBrandConfig(
            enableProductPageOpen = false,
            enableCategoryPageOpen = false,
            enableClearDeeplinkBackstack = false
        )
        else -> throw NoWhenBranchMatchedException()
    }

    override fun navigation(): NavigationBrandConfig = when (activeApplicationType.ordinal) {
        0, 1, 2, 3, 7 -> NavigationBrandConfig(showStoreButton = true)
        4, 5, 6 -> NavigationBrandConfig(showStoreButton = false)
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Only ordinal 1 has its own shop ids. Every other ordinal shares one set, in which the
     * delivery and pickup ids differ.
     */
    override fun stories(): StoriesBrandConfig = when (activeApplicationType.ordinal) {
        1 -> StoriesBrandConfig(
            mainShopId = "utk-glavnaia",
            deliveryShopId = "utk-profil",
            pickupShopId = "utk-profil"
        )
        0, 2, 3, 4, 5, 6, 7 -> StoriesBrandConfig(
            mainShopId = "",
            deliveryShopId = "lo-profil-dostavka",
            pickupShopId = "lo-profil-samovyvoz"
        )
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Every host ends with '/', and ordinals 0, 2 and 3 share one host.
     */
    override fun sharing(): SharingBrandConfig = when (activeApplicationType.ordinal) {
        0, 2, 3 -> SharingBrandConfig(host = "https://brandone.example/product/")
        1 -> SharingBrandConfig(host = "https://brandtwo.example/item/")
        4 -> SharingBrandConfig(host = "https://brandthree.example/product/")
        5 -> SharingBrandConfig(host = "https://brandfour.example/products/")
        6 -> SharingBrandConfig(host = "https://brandfive.example/product/")
        7 -> SharingBrandConfig(host = "https://www.brandsix.example/product/")
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Ordinals 4, 5 and 6 build identical configs. Ordinal 7 pairs the card features of 0 to 3
     * with the hidden QR and subtitle flags of 4 to 6. It is also the only one that requires a
     * cached user for the barcode.
     */
    override fun loyalty(): LoyaltyBrandConfig = when (activeApplicationType.ordinal) {
        0 -> LoyaltyBrandConfig(
            showBarcodeQuestionMark = true,
            newYearGameDeeplink = "brandone://cat/1893",
            showQrInCardScreen = true,
            showBonusSubtitle = true,
            showQrOnStub = true,
            bonusBalanceSubtitlePolicy = BonusBalanceSubtitlePolicy.GAME_AND_STAMPS,
            showCardOneEntry = true,
            showSopoEntry = true,
            showArGames = true,
            showGasolineAsset = true,
            showSparkles = true,
            useDynamicBarcodeNumber = true,
            requireCachedUserForBarcode = false,
            showCardOneLoginPrompt = true,
            requestInsets = true,
            requestedInsetsLeft = true,
            showQrOnCard = true
        )
        // Same as ordinal 0 except for the deeplink scheme and showQrOnCard = false.
        1 -> LoyaltyBrandConfig(
            showBarcodeQuestionMark = true,
            newYearGameDeeplink = "brandtwo://cat/1893",
            showQrInCardScreen = true,
            showBonusSubtitle = true,
            showQrOnStub = true,
            bonusBalanceSubtitlePolicy = BonusBalanceSubtitlePolicy.GAME_AND_STAMPS,
            showCardOneEntry = true,
            showSopoEntry = true,
            showArGames = true,
            showGasolineAsset = true,
            showSparkles = true,
            useDynamicBarcodeNumber = true,
            requireCachedUserForBarcode = false,
            showCardOneLoginPrompt = true,
            requestInsets = true,
            requestedInsetsLeft = true,
            showQrOnCard = false
        )
        // Same as ordinal 0 apart from the deeplink scheme.
        2, 3 -> LoyaltyBrandConfig(
            showBarcodeQuestionMark = true,
            newYearGameDeeplink = "brandoneapp://cat/1893",
            showQrInCardScreen = true,
            showBonusSubtitle = true,
            showQrOnStub = true,
            bonusBalanceSubtitlePolicy = BonusBalanceSubtitlePolicy.GAME_AND_STAMPS,
            showCardOneEntry = true,
            showSopoEntry = true,
            showArGames = true,
            showGasolineAsset = true,
            showSparkles = true,
            useDynamicBarcodeNumber = true,
            requireCachedUserForBarcode = false,
            showCardOneLoginPrompt = true,
            requestInsets = true,
            requestedInsetsLeft = true,
            showQrOnCard = true
        )
        // Keeps ordinal 0's deeplink value while turning every card feature off.
        4 -> LoyaltyBrandConfig(
            showBarcodeQuestionMark = false,
            newYearGameDeeplink = "brandone://cat/1893",
            showQrInCardScreen = false,
            showBonusSubtitle = false,
            showQrOnStub = false,
            bonusBalanceSubtitlePolicy = BonusBalanceSubtitlePolicy.PAYMENT_PERCENT,
            showCardOneEntry = false,
            showSopoEntry = false,
            showArGames = false,
            showGasolineAsset = false,
            showSparkles = false,
            useDynamicBarcodeNumber = false,
            requireCachedUserForBarcode = false,
            showCardOneLoginPrompt = false,
            requestInsets = false,
            requestedInsetsLeft = false,
            showQrOnCard = true
        )
        5 -> LoyaltyBrandConfig(
            showBarcodeQuestionMark = false,
            newYearGameDeeplink = "brandone://cat/1893",
            showQrInCardScreen = false,
            showBonusSubtitle = false,
            showQrOnStub = false,
            bonusBalanceSubtitlePolicy = BonusBalanceSubtitlePolicy.PAYMENT_PERCENT,
            showCardOneEntry = false,
            showSopoEntry = false,
            showArGames = false,
            showGasolineAsset = false,
            showSparkles = false,
            useDynamicBarcodeNumber = false,
            requireCachedUserForBarcode = false,
            showCardOneLoginPrompt = false,
            requestInsets = false,
            requestedInsetsLeft = false,
            showQrOnCard = true
        )
        6 -> LoyaltyBrandConfig(
            showBarcodeQuestionMark = false,
            newYearGameDeeplink = "brandone://cat/1893",
            showQrInCardScreen = false,
            showBonusSubtitle = false,
            showQrOnStub = false,
            bonusBalanceSubtitlePolicy = BonusBalanceSubtitlePolicy.PAYMENT_PERCENT,
            showCardOneEntry = false,
            showSopoEntry = false,
            showArGames = false,
            showGasolineAsset = false,
            showSparkles = false,
            useDynamicBarcodeNumber = false,
            requireCachedUserForBarcode = false,
            showCardOneLoginPrompt = false,
            requestInsets = false,
            requestedInsetsLeft = false,
            showQrOnCard = true
        )
        7 -> LoyaltyBrandConfig(
            showBarcodeQuestionMark = true,
            newYearGameDeeplink = "brandsix://cat/1893",
            showQrInCardScreen = false,
            showBonusSubtitle = false,
            showQrOnStub = false,
            bonusBalanceSubtitlePolicy = BonusBalanceSubtitlePolicy.PAYMENT_PERCENT,
            showCardOneEntry = true,
            showSopoEntry = true,
            showArGames = true,
            showGasolineAsset = true,
            showSparkles = true,
            useDynamicBarcodeNumber = true,
            requireCachedUserForBarcode = true,
            showCardOneLoginPrompt = false,
            requestInsets = false,
            requestedInsetsLeft = true,
            showQrOnCard = true
        )
        else -> throw NoWhenBranchMatchedException()
    }

    override fun auth(): AuthBrandConfig = resolveAuthBrandConfig(activeApplicationType)

    /**
     * The header is hidden for ordinals 0 to 2 and shown for 3 to 7.
     */
    override fun splash(): SplashBrandConfig = when (activeApplicationType.ordinal) {
        0, 1, 2 -> SplashBrandConfig(showHeader = false)
        3 -> SplashBrandConfig(showHeader = true)
        4, 5, 6, 7 -> SplashBrandConfig(showHeader = true)
        else -> throw NoWhenBranchMatchedException()
    }

    override fun profile(): ProfileBrandConfig = resolveProfileBrandConfig(activeApplicationType)

    override fun cart(): CartBrandConfig = resolveCartBrandConfig(activeApplicationType)

    override fun startPage(): StartPageBrandConfig = resolveStartPageBrandConfig(activeApplicationType)

    /**
     * Ordinal 3 overrides only the external host prefixes. The remaining ordinals take every
     * default.
     */
    override fun webView(): WebViewBrandConfig = when (activeApplicationType.ordinal) {
        3 -> WebViewBrandConfig(
            externalHostPrefixes = listOf("brandseven.example")
        )
        // These arguments are positional and bind by WebViewBrandConfig's parameter order.
        // Reordering those parameters would silently shift these values into other fields.
        5 -> WebViewBrandConfig(
            "/my-account/loyalty/",
            "api.brandeight.example",
            listOf(
                "brandeight.example",
                "brandeight-angular-stage.dev.brandone-tech.example"
            ),
            true,
            true
        )
        0, 1, 2, 4, 6, 7 -> WebViewBrandConfig()
        else -> throw NoWhenBranchMatchedException()
    }

    override fun multilineChips(): MultilineChipsBrandConfig = when (activeApplicationType.ordinal) {
        0, 1, 2, 3, 4, 5 -> MultilineChipsBrandConfig(enableMultilineWidth = true)
        6, 7 -> MultilineChipsBrandConfig(enableMultilineWidth = false)
        else -> throw NoWhenBranchMatchedException()
    }

    override fun caloriesRedesign(): CaloriesRedesignBrandConfig = when (activeApplicationType.ordinal) {
        0, 1, 2, 3, 4 -> CaloriesRedesignBrandConfig(enabled = true)
        5, 6, 7 -> CaloriesRedesignBrandConfig(enabled = false)
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * NPS is enabled only for ordinal 7.
     */
    override fun orderHistory(): OrderHistoryBrandConfig = when (activeApplicationType.ordinal) {
        0, 2, 3, 4 -> OrderHistoryBrandConfig(isOrderCancellationEnabled = true, isNpsEnabled = false)
        7 -> OrderHistoryBrandConfig(isOrderCancellationEnabled = true, isNpsEnabled = true)
        1, 5, 6 -> OrderHistoryBrandConfig(isOrderCancellationEnabled = false, isNpsEnabled = false)
        else -> throw NoWhenBranchMatchedException()
    }

    override fun priceDesign(): PriceDesignBrandConfig = when (activeApplicationType.ordinal) {
        0, 1, 2, 3 -> PriceDesignBrandConfig(enabled = true)
        4, 5, 6, 7 -> PriceDesignBrandConfig(enabled = false)
        else -> throw NoWhenBranchMatchedException()
    }

    override fun receiveMethod(): ReceiveMethodBrandConfig {
        // Captured once, so the branch choice and the comparisons inside it see the same type even
        // if the brand changes during the call.
        val type = activeApplicationType
        return when (type.ordinal) {
            // alwaysNavigateToBasket is still decided per type inside this shared branch. It is
            // false for the two types named in the check and true otherwise.
            0, 2, 3 -> ReceiveMethodBrandConfig(
                showGeoCoordinatesInAddress = true,
                alwaysNavigateToBasket = type != ApplicationType.LENTA_APP && type != ApplicationType.LENTA_SUPER,
                lockSwipeRefresh = false,
                missionIconStyle = MissionIconStyle.DEFAULT,
                showDeliveryPriceButtonArrow = true
            )
            1 -> ReceiveMethodBrandConfig(
                showGeoCoordinatesInAddress = true,
                alwaysNavigateToBasket = false,
                lockSwipeRefresh = false,
                missionIconStyle = MissionIconStyle.DEFAULT,
                showDeliveryPriceButtonArrow = true
            )
            4, 5 -> ReceiveMethodBrandConfig(
                showGeoCoordinatesInAddress = false,
                alwaysNavigateToBasket = true,
                lockSwipeRefresh = false,
                missionIconStyle = MissionIconStyle.DEFAULT,
                showDeliveryPriceButtonArrow = false
            )
            6 -> ReceiveMethodBrandConfig(
                showGeoCoordinatesInAddress = true,
                alwaysNavigateToBasket = true,
                lockSwipeRefresh = false,
                missionIconStyle = MissionIconStyle.DEFAULT,
                showDeliveryPriceButtonArrow = true
            )
            // Only ordinal 7 locks swipe refresh and uses the branded mission icon.
            7 -> ReceiveMethodBrandConfig(
                showGeoCoordinatesInAddress = true,
                alwaysNavigateToBasket = true,
                lockSwipeRefresh = true,
                missionIconStyle = MissionIconStyle.BRANDED,
                showDeliveryPriceButtonArrow = true
            )
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * The list holds at most one type. It is empty when the flag is off or that type is already
     * active, so the active brand is never offered as a switch target.
     */
    override fun runtimeBrandSwitch(includeUlybkaRadugi: Boolean): RuntimeBrandSwitchConfig {
        val activeType = activeApplicationType
        val allowedTypes = buildList {
            if (includeUlybkaRadugi && activeType != ApplicationType.ULYBKA_RADUGI) {
                add(ApplicationType.ULYBKA_RADUGI)
            }
        }
        return RuntimeBrandSwitchConfig(
            allowedTypes = allowedTypes
        )
    }

    /**
     * Matches the enum constant rather than an ordinal. The caller supplies both texts and only
     * one of them is used.
     */
    override fun sberbank(
        regularOnboardingHint: String,
        arMessageForNewUser: String
    ): SberbankBrandConfig = when (activeApplicationType) {
        ApplicationType.LENTA_APP -> SberbankBrandConfig(onboardingHint = arMessageForNewUser)
        else -> SberbankBrandConfig(onboardingHint = regularOnboardingHint)
    }

    override fun seenBefore(): SeenBeforeBrandConfig = resolveSeenBeforeBrandConfig(activeApplicationType)

    override fun showFreeDeliveryPrice(): ShowFreeDeliveryPriceBrandConfig = resolveShowFreeDeliveryPriceBrandConfig(activeApplicationType)

    override fun alsoBuyListing(): AlsoBuyListingBrandConfig = when (activeApplicationType.ordinal) {
        0, 1, 2, 3, 4, 6 -> AlsoBuyListingBrandConfig(enabled = true)
        5, 7 -> AlsoBuyListingBrandConfig(enabled = false)
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Ordinal 4 differs from 5 and 6 only by hiding the copy code on receipt and SOPO. Ordinal 7
     * alone blocks the profile for a blocked card, uses the vertical layout and copies from the
     * card number field.
     */
    override fun cardOne(): CardOneBrandConfig = when (activeApplicationType.ordinal) {
        0, 1, 2, 3 -> CardOneBrandConfig(
            showCardOneSopoBlock = true,
            showServiceTile = true,
            showRemoveCardAction = true,
            loyaltyCardScreenTitle = LoyaltyCardScreenTitle.FULL,
            showSopoEntryInProfile = true,
            cardOneProfileSettingsOpensDetails = true,
            blockProfileForBlockedCard = false,
            blockedCardLayout = CardOneBlockedCardLayout.HORIZONTAL,
            copyCodeSource = CardOneCopyCodeSource.PARSED_FROM_BARCODE_CODE,
            showCopyCodeOnReceiptAndSopo = true
        )
        4 -> CardOneBrandConfig(
            showCardOneSopoBlock = false,
            showServiceTile = false,
            showRemoveCardAction = false,
            loyaltyCardScreenTitle = LoyaltyCardScreenTitle.SHORT,
            showSopoEntryInProfile = false,
            cardOneProfileSettingsOpensDetails = false,
            blockProfileForBlockedCard = false,
            blockedCardLayout = CardOneBlockedCardLayout.HORIZONTAL,
            copyCodeSource = CardOneCopyCodeSource.PARSED_FROM_BARCODE_CODE,
            showCopyCodeOnReceiptAndSopo = false
        )
        5, 6 -> CardOneBrandConfig(
            showCardOneSopoBlock = false,
            showServiceTile = false,
            showRemoveCardAction = false,
            loyaltyCardScreenTitle = LoyaltyCardScreenTitle.SHORT,
            showSopoEntryInProfile = false,
            cardOneProfileSettingsOpensDetails = false,
            blockProfileForBlockedCard = false,
            blockedCardLayout = CardOneBlockedCardLayout.HORIZONTAL,
            copyCodeSource = CardOneCopyCodeSource.PARSED_FROM_BARCODE_CODE,
            showCopyCodeOnReceiptAndSopo = true
        )
        7 -> CardOneBrandConfig(
            showCardOneSopoBlock = false,
            showServiceTile = false,
            showRemoveCardAction = false,
            loyaltyCardScreenTitle = LoyaltyCardScreenTitle.SHORT,
            showSopoEntryInProfile = false,
            cardOneProfileSettingsOpensDetails = false,
            blockProfileForBlockedCard = true,
            blockedCardLayout = CardOneBlockedCardLayout.VERTICAL,
            copyCodeSource = CardOneCopyCodeSource.CARD_NUMBER_FIELD,
            showCopyCodeOnReceiptAndSopo = true
        )
        else -> throw NoWhenBranchMatchedException()
    }
}
