package ru.talrolor.ui.profile.integration

import com.torletor.kmp.goals.GoalsToggles
import com.torletor.kmp.toggle.definition.StringToggle
import com.torletor.platform.developersettings.datasource.data.BooleanDeveloperFeature
import com.torletor.platform.developersettings.datasource.data.DeveloperFeature
import com.torletor.platform.developersettings.datasource.data.StringDeveloperFeature
import com.torletor.platform.toggle.values.ExpCartPhotoBadgePackagingValues
import com.torletor.platform.toggle.values.ExpForgotPutCartValues
import com.torletor.platform.toggle.values.ExpInStoreButtonValues
import com.torletor.platform.toggle.values.ExpModeShopV2Values
import com.torletor.platform.toggle.values.ExpPriceForItemCartValues
import com.torletor.platform.toggle.values.ExpUnpinTabbarV2Values
import com.torletor.platform.toggle.values.ExpUnpinTabbarV3Values
import ru.talrolor.config.ButtonValues
import ru.talrolor.config.ExpABCDValues
import ru.talrolor.config.ExpABValues
import ru.talrolor.config.ExpAskPushPermissionValues
import ru.talrolor.config.ExpAuthVkYandexIdValues
import ru.talrolor.config.ExpDefaultPaymentTypeValues
import ru.talrolor.config.ExpOnlineCategoriesValues
import ru.talrolor.config.ExpSbpBannerBadgeValues
import ru.talrolor.config.ExpThreeTestValues
import ru.talrolor.config.ExpValues
import ru.talrolor.config.ExpViewMapFirstLaunchValues
import ru.talrolor.config.ExpWithNewSpecifyValues
import ru.talrolor.config.ExpWithoutADoorbellValues
import ru.talrolor.config.NotificationDefaultSection
import ru.talrolor.config.ToggleProvider
import ru.talrolor.config.domains.ApiDomainsConfigStore
import ru.talrolor.config.preference.PreferenceToggleApi

/**
 * provider is a plain constructor parameter, not a property. It is reachable only through the lazy
 * features initializer, which captures it, so the provider instance stays referenced for as long
 * as this object lives.
 */
class DeveloperFeaturesProvider(
    val preferenceToggleApi: PreferenceToggleApi,
    val apiDomainsConfigStore: ApiDomainsConfigStore,
    provider: ToggleProvider,
    val onTogglesPersisted: () -> Unit,
) {
    /**
     * A set, so recording the same key more than once keeps a single entry. It starts empty and is
     * never filled from features.
     */
    val modifiedFeatureKeys = mutableSetOf<String>()

    /**
     * Built by lazy with the default synchronized mode, so the map is created at most once, on
     * first access, even if several threads read it at the same moment. Every provider value is
     * read at that moment and copied into the features. Toggle changes made later do not appear
     * here unless the code writes them into this map itself. If the initializer throws, for
     * example from one of the String casts, nothing is cached and the next access runs the whole
     * initializer again.
     */
    val features by lazy {
        mutableMapOf(
        Pair(
            StringDeveloperFeature(
                key = provider.expMiWithoutSubscriptions.key,
                value = provider.expMiWithoutSubscriptions.value.value,
                details = provider.expMiWithoutSubscriptions.description,
                selectableValues = ExpValues.list() + "сброс",
                isLocalOnly = provider.expMiWithoutSubscriptions.isLocalOnly,
            ),
            provider.expMiWithoutSubscriptions.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expNewOrderStatusFullscreen.key,
                value = provider.expNewOrderStatusFullscreen.value,
                details = provider.expNewOrderStatusFullscreen.description,
                selectableValues = provider.expNewOrderStatusFullscreen.availableValues.map { it.toString() },
            ),
            provider.expNewOrderStatusFullscreen.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.authConsentConfig.key,
                value = provider.authConsentConfig.value,
                details = provider.authConsentConfig.description,
                selectableValues = listOf(""),
            ),
            provider.authConsentConfig.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expBsHomepage.key,
                value = provider.expBsHomepage.value.value,
                details = provider.expBsHomepage.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expBsHomepage.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expRemovetextStartEdit.key,
                value = provider.expRemovetextStartEdit.value.value,
                details = provider.expRemovetextStartEdit.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expRemovetextStartEdit.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.switchToUlybkaEnabled.key,
                details = provider.switchToUlybkaEnabled.description,
                value = provider.switchToUlybkaEnabled.value,
            ),
            provider.switchToUlybkaEnabled.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.subscriptionOfflinePricesMi.key,
                value = provider.subscriptionOfflinePricesMi.value,
                details = provider.subscriptionOfflinePricesMi.description,
            ),
            provider.subscriptionOfflinePricesMi.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expSubscriptionUiOnline.key,
                value = provider.expSubscriptionUiOnline.value.value,
                details = provider.expSubscriptionUiOnline.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expSubscriptionUiOnline.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expSubscriptionUiOfflineExisting.key,
                value = provider.expSubscriptionUiOfflineExisting.value.value,
                details = provider.expSubscriptionUiOfflineExisting.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expSubscriptionUiOfflineExisting.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expSubscriptionPurchaseOfflineNew.key,
                value = provider.expSubscriptionPurchaseOfflineNew.value.value,
                details = provider.expSubscriptionPurchaseOfflineNew.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expSubscriptionPurchaseOfflineNew.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expGoalsEmailPush.key,
                value = provider.expGoalsEmailPush.value.value,
                details = provider.expGoalsEmailPush.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expGoalsEmailPush.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expNewcomerSplashscreen.key,
                value = provider.expNewcomerSplashscreen.value.value,
                details = provider.expNewcomerSplashscreen.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expNewcomerSplashscreen.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expPersonalPromoSorting.key,
                value = provider.expPersonalPromoSorting.value.value,
                details = provider.expPersonalPromoSorting.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expPersonalPromoSorting.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expPersonalPromoRedesign.key,
                value = provider.expPersonalPromoRedesign.value.value,
                details = provider.expPersonalPromoRedesign.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expPersonalPromoRedesign.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expSubscriptionEntryProfile.key,
                value = provider.expSubscriptionEntryProfile.value.value,
                details = provider.expSubscriptionEntryProfile.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expSubscriptionEntryProfile.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expSubscriptionEntryStart.key,
                value = provider.expSubscriptionEntryStart.value.value,
                details = provider.expSubscriptionEntryStart.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expSubscriptionEntryStart.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expSubscriptionEntryCategories.key,
                value = provider.expSubscriptionEntryCategories.value.value,
                details = provider.expSubscriptionEntryCategories.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expSubscriptionEntryCategories.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expSubscriptionEntryOrderHistory.key,
                value = provider.expSubscriptionEntryOrderHistory.value.value,
                details = provider.expSubscriptionEntryOrderHistory.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expSubscriptionEntryOrderHistory.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expSubscriptionEntryCashbackCategories.key,
                value = provider.expSubscriptionEntryCashbackCategories.value,
                details = provider.expSubscriptionEntryCashbackCategories.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expSubscriptionEntryCashbackCategories.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.subscriptionEntryCashbackCategoriesLink.key,
                value = provider.subscriptionEntryCashbackCategoriesLink.value,
                details = provider.subscriptionEntryCashbackCategoriesLink.description,
            ),
            provider.subscriptionEntryCashbackCategoriesLink.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expCartPhotoBadgePackaging.key,
                value = provider.expCartPhotoBadgePackaging.value.value,
                details = provider.expCartPhotoBadgePackaging.description,
                selectableValues = ExpCartPhotoBadgePackagingValues.list(),
            ),
            provider.expCartPhotoBadgePackaging.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expPriceForItemCart.key,
                value = provider.expPriceForItemCart.value.value,
                details = provider.expPriceForItemCart.description,
                selectableValues = ExpPriceForItemCartValues.list(),
            ),
            provider.expPriceForItemCart.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expImportGoodsInBasket.key,
                value = provider.expImportGoodsInBasket.value.value,
                details = provider.expImportGoodsInBasket.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expImportGoodsInBasket.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expImportGoodsHighlightDuration.key,
                value = provider.expImportGoodsHighlightDuration.value.value,
                details = provider.expImportGoodsHighlightDuration.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expImportGoodsHighlightDuration.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expLoyNewViewCoupon.key,
                value = provider.expLoyNewViewCoupon.value.value,
                details = provider.expLoyNewViewCoupon.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expLoyNewViewCoupon.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expUnpinTabbarV3.key,
                value = provider.expUnpinTabbarV3.value.value,
                details = provider.expUnpinTabbarV3.description,
                selectableValues = ExpUnpinTabbarV3Values.list(),
            ),
            provider.expUnpinTabbarV3.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expSubscriptionsPaymentService.key,
                value = provider.expSubscriptionsPaymentService.value.value,
                details = provider.expSubscriptionsPaymentService.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expSubscriptionsPaymentService.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.subscriptionsReRequest.key,
                value = provider.subscriptionsReRequest.value,
                details = provider.subscriptionsReRequest.description,
                selectableValues = listOf(""),
            ),
            provider.subscriptionsReRequest.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expCheckoutEmailCollect.key,
                value = provider.expCheckoutEmailCollect.value.value,
                details = provider.expCheckoutEmailCollect.description,
                selectableValues = ExpABValues.list(),
            ),
            provider.expCheckoutEmailCollect.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expForgotPutCart.key,
                value = provider.expForgotPutCart.value.value,
                details = provider.expForgotPutCart.description,
                selectableValues = ExpForgotPutCartValues.list(),
            ),
            provider.expForgotPutCart.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expYandexPayAvailable.key,
                value = provider.expYandexPayAvailable.value.value,
                details = provider.expYandexPayAvailable.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expYandexPayAvailable.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expHideNearbyStoresGr3118.key,
                value = provider.expHideNearbyStoresGr3118.value.value,
                details = provider.expHideNearbyStoresGr3118.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expHideNearbyStoresGr3118.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expSearchUnifiedCmsWidgets.key,
                value = provider.expSearchUnifiedCmsWidgets.value.value,
                details = provider.expSearchUnifiedCmsWidgets.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expSearchUnifiedCmsWidgets.isLocalOnly,
            ),
            provider.expSearchUnifiedCmsWidgets.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expProfilePreference.key,
                value = provider.expProfilePreference.value.value,
                details = provider.expProfilePreference.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expProfilePreference.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expMainPageCombo.key,
                value = provider.expMainPageCombo.value.value,
                details = provider.expMainPageCombo.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expMainPageCombo.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.snackbarConfig.key,
                value = provider.snackbarConfig.value,
                details = provider.snackbarConfig.description,
                selectableValues = listOf(""),
            ),
            provider.snackbarConfig.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.apiDomains.key,
                value = provider.apiDomains.value,
                details = provider.apiDomains.description,
                selectableValues = listOf(""),
            ),
            provider.apiDomains.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.displayTimeSnackbar.key,
                value = provider.displayTimeSnackbar.value,
                details = provider.displayTimeSnackbar.description,
                selectableValues = listOf(""),
            ),
            provider.displayTimeSnackbar.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expSearchCtCombo.key,
                value = provider.expSearchCtCombo.value.value,
                details = provider.expSearchCtCombo.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expSearchCtCombo.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expMainPagePopup.key,
                value = provider.expMainPagePopup.value.value,
                details = provider.expMainPagePopup.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expMainPagePopup.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expCartTitleMode.key,
                value = provider.expCartTitleMode.value.value,
                details = provider.expCartTitleMode.description,
                selectableValues = provider.expCartTitleMode.availableValues.map { it.toString() },
            ),
            provider.expCartTitleMode.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expOrderHistoryFavoriteCategoriesWidget.key,
                value = provider.expOrderHistoryFavoriteCategoriesWidget.value.value,
                details = provider.expOrderHistoryFavoriteCategoriesWidget.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expOrderHistoryFavoriteCategoriesWidget.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expStartPageNewWidgetsCms.key,
                value = provider.expStartPageNewWidgetsCms.value.value,
                details = provider.expStartPageNewWidgetsCms.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expStartPageNewWidgetsCms.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expChangeDirectoryGr31213122.key,
                value = provider.expChangeDirectoryGr31213122.value.value,
                details = provider.expChangeDirectoryGr31213122.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expChangeDirectoryGr31213122.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expMainPageNewModeShopV2.key,
                value = provider.expMainPageNewModeShopV2.value.value,
                details = provider.expMainPageNewModeShopV2.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expMainPageNewModeShopV2.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expMainPageNewModeShopV2Onboarding.key,
                value = provider.expMainPageNewModeShopV2Onboarding.value.value,
                details = provider.expMainPageNewModeShopV2Onboarding.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expMainPageNewModeShopV2Onboarding.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expDeliveryAfterPromocode.key,
                value = provider.expDeliveryAfterPromocode.value.value,
                details = provider.expDeliveryAfterPromocode.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expDeliveryAfterPromocode.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expNearestHubsNewLogic.key,
                value = provider.expNearestHubsNewLogic.value.value,
                details = provider.expNearestHubsNewLogic.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expNearestHubsNewLogic.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expAutoDetectionStoreForNewUser.key,
                value = provider.expAutoDetectionStoreForNewUser.value.value,
                details = provider.expAutoDetectionStoreForNewUser.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expAutoDetectionStoreForNewUser.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expNon9.key,
                value = provider.expNon9.value.value,
                details = provider.expNon9.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expNon9.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expCatalogNewWidgetsCms.key,
                value = provider.expCatalogNewWidgetsCms.value.value,
                details = provider.expCatalogNewWidgetsCms.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expCatalogNewWidgetsCms.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expStartPageFreeDelivery.key,
                value = provider.expStartPageFreeDelivery.value.value,
                details = provider.expStartPageFreeDelivery.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expStartPageFreeDelivery.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expAntaresGrStartPage.key,
                value = provider.expAntaresGrStartPage.value.value,
                details = provider.expAntaresGrStartPage.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expAntaresGrStartPage.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expNewBsCatalogStartPageV2.key,
                value = provider.expNewBsCatalogStartPageV2.value.value,
                details = provider.expNewBsCatalogStartPageV2.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expNewBsCatalogStartPageV2.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expUnpinTabbarV2.key,
                value = provider.expUnpinTabbarV2.value.value,
                details = provider.expUnpinTabbarV2.description,
                selectableValues = ExpUnpinTabbarV2Values.list(),
            ),
            provider.expUnpinTabbarV2.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expMoreAboutPrice.key,
                value = provider.expMoreAboutPrice.value.value,
                details = provider.expMoreAboutPrice.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expMoreAboutPrice.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expCheapNoIntervals.key,
                value = provider.expCheapNoIntervals.value.value,
                details = provider.expCheapNoIntervals.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expCheapNoIntervals.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expB2cSendCart.key,
                value = provider.expB2cSendCart.value.value,
                details = provider.expB2cSendCart.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expB2cSendCart.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expB2cOnboardingSendCart.key,
                value = provider.expB2cOnboardingSendCart.value.value,
                details = provider.expB2cOnboardingSendCart.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expB2cOnboardingSendCart.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expBr1521RefreshAuthToken.key,
                value = provider.expBr1521RefreshAuthToken.value.value,
                details = provider.expBr1521RefreshAuthToken.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expBr1521RefreshAuthToken.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expAuthorizationTg.key,
                value = provider.expAuthorizationTg.value.value,
                details = provider.expAuthorizationTg.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expAuthorizationTg.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expAuthCall.key,
                value = provider.expAuthCall.value.value,
                details = provider.expAuthCall.description,
                selectableValues = ExpABCDValues.list(),
            ),
            provider.expAuthCall.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expAuthVkYandexId.key,
                value = provider.expAuthVkYandexId.value.value,
                details = provider.expAuthVkYandexId.description,
                selectableValues = ExpAuthVkYandexIdValues.list(),
            ),
            provider.expAuthVkYandexId.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expSearchPdpBanner.key,
                value = provider.expSearchPdpBanner.value.value,
                details = provider.expSearchPdpBanner.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expSearchPdpBanner.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expSearchNewPdpQtyDiscount.key,
                value = provider.expSearchNewPdpQtyDiscount.value.value,
                details = provider.expSearchNewPdpQtyDiscount.description,
                selectableValues = ExpABValues.list(),
            ),
            provider.expSearchNewPdpQtyDiscount.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expSearchCategoryChips.key,
                value = provider.expSearchCategoryChips.value.value,
                details = provider.expSearchCategoryChips.description,
                selectableValues = ExpABValues.list(),
            ),
            provider.expSearchCategoryChips.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expSearchCaloriesRedesign.key,
                value = provider.expSearchCaloriesRedesign.value.value,
                details = provider.expSearchCaloriesRedesign.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expSearchCaloriesRedesign.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expFromStoreMyself.key,
                value = provider.expFromStoreMyself.value.value,
                details = provider.expFromStoreMyself.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expFromStoreMyself.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expTwoIntervals.key,
                value = provider.expTwoIntervals.value.value,
                details = provider.expTwoIntervals.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expTwoIntervals.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expStartPageLogicsButtonPickup.key,
                value = provider.expStartPageLogicsButtonPickup.value.value,
                details = provider.expStartPageLogicsButtonPickup.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expStartPageLogicsButtonPickup.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expStartPageMainPageNewAddressDesign.key,
                value = provider.expStartPageMainPageNewAddressDesign.value.value,
                details = provider.expStartPageMainPageNewAddressDesign.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expStartPageMainPageNewAddressDesign.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expStartPageRedesignMissions.key,
                value = provider.expStartPageRedesignMissions.value.value,
                details = provider.expStartPageRedesignMissions.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expStartPageRedesignMissions.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expStartPageColoredCnc.key,
                value = provider.expStartPageColoredCnc.value.value,
                details = provider.expStartPageColoredCnc.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expStartPageColoredCnc.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expStartPageRedesignQrAndLoy.key,
                value = provider.expStartPageRedesignQrAndLoy.value.value,
                details = provider.expStartPageRedesignQrAndLoy.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expStartPageRedesignQrAndLoy.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expLoyRedesignStartpage.key,
                value = provider.expLoyRedesignStartpage.value.value,
                details = provider.expLoyRedesignStartpage.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expLoyRedesignStartpage.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expBannerUnauthorizedUser.key,
                value = provider.expBannerUnauthorizedUser.value.value,
                details = provider.expBannerUnauthorizedUser.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expBannerUnauthorizedUser.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expStartPageTabShopOnTheMap.key,
                value = provider.expStartPageTabShopOnTheMap.value.value,
                details = provider.expStartPageTabShopOnTheMap.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expStartPageTabShopOnTheMap.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expStatusOnLanding.key,
                value = provider.expStatusOnLanding.value as String,
                details = provider.expStatusOnLanding.description,
                selectableValues = provider.expStatusOnLanding.availableValues.map { it.toString() },
            ),
            provider.expStatusOnLanding.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expStatusOnMain.key,
                value = provider.expStatusOnMain.value as String,
                details = provider.expStatusOnMain.description,
                selectableValues = provider.expStatusOnMain.availableValues.map { it.toString() },
            ),
            provider.expStatusOnMain.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.catalogAiSearchEndpointEnabled.key,
                value = provider.catalogAiSearchEndpointEnabled.value.value,
                details = provider.catalogAiSearchEndpointEnabled.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.catalogAiSearchEndpointEnabled.isLocalOnly,
            ),
            provider.catalogAiSearchEndpointEnabled.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expStartPageButtonNavigationOff.key,
                value = provider.expStartPageButtonNavigationOff.value.value,
                details = provider.expStartPageButtonNavigationOff.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expStartPageButtonNavigationOff.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expLeaveOrderAtDoor.key,
                value = provider.expLeaveOrderAtDoor.value.value,
                details = provider.expLeaveOrderAtDoor.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expLeaveOrderAtDoor.isLocalOnly,
            ),
            provider.expLeaveOrderAtDoor.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expLeaveOrderAtDoorNew.key,
                value = provider.expLeaveOrderAtDoorNew.value.value,
                details = provider.expLeaveOrderAtDoorNew.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expLeaveOrderAtDoorNew.isLocalOnly,
            ),
            provider.expLeaveOrderAtDoorNew.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expMnaOrdersEditing.key,
                value = provider.expMnaOrdersEditing.value.value,
                details = provider.expMnaOrdersEditing.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expMnaOrdersEditing.isLocalOnly,
            ),
            provider.expMnaOrdersEditing.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expBeSoonShowExplainMessage.key,
                value = provider.expBeSoonShowExplainMessage.value.value,
                details = provider.expBeSoonShowExplainMessage.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expBeSoonShowExplainMessage.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expHitPriceTimer.key,
                value = provider.expHitPriceTimer.value.value,
                details = provider.expHitPriceTimer.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expHitPriceTimer.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.isTimerGoodsWidget.key,
                value = provider.isTimerGoodsWidget.value,
                details = provider.isTimerGoodsWidget.description,
            ),
            provider.isTimerGoodsWidget.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.isTimerAction.key,
                value = provider.isTimerAction.value,
                details = provider.isTimerAction.description,
            ),
            provider.isTimerAction.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.bubbleDiscountStartPageMainPage.key,
                value = provider.bubbleDiscountStartPageMainPage.value,
                details = provider.bubbleDiscountStartPageMainPage.description,
            ),
            provider.bubbleDiscountStartPageMainPage.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expBubbleDiscountStartPageMainPage.key,
                value = provider.expBubbleDiscountStartPageMainPage.value.value,
                details = provider.expBubbleDiscountStartPageMainPage.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expBubbleDiscountStartPageMainPage.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expNewBsCatalogStartPage.key,
                value = provider.expNewBsCatalogStartPage.value.value,
                details = provider.expNewBsCatalogStartPage.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expNewBsCatalogStartPage.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expNewOfferNewUser.key,
                value = provider.expNewOfferNewUser.value.value,
                details = provider.expNewOfferNewUser.description,
                selectableValues = ExpWithNewSpecifyValues.list(),
            ),
            provider.expNewOfferNewUser.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expDsPdCarousel.key,
                value = provider.expDsPdCarousel.value.value,
                details = provider.expDsPdCarousel.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expDsPdCarousel.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expSearchCertificates.key,
                value = provider.expSearchCertificates.value.value,
                details = provider.expSearchCertificates.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expSearchCertificates.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expSearchMoveComplementDown.key,
                value = provider.expSearchMoveComplementDown.value.value,
                details = provider.expSearchMoveComplementDown.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expSearchMoveComplementDown.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expSearchNewReviewsSorting.key,
                value = provider.expSearchNewReviewsSorting.value.value,
                details = provider.expSearchNewReviewsSorting.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expSearchNewReviewsSorting.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expSearchFreeDeliveryPdpBtn.key,
                value = provider.expSearchFreeDeliveryPdpBtn.value.value,
                details = provider.expSearchFreeDeliveryPdpBtn.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expSearchFreeDeliveryPdpBtn.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expSearchImageMulticard.key,
                value = provider.expSearchImageMulticard.value.value,
                details = provider.expSearchImageMulticard.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expSearchImageMulticard.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expSearchPurchasedBadge.key,
                value = provider.expSearchPurchasedBadge.value.value,
                details = provider.expSearchPurchasedBadge.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expSearchPurchasedBadge.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expStartPageButtonNotification.key,
                value = provider.expStartPageButtonNotification.value.value,
                details = provider.expStartPageButtonNotification.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expStartPageButtonNotification.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expNewOfferNewUserV1.key,
                value = provider.expNewOfferNewUserV1.value.value,
                details = provider.expNewOfferNewUserV1.description,
                selectableValues = ExpABValues.list(),
            ),
            provider.expNewOfferNewUserV1.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expMainPageNewButtonShopV2.key,
                value = provider.expMainPageNewButtonShopV2.value.value,
                details = provider.expMainPageNewButtonShopV2.description,
                selectableValues = ExpInStoreButtonValues.list(),
            ),
            provider.expMainPageNewButtonShopV2.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expModeShopV2.key,
                value = provider.expModeShopV2.value.value,
                details = provider.expModeShopV2.description,
                selectableValues = ExpModeShopV2Values.list(),
            ),
            provider.expModeShopV2.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expOnlineSubscriptionDiscount.key,
                value = provider.expOnlineSubscriptionDiscount.value.value,
                details = provider.expOnlineSubscriptionDiscount.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expOnlineSubscriptionDiscount.isLocalOnly,
            ),
            provider.expOnlineSubscriptionDiscount.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expOrderFeedbackShow.key,
                value = provider.expOrderFeedbackShow.value.value,
                details = provider.expOrderFeedbackShow.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expOrderFeedbackShow.isLocalOnly,
            ),
            provider.expOrderFeedbackShow.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expEditPaymentTypeNew.key,
                value = provider.expEditPaymentTypeNew.value.value,
                details = provider.expEditPaymentTypeNew.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expEditPaymentTypeNew.isLocalOnly,
            ),
            provider.expEditPaymentTypeNew.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expEditPaymentType.key,
                value = provider.expEditPaymentType.value.value,
                details = provider.expEditPaymentType.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expEditPaymentType.isLocalOnly,
            ),
            provider.expEditPaymentType.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expSearchPinnedReviews.key,
                value = provider.expSearchPinnedReviews.value.value,
                details = provider.expSearchPinnedReviews.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expSearchPinnedReviews.isLocalOnly,
            ),
            provider.expSearchPinnedReviews.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expSearchSeenBefore.key,
                value = provider.expSearchSeenBefore.value.value,
                details = provider.expSearchSeenBefore.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expSearchSeenBefore.isLocalOnly,
            ),
            provider.expSearchSeenBefore.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.darkStoresConfig.key,
                value = provider.darkStoresConfig.value,
                details = provider.darkStoresConfig.description,
            ),
            provider.darkStoresConfig.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expZonesShopsInformation.key,
                value = provider.expZonesShopsInformation.value.value,
                details = provider.expZonesShopsInformation.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expZonesShopsInformation.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.configZonesShopsInformation.key,
                value = provider.configZonesShopsInformation.value,
                details = provider.configZonesShopsInformation.description,
            ),
            provider.configZonesShopsInformation.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.uiCatalogMini.key,
                value = provider.uiCatalogMini.value,
                details = provider.uiCatalogMini.description,
            ),
            provider.uiCatalogMini.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.inAppHardUpdateData.key,
                value = provider.inAppHardUpdateData.value,
                details = provider.inAppHardUpdateData.description,
            ),
            provider.inAppHardUpdateData.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expSoftUpdateGrowbook.key,
                value = provider.expSoftUpdateGrowbook.value.value,
                details = provider.expSoftUpdateGrowbook.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expSoftUpdateGrowbook.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expHardUpdateGrowbook.key,
                value = provider.expHardUpdateGrowbook.value.value,
                details = provider.expHardUpdateGrowbook.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expHardUpdateGrowbook.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.softUpdateApplication.key,
                value = provider.softUpdateApplication.value,
                details = provider.softUpdateApplication.description,
            ),
            provider.softUpdateApplication.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.hardUpdateApplication.key,
                value = provider.hardUpdateApplication.value,
                details = provider.hardUpdateApplication.description,
            ),
            provider.hardUpdateApplication.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.inAppUpdateSoftOnOff.key,
                details = provider.inAppUpdateSoftOnOff.description,
                value = provider.inAppUpdateSoftOnOff.value,
            ),
            provider.inAppUpdateSoftOnOff.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.appVersionInStore.key,
                value = provider.appVersionInStore.value,
                details = provider.appVersionInStore.description,
            ),
            provider.appVersionInStore.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.updateAppIfFullScreenError.key,
                details = provider.updateAppIfFullScreenError.description,
                value = provider.updateAppIfFullScreenError.value,
            ),
            provider.updateAppIfFullScreenError.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expPinCreateButton.key,
                value = provider.expPinCreateButton.value.value,
                details = provider.expPinCreateButton.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expPinCreateButton.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.isShowGameButton.key,
                value = provider.isShowGameButton.value.value,
                details = provider.isShowGameButton.description,
                selectableValues = ButtonValues.list(),
            ),
            provider.isShowGameButton.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expSearchVideo.key,
                value = provider.expSearchVideo.value.value,
                details = provider.expSearchVideo.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expSearchVideo.isLocalOnly,
            ),
            provider.expSearchVideo.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.bannerScrollingMain.key,
                value = provider.bannerScrollingMain.value,
                details = provider.bannerScrollingMain.description,
            ),
            provider.bannerScrollingMain.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.bannerGameProfile.key,
                value = provider.bannerGameProfile.value,
                details = provider.bannerGameProfile.description,
            ),
            provider.bannerGameProfile.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expSearchPlpSlider.key,
                value = provider.expSearchPlpSlider.value.value,
                details = provider.expSearchPlpSlider.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expSearchPlpSlider.isLocalOnly,
            ),
            provider.expSearchPlpSlider.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expSearchQuantityDiscountPromo.key,
                value = provider.expSearchQuantityDiscountPromo.value.value,
                details = provider.expSearchQuantityDiscountPromo.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expSearchQuantityDiscountPromo.isLocalOnly,
            ),
            provider.expSearchQuantityDiscountPromo.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.isAnimatedSearch.key,
                value = provider.isAnimatedSearch.value,
                details = provider.isAnimatedSearch.description,
            ),
            provider.isAnimatedSearch.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expNewbieBanner.key,
                value = provider.expNewbieBanner.value.value,
                details = provider.expNewbieBanner.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expNewbieBanner.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expWithoutADoorbell.key,
                value = provider.expWithoutADoorbell.value.value,
                details = provider.expWithoutADoorbell.description,
                selectableValues = ExpWithoutADoorbellValues.list(),
                isLocalOnly = provider.expWithoutADoorbell.isLocalOnly,
            ),
            provider.expWithoutADoorbell.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expCartRedesignPromocode.key,
                value = provider.expCartRedesignPromocode.value.value,
                details = provider.expCartRedesignPromocode.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expCartRedesignPromocode.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expHighlightPromocodeCart.key,
                value = provider.expHighlightPromocodeCart.value.value,
                details = provider.expHighlightPromocodeCart.description,
                selectableValues = ExpABValues.list(),
            ),
            provider.expHighlightPromocodeCart.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expAutoFillCoupon.key,
                value = provider.expAutoFillCoupon.value.value,
                details = provider.expAutoFillCoupon.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expAutoFillCoupon.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.deliveryCostFirstFreeDeliveryOrders.key,
                value = provider.deliveryCostFirstFreeDeliveryOrders.value,
                details = provider.deliveryCostFirstFreeDeliveryOrders.description,
            ),
            provider.deliveryCostFirstFreeDeliveryOrders.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isShowDevButton.key,
                details = provider.isShowDevButton.description,
                value = provider.isShowDevButton.value,
            ),
            provider.isShowDevButton.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isShowExperimentsInAnalyticsLog.key,
                details = provider.isShowExperimentsInAnalyticsLog.description,
                value = provider.isShowExperimentsInAnalyticsLog.value,
            ),
            provider.isShowExperimentsInAnalyticsLog.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.permissionAdvCommunications.key,
                details = provider.permissionAdvCommunications.description,
                value = provider.permissionAdvCommunications.value,
            ),
            provider.permissionAdvCommunications.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.supportSettings.key,
                value = provider.supportSettings.value,
                details = provider.supportSettings.description,
            ),
            provider.supportSettings.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expNewActionPages.key,
                value = provider.expNewActionPages.value.value,
                details = provider.expNewActionPages.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expNewActionPages.isLocalOnly,
            ),
            provider.expNewActionPages.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expBadgeSbpCheckoutStep3.key,
                value = provider.expBadgeSbpCheckoutStep3.value.value,
                details = provider.expBadgeSbpCheckoutStep3.description,
                selectableValues = ExpSbpBannerBadgeValues.list(),
                isLocalOnly = provider.expBadgeSbpCheckoutStep3.isLocalOnly,
            ),
            provider.expBadgeSbpCheckoutStep3.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expBannerSbpCheckoutStep3.key,
                value = provider.expBannerSbpCheckoutStep3.value.value,
                details = provider.expBannerSbpCheckoutStep3.description,
                selectableValues = ExpSbpBannerBadgeValues.list(),
                isLocalOnly = provider.expBannerSbpCheckoutStep3.isLocalOnly,
            ),
            provider.expBannerSbpCheckoutStep3.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expCanAcceptEarly.key,
                value = provider.expCanAcceptEarly.value.value,
                details = provider.expCanAcceptEarly.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expCanAcceptEarly.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expEditingCnc.key,
                value = provider.expEditingCnc.value.value,
                details = provider.expEditingCnc.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expEditingCnc.isLocalOnly,
            ),
            provider.expEditingCnc.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.sbpAnotherBankHide.key,
                details = provider.sbpAnotherBankHide.description,
                value = provider.sbpAnotherBankHide.value,
            ),
            provider.sbpAnotherBankHide.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expEditingCncOnboarding.key,
                value = provider.expEditingCncOnboarding.value.value,
                details = provider.expEditingCncOnboarding.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expEditingCncOnboarding.isLocalOnly,
            ),
            provider.expEditingCncOnboarding.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.aqaHideOnbordingStartPage.key,
                value = provider.aqaHideOnbordingStartPage.value.value,
                details = provider.aqaHideOnbordingStartPage.description,
                selectableValues = ExpValues.list(),
            ),
            provider.aqaHideOnbordingStartPage.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.searchNameConfig.key,
                value = provider.searchNameConfig.value,
                details = provider.searchNameConfig.description,
            ),
            provider.searchNameConfig.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expClNewCsi.key,
                value = provider.expClNewCsi.value.value,
                details = provider.expClNewCsi.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expClNewCsi.isLocalOnly,
            ),
            provider.expClNewCsi.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expClNewCsat.key,
                value = provider.expClNewCsat.value.value,
                details = provider.expClNewCsat.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expClNewCsat.isLocalOnly,
            ),
            provider.expClNewCsat.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expVisualCsatOptions.key,
                value = provider.expVisualCsatOptions.value.value,
                details = provider.expVisualCsatOptions.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expVisualCsatOptions.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.isSelectionCarousel.key,
                value = provider.isSelectionCarousel.value,
                details = provider.isSelectionCarousel.description,
            ),
            provider.isSelectionCarousel.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.isRecomPlp.key,
                value = provider.isRecomPlp.value,
                details = provider.isRecomPlp.description,
            ),
            provider.isRecomPlp.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.isPromoSelectionPlp.key,
                value = provider.isPromoSelectionPlp.value,
                details = provider.isPromoSelectionPlp.description,
            ),
            provider.isPromoSelectionPlp.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expCartForceFillDelivery.key,
                value = provider.expCartForceFillDelivery.value.value,
                details = provider.expCartForceFillDelivery.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expCartForceFillDelivery.isLocalOnly,
            ),
            provider.expCartForceFillDelivery.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.testToggle.key,
                details = provider.testToggle.description,
                value = provider.testToggle.value,
            ),
            provider.testToggle.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.expIsVelrovio.key,
                details = provider.expIsVelrovio.description,
                value = provider.expIsVelrovio.value,
                isLocalOnly = provider.expIsVelrovio.isLocalOnly,
            ),
            provider.expIsVelrovio.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expRecommendationsCms.key,
                value = provider.expRecommendationsCms.value.value,
                details = provider.expRecommendationsCms.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expRecommendationsCms.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.showQrCnc.key,
                value = provider.showQrCnc.value.value,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.showQrCnc.isLocalOnly,
            ),
            provider.showQrCnc.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expDefaultPaymentType.key,
                details = provider.expDefaultPaymentType.description,
                value = provider.expDefaultPaymentType.value.value,
                selectableValues = ExpDefaultPaymentTypeValues.list(),
            ),
            provider.expDefaultPaymentType.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.isDeliveryOnMapFirstLaunch.key,
                details = provider.isDeliveryOnMapFirstLaunch.description,
                value = provider.isDeliveryOnMapFirstLaunch.value.value,
                selectableValues = ExpViewMapFirstLaunchValues.list(),
            ),
            provider.isDeliveryOnMapFirstLaunch.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expLentaPay.key,
                details = provider.expLentaPay.description,
                value = provider.expLentaPay.value.value,
                selectableValues = ExpValues.list(),
            ),
            provider.expLentaPay.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.lentaPayDisabledBankSchemas.key,
                details = provider.lentaPayDisabledBankSchemas.description,
                value = provider.lentaPayDisabledBankSchemas.value,
            ),
            provider.lentaPayDisabledBankSchemas.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expNewPromoNetwork.key,
                value = provider.expNewPromoNetwork.value.value,
                details = provider.expNewPromoNetwork.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expNewPromoNetwork.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.newPromoNetwork.key,
                value = provider.newPromoNetwork.value,
                details = provider.newPromoNetwork.description,
            ),
            provider.newPromoNetwork.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expAaToggle1.key,
                value = provider.expAaToggle1.value.value,
                details = provider.expAaToggle1.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expAaToggle1.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expAaToggle2.key,
                value = provider.expAaToggle2.value.value,
                details = provider.expAaToggle2.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expAaToggle2.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expAaToggle3.key,
                value = provider.expAaToggle3.value.value,
                details = provider.expAaToggle3.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expAaToggle3.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expAaToggle4.key,
                value = provider.expAaToggle4.value.value,
                details = provider.expAaToggle4.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expAaToggle4.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expBadgesOverride.key,
                value = provider.expBadgesOverride.value.value,
                details = provider.expBadgesOverride.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expBadgesOverride.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.badgesOverride.key,
                value = provider.badgesOverride.value,
                details = provider.badgesOverride.description,
            ),
            provider.badgesOverride.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expPromoAndBonus.key,
                value = provider.expPromoAndBonus.value.value,
                details = provider.expPromoAndBonus.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expPromoAndBonus.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.plpBigSkuList.key,
                value = provider.plpBigSkuList.value,
                details = provider.plpBigSkuList.description,
            ),
            provider.plpBigSkuList.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expSbpEnabled.key,
                details = provider.expSbpEnabled.description,
                value = provider.expSbpEnabled.value.value,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expSbpEnabled.isLocalOnly,
            ),
            provider.expSbpEnabled.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.mainTabIcon.key,
                details = provider.mainTabIcon.description,
                value = provider.mainTabIcon.value,
            ),
            provider.mainTabIcon.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.urlPushStatisticsServiceStage.key,
                details = provider.urlPushStatisticsServiceStage.description,
                value = provider.urlPushStatisticsServiceStage.value,
            ),
            provider.urlPushStatisticsServiceStage.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.urlPushStatisticsServiceProduction.key,
                details = provider.urlPushStatisticsServiceProduction.description,
                value = provider.urlPushStatisticsServiceProduction.value,
            ),
            provider.urlPushStatisticsServiceProduction.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expSortingCatalog.key,
                details = provider.expSortingCatalog.description,
                value = provider.expSortingCatalog.value.value,
                selectableValues = ExpValues.list(),
            ),
            provider.expSortingCatalog.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.sortingCatalog.key,
                details = provider.sortingCatalog.description,
                value = provider.sortingCatalog.value,
            ),
            provider.sortingCatalog.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expOnBoardingEditingOrderEnabled.key,
                details = provider.expOnBoardingEditingOrderEnabled.description,
                value = provider.expOnBoardingEditingOrderEnabled.value.value,
                selectableValues = ExpValues.list(),
            ),
            provider.expOnBoardingEditingOrderEnabled.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isSnowplowAnalyticsEnabled.key,
                details = provider.isSnowplowAnalyticsEnabled.description,
                value = provider.isSnowplowAnalyticsEnabled.value,
            ),
            provider.isSnowplowAnalyticsEnabled.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expFilterDiscountv1.key,
                value = provider.expFilterDiscountv1.value.value,
                details = provider.expFilterDiscountv1.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expFilterDiscountv1.isLocalOnly,
            ),
            provider.expFilterDiscountv1.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expFilterDiscountv2.key,
                value = provider.expFilterDiscountv2.value.value,
                details = provider.expFilterDiscountv2.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expFilterDiscountv2.isLocalOnly,
            ),
            provider.expFilterDiscountv2.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isAdjustEnabled.key,
                details = provider.isAdjustEnabled.description,
                value = provider.isAdjustEnabled.value,
            ),
            provider.isAdjustEnabled.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expNewUiAdminMessage.key,
                value = provider.expNewUiAdminMessage.value.value,
                details = provider.expNewUiAdminMessage.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expNewUiAdminMessage.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expFullscreen.key,
                details = provider.expFullscreen.description,
                value = provider.expFullscreen.value.value,
                selectableValues = ExpValues.list(),
            ),
            provider.expFullscreen.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.notificationsDefaultSection.key,
                details = provider.notificationsDefaultSection.description,
                value = provider.notificationsDefaultSection.value.value,
                selectableValues = NotificationDefaultSection.list(),
            ),
            provider.notificationsDefaultSection.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.appRateAgainShown.key,
                details = provider.appRateAgainShown.description,
                value = provider.appRateAgainShown.value.toLong().toString(),
            ),
            provider.appRateAgainShown.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.isDeductingPoints.key,
                details = provider.isDeductingPoints.description,
                value = provider.isDeductingPoints.value.value,
                selectableValues = ExpValues.list(),
            ),
            provider.isDeductingPoints.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isAppMetricaEnabled.key,
                details = provider.isAppMetricaEnabled.description,
                value = provider.isAppMetricaEnabled.value,
            ),
            provider.isAppMetricaEnabled.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.useLoyaltyChips.key,
                details = provider.useLoyaltyChips.description,
                value = provider.useLoyaltyChips.value,
            ),
            provider.useLoyaltyChips.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isFirebaseAnalyticsEnabled.key,
                value = provider.isFirebaseAnalyticsEnabled.value,
            ),
            provider.isFirebaseAnalyticsEnabled.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isRemovedFromStore.key,
                value = provider.isRemovedFromStore.value,
            ),
            provider.isRemovedFromStore.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.loyaltyMoreExternalLink.key,
                value = provider.loyaltyMoreExternalLink.value,
            ),
            provider.loyaltyMoreExternalLink.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.experimentsWithValue.key,
                value = provider.getExperiments(),
            ),
            provider.experimentsWithValue.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.newPromoV3Override.key,
                details = provider.newPromoV3Override.description,
                value = provider.newPromoV3Override.value,
            ),
            provider.newPromoV3Override.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.newPromoV4Override.key,
                details = provider.newPromoV4Override.description,
                value = provider.newPromoV4Override.value,
            ),
            provider.newPromoV4Override.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expInAppUpdate.key,
                value = provider.expInAppUpdate.value.value,
                details = provider.expInAppUpdate.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expInAppUpdate.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.isCtBanners.key,
                details = provider.isCtBanners.description,
                value = provider.isCtBanners.value,
            ),
            provider.isCtBanners.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expProfileSettingsEmail.key,
                details = provider.expProfileSettingsEmail.description,
                value = provider.expProfileSettingsEmail.value.value,
                selectableValues = ExpValues.list(),
            ),
            provider.expProfileSettingsEmail.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expEmailCl.key,
                details = provider.expEmailCl.description,
                value = provider.expEmailCl.value.value,
                selectableValues = ExpValues.list(),
            ),
            provider.expEmailCl.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expAskPushPermission.key,
                details = provider.expAskPushPermission.description,
                value = provider.expAskPushPermission.value.value,
                selectableValues = ExpAskPushPermissionValues.list(),
            ),
            provider.expAskPushPermission.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expAskPushPermissionPeriod.key,
                details = provider.expAskPushPermissionPeriod.description,
                value = provider.expAskPushPermissionPeriod.value.toLong().toString(),
            ),
            provider.expAskPushPermissionPeriod.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expPushNotificationsOnboarding.key,
                details = provider.expPushNotificationsOnboarding.description,
                value = provider.expPushNotificationsOnboarding.value.value,
                selectableValues = ExpValues.list(),
            ),
            provider.expPushNotificationsOnboarding.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.clUserX.key,
                details = provider.clUserX.description,
                value = provider.clUserX.value.value,
                selectableValues = ExpValues.list(),
            ),
            provider.clUserX.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.exCardOnePromoType.key,
                details = provider.exCardOnePromoType.description,
                value = provider.exCardOnePromoType.value.value,
                selectableValues = ExpValues.list(),
            ),
            provider.exCardOnePromoType.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expBirthdayCouponSkus.key,
                details = provider.expBirthdayCouponSkus.description,
                value = provider.expBirthdayCouponSkus.value.value,
                selectableValues = ExpValues.list(),
            ),
            provider.expBirthdayCouponSkus.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.stampsItemsAvailability.key,
                value = provider.stampsItemsAvailability.value,
            ),
            provider.stampsItemsAvailability.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.pushStatisticTimeout.key,
                details = provider.pushStatisticTimeout.description,
                value = provider.pushStatisticTimeout.value.toLong().toString(),
            ),
            provider.pushStatisticTimeout.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.hoursForHardUpdateToken.key,
                details = provider.hoursForHardUpdateToken.description,
                value = provider.hoursForHardUpdateToken.value.toLong().toString(),
            ),
            provider.hoursForHardUpdateToken.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.showOnboardingPoints.key,
                details = provider.showOnboardingPoints.description,
                value = provider.showOnboardingPoints.value,
            ),
            provider.showOnboardingPoints.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expOmniReferralProgramType.key,
                details = provider.expOmniReferralProgramType.description,
                value = provider.expOmniReferralProgramType.value.value,
                selectableValues = ExpValues.list(),
            ),
            provider.expOmniReferralProgramType.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isGatewayCartPromocodeDelete.key,
                details = provider.isGatewayCartPromocodeDelete.description,
                value = provider.isGatewayCartPromocodeDelete.value,
            ),
            provider.isGatewayCartPromocodeDelete.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isGatewayCartPromocodeAdd.key,
                details = provider.isGatewayCartPromocodeAdd.description,
                value = provider.isGatewayCartPromocodeAdd.value,
            ),
            provider.isGatewayCartPromocodeAdd.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isGatewayDeliveryInterval.key,
                details = provider.isGatewayDeliveryInterval.description,
                value = provider.isGatewayDeliveryInterval.value,
            ),
            provider.isGatewayDeliveryInterval.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isGatewayOrderVisibility.key,
                details = provider.isGatewayOrderVisibility.description,
                value = provider.isGatewayOrderVisibility.value,
            ),
            provider.isGatewayOrderVisibility.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isGatewayOrderPaymentTypeChange.key,
                details = provider.isGatewayOrderPaymentTypeChange.description,
                value = provider.isGatewayOrderPaymentTypeChange.value,
            ),
            provider.isGatewayOrderPaymentTypeChange.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isGatewayOrderBuyerNoteSaveCart.key,
                details = provider.isGatewayOrderBuyerNoteSaveCart.description,
                value = provider.isGatewayOrderBuyerNoteSaveCart.value,
            ),
            provider.isGatewayOrderBuyerNoteSaveCart.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isGatewayCartModify.key,
                details = provider.isGatewayCartModify.description,
                value = provider.isGatewayCartModify.value,
            ),
            provider.isGatewayCartModify.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isGatewayCart.key,
                details = provider.isGatewayCart.description,
                value = provider.isGatewayCart.value,
            ),
            provider.isGatewayCart.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isGatewayPayments.key,
                details = provider.isGatewayPayments.description,
                value = provider.isGatewayPayments.value,
            ),
            provider.isGatewayPayments.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isGatewayPaymentsDefault.key,
                details = provider.isGatewayPaymentsDefault.description,
                value = provider.isGatewayPaymentsDefault.value,
            ),
            provider.isGatewayPaymentsDefault.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isGatewayPaymentsBinding.key,
                details = provider.isGatewayPaymentsBinding.description,
                value = provider.isGatewayPaymentsBinding.value,
            ),
            provider.isGatewayPaymentsBinding.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isGatewayPaymentsBindingRemove.key,
                details = provider.isGatewayPaymentsBindingRemove.description,
                value = provider.isGatewayPaymentsBindingRemove.value,
            ),
            provider.isGatewayPaymentsBindingRemove.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isGatewayOrderCancel.key,
                details = provider.isGatewayOrderCancel.description,
                value = provider.isGatewayOrderCancel.value,
            ),
            provider.isGatewayOrderCancel.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expReasonForCancellation.key,
                value = provider.expReasonForCancellation.value.value,
                details = provider.expReasonForCancellation.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expReasonForCancellation.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isGatewayOrderSearch.key,
                details = provider.isGatewayOrderSearch.description,
                value = provider.isGatewayOrderSearch.value,
            ),
            provider.isGatewayOrderSearch.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isGatewayOrderLookup.key,
                details = provider.isGatewayOrderLookup.description,
                value = provider.isGatewayOrderLookup.value,
            ),
            provider.isGatewayOrderLookup.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isGatewayOrderUpdateGetLimit.key,
                details = provider.isGatewayOrderUpdateGetLimit.description,
                value = provider.isGatewayOrderUpdateGetLimit.value,
            ),
            provider.isGatewayOrderUpdateGetLimit.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isGatewayOrderUpdateItems.key,
                details = provider.isGatewayOrderUpdateItems.description,
                value = provider.isGatewayOrderUpdateItems.value,
            ),
            provider.isGatewayOrderUpdateItems.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isGatewayOrderEdit.key,
                details = provider.isGatewayOrderEdit.description,
                value = provider.isGatewayOrderEdit.value,
            ),
            provider.isGatewayOrderEdit.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isGatewayCartItemClearAdd.key,
                details = provider.isGatewayCartItemClearAdd.description,
                value = provider.isGatewayCartItemClearAdd.value,
            ),
            provider.isGatewayCartItemClearAdd.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isGatewayBindingTaldaVel.key,
                details = provider.isGatewayBindingTaldaVel.description,
                value = provider.isGatewayBindingTaldaVel.value,
            ),
            provider.isGatewayBindingTaldaVel.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isGatewayOrderAdd.key,
                details = provider.isGatewayOrderAdd.description,
                value = provider.isGatewayOrderAdd.value,
            ),
            provider.isGatewayOrderAdd.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isGatewayOrderModify.key,
                details = provider.isGatewayOrderModify.description,
                value = provider.isGatewayOrderModify.value,
            ),
            provider.isGatewayOrderModify.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isGatewayResponseLookup.key,
                details = provider.isGatewayResponseLookup.description,
                value = provider.isGatewayResponseLookup.value,
            ),
            provider.isGatewayResponseLookup.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isGatewayNoProductActions.key,
                details = provider.isGatewayNoProductActions.description,
                value = provider.isGatewayNoProductActions.value,
            ),
            provider.isGatewayNoProductActions.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isGatewayDeliveryIntervalListForEdit.key,
                details = provider.isGatewayDeliveryIntervalListForEdit.description,
                value = provider.isGatewayDeliveryIntervalListForEdit.value,
            ),
            provider.isGatewayDeliveryIntervalListForEdit.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isGatewayRepeatOrder.key,
                details = provider.isGatewayRepeatOrder.description,
                value = provider.isGatewayRepeatOrder.value,
            ),
            provider.isGatewayRepeatOrder.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isGatewayCartItemAdd.key,
                details = provider.isGatewayCartItemAdd.description,
                value = provider.isGatewayCartItemAdd.value,
            ),
            provider.isGatewayCartItemAdd.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isGatewayCartItemModify.key,
                details = provider.isGatewayCartItemModify.description,
                value = provider.isGatewayCartItemModify.value,
            ),
            provider.isGatewayCartItemModify.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isGatewayCartItemDelete.key,
                details = provider.isGatewayCartItemDelete.description,
                value = provider.isGatewayCartItemDelete.value,
            ),
            provider.isGatewayCartItemDelete.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.showOnboardingFinalSum.key,
                details = provider.showOnboardingFinalSum.description,
                value = provider.showOnboardingFinalSum.value,
            ),
            provider.showOnboardingFinalSum.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expDeliveryPromocodeBdCoupon.key,
                value = provider.expDeliveryPromocodeBdCoupon.value.value,
                details = provider.expDeliveryPromocodeBdCoupon.description,
                selectableValues = ExpThreeTestValues.list().map { it.lowercase() },
            ),
            provider.expDeliveryPromocodeBdCoupon.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expClNewTapbar.key,
                value = provider.expClNewTapbar.value.value,
                details = provider.expClNewTapbar.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expClNewTapbar.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expClNewTapbarTab.key,
                value = provider.expClNewTapbarTab.value.value,
                details = provider.expClNewTapbarTab.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expClNewTapbarTab.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expClNewTapbarOnboardingMain.key,
                value = provider.expClNewTapbarOnboardingMain.value.value,
                details = provider.expClNewTapbarOnboardingMain.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expClNewTapbarOnboardingMain.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expOnlineCategories.key,
                value = provider.expOnlineCategories.value.value,
                details = provider.expOnlineCategories.description,
                selectableValues = ExpOnlineCategoriesValues.list().map { it.lowercase() },
            ),
            provider.expOnlineCategories.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expLoyaltyCategoriesLabels.key,
                value = provider.expLoyaltyCategoriesLabels.value.value,
                details = provider.expLoyaltyCategoriesLabels.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expLoyaltyCategoriesLabels.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.loyaltyCategoriesLabels.key,
                value = provider.loyaltyCategoriesLabels.value,
                details = provider.loyaltyCategoriesLabels.description,
            ),
            provider.loyaltyCategoriesLabels.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.openTelemetry.key,
                details = provider.openTelemetry.description,
                value = provider.openTelemetry.value,
            ),
            provider.openTelemetry.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expCartFreeSample.key,
                value = provider.expCartFreeSample.value.value,
                details = provider.expCartFreeSample.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expCartFreeSample.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expCartSwitchReceivingMethod.key,
                value = provider.expCartSwitchReceivingMethod.value.value,
                details = provider.expCartSwitchReceivingMethod.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expCartSwitchReceivingMethod.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expCartScrollMode.key,
                value = provider.expCartScrollMode.value.value,
                details = provider.expCartScrollMode.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expCartScrollMode.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expCard1StartPage.key,
                value = provider.expCard1StartPage.value.value,
                details = provider.expCard1StartPage.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expCard1StartPage.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isAgwV2.key,
                details = provider.isAgwV2.description,
                value = provider.isAgwV2.value,
            ),
            provider.isAgwV2.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isOrdersV2Agw.key,
                details = provider.isOrdersV2Agw.description,
                value = provider.isOrdersV2Agw.value,
            ),
            provider.isOrdersV2Agw.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.androidLegalLinksOverride.key,
                details = provider.androidLegalLinksOverride.description,
                value = provider.androidLegalLinksOverride.value,
            ),
            provider.androidLegalLinksOverride.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.utkonosLoyaltyRuleUrl.key,
                details = provider.utkonosLoyaltyRuleUrl.description,
                value = provider.utkonosLoyaltyRuleUrl.value,
            ),
            provider.utkonosLoyaltyRuleUrl.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.utkonosConsentDataPolicyUrl.key,
                details = provider.utkonosConsentDataPolicyUrl.description,
                value = provider.utkonosConsentDataPolicyUrl.value,
            ),
            provider.utkonosConsentDataPolicyUrl.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.utkonosLegalInformationUrl.key,
                details = provider.utkonosLegalInformationUrl.description,
                value = provider.utkonosLegalInformationUrl.value,
            ),
            provider.utkonosLegalInformationUrl.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expMainStories.key,
                value = provider.expMainStories.value.value,
                details = provider.expMainStories.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expMainStories.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isZooClubAvailable.key,
                details = provider.isZooClubAvailable.description,
                value = provider.isZooClubAvailable.value,
            ),
            provider.isZooClubAvailable.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.addPet.key,
                details = provider.addPet.description,
                value = provider.addPet.value,
            ),
            provider.addPet.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.expObiAndroidWebview.key,
                details = provider.expObiAndroidWebview.description,
                value = provider.expObiAndroidWebview.value,
            ),
            provider.expObiAndroidWebview.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.obiAndroidWebviewUrl.key,
                value = provider.obiAndroidWebviewUrl.value,
            ),
            provider.obiAndroidWebviewUrl.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.addressesServiceOptimization.key,
                details = provider.addressesServiceOptimization.description,
                value = provider.addressesServiceOptimization.value,
            ),
            provider.addressesServiceOptimization.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expMainPickupBannerLottie.key,
                value = provider.expMainPickupBannerLottie.value.value,
                details = provider.expMainPickupBannerLottie.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expMainPickupBannerLottie.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.mainPageBannerLottieIds.key,
                value = provider.mainPageBannerLottieIds.value,
                details = provider.mainPageBannerLottieIds.description,
                selectableValues = listOf(""),
            ),
            provider.mainPageBannerLottieIds.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.mainPageBannerLottie.key,
                value = provider.mainPageBannerLottie.value,
                details = provider.mainPageBannerLottie.description,
                selectableValues = listOf(""),
            ),
            provider.mainPageBannerLottie.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expQrCodeActionBanner.key,
                value = provider.expQrCodeActionBanner.value.value,
                details = provider.expQrCodeActionBanner.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expQrCodeActionBanner.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expQrCodePersonalPromo.key,
                value = provider.expQrCodePersonalPromo.value.value,
                details = provider.expQrCodePersonalPromo.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expQrCodePersonalPromo.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.aqaIsCustomQtyOnboardingEnabled.key,
                details = provider.aqaIsCustomQtyOnboardingEnabled.description,
                value = provider.aqaIsCustomQtyOnboardingEnabled.value,
            ),
            provider.aqaIsCustomQtyOnboardingEnabled.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expProfileFavoriteCategoriesWidget.key,
                value = provider.expProfileFavoriteCategoriesWidget.value.value,
                details = provider.expProfileFavoriteCategoriesWidget.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expProfileFavoriteCategoriesWidget.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expVpnNotificationShow.key,
                value = provider.expVpnNotificationShow.value.value,
                details = provider.expVpnNotificationShow.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expVpnNotificationShow.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expWifiStorePresence.key,
                value = provider.expWifiStorePresence.value.value,
                details = provider.expWifiStorePresence.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expWifiStorePresence.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.wifiStorePresenceConfig.key,
                value = provider.wifiStorePresenceConfig.value,
                details = provider.wifiStorePresenceConfig.description,
                selectableValues = listOf(""),
            ),
            provider.wifiStorePresenceConfig.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.expImportGoodsInBasket.key,
                value = provider.expImportGoodsInBasket.value.value,
                details = provider.expImportGoodsInBasket.description,
                selectableValues = ExpValues.list(),
            ),
            provider.expImportGoodsInBasket.key,
        ),
        Pair(
            BooleanDeveloperFeature(
                key = provider.isMaxIdValidation.key,
                details = provider.isMaxIdValidation.description,
                value = provider.isMaxIdValidation.value,
            ),
            provider.isMaxIdValidation.key,
        ),
        Pair(
            StringDeveloperFeature(
                key = provider.maxDeeplink.key,
                details = provider.maxDeeplink.description,
                value = provider.maxDeeplink.value,
            ),
            provider.maxDeeplink.key,
        ),
        kmpStringFeature(GoalsToggles.getRewardTermsPromocode()),
        kmpStringFeature(GoalsToggles.getRewardTermsBarcode()),
        kmpStringFeature(GoalsToggles.getRewardTermsBonus()),
    )
    }

    /**
     * Wraps a shared-module StringToggle as a string developer feature so it can sit in the same
     * map as the provider entries. It is called from inside the lazy initializer, so it runs only
     * once per instance, when features is first read. preferenceToggleApi is a constructor
     * property and is already set by then.
     */
    fun kmpStringFeature(toggle: StringToggle): Pair<String, DeveloperFeature<*>> {
        // The same key string is used both to look up the stored value and as the feature's key,
        // so the stored value and the displayed entry always refer to the same key.
        val key = toggle.key
        // The value comes from preferenceToggleApi under the toggle's key, with an empty-string
        // default, and not from the toggle object itself. So this shows what is stored locally for
        // that key and falls back to the empty default when nothing is stored. toggle.details goes
        // into the feature's details field, where the provider entries pass a description instead.
        val feature = StringDeveloperFeature(
            key = key,
            value = preferenceToggleApi.getToggleValue(key, ""),
            details = toggle.details,
            selectableValues = listOf(""),
        )
        // The pair is ordered key first, feature second, and the declared return type fixes that
        // order.
        return Pair(key, feature)
    }
}
