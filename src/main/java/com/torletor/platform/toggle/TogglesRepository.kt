/*
 * Declares the contract through which the app reads feature switches and remote configuration
 * values. It has no setters: every member returns a value, either a Boolean, a number, a String, a
 * list, a map or a typed config object from the entity and toggle value packages. Only
 * getExperiments and isSnackbarGateActive take arguments. The interface holds no state and
 * requires no call order, so an implementation can be queried for any member at any time. Four
 * members have bodies that return false, so implementations may leave those out.
 */
package com.torletor.platform.toggle

import com.torletor.platform.application.type.brand.RuntimeBrandSwitchConfig
import com.torletor.platform.entity.listing_recommendations.ListingPromoSelectionRecommendationsData
import com.torletor.platform.entity.listing_recommendations.ListingRecommendationsData
import com.torletor.platform.entity.support.SupportSettings
import com.torletor.platform.entity.toggles.ActionCountdownValue
import com.torletor.platform.entity.toggles.AddPetConfig
import com.torletor.platform.entity.toggles.BannersScrollingSettings
import com.torletor.platform.entity.toggles.DarkStoresConfig
import com.torletor.platform.entity.toggles.DiscountPickupConfig
import com.torletor.platform.entity.toggles.HardUpdateStoreData
import com.torletor.platform.entity.toggles.NewPromoOverrideData
import com.torletor.platform.entity.toggles.SubscriptionOfflinePricesMi
import com.torletor.platform.entity.toggles.UpdateApplicationData
import com.torletor.platform.entity.toggles.WifiStorePresenceNotificationConfig
import com.torletor.platform.entity.toggles.ZonesShopsInformation
import com.torletor.platform.toggle.values.AnimatedSearchConfig
import com.torletor.platform.toggle.values.AskPushPermissionType
import com.torletor.platform.toggle.values.BadgesOverrideValue
import com.torletor.platform.toggle.values.BigSkuValue
import com.torletor.platform.toggle.values.CarouselSelections
import com.torletor.platform.toggle.values.CatalogBanner
import com.torletor.platform.toggle.values.CatalogCustomCategory
import com.torletor.platform.toggle.values.DeliveryPromocodeBdCouponType
import com.torletor.platform.toggle.values.ExpAuthCall
import com.torletor.platform.toggle.values.ExpAuthVkYandexId
import com.torletor.platform.toggle.values.ExpCartPhotoBadgePackagingValues
import com.torletor.platform.toggle.values.ExpCheckoutEmailCollect
import com.torletor.platform.toggle.values.ExpForgotPutCartValues
import com.torletor.platform.toggle.values.ExpHighlightPromocodeCart
import com.torletor.platform.toggle.values.ExpInStoreButtonValues
import com.torletor.platform.toggle.values.ExpModeShopV2Values
import com.torletor.platform.toggle.values.ExpNewOfferNewUser
import com.torletor.platform.toggle.values.ExpNewOrderStatusFullscreenValues
import com.torletor.platform.toggle.values.ExpPriceForItemCartValues
import com.torletor.platform.toggle.values.ExpSbpBannerBadgeType
import com.torletor.platform.toggle.values.ExpSearchNewPdpQtyDiscount
import com.torletor.platform.toggle.values.ExpStatusOnLandingValues
import com.torletor.platform.toggle.values.ExpStatusOnMainValues
import com.torletor.platform.toggle.values.ExpUnpinTabbarV2Values
import com.torletor.platform.toggle.values.ExpUnpinTabbarV3Values
import com.torletor.platform.toggle.values.LoyaltyCategoryLabelExp
import com.torletor.platform.toggle.values.MainPageBannerMediaOverride
import com.torletor.platform.toggle.values.MainTabIcon
import com.torletor.platform.toggle.values.NavBarTitleCnc
import com.torletor.platform.toggle.values.OnlineCategoriesType
import com.torletor.platform.toggle.values.SearchNameConfigData
import com.torletor.platform.toggle.values.SnackbarItemConfig
import com.torletor.platform.toggle.values.UiCatalogMini

/**
 * Many members come in pairs, such as an exp-prefixed Boolean next to a value with a similar name.
 * The interface does not link the members of a pair, so a caller that needs both must read each
 * one itself.
 */
interface TogglesRepository {

    /**
     * Returns all experiments as one String rather than a typed value, so any parsing is up to the
     * caller. What the fresh argument changes is decided by the implementation.
     */
    fun getExperiments(fresh: Boolean): String

    /**
     * Despite the is- prefix, this returns a list, so callers check the list's contents rather
     * than a flag, and an empty list is a valid result. isTimerGoodsWidget uses the same element
     * type.
     */
    fun isTimerAction(): List<ActionCountdownValue>

    fun isTimerGoodsWidget(): List<ActionCountdownValue>

    /**
     * Begins a long run of isGateway members. Each is its own parameterless Boolean, and the
     * interface sets no dependency between them, so no member implies another's value.
     */
    fun isGatewayNoProductActions(): Boolean

    fun isGatewayOrderVisibility(): Boolean

    fun isGatewayOrderCancel(): Boolean

    fun isGatewayPayments(): Boolean

    fun isGatewayDeliveryInterval(): Boolean

    fun isGatewayOrderAdd(): Boolean

    fun isGatewayCartModify(): Boolean

    fun isGatewayOrderLookup(): Boolean

    fun isGatewayOrderSearch(): Boolean

    fun isGatewayPaymentsDefault(): Boolean

    fun isGatewayPaymentsBinding(): Boolean

    fun isGatewayPaymentsBindingRemove(): Boolean

    fun isGatewayRepeatOrder(): Boolean

    fun isGatewayCartItemAdd(): Boolean

    fun isGatewayCartItemDelete(): Boolean

    fun isGatewayCartItemModify(): Boolean

    fun isGatewayOrderModify(): Boolean

    fun isGatewayDeliveryIntervalListForEdit(): Boolean

    fun isGatewayOrderPaymentTypeChange(): Boolean

    fun isGatewayOrderEdit(): Boolean

    fun isGatewayCartPromocodeAdd(): Boolean

    fun isGatewayCartPromocodeDelete(): Boolean

    fun isGatewayOrderUpdateItems(): Boolean

    fun isGatewayCart(): Boolean

    fun isAgwV2(): Boolean

    fun isNewPriceDesignEnabled(): Boolean

    fun isCaloriesRedesign(): Boolean

    fun isOrdersV2Agw(): Boolean

    fun isSnowplowAnalyticsEnabled(): Boolean

    fun isFirebaseAnalyticsEnabled(): Boolean

    fun isAppMetricaEnabled(): Boolean

    fun isAdjustAnalyticsEnabled(): Boolean

    fun expSubscriptionEntryProfile(): Boolean

    fun expSubscriptionEntryStart(): Boolean

    fun expSubscriptionEntryCategories(): Boolean

    /**
     * The result is a plain Int with no range set by the type, so zero or negative values are not
     * ruled out at this level.
     */
    fun subscriptionsReRequestSeconds(): Int

    /**
     * Returns a list of strings that is not wrapped in any config type. An empty list is a
     * possible result.
     */
    fun lentaPayDisabledBankSchemas(): List<String>

    fun isPermissionAdvCommunications(): Boolean

    /**
     * The four members from here on are named like flags but return typed data: a list, a single
     * object, a list, then a single object.
     */
    fun isCtBanners(): List<CatalogBanner>

    fun isSelectionCarousel(): CarouselSelections

    fun isPromoSelectionPlp(): List<ListingPromoSelectionRecommendationsData>

    fun isRecomPlp(): ListingRecommendationsData

    /**
     * SnackbarItemConfig is also the value type of snackbarConfig's inner map, so an entry read
     * there can be passed here directly.
     */
    fun isSnackbarGateActive(item: SnackbarItemConfig): Boolean

    fun isMultilineChipsEnabled(): Boolean

    fun isShowExperimentsInAnalyticsLog(): Boolean

    fun obiAndroidWebviewUrl(): String

    fun mainTabIcon(): MainTabIcon

    fun isSoftUpdateEnabled(): Boolean

    fun isRemovedFromStoreEnabled(): Boolean

    fun showQrCnc(): Boolean

    fun showFreeDeliveryPrice(): Boolean

    fun isDeliveryOnMapFirstLaunch(): Boolean

    /**
     * Returns an AnimatedSearchConfig object, not a Boolean, even though the name starts with is.
     */
    fun isAnimatedSearch(): AnimatedSearchConfig

    fun deliveryCostFirstFreeDeliveryOrders(): Int

    fun runtimeBrandSwitch(): RuntimeBrandSwitchConfig

    fun showButtonGame(): Boolean

    fun pushCollectorServer(): String

    /**
     * The result is a Long, and the signature gives no unit for it.
     */
    fun pushStatisticTimeout(): Long

    fun isOpenTelemetryEnabled(): Boolean

    fun expObiAndroidWebview(): Boolean

    fun expWifiStorePresence(): Boolean

    fun expCartTitleMode(): NavBarTitleCnc

    fun expFullscreen(): Boolean

    fun expWebview(): Boolean

    fun webviewUrl(): String

    fun expMoreAboutPrice(): Boolean

    fun expStartPageButtonNavigationOff(): Boolean

    fun expStartPageTabShopOnTheMap(): Boolean

    /**
     * Although the name ends in IsTest, the result is an ExpAuthCall value rather than a Boolean,
     * so callers must compare it against that type's values.
     */
    fun expAuthCallIsTest(): ExpAuthCall

    fun expAuthorizationTgIsTest(): Boolean

    fun aqaHideOnbordingStartPage(): Boolean

    fun aqaIsCustomQtyOnboardingEnabled(): Boolean

    fun expCard1StartPage(): Boolean

    fun expB2cOnboardingSendCart(): Boolean

    /**
     * This member has a body returning false, as do expNewcomerSplashscreen, expAntaresGrStartPage
     * and expHideNearbyStoresGr3118. An implementation that does not override them reports false
     * for all four.
     */
    fun expRemovetextStartEdit(): Boolean = false

    fun expNewcomerSplashscreen(): Boolean = false

    fun expCatalogNewWidgetsCms(): Boolean

    fun expStartPageNewWidgetsCms(): Boolean

    fun expSearchUnifiedCmsWidgets(): Boolean

    fun expStartPageNotificationsShow(): Boolean

    fun expStartPageLogicsButtonPickup(): Boolean

    fun expStartPageColoredCnc(): Boolean

    fun expLentaPay(): Boolean

    fun expEmailCl(): Boolean

    /**
     * This is one of several exp members typed with a dedicated values type instead of a Boolean.
     * Others include expHighlightPromocodeCart, expSearchNewPdpQtyDiscount and
     * expMainPageNewButtonShopV2, so those can carry more than two outcomes.
     */
    fun expAuthVkYandexId(): ExpAuthVkYandexId

    fun expHighlightPromocodeCart(): ExpHighlightPromocodeCart

    fun expImportGoodsHighlightDuration(): Boolean

    fun expImportGoodsInBasket(): Boolean

    fun expNon9(): Boolean

    fun expOrderFeedbackShow(): Boolean

    fun expCheapNoIntervals(): Boolean

    fun expTwoIntervals(): Boolean

    fun expSubscriptionsPaymentService(): Boolean

    fun expCard1Datamatrix(): Boolean

    fun expSentryHttpErrors(): Boolean

    fun expMainPagePopup(): Boolean

    fun expSearchNewPdpQtyDiscount(): ExpSearchNewPdpQtyDiscount

    fun expSearchQuantityDiscountPromo(): Boolean

    fun expFetchDeprecatedTogglesFromCdn(): Boolean

    fun expSearchPlpSlider(): Boolean

    fun expAntaresGrStartPage(): Boolean = false

    fun expLeaveOrderAtDoor(): Boolean

    fun expStartPageRedesignMissions(): Boolean

    fun expHideNearbyStoresGr3118(): Boolean = false

    fun expStartPageRedesignQrAndLoy(): Boolean

    fun expSearchMoveComplementDown(): Boolean

    fun expCartRedesignPromocode(): Boolean

    fun expCartFreeSample(): Boolean

    fun expLeaveOrderAtDoorNew(): Boolean

    fun expPinCreateButton(): Boolean

    fun expMainPageNewButtonShopV2(): ExpInStoreButtonValues

    fun expCanAcceptEarly(): Boolean

    fun expEditPaymentType(): Boolean

    fun expOnlineCategories(): OnlineCategoriesType

    fun expChangeDirectoryGr31213122(): Boolean

    fun expCheckoutEmailCollect(): ExpCheckoutEmailCollect

    fun expLoyRedesignStartpage(): Boolean

    fun expMainPageNewModeShopV2(): Boolean

    fun expMainPageNewModeShopV2Onboarding(): Boolean

    fun expCartForceFillDelivery(): Boolean

    fun expBadgesOverride(): Boolean

    /**
     * Returns a list of BadgesOverrideValue, read separately from the expBadgesOverride flag above
     * it.
     */
    fun badgesOverride(): List<BadgesOverrideValue>

    fun expZonesShopsInformation(): Boolean

    fun expDeliveryAfterPromocode(): Boolean

    fun expDeliveryPromocodeBdCoupon(): DeliveryPromocodeBdCouponType

    fun expCartSwitchReceivingMethod(): Boolean

    /**
     * Returns an Int. Its name reads like a flag, but the type allows any count.
     */
    fun appRateAgainShown(): Int

    fun expLoyNewViewCoupon(): Boolean

    fun expPushNotificationsOnboarding(): Boolean

    fun expAutoDetectionStoreForNewUser(): Boolean

    fun expB2cSendCart(): Boolean

    fun expQrCodeActionBanner(): Boolean

    /**
     * Both this and newPromoV4Override return lists of NewPromoOverrideData, the same type that
     * newPromoNetwork returns as a single nullable value.
     */
    fun newPromoV3Override(): List<NewPromoOverrideData>

    fun newPromoV4Override(): List<NewPromoOverrideData>

    fun utkonosLoyaltyRuleUrl(): String

    fun utkonosConsentDataPolicyUrl(): String

    fun expEditingCnc(): Boolean

    fun isZooClubAvailable(): Boolean

    fun inStoreAppVersion(): String

    /**
     * ExpWithoutADoorbellType is used without an import, so it resolves from this same package.
     */
    fun expWithoutADoorbell(): ExpWithoutADoorbellType

    fun expSearchImageMulticard(): Boolean

    fun expSoftUpdateGrowbook(): Boolean

    fun expPromoAndBonus(): Boolean

    fun expEditPaymentTypeNew(): Boolean

    fun expEditingCncOnboarding(): Boolean

    fun expOnBoardingEditingOrder(): Boolean

    fun expSearchCtCombo(): Boolean

    fun expYandexPayAvailable(): Boolean

    fun expSearchCertificates(): Boolean

    fun expSearchPurchasedBadge(): Boolean

    fun expPriceForItemCart(): ExpPriceForItemCartValues

    fun expAutoFillCoupon(): Boolean

    fun expNearestHubsNewLogic(): Boolean

    fun expCartScrollMode(): Boolean

    fun expQrCodePersonalPromo(): Boolean

    fun expPersonalPromoRedesign(): Boolean

    fun expBsHomepage(): Boolean

    fun expStartPageMainPageNewAddressDesign(): Boolean

    fun expUnpinTabbarV2(): ExpUnpinTabbarV2Values

    fun expUnpinTabbarV3(): ExpUnpinTabbarV3Values

    fun expStatusOnLanding(): ExpStatusOnLandingValues

    fun expBubbleDiscountStartPageMainPage(): Boolean
    /**
     * Returns a DiscountPickupConfig paired by name with the Boolean above it.
     */
    fun bubbleDiscountStartPageMainPage(): DiscountPickupConfig

    fun expGoalsEmailPush(): Boolean

    fun expForgotPutCart(): ExpForgotPutCartValues

    fun expNewPromoNetwork(): Boolean
    /**
     * The result is nullable, so null is a legitimate answer here and callers must handle it
     * before use.
     */
    fun newPromoNetwork(): NewPromoOverrideData?

    fun expNewBsCatalogStartPage(): Boolean

    fun expNewBsCatalogStartPageV2(): Boolean

    /**
     * Returns a two-level map keyed by strings at both levels. A missing key at either level
     * yields null from Map.get, not an error.
     */
    fun snackbarConfig(): Map<String, Map<String, SnackbarItemConfig>>
    /**
     * The result is nullable, so the absence of a display time is a separate case from any number.
     * The next member returns a Boolean?, which likewise has three states: true, false and null.
     */
    fun snackbarDisplayTimeMillis(): Long?
    fun limitPointsToApplyExperimentEnabled(): Boolean?

    fun expMainPageCombo(): Boolean

    fun expMainStories(): Boolean

    fun expMainPickupBannerLottie(): Boolean

    fun expDsPdCarousel(): Boolean

    fun isGatewayBindingTaldaVel(): Boolean

    /**
     * The members from here through hoursForHardUpdateToken form an update group.
     * hardUpdateApplication and softUpdateApplication share the UpdateApplicationData type, while
     * the in-app data comes as HardUpdateStoreData.
     */
    fun inAppHardUpdateData(): HardUpdateStoreData
    fun hardUpdateApplication(): UpdateApplicationData
    fun softUpdateApplication(): UpdateApplicationData
    fun updateAppIfFullScreenErrorEnabled(): Boolean
    /**
     * The result is a Long, and only the name indicates its unit.
     */
    fun hoursForHardUpdateToken(): Long

    fun isGatewayOrderUpdateGetLimit(): Boolean
    fun expSearchVideo(): Boolean
    fun isGatewayResponseLookup(): Boolean
    fun expHuaweiAdjustNewTokens(): Boolean
    fun expModeShopV2(): ExpModeShopV2Values
    fun expCartItemToNewMap(): Boolean
    fun darkStoresConfig(): DarkStoresConfig
    fun expNewActionPages(): Boolean

    fun expFilterDiscountv2(): Boolean

    fun expVpnNotificationShow(): Boolean

    fun expStartPageFreeDelivery(): Boolean
    fun expNewOfferNewUserV1(): ExpNewOfferNewUser

    fun expSortingCatalog(): Boolean
    /**
     * Returns a list of CatalogCustomCategory paired by name with expSortingCatalog. An empty list
     * is possible.
     */
    fun sortingCatalog(): List<CatalogCustomCategory>

    fun bannerScrollingMain(): BannersScrollingSettings
    /**
     * Returns a map from String keys to banner media overrides. Looking up a key with no entry
     * gives null.
     */
    fun mainPageBannerLottie(): Map<String, MainPageBannerMediaOverride>
    fun isGatewayCartItemClearAdd(): Boolean
    fun supportSettings(): SupportSettings
    fun isGatewayOrderBuyerNoteSaveCart(): Boolean

    /**
     * The Raw suffix matches the return type: the config comes back as an unparsed String, and
     * interpreting it is left to the caller.
     */
    fun authConsentConfigRaw(): String

    fun expIsVelrovio(): Boolean
    fun expSbpEnabled(): Boolean
    /**
     * This member and expBannerSbpCheckoutStep3 share the ExpSbpBannerBadgeType, so both can be
     * checked against the same set of values.
     */
    fun expBadgeSbpCheckoutStep3(): ExpSbpBannerBadgeType
    fun expBannerSbpCheckoutStep3(): ExpSbpBannerBadgeType
    fun isPushTokenSentryObservabilityEnabled(): Boolean

    fun addPetConfig(): AddPetConfig
    fun zonesShopsInformation(): ZonesShopsInformation

    fun expCartPhotoBadgePackaging(): ExpCartPhotoBadgePackagingValues

    fun sbpAnotherBankHide(): Boolean

    fun catalogAiSearchEndpointEnabled(): Boolean
    fun expAskPushPermission(): AskPushPermissionType
    /**
     * Returns a Long read separately from expAskPushPermission's AskPushPermissionType, and the
     * signature gives no unit.
     */
    fun expAskPushPermissionPeriod(): Long
    fun wifiStorePresenceNotificationConfig(): WifiStorePresenceNotificationConfig
    fun searchNameConfig(): List<SearchNameConfigData>
    fun notificationDefaultSection(): String

    fun seenBeforeEnabled(): Boolean

    fun expLoyaltyCategoriesLabels(): Boolean
    /**
     * Returns a list of LoyaltyCategoryLabelExp paired by name with the Boolean before it.
     */
    fun loyaltyCategoriesLabels(): List<LoyaltyCategoryLabelExp>
    fun expBannerUnauthorizedUser(): Boolean
    fun maxDeeplink(): String
    fun expStatusOnMain(): ExpStatusOnMainValues
    fun subscriptionEntryCashbackCategoriesLink(): String
    fun expSubscriptionEntryCashbackCategories(): Boolean
    fun expSubscriptionEntryOrderHistory(): Boolean
    fun expHardUpdateGrowbook(): Boolean
    fun newOrderRate(): Boolean
    fun newPurchaseRate(): Boolean

    fun expOrderHistoryFavoriteCategoriesWidget(): Boolean
    /**
     * The three members from here on return typed config: a single object, then two lists, each of
     * which may be empty.
     */
    fun subscriptionOfflinePricesMi(): SubscriptionOfflinePricesMi
    fun uiCatalogMini(): List<UiCatalogMini>
    fun plpBigSkuList(): List<BigSkuValue>
    fun expSearchDynamicCardHeight(): Boolean

    fun androidLegalLinksOverride(): Boolean
    fun expBeSoonShowExplainMessage(): Boolean
    fun expBr1521RefreshAuthToken(): Boolean
    fun expClNewTapbar(): Boolean
    fun expClNewTapbarOnboardingMain(): Boolean
    fun expClNewTapbarTab(): Boolean
    fun expFromStoreMyself(): Boolean
    fun expHitPriceTimer(): Boolean
    /**
     * Among the closing run of Boolean members, this is the only one that returns a dedicated
     * values type.
     */
    fun expNewOrderStatusFullscreen(): ExpNewOrderStatusFullscreenValues
    fun expOmniReferralProgramType(): Boolean
    fun expReasonForCancellation(): Boolean
}
