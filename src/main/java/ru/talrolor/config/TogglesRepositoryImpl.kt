package ru.talrolor.config

import com.torletor.kmp.rate.RateToggles
import com.torletor.kmp.toggle.api.kmp.Toggle as KmpToggle
import com.torletor.kmp.toggle.api.kmp.get
import com.torletor.platform.application.type.brand.FirstFreeDeliveryOrdersBucket
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.entity.StoreType
import com.torletor.platform.entity.app.AppVersion
import com.torletor.platform.entity.listing_recommendations.ListingRecommendationsData
import com.torletor.platform.entity.listing_recommendations.ListingRecommendationsImpressionData
import com.torletor.platform.entity.support.Partition
import com.torletor.platform.entity.support.SupportMethod
import com.torletor.platform.entity.support.SupportSettings
import com.torletor.platform.entity.support.defaultPartition
import com.torletor.platform.entity.support.listMethodsDefault
import com.torletor.platform.entity.toggles.AddPetConfig
import com.torletor.platform.entity.toggles.BannersScrollingSettings
import com.torletor.platform.entity.toggles.DarkStoresConfig
import com.torletor.platform.entity.toggles.DiscountPickupConfig
import com.torletor.platform.entity.toggles.HardUpdateStoreData
import com.torletor.platform.entity.toggles.NewPromoOverrideData
import com.torletor.platform.entity.toggles.SubscriptionOfflinePricesMi
import com.torletor.platform.entity.toggles.UpdateApplicationData
import com.torletor.platform.toggle.ExpWithoutADoorbellType
import com.torletor.platform.toggle.GrowthBookExperimentsProvider
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.ActionCountdownValueDto
import com.torletor.platform.toggle.values.AddPetConfigDto
import com.torletor.platform.toggle.values.AnimatedSearchConfig
import com.torletor.platform.toggle.values.AskPushPermissionType
import com.torletor.platform.toggle.values.BadgesOverrideValue
import com.torletor.platform.toggle.values.BannersScrollingSettingsDto
import com.torletor.platform.toggle.values.BigSkuValue
import com.torletor.platform.toggle.values.CarouselSelections
import com.torletor.platform.toggle.values.CatalogBanner
import com.torletor.platform.toggle.values.CatalogCustomCategory
import com.torletor.platform.toggle.values.DarkStoresConfigDto
import com.torletor.platform.toggle.values.DeliveryCostFirstFreeDeliveryOrders
import com.torletor.platform.toggle.values.DeliveryPromocodeBdCouponType
import com.torletor.platform.toggle.values.DiscountPickupConfigDto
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
import com.torletor.platform.toggle.values.HardUpdateData
import com.torletor.platform.toggle.values.LoyaltyCategoryLabelExp
import com.torletor.platform.toggle.values.MainPageBannerMediaOverride
import com.torletor.platform.toggle.values.MainTabIcon
import com.torletor.platform.toggle.values.NavBarTitleCnc
import com.torletor.platform.toggle.values.NewPromoNetwork
import com.torletor.platform.toggle.values.NewPromoOverrideData as NewPromoOverrideDto
import com.torletor.platform.toggle.values.OnlineCategoriesType
import com.torletor.platform.toggle.values.PlpPromoSelectionRecommendationDto
import com.torletor.platform.toggle.values.PlpRecommendationsDto
import com.torletor.platform.toggle.values.SbpExcludedBanksData
import com.torletor.platform.toggle.values.SearchNameConfigData
import com.torletor.platform.toggle.values.SnackbarItemConfig
import com.torletor.platform.toggle.values.SubscriptionOfflinePricesMiDto
import com.torletor.platform.toggle.values.SubscriptionsReRequestDto
import com.torletor.platform.toggle.values.UiCatalogMini
import com.torletor.platform.toggle.values.UpdateApplicationToggleDto
import com.torletor.platform.toggle.values.WifiStorePresenceConfigDto
import com.torletor.platform.toggle.values.parseZonesShopsInformation
import com.torletor.platform.toggle.values.toDomain
import com.torletor.platform.user.AdjustNetworkAttributeRepository
import dagger.Lazy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import ru.talrolor.config.model.Toggle
import ru.talrolor.network.ServerManager

class TogglesRepositoryImpl(
    private val provider: ToggleProvider,
    private val growthBookExperimentsProvider: GrowthBookExperimentsProvider,
    private val serverManager: ServerManager,
    private val adjustNetworkAttributeRepository: AdjustNetworkAttributeRepository,
    private val brandConfigProvider: BrandConfigProvider,
    private val storeType: StoreType,
    private val appVersion: AppVersion,
    private val toggle: Lazy<KmpToggle>,
) : TogglesRepository {

    private val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
        coerceInputValues = true
        isLenient = true
    }

    private val Toggle<ExpValues>.on: Boolean get() = value.isEnabled

    private val Toggle<String>.switchedOn: Boolean get() = value.toBoolean() || ExpValues.fromValue(value).isEnabled

    private fun raw(toggle: Toggle<*>): String = toggle.value as? String ?: provider.getFeatureValue(toggle.key)

    private inline fun <reified T> decode(toggle: Toggle<*>, default: T): T =
        runCatching { json.decodeFromString<T>(raw(toggle)) }.getOrDefault(default)

    private fun <E : Enum<E>> variant(toggle: Toggle<*>, entries: List<E>, value: (E) -> String): E =
        raw(toggle).let { raw -> entries.firstOrNull { value(it).equals(raw, ignoreCase = true) } ?: entries.first() }

    private fun updateApplication(toggle: Toggle<*>): UpdateApplicationData =
        decode<UpdateApplicationToggleDto?>(toggle, null)?.rules
            ?.firstOrNull { it.store.equals(storeType.value, ignoreCase = true) }?.toDomain()
            ?: UpdateApplicationData("", "", "", "", "", false, null, null, "", "")

    private fun JsonObject.partition(name: String): Partition {
        val methods = this[name] as? JsonObject ?: return defaultPartition
        fun list(key: String) = (methods[key] as? JsonArray)?.mapNotNull { method ->
            SupportMethod.entries.firstOrNull { it.name.equals(method.jsonPrimitive.content, ignoreCase = true) }
        } ?: listMethodsDefault
        return Partition(list("profile"), list("startPage"), list("order"), list("orderRate"), list("auth"), list("faq"))
    }

    override fun getExperiments(fresh: Boolean) = provider.getExperiments(fresh)
    override fun isTimerAction() = decode<List<ActionCountdownValueDto>>(provider.isTimerAction, emptyList()).toDomain()
    override fun isTimerGoodsWidget() = decode<List<ActionCountdownValueDto>>(provider.isTimerGoodsWidget, emptyList()).toDomain()
    override fun isGatewayNoProductActions() = provider.isGatewayNoProductActions.value
    override fun isGatewayOrderVisibility() = provider.isGatewayOrderVisibility.value
    override fun isGatewayOrderCancel() = provider.isGatewayOrderCancel.value
    override fun isGatewayPayments() = provider.isGatewayPayments.value
    override fun isGatewayDeliveryInterval() = provider.isGatewayDeliveryInterval.value
    override fun isGatewayOrderAdd() = provider.isGatewayOrderAdd.value
    override fun isGatewayCartModify() = provider.isGatewayCartModify.value
    override fun isGatewayOrderLookup() = provider.isGatewayOrderLookup.value
    override fun isGatewayOrderSearch() = provider.isGatewayOrderSearch.value
    override fun isGatewayPaymentsDefault() = provider.isGatewayPaymentsDefault.value
    override fun isGatewayPaymentsBinding() = provider.isGatewayPaymentsBinding.value
    override fun isGatewayPaymentsBindingRemove() = provider.isGatewayPaymentsBindingRemove.value
    override fun isGatewayRepeatOrder() = provider.isGatewayRepeatOrder.value
    override fun isGatewayCartItemAdd() = provider.isGatewayCartItemAdd.value
    override fun isGatewayCartItemDelete() = provider.isGatewayCartItemDelete.value
    override fun isGatewayCartItemModify() = provider.isGatewayCartItemModify.value
    override fun isGatewayOrderModify() = provider.isGatewayOrderModify.value
    override fun isGatewayDeliveryIntervalListForEdit() = provider.isGatewayDeliveryIntervalListForEdit.value
    override fun isGatewayOrderPaymentTypeChange() = provider.isGatewayOrderPaymentTypeChange.value
    override fun isGatewayOrderEdit() = provider.isGatewayOrderEdit.value
    override fun isGatewayCartPromocodeAdd() = provider.isGatewayCartPromocodeAdd.value
    override fun isGatewayCartPromocodeDelete() = provider.isGatewayCartPromocodeDelete.value
    override fun isGatewayOrderUpdateItems() = provider.isGatewayOrderUpdateItems.value
    override fun isGatewayCart() = provider.isGatewayCart.value
    override fun isAgwV2() = provider.isAgwV2.value
    override fun isNewPriceDesignEnabled() = brandConfigProvider.priceDesign().isNewDesignEnabled
    override fun isCaloriesRedesign() = brandConfigProvider.caloriesRedesign().enabled && provider.expSearchCaloriesRedesign.on
    override fun isOrdersV2Agw() = provider.isOrdersV2Agw.value
    override fun isSnowplowAnalyticsEnabled() = provider.isSnowplowAnalyticsEnabled.value
    override fun isFirebaseAnalyticsEnabled() = provider.isFirebaseAnalyticsEnabled.value
    override fun isAppMetricaEnabled() = provider.isAppMetricaEnabled.value
    override fun isAdjustAnalyticsEnabled() = provider.isAdjustEnabled.value
    override fun expSubscriptionEntryProfile() = provider.expSubscriptionEntryProfile.on
    override fun expSubscriptionEntryStart() = provider.expSubscriptionEntryStart.on
    override fun expSubscriptionEntryCategories() = provider.expSubscriptionEntryCategories.on
    override fun subscriptionsReRequestSeconds() =
        decode<SubscriptionsReRequestDto?>(provider.subscriptionsReRequest, null)?.timeToReRequest ?: provider.subscriptionsReRequest.value
    override fun lentaPayDisabledBankSchemas() =
        decode<SbpExcludedBanksData?>(provider.lentaPayDisabledBankSchemas, null)?.schemas.orEmpty().map { it.id }
    override fun isPermissionAdvCommunications() = provider.permissionAdvCommunications.value
    override fun isCtBanners() = decode<List<CatalogBanner>>(provider.isCtBanners, emptyList())
    override fun isSelectionCarousel() = decode(provider.isSelectionCarousel, CarouselSelections(emptyList()))
    override fun isPromoSelectionPlp() = decode<List<PlpPromoSelectionRecommendationDto>>(provider.isPromoSelectionPlp, emptyList()).map { it.toDomain() }
    override fun isRecomPlp() = decode<PlpRecommendationsDto?>(provider.isRecomPlp, null)?.toDomain()
        ?: ListingRecommendationsData(0, 0, ListingRecommendationsImpressionData(0, 0, 0), ListingRecommendationsImpressionData(0, 0, 0))
    override fun isSnackbarGateActive(item: SnackbarItemConfig) = item.toggle.isBlank() ||
        provider.getFeatureValue(item.toggle, false) || ExpValues.fromValue(provider.getFeatureValue(item.toggle)).isEnabled
    override fun isMultilineChipsEnabled() = brandConfigProvider.multilineChips().isMultilineChipsEnabled
    override fun isShowExperimentsInAnalyticsLog() = provider.isShowExperimentsInAnalyticsLog.value
    override fun obiAndroidWebviewUrl() = provider.obiAndroidWebviewUrl.value
    override fun mainTabIcon() = decode(provider.mainTabIcon, MainTabIcon(null, null))
    override fun isSoftUpdateEnabled() = provider.inAppUpdateSoftOnOff.value
    override fun isRemovedFromStoreEnabled() = provider.isRemovedFromStore.value
    override fun showQrCnc() = provider.showQrCnc.switchedOn
    override fun showFreeDeliveryPrice() = brandConfigProvider.showFreeDeliveryPrice().enabled
    override fun isDeliveryOnMapFirstLaunch() = provider.isDeliveryOnMapFirstLaunch.value
    override fun isAnimatedSearch() = decode(provider.isAnimatedSearch, AnimatedSearchConfig.DEFAULT)
    override fun deliveryCostFirstFreeDeliveryOrders() =
        decode<DeliveryCostFirstFreeDeliveryOrders?>(provider.deliveryCostFirstFreeDeliveryOrders, null)?.let {
            when (brandConfigProvider.cart().firstFreeDeliveryOrdersBucket) {
                FirstFreeDeliveryOrdersBucket.LO -> it.lo
                FirstFreeDeliveryOrdersBucket.MNTK -> it.mntk
            }
        } ?: 0
    override fun runtimeBrandSwitch() = brandConfigProvider.runtimeBrandSwitch(provider.switchToUlybkaEnabled.value)
    override fun showButtonGame() = provider.isShowGameButton.value
    override fun pushCollectorServer(): String =
        if (serverManager.serverName == ServerManager.ServerEnvironment.Production) {
            provider.urlPushStatisticsServiceProduction.value
        } else {
            provider.urlPushStatisticsServiceStage.value
        }
    override fun pushStatisticTimeout() = provider.pushStatisticTimeout.value.trim().toLongOrNull() ?: 0L
    override fun isOpenTelemetryEnabled() = provider.openTelemetry.value
    override fun expObiAndroidWebview() = provider.expObiAndroidWebview.on
    override fun expWifiStorePresence() = provider.expWifiStorePresence.on
    override fun expCartTitleMode() = if (provider.expCartTitleMode.on) NavBarTitleCnc.EXP_B else NavBarTitleCnc.EXP_A
    override fun expFullscreen() = provider.expFullscreen.on
    override fun expWebview() = provider.expWebview.on
    override fun webviewUrl() = provider.webviewUrl.value
    override fun expMoreAboutPrice() = provider.expMoreAboutPrice.on
    override fun expStartPageButtonNavigationOff() = provider.expStartPageButtonNavigationOff.on
    override fun expStartPageTabShopOnTheMap() = provider.expStartPageTabShopOnTheMap.on
    override fun expAuthCallIsTest() = variant(provider.expAuthCall, ExpAuthCall.entries) { it.value }
    override fun expAuthorizationTgIsTest() = provider.expAuthorizationTg.on
    override fun aqaHideOnbordingStartPage() = provider.aqaHideOnbordingStartPage.value
    override fun aqaIsCustomQtyOnboardingEnabled() = provider.aqaIsCustomQtyOnboardingEnabled.value
    override fun expCard1StartPage() = provider.expCard1StartPage.on
    override fun expB2cOnboardingSendCart() = provider.expB2cOnboardingSendCart.on
    override fun expRemovetextStartEdit() = provider.expRemovetextStartEdit.on
    override fun expNewcomerSplashscreen() = provider.expNewcomerSplashscreen.on
    override fun expCatalogNewWidgetsCms() = provider.expCatalogNewWidgetsCms.on
    override fun expStartPageNewWidgetsCms() = provider.expStartPageNewWidgetsCms.on
    override fun expSearchUnifiedCmsWidgets() = provider.expSearchUnifiedCmsWidgets.on
    override fun expStartPageNotificationsShow() = provider.expStartPageButtonNotification.on
    override fun expStartPageLogicsButtonPickup() = provider.expStartPageLogicsButtonPickup.on
    override fun expStartPageColoredCnc() = provider.expStartPageColoredCnc.on
    override fun expLentaPay() = provider.expLentaPay.on
    override fun expEmailCl() = provider.expEmailCl.switchedOn
    override fun expAuthVkYandexId() = variant(provider.expAuthVkYandexId, ExpAuthVkYandexId.entries) { it.value }
    override fun expHighlightPromocodeCart() = variant(provider.expHighlightPromocodeCart, ExpHighlightPromocodeCart.entries) { it.value }
    override fun expImportGoodsHighlightDuration() = provider.expImportGoodsHighlightDuration.value > 0
    override fun expImportGoodsInBasket() = provider.expImportGoodsInBasket.on
    override fun expNon9() = provider.expNon9.on
    override fun expOrderFeedbackShow() = provider.expOrderFeedbackShow.on
    override fun expCheapNoIntervals() = provider.expCheapNoIntervals.on
    override fun expTwoIntervals() = provider.expTwoIntervals.on
    override fun expSubscriptionsPaymentService() = provider.expSubscriptionsPaymentService.on
    override fun expCard1Datamatrix() = brandConfigProvider.cardOne().supportsCardOneDatamatrix
    override fun expSentryHttpErrors() = provider.expSentryHttpErrors.on
    override fun expMainPagePopup() = provider.expMainPagePopup.on
    override fun expSearchNewPdpQtyDiscount() = variant(provider.expSearchNewPdpQtyDiscount, ExpSearchNewPdpQtyDiscount.entries) { it.value }
    override fun expSearchQuantityDiscountPromo() = provider.expSearchQuantityDiscountPromo.on
    override fun expFetchDeprecatedTogglesFromCdn() = provider.expFetchDeprecatedTogglesFromCdn.on
    override fun expSearchPlpSlider() = provider.expSearchPlpSlider.on
    override fun expAntaresGrStartPage() = provider.expAntaresGrStartPage.on
    override fun expLeaveOrderAtDoor() = provider.expLeaveOrderAtDoor.on
    override fun expStartPageRedesignMissions() = provider.expStartPageRedesignMissions.on
    override fun expHideNearbyStoresGr3118() = provider.expHideNearbyStoresGr3118.on
    override fun expStartPageRedesignQrAndLoy() = provider.expStartPageRedesignQrAndLoy.on
    override fun expSearchMoveComplementDown() = provider.expSearchMoveComplementDown.on
    override fun expCartRedesignPromocode() = provider.expCartRedesignPromocode.on
    override fun expCartFreeSample() = provider.expCartFreeSample.on
    override fun expLeaveOrderAtDoorNew() = provider.expLeaveOrderAtDoorNew.on
    override fun expPinCreateButton() = provider.expPinCreateButton.on
    override fun expMainPageNewButtonShopV2() = variant(provider.expMainPageNewButtonShopV2, ExpInStoreButtonValues.entries) { it.value }
    override fun expCanAcceptEarly() = provider.expCanAcceptEarly.on
    override fun expEditPaymentType() = provider.expEditPaymentType.on
    override fun expOnlineCategories() = variant(provider.expOnlineCategories, OnlineCategoriesType.entries) { it.value }
    override fun expChangeDirectoryGr31213122() = provider.expChangeDirectoryGr31213122.on
    override fun expCheckoutEmailCollect() = variant(provider.expCheckoutEmailCollect, ExpCheckoutEmailCollect.entries) { it.value }
    override fun expLoyRedesignStartpage() = provider.expLoyRedesignStartpage.on
    override fun expMainPageNewModeShopV2() = provider.expMainPageNewModeShopV2.on
    override fun expMainPageNewModeShopV2Onboarding() = provider.expMainPageNewModeShopV2Onboarding.on
    override fun expCartForceFillDelivery() = provider.expCartForceFillDelivery.on
    override fun expBadgesOverride() = provider.expBadgesOverride.on
    override fun badgesOverride() = decode<List<BadgesOverrideValue>>(provider.badgesOverride, emptyList())
    override fun expZonesShopsInformation() = provider.expZonesShopsInformation.on
    override fun expDeliveryAfterPromocode() = provider.expDeliveryAfterPromocode.on
    override fun expDeliveryPromocodeBdCoupon() = variant(provider.expDeliveryPromocodeBdCoupon, DeliveryPromocodeBdCouponType.entries) { it.value }
    override fun expCartSwitchReceivingMethod() = provider.expCartSwitchReceivingMethod.on
    override fun appRateAgainShown() = provider.appRateAgainShown.value.trim().toIntOrNull() ?: 0
    override fun expLoyNewViewCoupon() = provider.expLoyNewViewCoupon.on
    override fun expPushNotificationsOnboarding() = provider.expPushNotificationsOnboarding.switchedOn
    override fun expAutoDetectionStoreForNewUser() = provider.expAutoDetectionStoreForNewUser.on
    override fun expB2cSendCart() = provider.expB2cSendCart.on
    override fun expQrCodeActionBanner() = provider.expQrCodeActionBanner.on
    override fun newPromoV3Override() = decode<List<NewPromoOverrideDto>>(provider.newPromoV3Override, emptyList()).map { it.toDomain() }
    override fun newPromoV4Override() = decode<List<NewPromoOverrideDto>>(provider.newPromoV4Override, emptyList()).map { it.toDomain() }
    override fun utkonosLoyaltyRuleUrl() = provider.utkonosLoyaltyRuleUrl.value
    override fun utkonosConsentDataPolicyUrl() = provider.utkonosConsentDataPolicyUrl.value
    override fun expEditingCnc() = provider.expEditingCnc.on
    override fun isZooClubAvailable() = provider.isZooClubAvailable.value
    override fun inStoreAppVersion() = provider.appVersionInStore.value.toString()
    override fun expWithoutADoorbell() = variant(provider.expWithoutADoorbell, ExpWithoutADoorbellType.entries) { it.value }
    override fun expSearchImageMulticard() = provider.expSearchImageMulticard.on
    override fun expSoftUpdateGrowbook() = provider.expSoftUpdateGrowbook.on
    override fun expPromoAndBonus() = provider.expPromoAndBonus.on
    override fun expEditPaymentTypeNew() = provider.expEditPaymentTypeNew.switchedOn
    override fun expEditingCncOnboarding() = provider.expEditingCncOnboarding.on
    override fun expOnBoardingEditingOrder() = provider.expOnBoardingEditingOrderEnabled.on
    override fun expSearchCtCombo() = provider.expSearchCtCombo.on
    override fun expYandexPayAvailable() = provider.expYandexPayAvailable.on
    override fun expSearchCertificates() = provider.expSearchCertificates.on
    override fun expSearchPurchasedBadge() = provider.expSearchPurchasedBadge.on
    override fun expPriceForItemCart() = variant(provider.expPriceForItemCart, ExpPriceForItemCartValues.entries) { it.value }
    override fun expAutoFillCoupon() = provider.expAutoFillCoupon.on
    override fun expNearestHubsNewLogic() = provider.expNearestHubsNewLogic.on
    override fun expCartScrollMode() = provider.expCartScrollMode.on
    override fun expQrCodePersonalPromo() = provider.expQrCodePersonalPromo.on
    override fun expPersonalPromoRedesign() = provider.expPersonalPromoRedesign.on
    override fun expBsHomepage() = provider.expBsHomepage.on
    override fun expStartPageMainPageNewAddressDesign() = provider.expStartPageMainPageNewAddressDesign.on
    override fun expUnpinTabbarV2() = variant(provider.expUnpinTabbarV2, ExpUnpinTabbarV2Values.entries) { it.value }
    override fun expUnpinTabbarV3() = variant(provider.expUnpinTabbarV3, ExpUnpinTabbarV3Values.entries) { it.value }
    override fun expStatusOnLanding() = variant(provider.expStatusOnLanding, ExpStatusOnLandingValues.entries) { it.value }
    override fun expBubbleDiscountStartPageMainPage() = provider.expBubbleDiscountStartPageMainPage.on
    override fun bubbleDiscountStartPageMainPage() =
        decode<DiscountPickupConfigDto?>(provider.bubbleDiscountStartPageMainPage, null)?.discountPickup
            ?.let { DiscountPickupConfig(it.displayDiscount, it.value) } ?: DiscountPickupConfig()
    override fun expGoalsEmailPush() = provider.expGoalsEmailPush.on
    override fun expForgotPutCart() = variant(provider.expForgotPutCart, ExpForgotPutCartValues.entries) { it.value }
    override fun expNewPromoNetwork() = provider.expNewPromoNetwork.on
    override fun newPromoNetwork(): NewPromoOverrideData? = decode<List<NewPromoNetwork>>(provider.newPromoNetwork, emptyList())
        .firstOrNull { adjustNetworkAttributeRepository.attribute in it.network }?.data?.toDomain()
    override fun expNewBsCatalogStartPage() = provider.expNewBsCatalogStartPage.on
    override fun expNewBsCatalogStartPageV2() = provider.expNewBsCatalogStartPageV2.on
    override fun snackbarConfig() = decode<Map<String, Map<String, SnackbarItemConfig>>>(provider.snackbarConfig, emptyMap())
    override fun snackbarDisplayTimeMillis() = provider.displayTimeSnackbar.value.trim().toLongOrNull()
    override fun limitPointsToApplyExperimentEnabled(): Boolean? = provider.isDeductingPoints.value
    override fun expMainPageCombo() = provider.expMainPageCombo.on
    override fun expMainStories() = provider.expMainStories.on
    override fun expMainPickupBannerLottie() = provider.expMainPickupBannerLottie.on
    override fun expDsPdCarousel() = provider.expDsPdCarousel.on
    override fun isGatewayBindingTaldaVel() = provider.isGatewayBindingTaldaVel.value
    override fun inAppHardUpdateData() = decode<List<HardUpdateData>>(provider.inAppHardUpdateData, emptyList())
        .ifEmpty { listOfNotNull(decode<HardUpdateData?>(provider.inAppHardUpdateData, null)) }
        .firstOrNull { it.store.equals(storeType.value, ignoreCase = true) }
        ?.let { HardUpdateStoreData(it.storeURL, it.text, (it.version.trim().toIntOrNull() ?: 0) > appVersion.versionCode) }
        ?: HardUpdateStoreData()
    override fun hardUpdateApplication() = updateApplication(provider.hardUpdateApplication)
    override fun softUpdateApplication() = updateApplication(provider.softUpdateApplication)
    override fun updateAppIfFullScreenErrorEnabled() = provider.updateAppIfFullScreenError.value
    override fun hoursForHardUpdateToken() = provider.hoursForHardUpdateToken.value.trim().toLongOrNull() ?: 24L
    override fun isGatewayOrderUpdateGetLimit() = provider.isGatewayOrderUpdateGetLimit.value
    override fun expSearchVideo() = provider.expSearchVideo.on
    override fun isGatewayResponseLookup() = provider.isGatewayResponseLookup.value
    override fun expHuaweiAdjustNewTokens() = provider.expHuaweiAdjustNewTokens.on
    override fun expModeShopV2() = variant(provider.expModeShopV2, ExpModeShopV2Values.entries) { it.value }
    override fun expCartItemToNewMap() = provider.expCartItemToNewMap.on
    override fun darkStoresConfig() = decode<DarkStoresConfigDto?>(provider.darkStoresConfig, null)?.toDomain() ?: DarkStoresConfig()
    override fun expNewActionPages() = provider.expNewActionPages.on
    override fun expFilterDiscountv2() = provider.expFilterDiscountv2.on
    override fun expVpnNotificationShow() = provider.expVpnNotificationShow.on
    override fun expStartPageFreeDelivery() = provider.expStartPageFreeDelivery.on
    override fun expNewOfferNewUserV1() = variant(provider.expNewOfferNewUserV1, ExpNewOfferNewUser.entries) { it.value }
    override fun expSortingCatalog() = provider.expSortingCatalog.on
    override fun sortingCatalog() = decode<List<CatalogCustomCategory>>(provider.sortingCatalog, emptyList())
    override fun bannerScrollingMain() = decode<BannersScrollingSettingsDto?>(provider.bannerScrollingMain, null)
        ?.let { BannersScrollingSettings(it.isAutoScrollingEnabled, it.autoScrollingRate) } ?: BannersScrollingSettings()
    override fun mainPageBannerLottie(): Map<String, MainPageBannerMediaOverride> =
        runCatching { json.parseToJsonElement(provider.mainPageBannerLottie.value) as? JsonArray }.getOrNull()
            ?.mapNotNull { it.parseMainPageBannerMediaOverride() }?.toMap().orEmpty()
    override fun isGatewayCartItemClearAdd() = provider.isGatewayCartItemClearAdd.value
    override fun supportSettings() =
        runCatching { json.parseToJsonElement(provider.supportSettings.value) as? JsonObject }.getOrNull()
            ?.let { SupportSettings(it.partition("delivery"), it.partition("pickup"), it.partition("shop")) } ?: SupportSettings()
    override fun isGatewayOrderBuyerNoteSaveCart() = provider.isGatewayOrderBuyerNoteSaveCart.value
    override fun authConsentConfigRaw() = provider.authConsentConfig.value
    override fun expIsVelrovio() = provider.expIsVelrovio.value
    override fun expSbpEnabled() = provider.expSbpEnabled.on
    override fun expBadgeSbpCheckoutStep3() = variant(provider.expBadgeSbpCheckoutStep3, ExpSbpBannerBadgeType.entries) { it.value }
    override fun expBannerSbpCheckoutStep3() = variant(provider.expBannerSbpCheckoutStep3, ExpSbpBannerBadgeType.entries) { it.value }
    override fun isPushTokenSentryObservabilityEnabled() = provider.isPushTokenSentryObservabilityEnabled.value
    override fun addPetConfig() = decode<AddPetConfigDto?>(provider.addPet, null)?.toDomain() ?: AddPetConfig()
    override fun zonesShopsInformation() = parseZonesShopsInformation(provider.getFeatureValue(Toggle.CONFIG_ZONES_SHOPS_INFORMATION))
    override fun expCartPhotoBadgePackaging() = variant(provider.expCartPhotoBadgePackaging, ExpCartPhotoBadgePackagingValues.entries) { it.value }
    override fun sbpAnotherBankHide() = provider.sbpAnotherBankHide.value
    override fun catalogAiSearchEndpointEnabled() = provider.catalogAiSearchEndpointEnabled.value
    override fun expAskPushPermission() = when (variant(provider.expAskPushPermission, ExpAskPushPermissionValues.entries) { it.value }) {
        ExpAskPushPermissionValues.POPUP_CAT -> AskPushPermissionType.POPUP_CAT
        ExpAskPushPermissionValues.ONBOARDING -> AskPushPermissionType.ONBOARDING
        ExpAskPushPermissionValues.DEFAULT -> AskPushPermissionType.DISABLED
    }
    override fun expAskPushPermissionPeriod() = provider.expAskPushPermissionPeriod.value.trim().toLongOrNull() ?: 0L
    override fun wifiStorePresenceNotificationConfig() =
        (decode<WifiStorePresenceConfigDto?>(provider.wifiStorePresenceConfig, null) ?: WifiStorePresenceConfigDto()).toDomain()
    override fun searchNameConfig() = decode<List<SearchNameConfigData>>(provider.searchNameConfig, emptyList())
    override fun notificationDefaultSection() = provider.notificationsDefaultSection.value.value
    override fun seenBeforeEnabled() = brandConfigProvider.seenBefore().enabled && provider.expSearchSeenBefore.on
    override fun expLoyaltyCategoriesLabels() = provider.expLoyaltyCategoriesLabels.on
    override fun loyaltyCategoriesLabels() = decode<List<LoyaltyCategoryLabelExp>>(provider.loyaltyCategoriesLabels, emptyList())
    override fun expBannerUnauthorizedUser() = provider.expBannerUnauthorizedUser.on
    override fun maxDeeplink() = provider.maxDeeplink.value
    override fun expStatusOnMain() = variant(provider.expStatusOnMain, ExpStatusOnMainValues.entries) { it.value }
    override fun subscriptionEntryCashbackCategoriesLink() = raw(provider.subscriptionEntryCashbackCategoriesLink)
    override fun expSubscriptionEntryCashbackCategories() = provider.expSubscriptionEntryCashbackCategories.on
    override fun expSubscriptionEntryOrderHistory() = provider.expSubscriptionEntryOrderHistory.on
    override fun expHardUpdateGrowbook() = provider.expHardUpdateGrowbook.on
    override fun newOrderRate() = toggle.get().get(RateToggles.newOrderRate) == true
    override fun newPurchaseRate() = toggle.get().get(RateToggles.newPurchaseRate) == true
    override fun expOrderHistoryFavoriteCategoriesWidget() = provider.expOrderHistoryFavoriteCategoriesWidget.on
    override fun subscriptionOfflinePricesMi() =
        decode<SubscriptionOfflinePricesMiDto?>(provider.subscriptionOfflinePricesMi, null)?.toDomain() ?: SubscriptionOfflinePricesMi()
    override fun uiCatalogMini() = decode<List<UiCatalogMini>>(provider.uiCatalogMini, emptyList())
    override fun plpBigSkuList() = decode<List<BigSkuValue>>(provider.plpBigSkuList, emptyList())
    override fun expSearchDynamicCardHeight() = provider.expSearchDynamicCardHeight.on
    override fun androidLegalLinksOverride() = provider.androidLegalLinksOverride.switchedOn
    override fun expBeSoonShowExplainMessage() = provider.expBeSoonShowExplainMessage.on
    override fun expBr1521RefreshAuthToken() = provider.expBr1521RefreshAuthToken.on
    override fun expClNewTapbar() = provider.expClNewTapbar.on
    override fun expClNewTapbarOnboardingMain() = provider.expClNewTapbarOnboardingMain.on
    override fun expClNewTapbarTab() = provider.expClNewTapbarTab.on
    override fun expFromStoreMyself() = provider.expFromStoreMyself.on
    override fun expHitPriceTimer() = provider.expHitPriceTimer.on
    override fun expNewOrderStatusFullscreen() = variant(provider.expNewOrderStatusFullscreen, ExpNewOrderStatusFullscreenValues.entries) { it.value }
    override fun expOmniReferralProgramType() = provider.expOmniReferralProgramType.on
    override fun expReasonForCancellation() = provider.expReasonForCancellation.on
}
