/*
 * Builds a keyed catalogue of developer-settings entries from the app's toggles, so each toggle
 * can be shown and edited as a string or boolean feature. The catalogue is a lazily built mutable
 * map: on first read, every entry copies the key, current value, description and, where given, the
 * allowed choices of one toggle from the provider. Most entries read the provider's typed toggles,
 * and a few string toggles are read back from preference storage through a helper. Values are
 * captured once, so later changes to the provider do not reach entries already built.
 */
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
import ru.talrolor.config.model.Toggle
import ru.talrolor.config.preference.PreferenceToggleApi

/**
 * Holds the sources that feature entries are built from. The provider parameter is not kept as a
 * property: only the lazy map initializer refers to it, so the lambda keeps it alive until the map
 * is built. The preference API is a property because the helper method reads saved string values
 * through it during that same build.
 */
class DeveloperFeaturesProvider(
    val preferenceToggleApi: PreferenceToggleApi,
    val apiDomainsConfigStore: ApiDomainsConfigStore,
    provider: ToggleProvider,
    val onTogglesPersisted: () -> Unit,
) {
    val modifiedFeatureKeys = mutableSetOf<String>()

    /**
     * Built on the first read of this property and then reused for every later read, using
     * Kotlin's default synchronized lazy mode, so concurrent first reads build it once. Each value
     * is read from its toggle at that moment, so a change made to the provider afterwards is not
     * reflected. An exception thrown while building, for example from a failed `as String` cast,
     * reaches whoever read the property, and the next read runs the whole initializer again.
     */
    val features by lazy {
        // mutableMapOf keeps insertion order, so iteration follows the order of the pairs below.
        // Callers can add, replace or remove entries after construction. If a key appears twice,
        // the later pair's feature replaces the earlier one's value and the entry keeps its first
        // position. Value conversions follow a few patterns. Wrapper values are unwrapped through
        // `.value.value`, and other values go through toString. The zone list joins with commas,
        // so ["a","b"] gives "a,b" and null gives "". The legal-links string is true if
        // String.toBoolean matches "true" in any case, or if ExpValues reports it as enabled.
        mutableMapOf(
        Pair(
            provider.expMiWithoutSubscriptions.key,
            StringDeveloperFeature(
                key = provider.expMiWithoutSubscriptions.key,
                value = provider.expMiWithoutSubscriptions.value.value,
                details = provider.expMiWithoutSubscriptions.description,
                selectableValues = ExpValues.list() + "сброс",
                isLocalOnly = provider.expMiWithoutSubscriptions.isLocalOnly,
            ),
        ),
        Pair(
            provider.expNewOrderStatusFullscreen.key,
            StringDeveloperFeature(
                key = provider.expNewOrderStatusFullscreen.key,
                value = provider.expNewOrderStatusFullscreen.value.value,
                details = provider.expNewOrderStatusFullscreen.description,
                selectableValues = provider.expNewOrderStatusFullscreen.availableValues.map { it.toString() },
            ),
        ),
        Pair(
            provider.authConsentConfig.key,
            StringDeveloperFeature(
                key = provider.authConsentConfig.key,
                value = provider.authConsentConfig.value,
                details = provider.authConsentConfig.description,
                selectableValues = listOf(""),
            ),
        ),
        Pair(
            provider.expBsHomepage.key,
            StringDeveloperFeature(
                key = provider.expBsHomepage.key,
                value = provider.expBsHomepage.value.value,
                details = provider.expBsHomepage.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expRemovetextStartEdit.key,
            StringDeveloperFeature(
                key = provider.expRemovetextStartEdit.key,
                value = provider.expRemovetextStartEdit.value.value,
                details = provider.expRemovetextStartEdit.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.switchToUlybkaEnabled.key,
            BooleanDeveloperFeature(
                key = provider.switchToUlybkaEnabled.key,
                details = provider.switchToUlybkaEnabled.description,
                value = provider.switchToUlybkaEnabled.value,
            ),
        ),
        Pair(
            provider.subscriptionOfflinePricesMi.key,
            StringDeveloperFeature(
                key = provider.subscriptionOfflinePricesMi.key,
                value = provider.subscriptionOfflinePricesMi.value.toString(),
                details = provider.subscriptionOfflinePricesMi.description,
            ),
        ),
        Pair(
            provider.expSubscriptionUiOnline.key,
            StringDeveloperFeature(
                key = provider.expSubscriptionUiOnline.key,
                value = provider.expSubscriptionUiOnline.value.value,
                details = provider.expSubscriptionUiOnline.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expSubscriptionUiOfflineExisting.key,
            StringDeveloperFeature(
                key = provider.expSubscriptionUiOfflineExisting.key,
                value = provider.expSubscriptionUiOfflineExisting.value.value,
                details = provider.expSubscriptionUiOfflineExisting.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expSubscriptionPurchaseOfflineNew.key,
            StringDeveloperFeature(
                key = provider.expSubscriptionPurchaseOfflineNew.key,
                value = provider.expSubscriptionPurchaseOfflineNew.value.value,
                details = provider.expSubscriptionPurchaseOfflineNew.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expGoalsEmailPush.key,
            StringDeveloperFeature(
                key = provider.expGoalsEmailPush.key,
                value = provider.expGoalsEmailPush.value.value,
                details = provider.expGoalsEmailPush.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expNewcomerSplashscreen.key,
            StringDeveloperFeature(
                key = provider.expNewcomerSplashscreen.key,
                value = provider.expNewcomerSplashscreen.value.value,
                details = provider.expNewcomerSplashscreen.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expPersonalPromoSorting.key,
            StringDeveloperFeature(
                key = provider.expPersonalPromoSorting.key,
                value = provider.expPersonalPromoSorting.value.value,
                details = provider.expPersonalPromoSorting.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expPersonalPromoRedesign.key,
            StringDeveloperFeature(
                key = provider.expPersonalPromoRedesign.key,
                value = provider.expPersonalPromoRedesign.value.value,
                details = provider.expPersonalPromoRedesign.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expSubscriptionEntryProfile.key,
            StringDeveloperFeature(
                key = provider.expSubscriptionEntryProfile.key,
                value = provider.expSubscriptionEntryProfile.value.value,
                details = provider.expSubscriptionEntryProfile.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expSubscriptionEntryStart.key,
            StringDeveloperFeature(
                key = provider.expSubscriptionEntryStart.key,
                value = provider.expSubscriptionEntryStart.value.value,
                details = provider.expSubscriptionEntryStart.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expSubscriptionEntryCategories.key,
            StringDeveloperFeature(
                key = provider.expSubscriptionEntryCategories.key,
                value = provider.expSubscriptionEntryCategories.value.value,
                details = provider.expSubscriptionEntryCategories.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expSubscriptionEntryOrderHistory.key,
            StringDeveloperFeature(
                key = provider.expSubscriptionEntryOrderHistory.key,
                value = provider.expSubscriptionEntryOrderHistory.value.value,
                details = provider.expSubscriptionEntryOrderHistory.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expSubscriptionEntryCashbackCategories.key,
            StringDeveloperFeature(
                key = provider.expSubscriptionEntryCashbackCategories.key,
                value = provider.expSubscriptionEntryCashbackCategories.value.value,
                details = provider.expSubscriptionEntryCashbackCategories.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.subscriptionEntryCashbackCategoriesLink.key,
            StringDeveloperFeature(
                key = provider.subscriptionEntryCashbackCategoriesLink.key,
                value = provider.subscriptionEntryCashbackCategoriesLink.value.toString(),
                details = provider.subscriptionEntryCashbackCategoriesLink.description,
            ),
        ),
        Pair(
            provider.expCartPhotoBadgePackaging.key,
            StringDeveloperFeature(
                key = provider.expCartPhotoBadgePackaging.key,
                value = provider.expCartPhotoBadgePackaging.value.value,
                details = provider.expCartPhotoBadgePackaging.description,
                selectableValues = ExpCartPhotoBadgePackagingValues.list(),
            ),
        ),
        Pair(
            provider.expPriceForItemCart.key,
            StringDeveloperFeature(
                key = provider.expPriceForItemCart.key,
                value = provider.expPriceForItemCart.value.value,
                details = provider.expPriceForItemCart.description,
                selectableValues = ExpPriceForItemCartValues.list(),
            ),
        ),
        Pair(
            provider.expImportGoodsInBasket.key,
            StringDeveloperFeature(
                key = provider.expImportGoodsInBasket.key,
                value = provider.expImportGoodsInBasket.value.value,
                details = provider.expImportGoodsInBasket.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expImportGoodsHighlightDuration.key,
            StringDeveloperFeature(
                key = provider.expImportGoodsHighlightDuration.key,
                value = provider.expImportGoodsHighlightDuration.value.toString(),
                details = provider.expImportGoodsHighlightDuration.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expLoyNewViewCoupon.key,
            StringDeveloperFeature(
                key = provider.expLoyNewViewCoupon.key,
                value = provider.expLoyNewViewCoupon.value.value,
                details = provider.expLoyNewViewCoupon.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expUnpinTabbarV3.key,
            StringDeveloperFeature(
                key = provider.expUnpinTabbarV3.key,
                value = provider.expUnpinTabbarV3.value.value,
                details = provider.expUnpinTabbarV3.description,
                selectableValues = ExpUnpinTabbarV3Values.list(),
            ),
        ),
        Pair(
            provider.expSubscriptionsPaymentService.key,
            StringDeveloperFeature(
                key = provider.expSubscriptionsPaymentService.key,
                value = provider.expSubscriptionsPaymentService.value.value,
                details = provider.expSubscriptionsPaymentService.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.subscriptionsReRequest.key,
            StringDeveloperFeature(
                key = provider.subscriptionsReRequest.key,
                value = provider.subscriptionsReRequest.value.toString(),
                details = provider.subscriptionsReRequest.description,
                selectableValues = listOf(""),
            ),
        ),
        Pair(
            provider.expCheckoutEmailCollect.key,
            StringDeveloperFeature(
                key = provider.expCheckoutEmailCollect.key,
                value = provider.expCheckoutEmailCollect.value,
                details = provider.expCheckoutEmailCollect.description,
                selectableValues = ExpABValues.list(),
            ),
        ),
        Pair(
            provider.expForgotPutCart.key,
            StringDeveloperFeature(
                key = provider.expForgotPutCart.key,
                value = provider.expForgotPutCart.value.value,
                details = provider.expForgotPutCart.description,
                selectableValues = ExpForgotPutCartValues.list(),
            ),
        ),
        Pair(
            provider.expYandexPayAvailable.key,
            StringDeveloperFeature(
                key = provider.expYandexPayAvailable.key,
                value = provider.expYandexPayAvailable.value.value,
                details = provider.expYandexPayAvailable.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expHideNearbyStoresGr3118.key,
            StringDeveloperFeature(
                key = provider.expHideNearbyStoresGr3118.key,
                value = provider.expHideNearbyStoresGr3118.value.value,
                details = provider.expHideNearbyStoresGr3118.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expSearchUnifiedCmsWidgets.key,
            StringDeveloperFeature(
                key = provider.expSearchUnifiedCmsWidgets.key,
                value = provider.expSearchUnifiedCmsWidgets.value.value,
                details = provider.expSearchUnifiedCmsWidgets.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expSearchUnifiedCmsWidgets.isLocalOnly,
            ),
        ),
        Pair(
            provider.expProfilePreference.key,
            StringDeveloperFeature(
                key = provider.expProfilePreference.key,
                value = provider.expProfilePreference.value.value,
                details = provider.expProfilePreference.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expMainPageCombo.key,
            StringDeveloperFeature(
                key = provider.expMainPageCombo.key,
                value = provider.expMainPageCombo.value.value,
                details = provider.expMainPageCombo.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.snackbarConfig.key,
            StringDeveloperFeature(
                key = provider.snackbarConfig.key,
                value = provider.snackbarConfig.value,
                details = provider.snackbarConfig.description,
                selectableValues = listOf(""),
            ),
        ),
        Pair(
            provider.apiDomains.key,
            StringDeveloperFeature(
                key = provider.apiDomains.key,
                value = provider.apiDomains.value,
                details = provider.apiDomains.description,
                selectableValues = listOf(""),
            ),
        ),
        Pair(
            provider.displayTimeSnackbar.key,
            StringDeveloperFeature(
                key = provider.displayTimeSnackbar.key,
                value = provider.displayTimeSnackbar.value,
                details = provider.displayTimeSnackbar.description,
                selectableValues = listOf(""),
            ),
        ),
        Pair(
            provider.expSearchCtCombo.key,
            StringDeveloperFeature(
                key = provider.expSearchCtCombo.key,
                value = provider.expSearchCtCombo.value.value,
                details = provider.expSearchCtCombo.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expMainPagePopup.key,
            StringDeveloperFeature(
                key = provider.expMainPagePopup.key,
                value = provider.expMainPagePopup.value.value,
                details = provider.expMainPagePopup.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expCartTitleMode.key,
            StringDeveloperFeature(
                key = provider.expCartTitleMode.key,
                value = provider.expCartTitleMode.value.value,
                details = provider.expCartTitleMode.description,
                selectableValues = provider.expCartTitleMode.availableValues.map { it.toString() },
            ),
        ),
        Pair(
            provider.expOrderHistoryFavoriteCategoriesWidget.key,
            StringDeveloperFeature(
                key = provider.expOrderHistoryFavoriteCategoriesWidget.key,
                value = provider.expOrderHistoryFavoriteCategoriesWidget.value.value,
                details = provider.expOrderHistoryFavoriteCategoriesWidget.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expStartPageNewWidgetsCms.key,
            StringDeveloperFeature(
                key = provider.expStartPageNewWidgetsCms.key,
                value = provider.expStartPageNewWidgetsCms.value.value,
                details = provider.expStartPageNewWidgetsCms.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expChangeDirectoryGr31213122.key,
            StringDeveloperFeature(
                key = provider.expChangeDirectoryGr31213122.key,
                value = provider.expChangeDirectoryGr31213122.value.value,
                details = provider.expChangeDirectoryGr31213122.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expMainPageNewModeShopV2.key,
            StringDeveloperFeature(
                key = provider.expMainPageNewModeShopV2.key,
                value = provider.expMainPageNewModeShopV2.value.value,
                details = provider.expMainPageNewModeShopV2.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expMainPageNewModeShopV2Onboarding.key,
            StringDeveloperFeature(
                key = provider.expMainPageNewModeShopV2Onboarding.key,
                value = provider.expMainPageNewModeShopV2Onboarding.value.value,
                details = provider.expMainPageNewModeShopV2Onboarding.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expDeliveryAfterPromocode.key,
            StringDeveloperFeature(
                key = provider.expDeliveryAfterPromocode.key,
                value = provider.expDeliveryAfterPromocode.value.value,
                details = provider.expDeliveryAfterPromocode.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expNearestHubsNewLogic.key,
            StringDeveloperFeature(
                key = provider.expNearestHubsNewLogic.key,
                value = provider.expNearestHubsNewLogic.value.value,
                details = provider.expNearestHubsNewLogic.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expAutoDetectionStoreForNewUser.key,
            StringDeveloperFeature(
                key = provider.expAutoDetectionStoreForNewUser.key,
                value = provider.expAutoDetectionStoreForNewUser.value.value,
                details = provider.expAutoDetectionStoreForNewUser.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expNon9.key,
            StringDeveloperFeature(
                key = provider.expNon9.key,
                value = provider.expNon9.value.value,
                details = provider.expNon9.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expCatalogNewWidgetsCms.key,
            StringDeveloperFeature(
                key = provider.expCatalogNewWidgetsCms.key,
                value = provider.expCatalogNewWidgetsCms.value.value,
                details = provider.expCatalogNewWidgetsCms.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expStartPageFreeDelivery.key,
            StringDeveloperFeature(
                key = provider.expStartPageFreeDelivery.key,
                value = provider.expStartPageFreeDelivery.value.value,
                details = provider.expStartPageFreeDelivery.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expAntaresGrStartPage.key,
            StringDeveloperFeature(
                key = provider.expAntaresGrStartPage.key,
                value = provider.expAntaresGrStartPage.value.value,
                details = provider.expAntaresGrStartPage.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expNewBsCatalogStartPageV2.key,
            StringDeveloperFeature(
                key = provider.expNewBsCatalogStartPageV2.key,
                value = provider.expNewBsCatalogStartPageV2.value.value,
                details = provider.expNewBsCatalogStartPageV2.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expUnpinTabbarV2.key,
            StringDeveloperFeature(
                key = provider.expUnpinTabbarV2.key,
                value = provider.expUnpinTabbarV2.value.value,
                details = provider.expUnpinTabbarV2.description,
                selectableValues = ExpUnpinTabbarV2Values.list(),
            ),
        ),
        Pair(
            provider.expMoreAboutPrice.key,
            StringDeveloperFeature(
                key = provider.expMoreAboutPrice.key,
                value = provider.expMoreAboutPrice.value.value,
                details = provider.expMoreAboutPrice.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expCheapNoIntervals.key,
            StringDeveloperFeature(
                key = provider.expCheapNoIntervals.key,
                value = provider.expCheapNoIntervals.value.value,
                details = provider.expCheapNoIntervals.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expB2cSendCart.key,
            StringDeveloperFeature(
                key = provider.expB2cSendCart.key,
                value = provider.expB2cSendCart.value.value,
                details = provider.expB2cSendCart.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expB2cOnboardingSendCart.key,
            StringDeveloperFeature(
                key = provider.expB2cOnboardingSendCart.key,
                value = provider.expB2cOnboardingSendCart.value.value,
                details = provider.expB2cOnboardingSendCart.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expBr1521RefreshAuthToken.key,
            StringDeveloperFeature(
                key = provider.expBr1521RefreshAuthToken.key,
                value = provider.expBr1521RefreshAuthToken.value.value,
                details = provider.expBr1521RefreshAuthToken.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expAuthorizationTg.key,
            StringDeveloperFeature(
                key = provider.expAuthorizationTg.key,
                value = provider.expAuthorizationTg.value.value,
                details = provider.expAuthorizationTg.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expAuthCall.key,
            StringDeveloperFeature(
                key = provider.expAuthCall.key,
                value = provider.expAuthCall.value.value,
                details = provider.expAuthCall.description,
                selectableValues = ExpABCDValues.list(),
            ),
        ),
        Pair(
            provider.expAuthVkYandexId.key,
            StringDeveloperFeature(
                key = provider.expAuthVkYandexId.key,
                value = provider.expAuthVkYandexId.value.value,
                details = provider.expAuthVkYandexId.description,
                selectableValues = ExpAuthVkYandexIdValues.list(),
            ),
        ),
        Pair(
            provider.expSearchPdpBanner.key,
            StringDeveloperFeature(
                key = provider.expSearchPdpBanner.key,
                value = provider.expSearchPdpBanner.value.value,
                details = provider.expSearchPdpBanner.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expSearchNewPdpQtyDiscount.key,
            StringDeveloperFeature(
                key = provider.expSearchNewPdpQtyDiscount.key,
                value = provider.expSearchNewPdpQtyDiscount.value.value,
                details = provider.expSearchNewPdpQtyDiscount.description,
                selectableValues = ExpABValues.list(),
            ),
        ),
        Pair(
            provider.expSearchCategoryChips.key,
            StringDeveloperFeature(
                key = provider.expSearchCategoryChips.key,
                value = provider.expSearchCategoryChips.value.value,
                details = provider.expSearchCategoryChips.description,
                selectableValues = ExpABValues.list(),
            ),
        ),
        Pair(
            provider.expSearchCaloriesRedesign.key,
            StringDeveloperFeature(
                key = provider.expSearchCaloriesRedesign.key,
                value = provider.expSearchCaloriesRedesign.value.value,
                details = provider.expSearchCaloriesRedesign.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expFromStoreMyself.key,
            StringDeveloperFeature(
                key = provider.expFromStoreMyself.key,
                value = provider.expFromStoreMyself.value.value,
                details = provider.expFromStoreMyself.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expTwoIntervals.key,
            StringDeveloperFeature(
                key = provider.expTwoIntervals.key,
                value = provider.expTwoIntervals.value.value,
                details = provider.expTwoIntervals.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expStartPageLogicsButtonPickup.key,
            StringDeveloperFeature(
                key = provider.expStartPageLogicsButtonPickup.key,
                value = provider.expStartPageLogicsButtonPickup.value.value,
                details = provider.expStartPageLogicsButtonPickup.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expStartPageMainPageNewAddressDesign.key,
            StringDeveloperFeature(
                key = provider.expStartPageMainPageNewAddressDesign.key,
                value = provider.expStartPageMainPageNewAddressDesign.value.value,
                details = provider.expStartPageMainPageNewAddressDesign.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expStartPageRedesignMissions.key,
            StringDeveloperFeature(
                key = provider.expStartPageRedesignMissions.key,
                value = provider.expStartPageRedesignMissions.value.value,
                details = provider.expStartPageRedesignMissions.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expStartPageColoredCnc.key,
            StringDeveloperFeature(
                key = provider.expStartPageColoredCnc.key,
                value = provider.expStartPageColoredCnc.value.value,
                details = provider.expStartPageColoredCnc.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expStartPageRedesignQrAndLoy.key,
            StringDeveloperFeature(
                key = provider.expStartPageRedesignQrAndLoy.key,
                value = provider.expStartPageRedesignQrAndLoy.value.value,
                details = provider.expStartPageRedesignQrAndLoy.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expLoyRedesignStartpage.key,
            StringDeveloperFeature(
                key = provider.expLoyRedesignStartpage.key,
                value = provider.expLoyRedesignStartpage.value.value,
                details = provider.expLoyRedesignStartpage.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expBannerUnauthorizedUser.key,
            StringDeveloperFeature(
                key = provider.expBannerUnauthorizedUser.key,
                value = provider.expBannerUnauthorizedUser.value.value,
                details = provider.expBannerUnauthorizedUser.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expStartPageTabShopOnTheMap.key,
            StringDeveloperFeature(
                key = provider.expStartPageTabShopOnTheMap.key,
                value = provider.expStartPageTabShopOnTheMap.value.value,
                details = provider.expStartPageTabShopOnTheMap.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expStatusOnLanding.key,
            StringDeveloperFeature(
                key = provider.expStatusOnLanding.key,
                value = provider.expStatusOnLanding.value as String,
                details = provider.expStatusOnLanding.description,
                selectableValues = provider.expStatusOnLanding.availableValues.map { it.toString() },
            ),
        ),
        Pair(
            provider.expStatusOnMain.key,
            StringDeveloperFeature(
                key = provider.expStatusOnMain.key,
                value = provider.expStatusOnMain.value as String,
                details = provider.expStatusOnMain.description,
                selectableValues = provider.expStatusOnMain.availableValues.map { it.toString() },
            ),
        ),
        Pair(
            provider.catalogAiSearchEndpointEnabled.key,
            StringDeveloperFeature(
                key = provider.catalogAiSearchEndpointEnabled.key,
                value = provider.catalogAiSearchEndpointEnabled.value.toString(),
                details = provider.catalogAiSearchEndpointEnabled.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.catalogAiSearchEndpointEnabled.isLocalOnly,
            ),
        ),
        Pair(
            provider.expStartPageButtonNavigationOff.key,
            StringDeveloperFeature(
                key = provider.expStartPageButtonNavigationOff.key,
                value = provider.expStartPageButtonNavigationOff.value.value,
                details = provider.expStartPageButtonNavigationOff.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expLeaveOrderAtDoor.key,
            StringDeveloperFeature(
                key = provider.expLeaveOrderAtDoor.key,
                value = provider.expLeaveOrderAtDoor.value.value,
                details = provider.expLeaveOrderAtDoor.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expLeaveOrderAtDoor.isLocalOnly,
            ),
        ),
        Pair(
            provider.expLeaveOrderAtDoorNew.key,
            StringDeveloperFeature(
                key = provider.expLeaveOrderAtDoorNew.key,
                value = provider.expLeaveOrderAtDoorNew.value.value,
                details = provider.expLeaveOrderAtDoorNew.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expLeaveOrderAtDoorNew.isLocalOnly,
            ),
        ),
        Pair(
            provider.expMnaOrdersEditing.key,
            StringDeveloperFeature(
                key = provider.expMnaOrdersEditing.key,
                value = provider.expMnaOrdersEditing.value.value,
                details = provider.expMnaOrdersEditing.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expMnaOrdersEditing.isLocalOnly,
            ),
        ),
        Pair(
            provider.expBeSoonShowExplainMessage.key,
            StringDeveloperFeature(
                key = provider.expBeSoonShowExplainMessage.key,
                value = provider.expBeSoonShowExplainMessage.value.value,
                details = provider.expBeSoonShowExplainMessage.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expHitPriceTimer.key,
            StringDeveloperFeature(
                key = provider.expHitPriceTimer.key,
                value = provider.expHitPriceTimer.value.value,
                details = provider.expHitPriceTimer.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.isTimerGoodsWidget.key,
            StringDeveloperFeature(
                key = provider.isTimerGoodsWidget.key,
                value = provider.isTimerGoodsWidget.value.toString(),
                details = provider.isTimerGoodsWidget.description,
            ),
        ),
        Pair(
            provider.isTimerAction.key,
            StringDeveloperFeature(
                key = provider.isTimerAction.key,
                value = provider.isTimerAction.value.toString(),
                details = provider.isTimerAction.description,
            ),
        ),
        Pair(
            provider.bubbleDiscountStartPageMainPage.key,
            StringDeveloperFeature(
                key = provider.bubbleDiscountStartPageMainPage.key,
                value = provider.bubbleDiscountStartPageMainPage.value.toString(),
                details = provider.bubbleDiscountStartPageMainPage.description,
            ),
        ),
        Pair(
            provider.expBubbleDiscountStartPageMainPage.key,
            StringDeveloperFeature(
                key = provider.expBubbleDiscountStartPageMainPage.key,
                value = provider.expBubbleDiscountStartPageMainPage.value.value,
                details = provider.expBubbleDiscountStartPageMainPage.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expNewBsCatalogStartPage.key,
            StringDeveloperFeature(
                key = provider.expNewBsCatalogStartPage.key,
                value = provider.expNewBsCatalogStartPage.value.value,
                details = provider.expNewBsCatalogStartPage.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expNewOfferNewUser.key,
            StringDeveloperFeature(
                key = provider.expNewOfferNewUser.key,
                value = provider.expNewOfferNewUser.value.value,
                details = provider.expNewOfferNewUser.description,
                selectableValues = ExpWithNewSpecifyValues.list(),
            ),
        ),
        Pair(
            provider.expDsPdCarousel.key,
            StringDeveloperFeature(
                key = provider.expDsPdCarousel.key,
                value = provider.expDsPdCarousel.value.value,
                details = provider.expDsPdCarousel.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expSearchCertificates.key,
            StringDeveloperFeature(
                key = provider.expSearchCertificates.key,
                value = provider.expSearchCertificates.value.value,
                details = provider.expSearchCertificates.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expSearchMoveComplementDown.key,
            StringDeveloperFeature(
                key = provider.expSearchMoveComplementDown.key,
                value = provider.expSearchMoveComplementDown.value.value,
                details = provider.expSearchMoveComplementDown.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expSearchNewReviewsSorting.key,
            StringDeveloperFeature(
                key = provider.expSearchNewReviewsSorting.key,
                value = provider.expSearchNewReviewsSorting.value.value,
                details = provider.expSearchNewReviewsSorting.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expSearchFreeDeliveryPdpBtn.key,
            StringDeveloperFeature(
                key = provider.expSearchFreeDeliveryPdpBtn.key,
                value = provider.expSearchFreeDeliveryPdpBtn.value.value,
                details = provider.expSearchFreeDeliveryPdpBtn.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expSearchImageMulticard.key,
            StringDeveloperFeature(
                key = provider.expSearchImageMulticard.key,
                value = provider.expSearchImageMulticard.value.value,
                details = provider.expSearchImageMulticard.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expSearchPurchasedBadge.key,
            StringDeveloperFeature(
                key = provider.expSearchPurchasedBadge.key,
                value = provider.expSearchPurchasedBadge.value.value,
                details = provider.expSearchPurchasedBadge.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expStartPageButtonNotification.key,
            StringDeveloperFeature(
                key = provider.expStartPageButtonNotification.key,
                value = provider.expStartPageButtonNotification.value.value,
                details = provider.expStartPageButtonNotification.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expNewOfferNewUserV1.key,
            StringDeveloperFeature(
                key = provider.expNewOfferNewUserV1.key,
                value = provider.expNewOfferNewUserV1.value,
                details = provider.expNewOfferNewUserV1.description,
                selectableValues = ExpABValues.list(),
            ),
        ),
        Pair(
            provider.expMainPageNewButtonShopV2.key,
            StringDeveloperFeature(
                key = provider.expMainPageNewButtonShopV2.key,
                value = provider.expMainPageNewButtonShopV2.value.value,
                details = provider.expMainPageNewButtonShopV2.description,
                selectableValues = ExpInStoreButtonValues.list(),
            ),
        ),
        Pair(
            provider.expModeShopV2.key,
            StringDeveloperFeature(
                key = provider.expModeShopV2.key,
                value = provider.expModeShopV2.value.value,
                details = provider.expModeShopV2.description,
                selectableValues = ExpModeShopV2Values.list(),
            ),
        ),
        Pair(
            provider.expOnlineSubscriptionDiscount.key,
            StringDeveloperFeature(
                key = provider.expOnlineSubscriptionDiscount.key,
                value = provider.expOnlineSubscriptionDiscount.value.value,
                details = provider.expOnlineSubscriptionDiscount.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expOnlineSubscriptionDiscount.isLocalOnly,
            ),
        ),
        Pair(
            provider.expOrderFeedbackShow.key,
            StringDeveloperFeature(
                key = provider.expOrderFeedbackShow.key,
                value = provider.expOrderFeedbackShow.value.value,
                details = provider.expOrderFeedbackShow.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expOrderFeedbackShow.isLocalOnly,
            ),
        ),
        Pair(
            provider.expEditPaymentTypeNew.key,
            StringDeveloperFeature(
                key = provider.expEditPaymentTypeNew.key,
                value = provider.expEditPaymentTypeNew.value,
                details = provider.expEditPaymentTypeNew.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expEditPaymentTypeNew.isLocalOnly,
            ),
        ),
        Pair(
            provider.expEditPaymentType.key,
            StringDeveloperFeature(
                key = provider.expEditPaymentType.key,
                value = provider.expEditPaymentType.value.value,
                details = provider.expEditPaymentType.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expEditPaymentType.isLocalOnly,
            ),
        ),
        Pair(
            provider.expSearchPinnedReviews.key,
            StringDeveloperFeature(
                key = provider.expSearchPinnedReviews.key,
                value = provider.expSearchPinnedReviews.value.value,
                details = provider.expSearchPinnedReviews.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expSearchPinnedReviews.isLocalOnly,
            ),
        ),
        Pair(
            provider.expSearchSeenBefore.key,
            StringDeveloperFeature(
                key = provider.expSearchSeenBefore.key,
                value = provider.expSearchSeenBefore.value.value,
                details = provider.expSearchSeenBefore.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expSearchSeenBefore.isLocalOnly,
            ),
        ),
        Pair(
            provider.darkStoresConfig.key,
            StringDeveloperFeature(
                key = provider.darkStoresConfig.key,
                value = provider.darkStoresConfig.value,
                details = provider.darkStoresConfig.description,
            ),
        ),
        Pair(
            provider.expZonesShopsInformation.key,
            StringDeveloperFeature(
                key = provider.expZonesShopsInformation.key,
                value = provider.expZonesShopsInformation.value.value,
                details = provider.expZonesShopsInformation.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            Toggle.CONFIG_ZONES_SHOPS_INFORMATION,
            StringDeveloperFeature(
                key = Toggle.CONFIG_ZONES_SHOPS_INFORMATION,
                value = provider.configZonesShopsInformation?.joinToString(",").orEmpty(),
            ),
        ),
        Pair(
            provider.uiCatalogMini.key,
            StringDeveloperFeature(
                key = provider.uiCatalogMini.key,
                value = provider.uiCatalogMini.value.toString(),
                details = provider.uiCatalogMini.description,
            ),
        ),
        Pair(
            provider.inAppHardUpdateData.key,
            StringDeveloperFeature(
                key = provider.inAppHardUpdateData.key,
                value = provider.inAppHardUpdateData.value,
                details = provider.inAppHardUpdateData.description,
            ),
        ),
        Pair(
            provider.expSoftUpdateGrowbook.key,
            StringDeveloperFeature(
                key = provider.expSoftUpdateGrowbook.key,
                value = provider.expSoftUpdateGrowbook.value.value,
                details = provider.expSoftUpdateGrowbook.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expHardUpdateGrowbook.key,
            StringDeveloperFeature(
                key = provider.expHardUpdateGrowbook.key,
                value = provider.expHardUpdateGrowbook.value.value,
                details = provider.expHardUpdateGrowbook.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.softUpdateApplication.key,
            StringDeveloperFeature(
                key = provider.softUpdateApplication.key,
                value = provider.softUpdateApplication.value.toString(),
                details = provider.softUpdateApplication.description,
            ),
        ),
        Pair(
            provider.hardUpdateApplication.key,
            StringDeveloperFeature(
                key = provider.hardUpdateApplication.key,
                value = provider.hardUpdateApplication.value.toString(),
                details = provider.hardUpdateApplication.description,
            ),
        ),
        Pair(
            provider.inAppUpdateSoftOnOff.key,
            BooleanDeveloperFeature(
                key = provider.inAppUpdateSoftOnOff.key,
                details = provider.inAppUpdateSoftOnOff.description,
                value = provider.inAppUpdateSoftOnOff.value,
            ),
        ),
        Pair(
            provider.appVersionInStore.key,
            StringDeveloperFeature(
                key = provider.appVersionInStore.key,
                value = provider.appVersionInStore.value.toString(),
                details = provider.appVersionInStore.description,
            ),
        ),
        Pair(
            provider.updateAppIfFullScreenError.key,
            BooleanDeveloperFeature(
                key = provider.updateAppIfFullScreenError.key,
                details = provider.updateAppIfFullScreenError.description,
                value = provider.updateAppIfFullScreenError.value,
            ),
        ),
        Pair(
            provider.expPinCreateButton.key,
            StringDeveloperFeature(
                key = provider.expPinCreateButton.key,
                value = provider.expPinCreateButton.value.value,
                details = provider.expPinCreateButton.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.isShowGameButton.key,
            StringDeveloperFeature(
                key = provider.isShowGameButton.key,
                value = provider.isShowGameButton.value.toString(),
                details = provider.isShowGameButton.description,
                selectableValues = ButtonValues.list(),
            ),
        ),
        Pair(
            provider.expSearchVideo.key,
            StringDeveloperFeature(
                key = provider.expSearchVideo.key,
                value = provider.expSearchVideo.value.value,
                details = provider.expSearchVideo.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expSearchVideo.isLocalOnly,
            ),
        ),
        Pair(
            provider.bannerScrollingMain.key,
            StringDeveloperFeature(
                key = provider.bannerScrollingMain.key,
                value = provider.bannerScrollingMain.value.toString(),
                details = provider.bannerScrollingMain.description,
            ),
        ),
        Pair(
            provider.bannerGameProfile.key,
            StringDeveloperFeature(
                key = provider.bannerGameProfile.key,
                value = provider.bannerGameProfile.value,
                details = provider.bannerGameProfile.description,
            ),
        ),
        Pair(
            provider.expSearchPlpSlider.key,
            StringDeveloperFeature(
                key = provider.expSearchPlpSlider.key,
                value = provider.expSearchPlpSlider.value.value,
                details = provider.expSearchPlpSlider.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expSearchPlpSlider.isLocalOnly,
            ),
        ),
        Pair(
            provider.expSearchQuantityDiscountPromo.key,
            StringDeveloperFeature(
                key = provider.expSearchQuantityDiscountPromo.key,
                value = provider.expSearchQuantityDiscountPromo.value.value,
                details = provider.expSearchQuantityDiscountPromo.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expSearchQuantityDiscountPromo.isLocalOnly,
            ),
        ),
        Pair(
            provider.isAnimatedSearch.key,
            StringDeveloperFeature(
                key = provider.isAnimatedSearch.key,
                value = provider.isAnimatedSearch.value.toString(),
                details = provider.isAnimatedSearch.description,
            ),
        ),
        Pair(
            provider.expNewbieBanner.key,
            StringDeveloperFeature(
                key = provider.expNewbieBanner.key,
                value = provider.expNewbieBanner.value.value,
                details = provider.expNewbieBanner.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expWithoutADoorbell.key,
            StringDeveloperFeature(
                key = provider.expWithoutADoorbell.key,
                value = provider.expWithoutADoorbell.value.value,
                details = provider.expWithoutADoorbell.description,
                selectableValues = ExpWithoutADoorbellValues.list(),
                isLocalOnly = provider.expWithoutADoorbell.isLocalOnly,
            ),
        ),
        Pair(
            provider.expCartRedesignPromocode.key,
            StringDeveloperFeature(
                key = provider.expCartRedesignPromocode.key,
                value = provider.expCartRedesignPromocode.value.value,
                details = provider.expCartRedesignPromocode.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expHighlightPromocodeCart.key,
            StringDeveloperFeature(
                key = provider.expHighlightPromocodeCart.key,
                value = provider.expHighlightPromocodeCart.value.value,
                details = provider.expHighlightPromocodeCart.description,
                selectableValues = ExpABValues.list(),
            ),
        ),
        Pair(
            provider.expAutoFillCoupon.key,
            StringDeveloperFeature(
                key = provider.expAutoFillCoupon.key,
                value = provider.expAutoFillCoupon.value.value,
                details = provider.expAutoFillCoupon.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.deliveryCostFirstFreeDeliveryOrders.key,
            StringDeveloperFeature(
                key = provider.deliveryCostFirstFreeDeliveryOrders.key,
                value = provider.deliveryCostFirstFreeDeliveryOrders.value,
                details = provider.deliveryCostFirstFreeDeliveryOrders.description,
            ),
        ),
        Pair(
            provider.isShowDevButton.key,
            BooleanDeveloperFeature(
                key = provider.isShowDevButton.key,
                details = provider.isShowDevButton.description,
                value = provider.isShowDevButton.value,
            ),
        ),
        Pair(
            provider.isShowExperimentsInAnalyticsLog.key,
            BooleanDeveloperFeature(
                key = provider.isShowExperimentsInAnalyticsLog.key,
                details = provider.isShowExperimentsInAnalyticsLog.description,
                value = provider.isShowExperimentsInAnalyticsLog.value,
            ),
        ),
        Pair(
            provider.permissionAdvCommunications.key,
            BooleanDeveloperFeature(
                key = provider.permissionAdvCommunications.key,
                details = provider.permissionAdvCommunications.description,
                value = provider.permissionAdvCommunications.value,
            ),
        ),
        Pair(
            provider.supportSettings.key,
            StringDeveloperFeature(
                key = provider.supportSettings.key,
                value = provider.supportSettings.value,
                details = provider.supportSettings.description,
            ),
        ),
        Pair(
            provider.expNewActionPages.key,
            StringDeveloperFeature(
                key = provider.expNewActionPages.key,
                value = provider.expNewActionPages.value.value,
                details = provider.expNewActionPages.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expNewActionPages.isLocalOnly,
            ),
        ),
        Pair(
            provider.expBadgeSbpCheckoutStep3.key,
            StringDeveloperFeature(
                key = provider.expBadgeSbpCheckoutStep3.key,
                value = provider.expBadgeSbpCheckoutStep3.value.value,
                details = provider.expBadgeSbpCheckoutStep3.description,
                selectableValues = ExpSbpBannerBadgeValues.list(),
                isLocalOnly = provider.expBadgeSbpCheckoutStep3.isLocalOnly,
            ),
        ),
        Pair(
            provider.expBannerSbpCheckoutStep3.key,
            StringDeveloperFeature(
                key = provider.expBannerSbpCheckoutStep3.key,
                value = provider.expBannerSbpCheckoutStep3.value.value,
                details = provider.expBannerSbpCheckoutStep3.description,
                selectableValues = ExpSbpBannerBadgeValues.list(),
                isLocalOnly = provider.expBannerSbpCheckoutStep3.isLocalOnly,
            ),
        ),
        Pair(
            provider.expCanAcceptEarly.key,
            StringDeveloperFeature(
                key = provider.expCanAcceptEarly.key,
                value = provider.expCanAcceptEarly.value.value,
                details = provider.expCanAcceptEarly.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expEditingCnc.key,
            StringDeveloperFeature(
                key = provider.expEditingCnc.key,
                value = provider.expEditingCnc.value.value,
                details = provider.expEditingCnc.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expEditingCnc.isLocalOnly,
            ),
        ),
        Pair(
            provider.sbpAnotherBankHide.key,
            BooleanDeveloperFeature(
                key = provider.sbpAnotherBankHide.key,
                details = provider.sbpAnotherBankHide.description,
                value = provider.sbpAnotherBankHide.value,
            ),
        ),
        Pair(
            provider.expEditingCncOnboarding.key,
            StringDeveloperFeature(
                key = provider.expEditingCncOnboarding.key,
                value = provider.expEditingCncOnboarding.value.value,
                details = provider.expEditingCncOnboarding.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expEditingCncOnboarding.isLocalOnly,
            ),
        ),
        Pair(
            provider.aqaHideOnbordingStartPage.key,
            StringDeveloperFeature(
                key = provider.aqaHideOnbordingStartPage.key,
                value = provider.aqaHideOnbordingStartPage.value.toString(),
                details = provider.aqaHideOnbordingStartPage.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.searchNameConfig.key,
            StringDeveloperFeature(
                key = provider.searchNameConfig.key,
                value = provider.searchNameConfig.value,
                details = provider.searchNameConfig.description,
            ),
        ),
        Pair(
            provider.expClNewCsi.key,
            StringDeveloperFeature(
                key = provider.expClNewCsi.key,
                value = provider.expClNewCsi.value.value,
                details = provider.expClNewCsi.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expClNewCsi.isLocalOnly,
            ),
        ),
        Pair(
            provider.expClNewCsat.key,
            StringDeveloperFeature(
                key = provider.expClNewCsat.key,
                value = provider.expClNewCsat.value.value,
                details = provider.expClNewCsat.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expClNewCsat.isLocalOnly,
            ),
        ),
        Pair(
            provider.expVisualCsatOptions.key,
            StringDeveloperFeature(
                key = provider.expVisualCsatOptions.key,
                value = provider.expVisualCsatOptions.value.value,
                details = provider.expVisualCsatOptions.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.isSelectionCarousel.key,
            StringDeveloperFeature(
                key = provider.isSelectionCarousel.key,
                value = provider.isSelectionCarousel.value.toString(),
                details = provider.isSelectionCarousel.description,
            ),
        ),
        Pair(
            provider.isRecomPlp.key,
            StringDeveloperFeature(
                key = provider.isRecomPlp.key,
                value = provider.isRecomPlp.value.toString(),
                details = provider.isRecomPlp.description,
            ),
        ),
        Pair(
            provider.isPromoSelectionPlp.key,
            StringDeveloperFeature(
                key = provider.isPromoSelectionPlp.key,
                value = provider.isPromoSelectionPlp.value.toString(),
                details = provider.isPromoSelectionPlp.description,
            ),
        ),
        Pair(
            provider.expCartForceFillDelivery.key,
            StringDeveloperFeature(
                key = provider.expCartForceFillDelivery.key,
                value = provider.expCartForceFillDelivery.value.value,
                details = provider.expCartForceFillDelivery.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expCartForceFillDelivery.isLocalOnly,
            ),
        ),
        Pair(
            provider.testToggle.key,
            BooleanDeveloperFeature(
                key = provider.testToggle.key,
                details = provider.testToggle.description,
                value = provider.testToggle.value,
            ),
        ),
        Pair(
            provider.expIsVelrovio.key,
            BooleanDeveloperFeature(
                key = provider.expIsVelrovio.key,
                details = provider.expIsVelrovio.description,
                value = provider.expIsVelrovio.value,
                isLocalOnly = provider.expIsVelrovio.isLocalOnly,
            ),
        ),
        Pair(
            provider.expRecommendationsCms.key,
            StringDeveloperFeature(
                key = provider.expRecommendationsCms.key,
                value = provider.expRecommendationsCms.value.value,
                details = provider.expRecommendationsCms.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.showQrCnc.key,
            StringDeveloperFeature(
                key = provider.showQrCnc.key,
                value = provider.showQrCnc.value,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.showQrCnc.isLocalOnly,
            ),
        ),
        Pair(
            provider.expDefaultPaymentType.key,
            StringDeveloperFeature(
                key = provider.expDefaultPaymentType.key,
                details = provider.expDefaultPaymentType.description,
                value = provider.expDefaultPaymentType.value.value,
                selectableValues = ExpDefaultPaymentTypeValues.list(),
            ),
        ),
        Pair(
            provider.isDeliveryOnMapFirstLaunch.key,
            StringDeveloperFeature(
                key = provider.isDeliveryOnMapFirstLaunch.key,
                details = provider.isDeliveryOnMapFirstLaunch.description,
                value = provider.isDeliveryOnMapFirstLaunch.value.toString(),
                selectableValues = ExpViewMapFirstLaunchValues.list(),
            ),
        ),
        Pair(
            provider.expLentaPay.key,
            StringDeveloperFeature(
                key = provider.expLentaPay.key,
                details = provider.expLentaPay.description,
                value = provider.expLentaPay.value.value,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.lentaPayDisabledBankSchemas.key,
            StringDeveloperFeature(
                key = provider.lentaPayDisabledBankSchemas.key,
                details = provider.lentaPayDisabledBankSchemas.description,
                value = provider.lentaPayDisabledBankSchemas.value,
            ),
        ),
        Pair(
            provider.expNewPromoNetwork.key,
            StringDeveloperFeature(
                key = provider.expNewPromoNetwork.key,
                value = provider.expNewPromoNetwork.value.value,
                details = provider.expNewPromoNetwork.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.newPromoNetwork.key,
            StringDeveloperFeature(
                key = provider.newPromoNetwork.key,
                value = provider.newPromoNetwork.value,
                details = provider.newPromoNetwork.description,
            ),
        ),
        Pair(
            provider.expAaToggle1.key,
            StringDeveloperFeature(
                key = provider.expAaToggle1.key,
                value = provider.expAaToggle1.value.value,
                details = provider.expAaToggle1.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expAaToggle2.key,
            StringDeveloperFeature(
                key = provider.expAaToggle2.key,
                value = provider.expAaToggle2.value.value,
                details = provider.expAaToggle2.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expAaToggle3.key,
            StringDeveloperFeature(
                key = provider.expAaToggle3.key,
                value = provider.expAaToggle3.value.value,
                details = provider.expAaToggle3.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expAaToggle4.key,
            StringDeveloperFeature(
                key = provider.expAaToggle4.key,
                value = provider.expAaToggle4.value.value,
                details = provider.expAaToggle4.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expBadgesOverride.key,
            StringDeveloperFeature(
                key = provider.expBadgesOverride.key,
                value = provider.expBadgesOverride.value.value,
                details = provider.expBadgesOverride.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.badgesOverride.key,
            StringDeveloperFeature(
                key = provider.badgesOverride.key,
                value = provider.badgesOverride.value,
                details = provider.badgesOverride.description,
            ),
        ),
        Pair(
            provider.expPromoAndBonus.key,
            StringDeveloperFeature(
                key = provider.expPromoAndBonus.key,
                value = provider.expPromoAndBonus.value.value,
                details = provider.expPromoAndBonus.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.plpBigSkuList.key,
            StringDeveloperFeature(
                key = provider.plpBigSkuList.key,
                value = provider.plpBigSkuList.value,
                details = provider.plpBigSkuList.description,
            ),
        ),
        Pair(
            provider.expSbpEnabled.key,
            StringDeveloperFeature(
                key = provider.expSbpEnabled.key,
                details = provider.expSbpEnabled.description,
                value = provider.expSbpEnabled.value.value,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expSbpEnabled.isLocalOnly,
            ),
        ),
        Pair(
            provider.mainTabIcon.key,
            StringDeveloperFeature(
                key = provider.mainTabIcon.key,
                details = provider.mainTabIcon.description,
                value = provider.mainTabIcon.value,
            ),
        ),
        Pair(
            provider.urlPushStatisticsServiceStage.key,
            StringDeveloperFeature(
                key = provider.urlPushStatisticsServiceStage.key,
                details = provider.urlPushStatisticsServiceStage.description,
                value = provider.urlPushStatisticsServiceStage.value,
            ),
        ),
        Pair(
            provider.urlPushStatisticsServiceProduction.key,
            StringDeveloperFeature(
                key = provider.urlPushStatisticsServiceProduction.key,
                details = provider.urlPushStatisticsServiceProduction.description,
                value = provider.urlPushStatisticsServiceProduction.value,
            ),
        ),
        Pair(
            provider.expSortingCatalog.key,
            StringDeveloperFeature(
                key = provider.expSortingCatalog.key,
                details = provider.expSortingCatalog.description,
                value = provider.expSortingCatalog.value.value,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.sortingCatalog.key,
            StringDeveloperFeature(
                key = provider.sortingCatalog.key,
                details = provider.sortingCatalog.description,
                value = provider.sortingCatalog.value,
            ),
        ),
        Pair(
            provider.expOnBoardingEditingOrderEnabled.key,
            StringDeveloperFeature(
                key = provider.expOnBoardingEditingOrderEnabled.key,
                details = provider.expOnBoardingEditingOrderEnabled.description,
                value = provider.expOnBoardingEditingOrderEnabled.value.value,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.isSnowplowAnalyticsEnabled.key,
            BooleanDeveloperFeature(
                key = provider.isSnowplowAnalyticsEnabled.key,
                details = provider.isSnowplowAnalyticsEnabled.description,
                value = provider.isSnowplowAnalyticsEnabled.value,
            ),
        ),
        Pair(
            provider.expFilterDiscountv1.key,
            StringDeveloperFeature(
                key = provider.expFilterDiscountv1.key,
                value = provider.expFilterDiscountv1.value.value,
                details = provider.expFilterDiscountv1.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expFilterDiscountv1.isLocalOnly,
            ),
        ),
        Pair(
            provider.expFilterDiscountv2.key,
            StringDeveloperFeature(
                key = provider.expFilterDiscountv2.key,
                value = provider.expFilterDiscountv2.value.value,
                details = provider.expFilterDiscountv2.description,
                selectableValues = ExpValues.list(),
                isLocalOnly = provider.expFilterDiscountv2.isLocalOnly,
            ),
        ),
        Pair(
            provider.isAdjustEnabled.key,
            BooleanDeveloperFeature(
                key = provider.isAdjustEnabled.key,
                details = provider.isAdjustEnabled.description,
                value = provider.isAdjustEnabled.value,
            ),
        ),
        Pair(
            provider.expNewUiAdminMessage.key,
            StringDeveloperFeature(
                key = provider.expNewUiAdminMessage.key,
                value = provider.expNewUiAdminMessage.value.value,
                details = provider.expNewUiAdminMessage.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expFullscreen.key,
            StringDeveloperFeature(
                key = provider.expFullscreen.key,
                details = provider.expFullscreen.description,
                value = provider.expFullscreen.value.value,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.notificationsDefaultSection.key,
            StringDeveloperFeature(
                key = provider.notificationsDefaultSection.key,
                details = provider.notificationsDefaultSection.description,
                value = provider.notificationsDefaultSection.value.value,
                selectableValues = NotificationDefaultSection.list(),
            ),
        ),
        Pair(
            provider.appRateAgainShown.key,
            StringDeveloperFeature(
                key = provider.appRateAgainShown.key,
                details = provider.appRateAgainShown.description,
                value = provider.appRateAgainShown.value.toLong().toString(),
            ),
        ),
        Pair(
            provider.isDeductingPoints.key,
            StringDeveloperFeature(
                key = provider.isDeductingPoints.key,
                details = provider.isDeductingPoints.description,
                value = provider.isDeductingPoints.value.toString(),
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.isAppMetricaEnabled.key,
            BooleanDeveloperFeature(
                key = provider.isAppMetricaEnabled.key,
                details = provider.isAppMetricaEnabled.description,
                value = provider.isAppMetricaEnabled.value,
            ),
        ),
        Pair(
            provider.useLoyaltyChips.key,
            BooleanDeveloperFeature(
                key = provider.useLoyaltyChips.key,
                details = provider.useLoyaltyChips.description,
                value = provider.useLoyaltyChips.value,
            ),
        ),
        Pair(
            provider.isFirebaseAnalyticsEnabled.key,
            BooleanDeveloperFeature(
                key = provider.isFirebaseAnalyticsEnabled.key,
                value = provider.isFirebaseAnalyticsEnabled.value,
            ),
        ),
        Pair(
            provider.isRemovedFromStore.key,
            BooleanDeveloperFeature(
                key = provider.isRemovedFromStore.key,
                value = provider.isRemovedFromStore.value,
            ),
        ),
        Pair(
            provider.loyaltyMoreExternalLink.key,
            StringDeveloperFeature(
                key = provider.loyaltyMoreExternalLink.key,
                value = provider.loyaltyMoreExternalLink.value,
            ),
        ),
        Pair(
            provider.experimentsWithValue.key,
            StringDeveloperFeature(
                key = provider.experimentsWithValue.key,
                value = provider.getExperiments(),
            ),
        ),
        Pair(
            provider.newPromoV3Override.key,
            StringDeveloperFeature(
                key = provider.newPromoV3Override.key,
                details = provider.newPromoV3Override.description,
                value = provider.newPromoV3Override.value.toString(),
            ),
        ),
        Pair(
            provider.newPromoV4Override.key,
            StringDeveloperFeature(
                key = provider.newPromoV4Override.key,
                details = provider.newPromoV4Override.description,
                value = provider.newPromoV4Override.value,
            ),
        ),
        Pair(
            provider.expInAppUpdate.key,
            StringDeveloperFeature(
                key = provider.expInAppUpdate.key,
                value = provider.expInAppUpdate.value.value,
                details = provider.expInAppUpdate.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.isCtBanners.key,
            StringDeveloperFeature(
                key = provider.isCtBanners.key,
                details = provider.isCtBanners.description,
                value = provider.isCtBanners.value.toString(),
            ),
        ),
        Pair(
            provider.expProfileSettingsEmail.key,
            StringDeveloperFeature(
                key = provider.expProfileSettingsEmail.key,
                details = provider.expProfileSettingsEmail.description,
                value = provider.expProfileSettingsEmail.value.value,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expEmailCl.key,
            StringDeveloperFeature(
                key = provider.expEmailCl.key,
                details = provider.expEmailCl.description,
                value = provider.expEmailCl.value,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expAskPushPermission.key,
            StringDeveloperFeature(
                key = provider.expAskPushPermission.key,
                details = provider.expAskPushPermission.description,
                value = provider.expAskPushPermission.value,
                selectableValues = ExpAskPushPermissionValues.list(),
            ),
        ),
        Pair(
            provider.expAskPushPermissionPeriod.key,
            StringDeveloperFeature(
                key = provider.expAskPushPermissionPeriod.key,
                details = provider.expAskPushPermissionPeriod.description,
                value = provider.expAskPushPermissionPeriod.value.toLong().toString(),
            ),
        ),
        Pair(
            provider.expPushNotificationsOnboarding.key,
            StringDeveloperFeature(
                key = provider.expPushNotificationsOnboarding.key,
                details = provider.expPushNotificationsOnboarding.description,
                value = provider.expPushNotificationsOnboarding.value,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.clUserX.key,
            StringDeveloperFeature(
                key = provider.clUserX.key,
                details = provider.clUserX.description,
                value = provider.clUserX.value.value,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.exCardOnePromoType.key,
            StringDeveloperFeature(
                key = provider.exCardOnePromoType.key,
                details = provider.exCardOnePromoType.description,
                value = provider.exCardOnePromoType.value.value,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expBirthdayCouponSkus.key,
            StringDeveloperFeature(
                key = provider.expBirthdayCouponSkus.key,
                details = provider.expBirthdayCouponSkus.description,
                value = provider.expBirthdayCouponSkus.value.value,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.stampsItemsAvailability.key,
            BooleanDeveloperFeature(
                key = provider.stampsItemsAvailability.key,
                value = provider.stampsItemsAvailability.value,
            ),
        ),
        Pair(
            provider.pushStatisticTimeout.key,
            StringDeveloperFeature(
                key = provider.pushStatisticTimeout.key,
                details = provider.pushStatisticTimeout.description,
                value = provider.pushStatisticTimeout.value.toLong().toString(),
            ),
        ),
        Pair(
            provider.hoursForHardUpdateToken.key,
            StringDeveloperFeature(
                key = provider.hoursForHardUpdateToken.key,
                details = provider.hoursForHardUpdateToken.description,
                value = provider.hoursForHardUpdateToken.value.toLong().toString(),
            ),
        ),
        Pair(
            provider.showOnboardingPoints.key,
            BooleanDeveloperFeature(
                key = provider.showOnboardingPoints.key,
                details = provider.showOnboardingPoints.description,
                value = provider.showOnboardingPoints.value,
            ),
        ),
        Pair(
            provider.expOmniReferralProgramType.key,
            StringDeveloperFeature(
                key = provider.expOmniReferralProgramType.key,
                details = provider.expOmniReferralProgramType.description,
                value = provider.expOmniReferralProgramType.value.value,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.isGatewayCartPromocodeDelete.key,
            BooleanDeveloperFeature(
                key = provider.isGatewayCartPromocodeDelete.key,
                details = provider.isGatewayCartPromocodeDelete.description,
                value = provider.isGatewayCartPromocodeDelete.value,
            ),
        ),
        Pair(
            provider.isGatewayCartPromocodeAdd.key,
            BooleanDeveloperFeature(
                key = provider.isGatewayCartPromocodeAdd.key,
                details = provider.isGatewayCartPromocodeAdd.description,
                value = provider.isGatewayCartPromocodeAdd.value,
            ),
        ),
        Pair(
            provider.isGatewayDeliveryInterval.key,
            BooleanDeveloperFeature(
                key = provider.isGatewayDeliveryInterval.key,
                details = provider.isGatewayDeliveryInterval.description,
                value = provider.isGatewayDeliveryInterval.value,
            ),
        ),
        Pair(
            provider.isGatewayOrderVisibility.key,
            BooleanDeveloperFeature(
                key = provider.isGatewayOrderVisibility.key,
                details = provider.isGatewayOrderVisibility.description,
                value = provider.isGatewayOrderVisibility.value,
            ),
        ),
        Pair(
            provider.isGatewayOrderPaymentTypeChange.key,
            BooleanDeveloperFeature(
                key = provider.isGatewayOrderPaymentTypeChange.key,
                details = provider.isGatewayOrderPaymentTypeChange.description,
                value = provider.isGatewayOrderPaymentTypeChange.value,
            ),
        ),
        Pair(
            provider.isGatewayOrderBuyerNoteSaveCart.key,
            BooleanDeveloperFeature(
                key = provider.isGatewayOrderBuyerNoteSaveCart.key,
                details = provider.isGatewayOrderBuyerNoteSaveCart.description,
                value = provider.isGatewayOrderBuyerNoteSaveCart.value,
            ),
        ),
        Pair(
            provider.isGatewayCartModify.key,
            BooleanDeveloperFeature(
                key = provider.isGatewayCartModify.key,
                details = provider.isGatewayCartModify.description,
                value = provider.isGatewayCartModify.value,
            ),
        ),
        Pair(
            provider.isGatewayCart.key,
            BooleanDeveloperFeature(
                key = provider.isGatewayCart.key,
                details = provider.isGatewayCart.description,
                value = provider.isGatewayCart.value,
            ),
        ),
        Pair(
            provider.isGatewayPayments.key,
            BooleanDeveloperFeature(
                key = provider.isGatewayPayments.key,
                details = provider.isGatewayPayments.description,
                value = provider.isGatewayPayments.value,
            ),
        ),
        Pair(
            provider.isGatewayPaymentsDefault.key,
            BooleanDeveloperFeature(
                key = provider.isGatewayPaymentsDefault.key,
                details = provider.isGatewayPaymentsDefault.description,
                value = provider.isGatewayPaymentsDefault.value,
            ),
        ),
        Pair(
            provider.isGatewayPaymentsBinding.key,
            BooleanDeveloperFeature(
                key = provider.isGatewayPaymentsBinding.key,
                details = provider.isGatewayPaymentsBinding.description,
                value = provider.isGatewayPaymentsBinding.value,
            ),
        ),
        Pair(
            provider.isGatewayPaymentsBindingRemove.key,
            BooleanDeveloperFeature(
                key = provider.isGatewayPaymentsBindingRemove.key,
                details = provider.isGatewayPaymentsBindingRemove.description,
                value = provider.isGatewayPaymentsBindingRemove.value,
            ),
        ),
        Pair(
            provider.isGatewayOrderCancel.key,
            BooleanDeveloperFeature(
                key = provider.isGatewayOrderCancel.key,
                details = provider.isGatewayOrderCancel.description,
                value = provider.isGatewayOrderCancel.value,
            ),
        ),
        Pair(
            provider.expReasonForCancellation.key,
            StringDeveloperFeature(
                key = provider.expReasonForCancellation.key,
                value = provider.expReasonForCancellation.value.value,
                details = provider.expReasonForCancellation.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.isGatewayOrderSearch.key,
            BooleanDeveloperFeature(
                key = provider.isGatewayOrderSearch.key,
                details = provider.isGatewayOrderSearch.description,
                value = provider.isGatewayOrderSearch.value,
            ),
        ),
        Pair(
            provider.isGatewayOrderLookup.key,
            BooleanDeveloperFeature(
                key = provider.isGatewayOrderLookup.key,
                details = provider.isGatewayOrderLookup.description,
                value = provider.isGatewayOrderLookup.value,
            ),
        ),
        Pair(
            provider.isGatewayOrderUpdateGetLimit.key,
            BooleanDeveloperFeature(
                key = provider.isGatewayOrderUpdateGetLimit.key,
                details = provider.isGatewayOrderUpdateGetLimit.description,
                value = provider.isGatewayOrderUpdateGetLimit.value,
            ),
        ),
        Pair(
            provider.isGatewayOrderUpdateItems.key,
            BooleanDeveloperFeature(
                key = provider.isGatewayOrderUpdateItems.key,
                details = provider.isGatewayOrderUpdateItems.description,
                value = provider.isGatewayOrderUpdateItems.value,
            ),
        ),
        Pair(
            provider.isGatewayOrderEdit.key,
            BooleanDeveloperFeature(
                key = provider.isGatewayOrderEdit.key,
                details = provider.isGatewayOrderEdit.description,
                value = provider.isGatewayOrderEdit.value,
            ),
        ),
        Pair(
            provider.isGatewayCartItemClearAdd.key,
            BooleanDeveloperFeature(
                key = provider.isGatewayCartItemClearAdd.key,
                details = provider.isGatewayCartItemClearAdd.description,
                value = provider.isGatewayCartItemClearAdd.value,
            ),
        ),
        Pair(
            provider.isGatewayBindingTaldaVel.key,
            BooleanDeveloperFeature(
                key = provider.isGatewayBindingTaldaVel.key,
                details = provider.isGatewayBindingTaldaVel.description,
                value = provider.isGatewayBindingTaldaVel.value,
            ),
        ),
        Pair(
            provider.isGatewayOrderAdd.key,
            BooleanDeveloperFeature(
                key = provider.isGatewayOrderAdd.key,
                details = provider.isGatewayOrderAdd.description,
                value = provider.isGatewayOrderAdd.value,
            ),
        ),
        Pair(
            provider.isGatewayOrderModify.key,
            BooleanDeveloperFeature(
                key = provider.isGatewayOrderModify.key,
                details = provider.isGatewayOrderModify.description,
                value = provider.isGatewayOrderModify.value,
            ),
        ),
        Pair(
            provider.isGatewayResponseLookup.key,
            BooleanDeveloperFeature(
                key = provider.isGatewayResponseLookup.key,
                details = provider.isGatewayResponseLookup.description,
                value = provider.isGatewayResponseLookup.value,
            ),
        ),
        Pair(
            provider.isGatewayNoProductActions.key,
            BooleanDeveloperFeature(
                key = provider.isGatewayNoProductActions.key,
                details = provider.isGatewayNoProductActions.description,
                value = provider.isGatewayNoProductActions.value,
            ),
        ),
        Pair(
            provider.isGatewayDeliveryIntervalListForEdit.key,
            BooleanDeveloperFeature(
                key = provider.isGatewayDeliveryIntervalListForEdit.key,
                details = provider.isGatewayDeliveryIntervalListForEdit.description,
                value = provider.isGatewayDeliveryIntervalListForEdit.value,
            ),
        ),
        Pair(
            provider.isGatewayRepeatOrder.key,
            BooleanDeveloperFeature(
                key = provider.isGatewayRepeatOrder.key,
                details = provider.isGatewayRepeatOrder.description,
                value = provider.isGatewayRepeatOrder.value,
            ),
        ),
        Pair(
            provider.isGatewayCartItemAdd.key,
            BooleanDeveloperFeature(
                key = provider.isGatewayCartItemAdd.key,
                details = provider.isGatewayCartItemAdd.description,
                value = provider.isGatewayCartItemAdd.value,
            ),
        ),
        Pair(
            provider.isGatewayCartItemModify.key,
            BooleanDeveloperFeature(
                key = provider.isGatewayCartItemModify.key,
                details = provider.isGatewayCartItemModify.description,
                value = provider.isGatewayCartItemModify.value,
            ),
        ),
        Pair(
            provider.isGatewayCartItemDelete.key,
            BooleanDeveloperFeature(
                key = provider.isGatewayCartItemDelete.key,
                details = provider.isGatewayCartItemDelete.description,
                value = provider.isGatewayCartItemDelete.value,
            ),
        ),
        Pair(
            provider.showOnboardingFinalSum.key,
            BooleanDeveloperFeature(
                key = provider.showOnboardingFinalSum.key,
                details = provider.showOnboardingFinalSum.description,
                value = provider.showOnboardingFinalSum.value,
            ),
        ),
        Pair(
            provider.expDeliveryPromocodeBdCoupon.key,
            StringDeveloperFeature(
                key = provider.expDeliveryPromocodeBdCoupon.key,
                value = provider.expDeliveryPromocodeBdCoupon.value.value,
                details = provider.expDeliveryPromocodeBdCoupon.description,
                selectableValues = ExpThreeTestValues.list().map { it.lowercase() },
            ),
        ),
        Pair(
            provider.expClNewTapbar.key,
            StringDeveloperFeature(
                key = provider.expClNewTapbar.key,
                value = provider.expClNewTapbar.value.value,
                details = provider.expClNewTapbar.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expClNewTapbarTab.key,
            StringDeveloperFeature(
                key = provider.expClNewTapbarTab.key,
                value = provider.expClNewTapbarTab.value.value,
                details = provider.expClNewTapbarTab.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expClNewTapbarOnboardingMain.key,
            StringDeveloperFeature(
                key = provider.expClNewTapbarOnboardingMain.key,
                value = provider.expClNewTapbarOnboardingMain.value.value,
                details = provider.expClNewTapbarOnboardingMain.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expOnlineCategories.key,
            StringDeveloperFeature(
                key = provider.expOnlineCategories.key,
                value = provider.expOnlineCategories.value,
                details = provider.expOnlineCategories.description,
                selectableValues = ExpOnlineCategoriesValues.list().map { it.lowercase() },
            ),
        ),
        Pair(
            provider.expLoyaltyCategoriesLabels.key,
            StringDeveloperFeature(
                key = provider.expLoyaltyCategoriesLabels.key,
                value = provider.expLoyaltyCategoriesLabels.value.value,
                details = provider.expLoyaltyCategoriesLabels.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.loyaltyCategoriesLabels.key,
            StringDeveloperFeature(
                key = provider.loyaltyCategoriesLabels.key,
                value = provider.loyaltyCategoriesLabels.value,
                details = provider.loyaltyCategoriesLabels.description,
            ),
        ),
        Pair(
            provider.openTelemetry.key,
            BooleanDeveloperFeature(
                key = provider.openTelemetry.key,
                details = provider.openTelemetry.description,
                value = provider.openTelemetry.value,
            ),
        ),
        Pair(
            provider.expCartFreeSample.key,
            StringDeveloperFeature(
                key = provider.expCartFreeSample.key,
                value = provider.expCartFreeSample.value.value,
                details = provider.expCartFreeSample.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expCartSwitchReceivingMethod.key,
            StringDeveloperFeature(
                key = provider.expCartSwitchReceivingMethod.key,
                value = provider.expCartSwitchReceivingMethod.value.value,
                details = provider.expCartSwitchReceivingMethod.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expCartScrollMode.key,
            StringDeveloperFeature(
                key = provider.expCartScrollMode.key,
                value = provider.expCartScrollMode.value.value,
                details = provider.expCartScrollMode.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expCard1StartPage.key,
            StringDeveloperFeature(
                key = provider.expCard1StartPage.key,
                value = provider.expCard1StartPage.value.value,
                details = provider.expCard1StartPage.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.isAgwV2.key,
            BooleanDeveloperFeature(
                key = provider.isAgwV2.key,
                details = provider.isAgwV2.description,
                value = provider.isAgwV2.value,
            ),
        ),
        Pair(
            provider.isOrdersV2Agw.key,
            BooleanDeveloperFeature(
                key = provider.isOrdersV2Agw.key,
                details = provider.isOrdersV2Agw.description,
                value = provider.isOrdersV2Agw.value,
            ),
        ),
        Pair(
            provider.androidLegalLinksOverride.key,
            BooleanDeveloperFeature(
                key = provider.androidLegalLinksOverride.key,
                details = provider.androidLegalLinksOverride.description,
                value = provider.androidLegalLinksOverride.value.let { it.toBoolean() || ExpValues.fromValue(it).isEnabled },
            ),
        ),
        Pair(
            provider.utkonosLoyaltyRuleUrl.key,
            StringDeveloperFeature(
                key = provider.utkonosLoyaltyRuleUrl.key,
                details = provider.utkonosLoyaltyRuleUrl.description,
                value = provider.utkonosLoyaltyRuleUrl.value,
            ),
        ),
        Pair(
            provider.utkonosConsentDataPolicyUrl.key,
            StringDeveloperFeature(
                key = provider.utkonosConsentDataPolicyUrl.key,
                details = provider.utkonosConsentDataPolicyUrl.description,
                value = provider.utkonosConsentDataPolicyUrl.value,
            ),
        ),
        Pair(
            provider.utkonosLegalInformationUrl.key,
            StringDeveloperFeature(
                key = provider.utkonosLegalInformationUrl.key,
                details = provider.utkonosLegalInformationUrl.description,
                value = provider.utkonosLegalInformationUrl.value,
            ),
        ),
        Pair(
            provider.expMainStories.key,
            StringDeveloperFeature(
                key = provider.expMainStories.key,
                value = provider.expMainStories.value.value,
                details = provider.expMainStories.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.isZooClubAvailable.key,
            BooleanDeveloperFeature(
                key = provider.isZooClubAvailable.key,
                details = provider.isZooClubAvailable.description,
                value = provider.isZooClubAvailable.value,
            ),
        ),
        Pair(
            provider.addPet.key,
            StringDeveloperFeature(
                key = provider.addPet.key,
                details = provider.addPet.description,
                value = provider.addPet.value.toString(),
            ),
        ),
        Pair(
            provider.expObiAndroidWebview.key,
            BooleanDeveloperFeature(
                key = provider.expObiAndroidWebview.key,
                details = provider.expObiAndroidWebview.description,
                value = provider.expObiAndroidWebview.value.isEnabled,
            ),
        ),
        Pair(
            provider.obiAndroidWebviewUrl.key,
            StringDeveloperFeature(
                key = provider.obiAndroidWebviewUrl.key,
                value = provider.obiAndroidWebviewUrl.value,
            ),
        ),
        Pair(
            provider.addressesServiceOptimization.key,
            BooleanDeveloperFeature(
                key = provider.addressesServiceOptimization.key,
                details = provider.addressesServiceOptimization.description,
                value = provider.addressesServiceOptimization.value,
            ),
        ),
        Pair(
            provider.expMainPickupBannerLottie.key,
            StringDeveloperFeature(
                key = provider.expMainPickupBannerLottie.key,
                value = provider.expMainPickupBannerLottie.value.value,
                details = provider.expMainPickupBannerLottie.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.mainPageBannerLottieIds.key,
            StringDeveloperFeature(
                key = provider.mainPageBannerLottieIds.key,
                value = provider.mainPageBannerLottieIds.value,
                details = provider.mainPageBannerLottieIds.description,
                selectableValues = listOf(""),
            ),
        ),
        Pair(
            provider.mainPageBannerLottie.key,
            StringDeveloperFeature(
                key = provider.mainPageBannerLottie.key,
                value = provider.mainPageBannerLottie.value,
                details = provider.mainPageBannerLottie.description,
                selectableValues = listOf(""),
            ),
        ),
        Pair(
            provider.expQrCodeActionBanner.key,
            StringDeveloperFeature(
                key = provider.expQrCodeActionBanner.key,
                value = provider.expQrCodeActionBanner.value.value,
                details = provider.expQrCodeActionBanner.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expQrCodePersonalPromo.key,
            StringDeveloperFeature(
                key = provider.expQrCodePersonalPromo.key,
                value = provider.expQrCodePersonalPromo.value.value,
                details = provider.expQrCodePersonalPromo.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.aqaIsCustomQtyOnboardingEnabled.key,
            BooleanDeveloperFeature(
                key = provider.aqaIsCustomQtyOnboardingEnabled.key,
                details = provider.aqaIsCustomQtyOnboardingEnabled.description,
                value = provider.aqaIsCustomQtyOnboardingEnabled.value,
            ),
        ),
        Pair(
            provider.expProfileFavoriteCategoriesWidget.key,
            StringDeveloperFeature(
                key = provider.expProfileFavoriteCategoriesWidget.key,
                value = provider.expProfileFavoriteCategoriesWidget.value.value,
                details = provider.expProfileFavoriteCategoriesWidget.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expVpnNotificationShow.key,
            StringDeveloperFeature(
                key = provider.expVpnNotificationShow.key,
                value = provider.expVpnNotificationShow.value.value,
                details = provider.expVpnNotificationShow.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.expWifiStorePresence.key,
            StringDeveloperFeature(
                key = provider.expWifiStorePresence.key,
                value = provider.expWifiStorePresence.value.value,
                details = provider.expWifiStorePresence.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.wifiStorePresenceConfig.key,
            StringDeveloperFeature(
                key = provider.wifiStorePresenceConfig.key,
                value = provider.wifiStorePresenceConfig.value,
                details = provider.wifiStorePresenceConfig.description,
                selectableValues = listOf(""),
            ),
        ),
        Pair(
            provider.expImportGoodsInBasket.key,
            StringDeveloperFeature(
                key = provider.expImportGoodsInBasket.key,
                value = provider.expImportGoodsInBasket.value.value,
                details = provider.expImportGoodsInBasket.description,
                selectableValues = ExpValues.list(),
            ),
        ),
        Pair(
            provider.isMaxIdValidation.key,
            BooleanDeveloperFeature(
                key = provider.isMaxIdValidation.key,
                details = provider.isMaxIdValidation.description,
                value = provider.isMaxIdValidation.value,
            ),
        ),
        Pair(
            provider.maxDeeplink.key,
            StringDeveloperFeature(
                key = provider.maxDeeplink.key,
                details = provider.maxDeeplink.description,
                value = provider.maxDeeplink.value,
            ),
        ),
        kmpStringFeature(GoalsToggles.rewardTermsPromocode),
        kmpStringFeature(GoalsToggles.rewardTermsBarcode),
        kmpStringFeature(GoalsToggles.rewardTermsBonus),
    )
    }

    /**
     * Builds one map entry for a shared string toggle, in the same key-to-feature form as the
     * inline pairs, so the result can be placed straight into the mutableMapOf argument list. The
     * value comes from preference storage rather than from the toggle provider, which means the
     * entry shows what was last saved under that key. Because the lazy initializer calls this
     * method, it runs once per toggle, and only when the map is first built.
     */
    fun kmpStringFeature(toggle: StringToggle): Pair<String, DeveloperFeature<*>> {
        // The same key is used for the map entry, the feature itself and the preference lookup, so
        // all three stay in step.
        val key = toggle.key
        // The value is read with an empty-string fallback, so a key that has never been saved
        // still yields a non-null string. A null details field becomes an empty string through
        // orEmpty. The choice list is fixed at a single empty-string element, the same as several
        // inline entries use.
        val feature = StringDeveloperFeature(
            key = key,
            value = preferenceToggleApi.getToggleValue(key, ""),
            details = toggle.details.orEmpty(),
            selectableValues = listOf(""),
        )
        // Returned as a Pair so the caller can pass it directly as one argument among the other
        // Pair entries.
        return Pair(key, feature)
    }
}
