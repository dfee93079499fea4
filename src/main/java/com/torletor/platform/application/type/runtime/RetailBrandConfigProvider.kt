/*
 * Maps the active brand to one configuration object per feature. Every method reads
 * activeApplicationType, which asks RetailBrandProvider.current() each time, so results follow
 * whatever context is current at call time and nothing is cached. Most methods pick a hard-coded
 * config by the ordinal of that ApplicationType. They cover ordinals 0 through 7 and throw
 * NoWhenBranchMatchedException for any other. Some methods compare against named constants
 * instead, and several pass the type to shared resolve functions. The class holds no state besides
 * the provider.
 */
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
import com.torletor.platform.application.type.brand.resolveProfileBrandConfig

// Branches keyed by number follow the declaration order of ApplicationType.
internal class RetailBrandConfigProvider(
    private val retailBrandProvider: RetailBrandProvider
) : BrandConfigProvider {

    /**
     * Recomputed on every access rather than stored, so each config method reflects whatever
     * current() returns at the moment it is called.
     */
    override val activeApplicationType: ApplicationType
        get() = retailBrandProvider.current().applicationType

    /**
     * Ordinals 0–3 get both flags on, 4–6 get both off, and 7 keeps card-one loyalty but not the
     * similar-products button. The when is over an Int, so the compiler cannot check that it
     * covers every case. An ordinal of 8 or more, for example after a constant is added to
     * ApplicationType, reaches the else branch and throws at runtime.
     */
    override fun listing(): ListingBrandConfig = when (activeApplicationType.ordinal) {
        0, 1, 2, 3 -> ListingBrandConfig(hasCardOneLoyalty = true, supportsSimilarProductsButton = true)
        4, 5, 6 -> ListingBrandConfig(hasCardOneLoyalty = false, supportsSimilarProductsButton = false)
        7 -> ListingBrandConfig(hasCardOneLoyalty = true, supportsSimilarProductsButton = false)
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Compares by constant instead of by ordinal, so reordering ApplicationType does not change
     * it: every type except MONETKA reports card-one loyalty.
     */
    override fun goods(): GoodsBrandConfig = GoodsBrandConfig(hasCardOneLoyalty = activeApplicationType != ApplicationType.MONETKA)

    /**
     * Like auth, profile, cart, startPage, seenBefore and showFreeDeliveryPrice, this hands the
     * active type to a shared resolve function. Its mapping therefore lives outside this class,
     * and this class adds no else branch for it.
     */
    override fun home(): HomeBrandConfig = resolveHomeBrandConfig(activeApplicationType)

    /**
     * Three tiers: ordinals 0–3 support recipes, legacy actions and profile payment types; 4 keeps
     * only recipes; 5–7 support none of them.
     */
    override fun deeplink(): DeeplinkBrandConfig = when (activeApplicationType.ordinal) {
        0, 1, 2, 3 -> DeeplinkBrandConfig(
            supportsRecipes = true,
            supportsLegacyActions = true,
            supportsProfilePaymentTypes = true
        )
        4 -> DeeplinkBrandConfig(
            supportsRecipes = true,
            supportsLegacyActions = false,
            supportsProfilePaymentTypes = false
        )
        5, 6, 7 -> DeeplinkBrandConfig(
            supportsRecipes = false,
            supportsLegacyActions = false,
            supportsProfilePaymentTypes = false
        )
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Five-tab bottom bar flag is on for ordinals 0–3 and 7, off for 4–6.
     */
    override fun navigation(): NavigationBrandConfig = when (activeApplicationType.ordinal) {
        0, 1, 2, 3, 7 -> NavigationBrandConfig(hasFiveTabsInBottomBar = true)
        4, 5, 6 -> NavigationBrandConfig(hasFiveTabsInBottomBar = false)
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Ordinal 1 alone has a non-empty home story feed and uses one event name for both delivery
     * and pickup profiles. Every other ordinal shares an empty feed with separate delivery and
     * pickup event names.
     */
    override fun stories(): StoriesBrandConfig = when (activeApplicationType.ordinal) {
        1 -> StoriesBrandConfig(
            homeStoryFeed = "utk-glavnaia",
            profileDeliveryEvent = "utk-profil",
            profilePickupEvent = "utk-profil"
        )
        0, 2, 3, 4, 5, 6, 7 -> StoriesBrandConfig(
            homeStoryFeed = "",
            profileDeliveryEvent = "lo-profil-dostavka",
            profilePickupEvent = "lo-profil-samovyvoz"
        )
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Each ordinal gets its own product sharing prefix, except 0, 2 and 3, which share one. Every
     * prefix ends in a slash.
     */
    override fun sharing(): SharingBrandConfig = when (activeApplicationType.ordinal) {
        0, 2, 3 -> SharingBrandConfig(prefix = "https://brandone.example/product/")
        1 -> SharingBrandConfig(prefix = "https://brandtwo.example/item/")
        4 -> SharingBrandConfig(prefix = "https://brandthree.example/product/")
        5 -> SharingBrandConfig(prefix = "https://brandfour.example/products/")
        6 -> SharingBrandConfig(prefix = "https://brandfive.example/product/")
        7 -> SharingBrandConfig(prefix = "https://www.brandsix.example/product/")
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Ordinals 0, 1 and 2–3 match apart from promotionCategoryDeeplink, and ordinal 1 also turns
     * off achievements category navigation. Ordinals 4, 5 and 6 match field for field, with the
     * profile and registration loyalty features off and the PAYMENT_PERCENT subtitle policy.
     * Values are repeated in each branch rather than shared, so a change to one field must be made
     * in every branch meant to carry it.
     */
    override fun loyalty(): LoyaltyBrandConfig = when (activeApplicationType.ordinal) {
        0 -> LoyaltyBrandConfig(
            supportsLoyaltyProgramStatusAnalytics = true,
            promotionCategoryDeeplink = "brandone://cat/1893",
            supportsBonusBalanceOnboardingInProfile = true,
            supportsStampsBalanceOnboardingInProfile = true,
            supportsStampsBalanceInProfile = true,
            bonusBalanceSubtitlePolicy = BonusBalanceSubtitlePolicy.GAME_AND_STAMPS,
            supportsProUserBadgeInProfile = true,
            supportsBonusGameNotAvailableBlockInProfile = true,
            supportsCardOneNavigationFromProfile = true,
            supportsLoyaltyRemoteDataInProfile = true,
            supportsBirthdayInfoInLoyaltyRegistration = true,
            supportsCardOneLoyaltyRegistrationTitle = true,
            supportsRequiredLoyaltyRegistration = false,
            supportsLoyaltySelectCategoriesOnboardOnTopInProfile = true,
            supportsLoyaltySelectCategoriesOnboardingInProfile = true,
            supportsLoyaltyRulesInAuthConsent = true,
            supportsAchievementsCategoryDetailsNavigation = true
        )
        1 -> LoyaltyBrandConfig(
            supportsLoyaltyProgramStatusAnalytics = true,
            promotionCategoryDeeplink = "brandtwo://cat/1893",
            supportsBonusBalanceOnboardingInProfile = true,
            supportsStampsBalanceOnboardingInProfile = true,
            supportsStampsBalanceInProfile = true,
            bonusBalanceSubtitlePolicy = BonusBalanceSubtitlePolicy.GAME_AND_STAMPS,
            supportsProUserBadgeInProfile = true,
            supportsBonusGameNotAvailableBlockInProfile = true,
            supportsCardOneNavigationFromProfile = true,
            supportsLoyaltyRemoteDataInProfile = true,
            supportsBirthdayInfoInLoyaltyRegistration = true,
            supportsCardOneLoyaltyRegistrationTitle = true,
            supportsRequiredLoyaltyRegistration = false,
            supportsLoyaltySelectCategoriesOnboardOnTopInProfile = true,
            supportsLoyaltySelectCategoriesOnboardingInProfile = true,
            supportsLoyaltyRulesInAuthConsent = true,
            supportsAchievementsCategoryDetailsNavigation = false
        )
        2, 3 -> LoyaltyBrandConfig(
            supportsLoyaltyProgramStatusAnalytics = true,
            promotionCategoryDeeplink = "brandoneapp://cat/1893",
            supportsBonusBalanceOnboardingInProfile = true,
            supportsStampsBalanceOnboardingInProfile = true,
            supportsStampsBalanceInProfile = true,
            bonusBalanceSubtitlePolicy = BonusBalanceSubtitlePolicy.GAME_AND_STAMPS,
            supportsProUserBadgeInProfile = true,
            supportsBonusGameNotAvailableBlockInProfile = true,
            supportsCardOneNavigationFromProfile = true,
            supportsLoyaltyRemoteDataInProfile = true,
            supportsBirthdayInfoInLoyaltyRegistration = true,
            supportsCardOneLoyaltyRegistrationTitle = true,
            supportsRequiredLoyaltyRegistration = false,
            supportsLoyaltySelectCategoriesOnboardOnTopInProfile = true,
            supportsLoyaltySelectCategoriesOnboardingInProfile = true,
            supportsLoyaltyRulesInAuthConsent = true,
            supportsAchievementsCategoryDetailsNavigation = true
        )
        // Ordinal 4 turns every profile and registration loyalty feature off, but keeps
        // achievements category navigation on.
        4 -> LoyaltyBrandConfig(
            supportsLoyaltyProgramStatusAnalytics = false,
            promotionCategoryDeeplink = "brandone://cat/1893",
            supportsBonusBalanceOnboardingInProfile = false,
            supportsStampsBalanceOnboardingInProfile = false,
            supportsStampsBalanceInProfile = false,
            bonusBalanceSubtitlePolicy = BonusBalanceSubtitlePolicy.PAYMENT_PERCENT,
            supportsProUserBadgeInProfile = false,
            supportsBonusGameNotAvailableBlockInProfile = false,
            supportsCardOneNavigationFromProfile = false,
            supportsLoyaltyRemoteDataInProfile = false,
            supportsBirthdayInfoInLoyaltyRegistration = false,
            supportsCardOneLoyaltyRegistrationTitle = false,
            supportsRequiredLoyaltyRegistration = false,
            supportsLoyaltySelectCategoriesOnboardOnTopInProfile = false,
            supportsLoyaltySelectCategoriesOnboardingInProfile = false,
            supportsLoyaltyRulesInAuthConsent = false,
            supportsAchievementsCategoryDetailsNavigation = true
        )
        5 -> LoyaltyBrandConfig(
            supportsLoyaltyProgramStatusAnalytics = false,
            promotionCategoryDeeplink = "brandone://cat/1893",
            supportsBonusBalanceOnboardingInProfile = false,
            supportsStampsBalanceOnboardingInProfile = false,
            supportsStampsBalanceInProfile = false,
            bonusBalanceSubtitlePolicy = BonusBalanceSubtitlePolicy.PAYMENT_PERCENT,
            supportsProUserBadgeInProfile = false,
            supportsBonusGameNotAvailableBlockInProfile = false,
            supportsCardOneNavigationFromProfile = false,
            supportsLoyaltyRemoteDataInProfile = false,
            supportsBirthdayInfoInLoyaltyRegistration = false,
            supportsCardOneLoyaltyRegistrationTitle = false,
            supportsRequiredLoyaltyRegistration = false,
            supportsLoyaltySelectCategoriesOnboardOnTopInProfile = false,
            supportsLoyaltySelectCategoriesOnboardingInProfile = false,
            supportsLoyaltyRulesInAuthConsent = false,
            supportsAchievementsCategoryDetailsNavigation = true
        )
        6 -> LoyaltyBrandConfig(
            supportsLoyaltyProgramStatusAnalytics = false,
            promotionCategoryDeeplink = "brandone://cat/1893",
            supportsBonusBalanceOnboardingInProfile = false,
            supportsStampsBalanceOnboardingInProfile = false,
            supportsStampsBalanceInProfile = false,
            bonusBalanceSubtitlePolicy = BonusBalanceSubtitlePolicy.PAYMENT_PERCENT,
            supportsProUserBadgeInProfile = false,
            supportsBonusGameNotAvailableBlockInProfile = false,
            supportsCardOneNavigationFromProfile = false,
            supportsLoyaltyRemoteDataInProfile = false,
            supportsBirthdayInfoInLoyaltyRegistration = false,
            supportsCardOneLoyaltyRegistrationTitle = false,
            supportsRequiredLoyaltyRegistration = false,
            supportsLoyaltySelectCategoriesOnboardOnTopInProfile = false,
            supportsLoyaltySelectCategoriesOnboardingInProfile = false,
            supportsLoyaltyRulesInAuthConsent = false,
            supportsAchievementsCategoryDetailsNavigation = true
        )
        // Ordinal 7 is the only branch with supportsRequiredLoyaltyRegistration set to true. It
        // pairs PAYMENT_PERCENT and no stamps or onboarding with the pro badge, card navigation,
        // remote data, birthday info and auth-consent rules, which are all on.
        7 -> LoyaltyBrandConfig(
            supportsLoyaltyProgramStatusAnalytics = true,
            promotionCategoryDeeplink = "brandsix://cat/1893",
            supportsBonusBalanceOnboardingInProfile = false,
            supportsStampsBalanceOnboardingInProfile = false,
            supportsStampsBalanceInProfile = false,
            bonusBalanceSubtitlePolicy = BonusBalanceSubtitlePolicy.PAYMENT_PERCENT,
            supportsProUserBadgeInProfile = true,
            supportsBonusGameNotAvailableBlockInProfile = true,
            supportsCardOneNavigationFromProfile = true,
            supportsLoyaltyRemoteDataInProfile = true,
            supportsBirthdayInfoInLoyaltyRegistration = true,
            supportsCardOneLoyaltyRegistrationTitle = true,
            supportsRequiredLoyaltyRegistration = true,
            supportsLoyaltySelectCategoriesOnboardOnTopInProfile = false,
            supportsLoyaltySelectCategoriesOnboardingInProfile = false,
            supportsLoyaltyRulesInAuthConsent = true,
            supportsAchievementsCategoryDetailsNavigation = true
        )
        else -> throw NoWhenBranchMatchedException()
    }

    override fun auth(): AuthBrandConfig = resolveAuthBrandConfig(activeApplicationType)

    /**
     * Ordinals 0–2 use the non-static splash. Ordinal 3 and ordinals 4–7 both resolve to the
     * static splash, so the separate branch for 3 yields the same value as the last branch.
     */
    override fun splash(): SplashBrandConfig = when (activeApplicationType.ordinal) {
        0, 1, 2 -> SplashBrandConfig(useStaticBrandSplash = false)
        3 -> SplashBrandConfig(useStaticBrandSplash = true)
        4, 5, 6, 7 -> SplashBrandConfig(useStaticBrandSplash = true)
        else -> throw NoWhenBranchMatchedException()
    }

    override fun profile(): ProfileBrandConfig = activeApplicationType.resolveProfileBrandConfig()

    override fun cart(): CartBrandConfig = resolveCartBrandConfig(activeApplicationType)

    override fun startPage(): StartPageBrandConfig = resolveStartPageBrandConfig(activeApplicationType)

    /**
     * Ordinal 3 sets only passportWebHosts and takes the constructor defaults for everything else;
     * ordinals 0, 1, 2, 4, 6 and 7 take all defaults.
     */
    override fun webView(): WebViewBrandConfig = when (activeApplicationType.ordinal) {
        3 -> WebViewBrandConfig(
            passportWebHosts = listOf("brandseven.example")
        )
        // These arguments are positional, so they bind to the first five WebViewBrandConfig
        // constructor parameters in declaration order. Reordering that constructor would reassign
        // the two strings, the host list and the two booleans without a compile error.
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

    /**
     * Multiline chips are on for ordinals 0–5 and off for 6 and 7.
     */
    override fun multilineChips(): MultilineChipsBrandConfig = when (activeApplicationType.ordinal) {
        0, 1, 2, 3, 4, 5 -> MultilineChipsBrandConfig(isMultilineChipsEnabled = true)
        6, 7 -> MultilineChipsBrandConfig(isMultilineChipsEnabled = false)
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * The calories redesign is on for ordinals 0–4 and off for 5–7.
     */
    override fun caloriesRedesign(): CaloriesRedesignBrandConfig = when (activeApplicationType.ordinal) {
        0, 1, 2, 3, 4 -> CaloriesRedesignBrandConfig(enabled = true)
        5, 6, 7 -> CaloriesRedesignBrandConfig(enabled = false)
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Ordinal 7 is the only one that loads pickup stores for interval formatting. Ordinals 1, 5
     * and 6 do not use the v2 users-order API.
     */
    override fun orderHistory(): OrderHistoryBrandConfig = when (activeApplicationType.ordinal) {
        0, 2, 3, 4 -> OrderHistoryBrandConfig(supportsUsersOrderApiV2 = true, loadsPickupStoresForIntervalFormatting = false)
        7 -> OrderHistoryBrandConfig(supportsUsersOrderApiV2 = true, loadsPickupStoresForIntervalFormatting = true)
        1, 5, 6 -> OrderHistoryBrandConfig(supportsUsersOrderApiV2 = false, loadsPickupStoresForIntervalFormatting = false)
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * The new price design is enabled only for ordinals 0–3.
     */
    override fun priceDesign(): PriceDesignBrandConfig = when (activeApplicationType.ordinal) {
        0, 1, 2, 3 -> PriceDesignBrandConfig(isNewDesignEnabled = true)
        4, 5, 6, 7 -> PriceDesignBrandConfig(isNewDesignEnabled = false)
        else -> throw NoWhenBranchMatchedException()
    }

    override fun receiveMethod(): ReceiveMethodBrandConfig {
        // Read once, so the ordinal switch and the LENTA/UTKONOS checks below see the same type
        // and current() is called a single time.
        val type = activeApplicationType
        return when (type.ordinal) {
            // useOnlineReceiveFlow is computed rather than fixed here. It is false when the type
            // in this group is LENTA or UTKONOS and true otherwise, so its value depends on which
            // constants sit at ordinals 0, 2 and 3.
            0, 2, 3 -> ReceiveMethodBrandConfig(
                showStoresTabInMap = true,
                useOnlineReceiveFlow = type != ApplicationType.LENTA && type != ApplicationType.UTKONOS,
                useSimplifiedMapStoreFilters = false,
                missionIconStyle = MissionIconStyle.DEFAULT,
                showStoresTabInMyAddresses = true
            )
            1 -> ReceiveMethodBrandConfig(
                showStoresTabInMap = true,
                useOnlineReceiveFlow = false,
                useSimplifiedMapStoreFilters = false,
                missionIconStyle = MissionIconStyle.DEFAULT,
                showStoresTabInMyAddresses = true
            )
            // Ordinals 4 and 5 hide the stores tab both on the map and in my addresses.
            4, 5 -> ReceiveMethodBrandConfig(
                showStoresTabInMap = false,
                useOnlineReceiveFlow = true,
                useSimplifiedMapStoreFilters = false,
                missionIconStyle = MissionIconStyle.DEFAULT,
                showStoresTabInMyAddresses = false
            )
            6 -> ReceiveMethodBrandConfig(
                showStoresTabInMap = true,
                useOnlineReceiveFlow = true,
                useSimplifiedMapStoreFilters = false,
                missionIconStyle = MissionIconStyle.DEFAULT,
                showStoresTabInMyAddresses = true
            )
            // Only ordinal 7 gets the simplified map store filters and the BRANDED mission icon.
            7 -> ReceiveMethodBrandConfig(
                showStoresTabInMap = true,
                useOnlineReceiveFlow = true,
                useSimplifiedMapStoreFilters = true,
                missionIconStyle = MissionIconStyle.BRANDED,
                showStoresTabInMyAddresses = true
            )
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Builds at most one switch target: ULYBKA_RADUGI is offered only when includeUlybkaRadugi is
     * true and it is not already the active type. For example, a true flag with another type
     * active gives a list holding just ULYBKA_RADUGI; a false flag, or ULYBKA_RADUGI active, gives
     * an empty list. This method has no ordinal table, so it does not throw for an unknown type.
     */
    override fun runtimeBrandSwitch(includeUlybkaRadugi: Boolean): RuntimeBrandSwitchConfig {
        val activeType = activeApplicationType
        val allowedTypes = buildList {
            if (includeUlybkaRadugi && activeType != ApplicationType.ULYBKA_RADUGI) {
                add(ApplicationType.ULYBKA_RADUGI)
            }
        }
        return RuntimeBrandSwitchConfig(
            availableTargets = allowedTypes
        )
    }

    /**
     * Chooses between the two caller-supplied strings by brand. LENTA gets arMessageForNewUser as
     * nonProdApiKey, and every other type gets regularOnboardingHint. Because it matches on a
     * constant with an else branch, no ordinal range applies and nothing is thrown.
     */
    override fun sberbank(
        regularOnboardingHint: String,
        arMessageForNewUser: String
    ): SberbankBrandConfig = when (activeApplicationType) {
        ApplicationType.LENTA -> SberbankBrandConfig(nonProdApiKey = arMessageForNewUser)
        else -> SberbankBrandConfig(nonProdApiKey = regularOnboardingHint)
    }

    override fun seenBefore(): SeenBeforeBrandConfig = resolveSeenBeforeBrandConfig(activeApplicationType)

    override fun showFreeDeliveryPrice(): ShowFreeDeliveryPriceBrandConfig = resolveShowFreeDeliveryPriceBrandConfig(activeApplicationType)

    /**
     * The also-buy listing is enabled for every ordinal except 5 and 7.
     */
    override fun alsoBuyListing(): AlsoBuyListingBrandConfig = when (activeApplicationType.ordinal) {
        0, 1, 2, 3, 4, 6 -> AlsoBuyListingBrandConfig(enabled = true)
        5, 7 -> AlsoBuyListingBrandConfig(enabled = false)
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Ordinals 0–3 enable the full card-one feature set with the FULL screen title. Ordinals 4, 5
     * and 6 share a reduced set with the SHORT title. Ordinal 4 differs from 5–6 only in turning
     * off the loyalty card shortcut.
     */
    override fun cardOne(): CardOneBrandConfig = when (activeApplicationType.ordinal) {
        0, 1, 2, 3 -> CardOneBrandConfig(
            supportsLentaLoyaltyProgram = true,
            supportsStampsBalance = true,
            supportsCardPreviewWhenNotAuthorized = true,
            screenTitle = LoyaltyCardScreenTitle.FULL,
            supportsLentaPay = true,
            supportsCardOneDatamatrix = true,
            usesBonusBalanceEndpoint = false,
            blockedCardLayout = CardOneBlockedCardLayout.HORIZONTAL,
            copyCodeSource = CardOneCopyCodeSource.PARSED_FROM_BARCODE_CODE,
            supportsLoyaltyCardShortcut = true
        )
        4 -> CardOneBrandConfig(
            supportsLentaLoyaltyProgram = false,
            supportsStampsBalance = false,
            supportsCardPreviewWhenNotAuthorized = false,
            screenTitle = LoyaltyCardScreenTitle.SHORT,
            supportsLentaPay = false,
            supportsCardOneDatamatrix = false,
            usesBonusBalanceEndpoint = false,
            blockedCardLayout = CardOneBlockedCardLayout.HORIZONTAL,
            copyCodeSource = CardOneCopyCodeSource.PARSED_FROM_BARCODE_CODE,
            supportsLoyaltyCardShortcut = false
        )
        5, 6 -> CardOneBrandConfig(
            supportsLentaLoyaltyProgram = false,
            supportsStampsBalance = false,
            supportsCardPreviewWhenNotAuthorized = false,
            screenTitle = LoyaltyCardScreenTitle.SHORT,
            supportsLentaPay = false,
            supportsCardOneDatamatrix = false,
            usesBonusBalanceEndpoint = false,
            blockedCardLayout = CardOneBlockedCardLayout.HORIZONTAL,
            copyCodeSource = CardOneCopyCodeSource.PARSED_FROM_BARCODE_CODE,
            supportsLoyaltyCardShortcut = true
        )
        // Ordinal 7 is the only one that uses the bonus balance endpoint and lays the blocked card
        // out vertically. It also copies the code from the card number field instead of parsing it
        // from the barcode code.
        7 -> CardOneBrandConfig(
            supportsLentaLoyaltyProgram = false,
            supportsStampsBalance = false,
            supportsCardPreviewWhenNotAuthorized = false,
            screenTitle = LoyaltyCardScreenTitle.SHORT,
            supportsLentaPay = false,
            supportsCardOneDatamatrix = false,
            usesBonusBalanceEndpoint = true,
            blockedCardLayout = CardOneBlockedCardLayout.VERTICAL,
            copyCodeSource = CardOneCopyCodeSource.CARD_NUMBER_FIELD,
            supportsLoyaltyCardShortcut = true
        )
        else -> throw NoWhenBranchMatchedException()
    }
}
