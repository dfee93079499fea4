/*
 * Exposes a large set of feature switches, experiment assignments and remote config strings as
 * Toggle objects, each pairing a lookup key with a typed value: Boolean, String, Long, Int, a list
 * or an experiment enum. Most values go through the getFeatureValue overloads near the end of the
 * class. These give a locally stored preference priority whenever preferenceToggle holds the key,
 * then ask growthBookExperimentsProvider, then fall back to a fixed default. A smaller group reads
 * only preferenceToggle, using keys from Toggle's constants. Nearly every property is delegated to
 * resettableLazy and cached after its first read; the companion's invalidateCachedToggles runs the
 * shared reset handlers so later reads can recompute, while the plain lazy properties keep their
 * first value. getExperiments joins the provider's experiment names into one comma-separated
 * string, dropping and logging names that contain Cyrillic letters.
 */
package ru.talrolor.config

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.toggle.GrowthBookExperimentsProvider
import com.sdk.growthbook.GrowthBookSDK
import org.json.JSONObject
import ru.talrolor.config.model.Toggle
import ru.talrolor.config.preference.PreferenceToggleApi

/**
 * The logger arrives as a function rather than an instance, and getExperiments invokes it only
 * when it drops an entry, so no logger is obtained until one is needed. preferenceToggle,
 * brandConfigProvider and growthBookExperimentsProvider are public vals, so outside code can reach
 * the same sources the toggles read.
 */
class ToggleProvider(
    sdk: GrowthBookSDK,
    val preferenceToggle: PreferenceToggleApi,
    val brandConfigProvider: BrandConfigProvider,
    private val lentaLogger: () -> LentaLogger,
    val growthBookExperimentsProvider: GrowthBookExperimentsProvider
) {

    /**
     * This value never consults the experiment provider. It reads the stored preference under
     * Toggle.SWITCH_TO_ULYBKA_ENABLED and passes brandConfigProvider.isUlybkaEnabled as the
     * default. Because the brand flag is read inside the lazy block, it is sampled at the first
     * access and again only after a reset, not each time the toggle is read.
     */
    val switchToUlybkaEnabled: Toggle<Boolean> by resettableLazy {
        Toggle(
            Toggle.SWITCH_TO_ULYBKA_ENABLED,
            preferenceToggle.getToggleValue(
                Toggle.SWITCH_TO_ULYBKA_ENABLED,
                brandConfigProvider.isUlybkaEnabled
            )
        )
    }

    /**
     * Новая сортировка категорий на стартовой странице
     */
    val expPersonalPromoSorting: Toggle<ExpValues> by resettableLazy {
        // The lookup string is exactly the enum constant's name, EXP_PERSONAL_PROMO_SORTING. The
        // String overload of getFeatureValue returns the stored preference if the key exists,
        // otherwise the provider's string, otherwise empty text. ExpValues.fromValue then maps
        // that text onto the experiment enum. Every ExpValues toggle below follows this same path
        // with its own key.
        val key = FeatureName.EXP_PERSONAL_PROMO_SORTING.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Same resolution as the other ExpValues toggles. The first read fixes the value until the
     * reset handlers run, so a change in the provider's data is not seen before then.
     */
    val expSearchUnifiedCmsWidgets: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_SEARCH_UNIFIED_CMS_WIDGETS.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Эксперимент. Отображение самого informer (Блок комбо в Уголке скидок)
     */
    val expMainPageCombo: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_MAIN_PAGE_COMBO.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     *  Показать блок с комбо в выдаче поиска
     */
    val expSearchCtCombo: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_SEARCH_CT_COMBO.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /*
      Название тоггла написано строчными буквами.
      Уголок скидок. Редизайн виджета Категории в профиле.
     */
    val expOrderHistoryFavoriteCategoriesWidget: Toggle<ExpValues> by resettableLazy {
        // Unlike its neighbours, the key is a string literal instead of a FeatureName constant.
        // Renaming or removing an enum entry therefore does not touch this toggle, and both the
        // preference check and the provider lookup use this exact text.
        val key = "exp_order_history_favorite_categories_widget"
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * The several expSubscriptionEntry toggles each read their own key and are resolved
     * independently, so any combination of their values can occur at once.
     */
    val expSubscriptionEntryProfile: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_SUBSCRIPTION_ENTRY_PROFILE.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expSubscriptionEntryStart: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_SUBSCRIPTION_ENTRY_START.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expSubscriptionEntryCategories: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_SUBSCRIPTION_ENTRY_CATEGORIES.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expSubscriptionEntryOrderHistory: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_SUBSCRIPTION_ENTRY_ORDER_HISTORY.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expSubscriptionEntryCashbackCategories: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_SUBSCRIPTION_ENTRY_CASHBACK_CATEGORIES.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Boolean toggles use the (title, defValue) overload. A stored preference wins; otherwise the
     * provider's boolean feature is used, and false only when the provider returns null for the
     * key.
     */
    val subscriptionEntryCashbackCategoriesLink: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.SUBSCRIPTION_ENTRY_CASHBACK_CATEGORIES_LINK.name
        Toggle(key, getFeatureValue(key, false))
    }

    /**
     * Оффлайн сценарий.
     */
    val subscriptionOfflinePricesMi: Toggle<Boolean> by resettableLazy {
        // The lookup uses EXP_SUBSCRIPTION_ENTRY_CAN_GET_MI, which does not follow the property
        // name. Anyone setting or searching for this value in preferences or provider data must
        // use that key, and the value is a plain Boolean even though the key carries the EXP_
        // prefix.
        val key = FeatureName.EXP_SUBSCRIPTION_ENTRY_CAN_GET_MI.name
        Toggle(key, getFeatureValue(key, false))
    }

    /**
     * Онлайн сценарий.
     */
    val expSubscriptionUiOnline: Toggle<ExpValues> by resettableLazy {
        // Parsed as ExpValues, unlike the Boolean subscriptionOfflinePricesMi above, so the
        // provider's raw text rather than its boolean feature decides this toggle.
        val key = FeatureName.EXP_SUBSCRIPTION_UI_ONLINE.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Раскрытие цен, подписки и скрытие MI, блоки + тексты (МИ мы скрываем для юзера без подписки, частично)
     */
    val expMiWithoutSubscriptions: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_MI_WITHOUT_SUBSCRIPTIONS.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Оффлайн сценарий.
     */
    val expSubscriptionUiOfflineExisting: Toggle<ExpValues> by resettableLazy {
        // Read under EXISTING_USER_OFFLINE, a key without the EXP_ prefix and unrelated to the
        // property name, yet still parsed as ExpValues through the String overload.
        val key = FeatureName.EXISTING_USER_OFFLINE.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expSubscriptionPurchaseOfflineNew: Toggle<ExpValues> by resettableLazy {
        // The key comes from the SP4_-prefixed FeatureName entry, not from the property name, so
        // the property name alone cannot be used to find the key.
        val key = FeatureName.SP4_NEW_USER_OFFLINE.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Главная. Новые виджеты экшена
     */
    val expStartPageNewWidgetsCms: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_START_PAGE_NEW_WIDGETS_CMS.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Переход пользователей с нативной верстки на Канвас. Пребаннер.
     */
    val expChangeDirectoryGr31213122: Toggle<ExpValues> by resettableLazy {
        // The key name, including its numeric suffix, is taken as is from FeatureName. Nothing
        // here reads or checks the suffix.
        val key = FeatureName.EXP_CHANGE_DIRECTORY_GR31213122.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Тумблер нового режима Магазин Редизайн
     */
    val expMainPageNewModeShopV2: Toggle<ExpValues> by resettableLazy {
        // The property is named expMainPageNewModeShopV2, but the value is read under
        // SP4_MAIN_PAGE_NEW_MODE_SHOP_V2. expModeShopV2 and expMainPageNewButtonShopV2 further
        // down read different keys and are resolved separately.
        val key = FeatureName.SP4_MAIN_PAGE_NEW_MODE_SHOP_V2.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /*
     * Получение стора для лендинга
     */
    val expStatusOnLanding: Toggle<ExpValues> by resettableLazy {
        // expStatusOnLanding and expStatusOnMain read separate SP4_ keys, so the landing and main
        // screens can receive different experiment values.
        val key = FeatureName.SP4_STATUS_ON_LANDING.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expNewOrderStatusFullscreen: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.SP4_NEW_ORDER_STATUS_FULLSCREEN.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /*
     * Получение стора для главной
     */
    val expStatusOnMain: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.SP4_STATUS_ON_MAIN.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expPersonalPromoRedesign: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_PERSONAL_PROMO_REDESIGN.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expMainPageNewModeShopV2Onboarding: Toggle<ExpValues> by resettableLazy {
        // The onboarding variant has its own key and is not derived from expMainPageNewModeShopV2.
        // The two toggles can disagree; for example, this one can be active while the main toggle
        // is not.
        val key = FeatureName.EXP_MAIN_PAGE_NEW_MODE_SHOP_V2_ONBOARDING.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expNearestHubsNewLogic: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_NEAREST_HUBS_NEW_LOGIC.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expAutoDetectionStoreForNewUser: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_AUTO_DETECTION_STORE_FOR_NEW_USER.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Показ сплеша для пользователя до момента завершения онбординга - окончания показа попапа с информацией о первом заказе и первом адресе
     */
    val expNewcomerSplashscreen: Toggle<ExpValues> by resettableLazy {
        // Resolved once and cached like the rest. A value that changes during the session reaches
        // this property only after invalidateCachedToggles.
        val key = FeatureName.EXP_NEWCOMER_SPLASHSCREEN.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expHideNearbyStoresGr3118: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_HIDE_NEARBY_STORES_GR3118.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expNon9: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_NON9.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expDeliveryAfterPromocode: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_DELIVERY_AFTER_PROMOCODE.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /** Редизайн заголовков в корзине */
    val expCartTitleMode: Toggle<ExpValues> by resettableLazy {
        // Read under SP4_CART_TITLE_MODE, while the property uses the exp prefix. The cart toggles
        // nearby mix SP4_ and EXP_ keys, so each key has to be checked in FeatureName.
        val key = FeatureName.SP4_CART_TITLE_MODE.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /* Тоггл для управления доп. кнопкой в шапке корзины */
    val expCartSwitchReceivingMethod: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_CART_SWITCH_RECEIVING_METHOD.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expCartScrollMode: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_CART_SCROLL_MODE.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Главная. Новые виджеты экшена в категорийном плейсменте
     */
    val expCatalogNewWidgetsCms: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_CATALOG_NEW_WIDGETS_CMS.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expNewBsCatalogStartPageV2: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_NEW_BS_CATALOG_START_PAGE_V2.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expBsHomepage: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_BS_HOMEPAGE.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Обновление токена по таймеру
     */
    val expBr1521RefreshAuthToken: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_BR1521_REFRESH_AUTH_TOKEN.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expAuthorizationTg: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_AUTHORIZATION_TG.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Parsed with ExpABCDValues instead of ExpValues. The same raw text is mapped onto that enum's
     * own set of variants; the lookup order is unchanged.
     */
    val expAuthCall: Toggle<ExpABCDValues> by resettableLazy {
        val key = FeatureName.EXP_AUTH_CALL.name
        Toggle(key, ExpABCDValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Parsed with its own enum type, ExpAuthVkYandexIdValues.fromValue. Only the parser differs;
     * the string comes from the same preference-then-provider path.
     */
    val expAuthVkYandexId: Toggle<ExpAuthVkYandexIdValues> by resettableLazy {
        val key = FeatureName.EXP_AUTH_VK_YANDEX_ID.name
        Toggle(key, ExpAuthVkYandexIdValues.fromValue(getFeatureValue(key)))
    }

    val expStartPageLogicsButtonPickup: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_START_PAGE_LOGICS_BUTTON_PICKUP.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Поиск. Бейдж «Купили»
     */
    val expSearchPurchasedBadge: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_SEARCH_PURCHASED_BADGE.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expSearchPdpBanner: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_SEARCH_PDP_BANNER.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Поиск. Новая вёрстка целевой цены + кол-ва и скидок в PDP.
     */
    val expSearchNewPdpQtyDiscount: Toggle<ExpValues> by resettableLazy {
        // The key is EXP_SEARCH_PDP_QTY_DISCOUNT, which is shorter than the property name
        // expSearchNewPdpQtyDiscount.
        val key = FeatureName.EXP_SEARCH_PDP_QTY_DISCOUNT.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expSearchCategoryChips: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_SEARCH_CATEGORY_CHIPS.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expSearchCaloriesRedesign: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_SEARCH_CALORIES_REDESIGN.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expMainPickupBannerLottie: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_MAIN_PICKUP_BANNER_LOTTIE.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * A preference-only string: the provider is never asked. The empty default passed to
     * getToggleValue is what readers get when nothing is stored, so they need to handle empty
     * text.
     */
    val mainPageBannerLottieIds: Toggle<String> by resettableLazy {
        Toggle(
            Toggle.MAIN_PAGE_BANNER_LOTTIE_IDS,
            preferenceToggle.getToggleValue(
                key = Toggle.MAIN_PAGE_BANNER_LOTTIE_IDS,
                defValue = ""
            )
        )
    }

    /**
     * The sibling of mainPageBannerLottieIds, stored under a separate Toggle constant with the
     * same empty default. The two are read independently.
     */
    val mainPageBannerLottie: Toggle<String> by resettableLazy {
        Toggle(
            Toggle.MAIN_PAGE_BANNER_LOTTIE,
            preferenceToggle.getToggleValue(
                key = Toggle.MAIN_PAGE_BANNER_LOTTIE,
                defValue = ""
            )
        )
    }

    /**
     * Preference-only, like the other Toggle.-keyed strings, with empty text as the default. The
     * provider has no influence on this value.
     */
    val authConsentConfig: Toggle<String> by resettableLazy {
        Toggle(
            Toggle.AUTH_CONSENT_CONFIG,
            preferenceToggle.getToggleValue(key = Toggle.AUTH_CONSENT_CONFIG, defValue = "")
        )
    }

    /**
     * Настройки снэкбара
     */
    val snackbarConfig: Toggle<String> by resettableLazy {
        // The default is the text of a new, empty JSONObject. org.json renders it as {}, so the
        // fallback is valid JSON text, unlike the empty-string defaults of the other
        // preference-only strings.
        Toggle(
            Toggle.SNACKBAR_CONFIG,
            preferenceToggle.getToggleValue(
                key = Toggle.SNACKBAR_CONFIG,
                defValue = JSONObject().toString()
            )
        )
    }

    /**
     * Конфиг для получения имени api хостов
     */
    val apiDomains: Toggle<String> by resettableLazy {
        // Preference-only with an empty default. Any reader that builds host names from it needs
        // its own handling for empty text, because nothing here substitutes a value.
        Toggle(
            Toggle.PLATFORM_APP_API_DOMAINS,
            preferenceToggle.getToggleValue(key = Toggle.PLATFORM_APP_API_DOMAINS, defValue = "")
        )
    }

    /**
     * Kept as a String, not a number. The default text "1500" is used when no preference is
     * stored, and any numeric parsing is left to the reader.
     */
    val displayTimeSnackbar: Toggle<String> by resettableLazy {
        Toggle(
            Toggle.SNACKBAR_DISPLAY_TIME,
            preferenceToggle.getToggleValue(
                key = Toggle.SNACKBAR_DISPLAY_TIME,
                defValue = "1500"
            )
        )
    }

    /**
     * Новое оформление адреса на стартовой странице
     */
    val expStartPageMainPageNewAddressDesign: Toggle<ExpValues> by resettableLazy {
        // Read under EXP_MAIN_PAGE_ADDRESS_ICONS, a key that does not match the property name
        // expStartPageMainPageNewAddressDesign.
        val key = FeatureName.EXP_MAIN_PAGE_ADDRESS_ICONS.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Блок миссий. Реализация виджета
     */
    val expStartPageRedesignMissions: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_START_PAGE_REDESIGN_MISSIONS.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expStartPageColoredCnc: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_START_PAGE_COLORED_CNC.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Ребрендинг блоков QR-код и Вы в конкурсе
     */
    val expStartPageRedesignQrAndLoy: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_START_PAGE_REDESIGN_QR_AND_LOY.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Редизайн блока "Участвуй в конкурсе и получи купон"
     */
    val expLoyRedesignStartpage: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_LOY_REDESIGN_STARTPAGE.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Баннер для неавторизованных пользователей над блоком участия в конкурсе
     */
    val expBannerUnauthorizedUser: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_BANNER_UNAUTHORIZED_USER.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Бесплатная доставка для новых пользователей
     */
    val expStartPageFreeDelivery: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_START_PAGE_FREE_DELIVERY.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expAntaresGrStartPage: Toggle<ExpValues> by resettableLazy {
        // The key constant is EXP_ANTARES_GRSTARTPAGE, which has no underscore between GR and
        // STARTPAGE, unlike the property name.
        val key = FeatureName.EXP_ANTARES_GRSTARTPAGE.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Редизайн стартовой: новый таб Магазин на карте
     */
    val expStartPageTabShopOnTheMap: Toggle<ExpValues> by resettableLazy {
        // Read under EXP_TAB_SHOP_ON_THE_MAP. The StartPage part of the property name is not in
        // the key.
        val key = FeatureName.EXP_TAB_SHOP_ON_THE_MAP.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val catalogAiSearchEndpointEnabled: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.CATALOG_AI_SEARCH_ENDPOINT_ENABLED.name
        // A plain Boolean read through the provider's boolean feature. It is false unless a
        // preference or the provider says otherwise.
        Toggle(key, getFeatureValue(key, false))
    }

    val expStartPageButtonNavigationOff: Toggle<ExpValues> by resettableLazy {
        // The key EXP_BUTTON_NAVIGATION_OFF omits the StartPage part of the property name.
        val key = FeatureName.EXP_BUTTON_NAVIGATION_OFF.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * PDP. Новый таймер для акционной цены в PDP
     */
    val expHitPriceTimer: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_HIT_PRICE_TIMER.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Виджет с таймером на первом экране
     */
    val isTimerGoodsWidget: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_IS_TIMER_GOODS_WIDGET.name
        // Read under EXP_IS_TIMER_GOODS_WIDGET but returned as Boolean rather than ExpValues. The
        // EXP_ prefix on a key does not decide the value type in this class; the overload called
        // here does.
        Toggle(key, getFeatureValue(key, false))
    }

    /**
     * Включение таймера на странице акции
     */
    val isTimerAction: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_IS_TIMER_ACTION.name
        Toggle(key, getFeatureValue(key, false))
    }

    /**
     * Пузырёк «Уголок скидок»
     */
    val bubbleDiscountStartPageMainPage: Toggle<Boolean> by resettableLazy {
        // Boolean counterpart of expBubbleDiscountStartPageMainPage below, read under the key
        // without the EXP_ prefix.
        val key = FeatureName.BUBBLE_DISCOUNT_STARTPAGE_MAINPAGE.name
        Toggle(key, getFeatureValue(key, false))
    }

    /**
     * Пузырёк «Уголок скидок»
     */
    val expBubbleDiscountStartPageMainPage: Toggle<ExpValues> by resettableLazy {
        // Shares its doc text with bubbleDiscountStartPageMainPage but reads a separate key with
        // the EXP_ prefix and parses it as ExpValues. The two values are resolved independently
        // and can disagree.
        val key = FeatureName.EXP_BUBBLE_DISCOUNT_STARTPAGE_MAINPAGE.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expNewBsCatalogStartPage: Toggle<ExpValues> by resettableLazy {
        // An earlier-named sibling of expNewBsCatalogStartPageV2. Both keys exist side by side and
        // are looked up separately.
        val key = FeatureName.EXP_NEW_BS_CATALOG_START_PAGE.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * DS. PD. Дизайн карточки в карусели
     */
    val expDsPdCarousel: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_DS_PD_CAROUSEL.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expMainPageNewButtonShopV2: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_MAIN_PAGE_NEW_BUTTON_SHOP_V2.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expModeShopV2: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_MODE_SHOP_V2.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expCartItemToNewMap: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_CART_ITEM_TO_NEW_MAP.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Сертификаты в PDP
     */
    val expSearchCertificates: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_SEARCH_CERTIFICATES.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expSearchFreeDeliveryPdpBtn: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_SEARCH_FREE_DELIVERY_PDP_BTN.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expSearchMoveComplementDown: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_SEARCH_MOVE_COMPLEMENT_DOWN.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expSearchNewReviewsSorting: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_SEARCH_NEW_REVIEWS_SORTING.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expSearchDynamicCardHeight: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_SEARCH_DYNAMIC_CARD_HEIGHT.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expSearchImageMulticard: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_SEARCH_IMAGE_MULTICARD.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expSearchPdpMoveReviews: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_SEARCH_PDP_MOVE_REVIEWS.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * PDP. Закрепление отзывов
     */
    val expSearchPinnedReviews: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_SEARCH_PINNED_REVIEWS.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expSearchSeenBefore: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_SEARCH_SEEN_BEFORE.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expSearchPlpSlider: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_SEARCH_PLP_SLIDER.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expSearchQuantityDiscountPromo: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_SEARCH_QUANTITY_DISCOUNT_PROMO.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Тоггл для включения анимированного поиска
     */
    val isAnimatedSearch: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.IS_ANIMATED_SEARCH.name
        Toggle(key, getFeatureValue(key, false))
    }

    /**
     * Preference-only string with an empty default, like mainPageBannerLottieIds. The provider is
     * never asked.
     */
    val darkStoresConfig: Toggle<String> by resettableLazy {
        Toggle(
            Toggle.DARK_STORES_CONFIG,
            preferenceToggle.getToggleValue(
                key = Toggle.DARK_STORES_CONFIG,
                defValue = ""
            )
        )
    }

    /**
     *  Информация и выбор мест самовывоза использует массив Zones
     */
    val expZonesShopsInformation: Toggle<ExpValues> by lazy {
        // Declared with plain lazy instead of resettableLazy, so the value computed on the first
        // read stays for the life of this ToggleProvider, and invalidateCachedToggles cannot
        // recompute it.
        val key = FeatureName.EXP_ZONES_SHOPS_INFORMATION.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     *  Информация и выбор мест самовывоза. Конфиг в виде массива допустимых Zones
     */
    val configZonesShopsInformation: List<String>? by lazy {
        // Also plain lazy and preference-only, so the parsed list is built once per instance. The
        // nullable type signals "no config" rather than "empty list".
        val inputStr =
            preferenceToggle.getToggleValue(Toggle.CONFIG_ZONES_SHOPS_INFORMATION, "")
        // Empty text yields null instead of going on to split. Splitting "" would give a
        // one-element list holding an empty string rather than an empty list.
        if (inputStr.isEmpty()) return@lazy null
        // Normalises the text before splitting. ё and Ё become е and Е, and every space is
        // removed, so "Ёлкино, Север" becomes ["Елкино", "Север"]. Spaces inside names disappear
        // as well, and empty items from doubled or trailing commas are kept: "a,,b," gives ["a",
        // "", "b", ""].
        inputStr.replace('ё', 'е')
            .replace('Ё', 'Е')
            .replace(" ", "")
            .split(",")
    }

    /**
     * Показ простого каталога
     */
    val uiCatalogMini: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_UI_CATALOG_MINI.name
        // Boolean with a false fallback. The property name uiCatalogMini and the key
        // EXP_UI_CATALOG_MINI differ only in the EXP_ prefix.
        Toggle(key, getFeatureValue(key, false))
    }

    val isShowGameButton: Toggle<Boolean> by resettableLazy {
        // Read under EXP_PROFILE_GAME_FRAME, a key unrelated to the property name
        // isShowGameButton.
        val key = FeatureName.EXP_PROFILE_GAME_FRAME.name
        Toggle(key, getFeatureValue(key, false))
    }

    val expSearchVideo: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_SEARCH_VIDEO.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expAutoFillCoupon: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_AUTO_FILL_COUPON.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Toggle for latest app version debug
     */
    val appVersionInStore: Toggle<Long> by resettableLazy {
        val key = FeatureName.APP_VERSION_IN_STORE.name
        // Uses the Long overload with the running build's VERSION_CODE as the default. When
        // neither source has a value, the toggle equals the installed version code, so comparisons
        // against it see no newer version.
        Toggle(key, getFeatureValue(BuildConfig.VERSION_CODE.toLong(), key))
    }

    /**
     * Toggles INAPP_UPDATE_SoftON_OFF
     */
    val inAppUpdateSoftOnOff: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.INAPP_UPDATE_SOFT_ON_OFF.name
        Toggle(key, getFeatureValue(key, false))
    }

    /**
     * Toggles INAPP_UPDATE_HARD_DATA
     */
    val inAppHardUpdateData: Toggle<String> by resettableLazy {
        // Preference-only with default text "0.0". It is kept as a String and not parsed here.
        Toggle(
            Toggle.INAPP_UPDATE_HARD_DATA,
            preferenceToggle.getToggleValue(key = Toggle.INAPP_UPDATE_HARD_DATA, defValue = "0.0")
        )
    }
    val expSoftUpdateGrowbook: Toggle<ExpValues> by resettableLazy {
        // The soft and hard update experiments read separate keys, so either, both or neither can
        // be active.
        val key = FeatureName.EXP_APP_UPDATE_GROWBOOK_SOFT.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }
    val expHardUpdateGrowbook: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_APP_UPDATE_GROWBOOK_HARD.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }
    /**
     * версия приложения для мягкого обновления через тоггл
     */
    val softUpdateApplication: Toggle<Long> by resettableLazy {
        val key = FeatureName.SOFT_UPDATE_APPLICATION.name
        // Default 0L when neither source supplies a number. This includes a provider string that
        // is not a valid Long, since that path uses toLongOrNull.
        Toggle(key, getFeatureValue(0L, key))
    }

    /**
     * версия приложения для принудительного обновления через тоггл
     */
    val hardUpdateApplication: Toggle<Long> by resettableLazy {
        val key = FeatureName.HARD_UPDATE_APPLICATION.name
        // Same Long resolution as softUpdateApplication, under its own key and with the same 0L
        // fallback.
        Toggle(key, getFeatureValue(0L, key))
    }

    val bannerScrollingMain: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_BANNER_SCROLLING_MAIN.name
        Toggle(key, getFeatureValue(key, false))
    }

    /**
     * Доставка без звонка в домофон в чекауте
     */
    val expWithoutADoorbell: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_WITHOUT_A_DOORBELL.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Показ баннера для новичков на стартовой странице
     */
    val expNewbieBanner: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_NEWBIE_BANNER.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val isShowExperimentsInAnalyticsLog: Toggle<Boolean> by resettableLazy {
        // This toggle is debug-oriented and resolved like any Boolean: false unless a preference
        // or the provider enables it.
        val key = FeatureName.IS_SHOW_EXPERIMENTS_IN_ANALYTICS_LOG.name
        Toggle(key, getFeatureValue(key, false))
    }

    /**
     * скрыть/показать кнопку dev screen
     */
    val isShowDevButton: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.IS_SHOW_DEV_BUTTON.name
        Toggle(key, getFeatureValue(key, false))
    }

    val expCanAcceptEarly: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_CAN_ACCEPT_EARLY.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Тоггл для запроса обычных пушей
     */
    val permissionAdvCommunications: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.PERMISSION_ADV_COMMUNICATIONS.name
        Toggle(key, getFeatureValue(key, false))
    }

    val expOrderFeedbackShow: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_ORDER_FEEDBACK_SHOW.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val searchNameConfig: Toggle<String> by resettableLazy {
        // Preference-only string with an empty default, keyed by a Toggle constant rather than
        // FeatureName.
        Toggle(
            Toggle.SEARCH_NAME_CONFIG,
            preferenceToggle.getToggleValue(key = Toggle.SEARCH_NAME_CONFIG, defValue = "")
        )
    }

    val expBadgeSbpCheckoutStep3: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_BADGE_SBP_CHECKOUT_STEP3.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expBannerSbpCheckoutStep3: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_BANNER_SBP_CHECKOUT_STEP3.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Таб поддержки
     */
    val supportSettings: Toggle<String> by resettableLazy {
        val key = FeatureName.SUPPORT_SETTINGS.name
        // A String from the String overload. It is empty text when neither source has the key,
        // never null.
        Toggle(key, getFeatureValue(key))
    }

    /**
     * Тоггл на включение новой модели CSI.
     */
    val expClNewCsi: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_CL_NEW_CSI.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Тоггл на включение новой модели CSAT.
     */
    val expClNewCsat: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_CL_NEW_CSAT.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Тоггл на включение визуального формата
     * теста CSAT для экспериментов.
     */
    val expVisualCsatOptions: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_CL_VISUAL_CSAT_OPTIONS.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Каруселька подборки товаров
     */
    val isSelectionCarousel: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.SELECTION_CAROUSEL.name
        Toggle(key, getFeatureValue(key, false))
    }

    /*
    * Возможность скрыть все виджеты рекомендаций
    */
    val isRecomPlp: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_RECOM_PLP.name
        Toggle(key, getFeatureValue(key, false))
    }

    /**
     * Каруселька подборки товаров на PLP
     */
    val isPromoSelectionPlp: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_PROMO_SELECTION_PLP.name
        Toggle(key, getFeatureValue(key, false))
    }

    val testToggle: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.TEST_TOGGLE.name
        Toggle(key, getFeatureValue(key, false))
    }

    val expRecommendationsCms: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_RECOMMENDATIONS_CMS.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val isDeliveryOnMapFirstLaunch: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.IS_DELIVERY_ON_MAP_FIRST_LAUNCH.name
        Toggle(key, getFeatureValue(key, false))
    }

    val expLentaPay: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_LENTA_PAY.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val lentaPayDisabledBankSchemas: Toggle<String> by resettableLazy {
        // Preference-only, keyed by Toggle.LENTA_PAY_DISABLED_BANK_SCHEMAS, with the empty default
        // passed positionally. The text is not split or parsed here.
        Toggle(
            Toggle.LENTA_PAY_DISABLED_BANK_SCHEMAS,
            preferenceToggle.getToggleValue(key = Toggle.LENTA_PAY_DISABLED_BANK_SCHEMAS, "")
        )
    }

    /**
     * Тогл для управления отображением обычного и новых промо
     */
    val expNewPromoNetwork: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_NEW_PROMO_NETWORK.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val newPromoNetwork: Toggle<String> by resettableLazy {
        val key = FeatureName.NEW_PROMO_NETWORK.name
        // The raw-string companion of expNewPromoNetwork, read under its own key. It is empty text
        // when neither source has it, independent of the experiment's value.
        Toggle(key, getFeatureValue(key))
    }

    val expAaToggle1: Toggle<ExpValues> by resettableLazy {
        // The four expAaToggle properties read four distinct keys through the same path. Nothing
        // in this class links their values.
        val key = FeatureName.EXP_AA_TOGGLE_1.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expAaToggle2: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_AA_TOGGLE_2.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expAaToggle3: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_AA_TOGGLE_3.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expAaToggle4: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_AA_TOGGLE_4.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expBadgesOverride: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_BADGES_OVERRIDE.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val badgesOverride: Toggle<String> by resettableLazy {
        val key = FeatureName.BADGES_OVERRIDE.name
        // String companion of expBadgesOverride, resolved separately, so the override text can be
        // present while the experiment is off, and the other way round.
        Toggle(key, getFeatureValue(key))
    }

    val expPromoAndBonus: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_PROMO_AND_BONUS.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val plpBigSkuList: Toggle<String> by resettableLazy {
        val key = FeatureName.PLP_BIG_SKU_LIST.name
        Toggle(key, getFeatureValue(key))
    }

    /*
    * Указание порядка расположения табов в главном меню:
    * 1. Формат значения тоггла для стартовой страницы:
    * HOME,SHOP,PROFILE.
    * 2. Формат значения тоггла для экрана магазина на карте:
    * SHOP_ON_THE_MAP,PROFILE.
    */
    val mainTabIcon: Toggle<String> by resettableLazy {
        val key = FeatureName.MAIN_TAB_ICON.name
        // Passed through unparsed, so the comma-separated tab list described above is split by
        // whoever reads it.
        Toggle(key, getFeatureValue(key))
    }

    val expSortingCatalog: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_SORTING_CATALOG.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val sortingCatalog: Toggle<String> by resettableLazy {
        val key = FeatureName.SORTING_CATALOG.name
        Toggle(key, getFeatureValue(key))
    }

    val expNewUiAdminMessage: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_NEW_UI_ADMIN_MESSAGE.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expFullscreen: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_FULLSCREEN.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expBeSoonShowExplainMessage: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_BE_SOON_SHOW_EXPLAINED_MESSAGE.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Тоггл на вкл/откл дефолтного раздела в настройках пуш-уведомлений.
     */
    val notificationsDefaultSection: Toggle<NotificationDefaultSection> by resettableLazy {
        // getFeatureValue(key) sits inside the firstOrNull lambda, so it is read again for each
        // entry tested until one matches. The comparison ignores case: text that differs from an
        // entry's value only in letter case still selects that entry. When no entry's value
        // matches the fetched text, ALL is used.
        val key = FeatureName.NOTIFICATIONS_DEFAULT_SECTION.name
        Toggle(
            key,
            NotificationDefaultSection.entries.firstOrNull { it.value.equals(getFeatureValue(key), ignoreCase = true) }
                ?: NotificationDefaultSection.ALL
        )
    }

    /**
     * Preference-only string whose default is the fixed semicolon-separated text below. It is
     * returned as one string and is not split or converted here.
     */
    val appRateAgainShown: Toggle<String>
            by resettableLazy {
                Toggle(
                    Toggle.APP_RATE_AGAIN_SHOWN,
                    preferenceToggle.getToggleValue(
                        Toggle.APP_RATE_AGAIN_SHOWN,
                        "16678800000L;1;604800000L"
                    )
                )
            }

    /**
     * Включение FirebaseAnalytics
     */
    val isFirebaseAnalyticsEnabled: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.IS_FIREBASE_ANALYTICS_ENABLED.name
        // Uses getAnalyticsFeatureValue, which defaults to true. This switch is therefore on when
        // neither preferences nor the provider have the key, the reverse of the Boolean toggles
        // built with getFeatureValue(key, false).
        Toggle(key, getAnalyticsFeatureValue(key))
    }

    val isRemovedFromStore: Toggle<Boolean> by resettableLazy {
        // Read under IS_DEBUG_ON_CRASH_REMOVED_FROM_STORE, a longer key than the property name
        // suggests.
        val key = FeatureName.IS_DEBUG_ON_CRASH_REMOVED_FROM_STORE.name
        Toggle(key, getFeatureValue(key, false))
    }

    val expInAppUpdate: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_IN_APP_UPDATE.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val loyaltyMoreExternalLink: Toggle<String> by resettableLazy {
        val key = FeatureName.LOYALTY_MORE_EXTERNAL_LINK.name
        Toggle(key, getFeatureValue(key))
    }

    /**
     * url для событий listener и action из push-уведомлений
     */
    val urlPushStatisticsServiceStage: Toggle<String> by resettableLazy {
        val key = FeatureName.URL_PUSH_STATISTICS_SERVICE_STAGE.name
        // Starts from the usual String lookup and then replaces a blank result below. A stored
        // preference that exists but is blank also falls through to the build default.
        var urlPushStatisticsServiceStage: String = getFeatureValue(key)
        // isBlank treats both empty and whitespace-only text as missing, so "   " from the
        // provider is replaced just like "".
        if (urlPushStatisticsServiceStage.isBlank()) {
            urlPushStatisticsServiceStage =
                BuildConfig.DEFAULT_URL_PUSH_STATISTICS_SERVICE_STAGE
        }
        Toggle(key, urlPushStatisticsServiceStage)
    }

    /**
     * url для событий listener и action из push-уведомлений
     */
    val urlPushStatisticsServiceProduction: Toggle<String> by resettableLazy {
        val key = FeatureName.URL_PUSH_STATISTICS_SERVICE_PROD.name
        // Same fallback as the stage URL, but with the production build constant. The two URLs are
        // resolved independently.
        var urlPushStatisticsServiceProduction: String = getFeatureValue(key)
        if (urlPushStatisticsServiceProduction.isBlank()) {
            urlPushStatisticsServiceProduction = BuildConfig.DEFAULT_URL_PUSH_STATISTICS_SERVICE_PROD
        }
        Toggle(key, urlPushStatisticsServiceProduction)
    }

    val experimentsWithValue: Toggle<List<String>> by resettableLazy {
        val key = FeatureName.EXPERIMENTS_WITH_VALUE.name
        // Splits on commas without trimming, so "a, b" gives ["a", " b"]. An empty feature value
        // gives the one-element list [""] rather than an empty list, and readers checking for
        // emptiness see one blank entry.
        Toggle(key, getFeatureValue(key).split(","))
    }

    val useLoyaltyChips: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.USE_LOYALTY_CHIPS.name
        Toggle(key, getFeatureValue(key, false))
    }

    val isAppMetricaEnabled: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.IS_APP_METRICA_ENABLED.name
        Toggle(key, getFeatureValue(key, false))
    }

    /**
     * Тоггл для управления списанием баллов
     */
    val isDeductingPoints: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.IS_DEDUCTING_POINTS.name
        Toggle(key, getFeatureValue(key, false))
    }

    val expFilterDiscountv1: Toggle<ExpValues> by resettableLazy {
        // expFilterDiscountv1 and expFilterDiscountv2 read separate keys. Both can be active at
        // the same time.
        val key = FeatureName.EXP_FILTER_DISCOUNT_V1.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }
    val expFilterDiscountv2: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_FILTER_DISCOUNT_V2.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val isSnowplowAnalyticsEnabled: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.IS_SNOWPLOW_ANALYTICS_ENABLED.name
        // Another getAnalyticsFeatureValue toggle: it is enabled by default when the key is absent
        // from both sources.
        Toggle(key, getAnalyticsFeatureValue(key))
    }

    val isPushTokenSentryObservabilityEnabled: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.IS_PUSH_TOKEN_SENTRY_OBSERVABILITY_ENABLED.name
        Toggle(key, getFeatureValue(key, false))
    }
    val expSentryHttpErrors: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_SENTRY_HTTP_ERRORS.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Онбординг редактирования заказов
     */
    val expOnBoardingEditingOrderEnabled: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_ONBOARDING_EDITING_ORDER.name
        // Read under EXP_ONBOARDING_EDITING_ORDER. The property adds Enabled to the name, but the
        // value is still ExpValues, not Boolean.
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expRemovetextStartEdit: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_REMOVETEXT_START_EDIT.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val isAdjustEnabled: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.ADJUST_ENABLED.name
        Toggle(key, getFeatureValue(key, false))
    }

    val newPromoV3Override: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.NEW_PROMO_V3_OVERRIDE.name
        // newPromoV3Override is a Boolean, while newPromoV4Override below is a String; the
        // overload called decides the type, not the name.
        Toggle(key, getFeatureValue(key, false))
    }

    val newPromoV4Override: Toggle<String> by resettableLazy {
        val key = FeatureName.NEW_PROMO_V4_OVERRIDE.name
        Toggle(key, getFeatureValue(key))
    }

    val deliveryCostFirstFreeDeliveryOrders: Toggle<String> by resettableLazy {
        val key = FeatureName.DELIVERY_COST_FIRST_FREE_DELIVERY_ORDERS.name
        Toggle(key, getFeatureValue(key))
    }

    /*
    * Включение оплаты через СБП
    * */
    val expSbpEnabled: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_SBP_ENABLED.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expYandexPayAvailable: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_YA_PAY_AVAILABLE.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /*
    * Скрытие кнопки выбора другого банка в списке банков
    * */
    val sbpAnotherBankHide: Toggle<Boolean> by resettableLazy {
        // The property is sbpAnotherBankHide and the key is EXP_SBP_ANOTHER_BANK_HIDE. It is a
        // Boolean despite the EXP_ prefix.
        val key = FeatureName.EXP_SBP_ANOTHER_BANK_HIDE.name
        Toggle(key, getFeatureValue(key, false))
    }

    val isCtBanners: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.CL_CT_BANNERS.name
        Toggle(key, getFeatureValue(key, false))
    }

    val expBirthdayCouponSkus: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_BIRTHDAY_COUPON_SKUS.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val stampsItemsAvailability: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.STAMPS_ITEMS_AVAILABILITY.name
        Toggle(key, getFeatureValue(key, false))
    }

    val expNewActionPages: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_NEW_ACTION_PAGES.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expNewOfferNewUser: Toggle<ExpABValues> by resettableLazy {
        val key = FeatureName.EXP_NEW_OFFER_NEW_USER.name
        // Parsed with ExpABValues, a different enum from ExpValues, while expNewOfferNewUserV1
        // below keeps its own key's text as a raw String.
        Toggle(key, ExpABValues.fromValue(getFeatureValue(key)))
    }

    val expNewOfferNewUserV1: Toggle<String> by resettableLazy {
        val key = FeatureName.EXP_NEW_OFFER_NEW_USER_V1.name
        Toggle(key, getFeatureValue(key))
    }

    val expLoyNewViewCoupon: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_LOY_NEW_VIEW_COUPON.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expProfileSettingsEmail: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_PROFILE_SETTINGS_EMAIL.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expCheckoutEmailCollect: Toggle<String> by resettableLazy {
        val key = FeatureName.EXP_CHECKOUT_EMAIL_COLLECT.name
        Toggle(key, getFeatureValue(key))
    }

    val expEmailCl: Toggle<String> by resettableLazy {
        val key = FeatureName.EXP_EMAIL_CL.name
        Toggle(key, getFeatureValue(key))
    }

    /**
     * Показывать QR-код для выдачи заказа
     */
    val showQrCnc: Toggle<String> by resettableLazy {
        val key = FeatureName.SHOW_QR_CNC.name
        Toggle(key, getFeatureValue(key))
    }

    val expDefaultPaymentType: Toggle<ExpDefaultPaymentTypeValues> by resettableLazy {
        val key = FeatureName.EXP_DEFAULT_PAYMENT_TYPE.name
        // Parsed into ExpDefaultPaymentTypeValues through its own fromValue. The raw text comes
        // from the usual String lookup.
        Toggle(key, ExpDefaultPaymentTypeValues.fromValue(getFeatureValue(key)))
    }

    val expAskPushPermission: Toggle<String> by resettableLazy {
        val key = FeatureName.EXP_ASK_PUSH_PERMISSION.name
        // expAskPushPermission and expAskPushPermissionPeriod are plain Strings read under
        // separate keys and left unparsed.
        Toggle(key, getFeatureValue(key))
    }

    val expAskPushPermissionPeriod: Toggle<String> by resettableLazy {
        val key = FeatureName.EXP_ASK_PUSH_PERMISSION_PERIOD.name
        Toggle(key, getFeatureValue(key))
    }

    val expPushNotificationsOnboarding: Toggle<String> by resettableLazy {
        val key = FeatureName.EXP_PUSH_NOTIFICATIONS_ONBOARDING.name
        Toggle(key, getFeatureValue(key))
    }

    val clUserX: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.CL_USER_X.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val exCardOnePromoType: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EX_CARD_ONE_PROMO_TYPE.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expIsVelrovio: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_IS_VELROVIO.name
        Toggle(key, getFeatureValue(key, false))
    }

    val expCartForceFillDelivery: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_CART_FORCE_FILL_DELIVERY.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val pushStatisticTimeout: Toggle<String> by resettableLazy {
        val key = FeatureName.PUSH_STATISTIC_TIMEOUT.name
        Toggle(key, getFeatureValue(key))
    }

    val expEditingCnc: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_EDITING_CNC.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val hoursForHardUpdateToken: Toggle<String> by resettableLazy {
        val key = FeatureName.HOURS_FOR_HARD_UPDATE_TOKEN.name
        Toggle(key, getFeatureValue(key))
    }

    val expEditingCncOnboarding: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_EDITING_CNC_ONBOARDING.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val showOnboardingPoints: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.SHOW_ONBOARDING_POINTS.name
        Toggle(key, getFeatureValue(key, false))
    }

    val expOmniReferralProgramType: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_OMNI_REFERRAL_PROGRAM_TYPE.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val aqaHideOnbordingStartPage: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.AQA_HIDE_ONBORDING_START_PAGE.name
        Toggle(key, getFeatureValue(key, false))
    }

    val isGatewayCartPromocodeDelete: Toggle<Boolean> by resettableLazy {
        // The isGateway toggles that follow are Booleans read under EXP_IS_AGW_ keys with a false
        // fallback. Each is resolved separately, so enabling one does not enable another.
        val key = FeatureName.EXP_IS_AGW_CART_PROMOCODE_DELETE.name
        Toggle(key, getFeatureValue(key, false))
    }

    val isGatewayCartPromocodeAdd: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_IS_AGW_CART_PROMOCODE_ADD.name
        Toggle(key, getFeatureValue(key, false))
    }

    val isGatewayDeliveryInterval: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_IS_AGW_DELIVERY_INTERVAL.name
        Toggle(key, getFeatureValue(key, false))
    }

    val isGatewayOrderVisibility: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_IS_AGW_ORDER_VISIBILITY.name
        Toggle(key, getFeatureValue(key, false))
    }

    val isGatewayOrderPaymentTypeChange: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_IS_AGW_PAYMENT_TYPE_CHANGE.name
        Toggle(key, getFeatureValue(key, false))
    }

    val isGatewayOrderBuyerNoteSaveCart: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_IS_AGW_ORDER_BUYER_NOTE_SAVE_CART.name
        Toggle(key, getFeatureValue(key, false))
    }

    val isGatewayCartModify: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_IS_AGW_CART_MODIFY.name
        Toggle(key, getFeatureValue(key, false))
    }

    val isGatewayCart: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_IS_AGW_CART.name
        Toggle(key, getFeatureValue(key, false))
    }

    val isGatewayPayments: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_IS_AGW_PAYMENTS.name
        Toggle(key, getFeatureValue(key, false))
    }

    val isGatewayPaymentsDefault: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_IS_AGW_PAYMENTS_DEFAULT.name
        Toggle(key, getFeatureValue(key, false))
    }

    val isGatewayPaymentsBinding: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_IS_AGW_PAYMENTS_BINDING.name
        Toggle(key, getFeatureValue(key, false))
    }

    val isGatewayPaymentsBindingRemove: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_IS_AGW_PAYMENTS_BINDING_REMOVE.name
        Toggle(key, getFeatureValue(key, false))
    }

    val isGatewayOrderCancel: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_IS_AGW_ORDER_CANCEL.name
        Toggle(key, getFeatureValue(key, false))
    }

    val isGatewayOrderSearch: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_IS_AGW_ORDER_SEARCH.name
        Toggle(key, getFeatureValue(key, false))
    }

    /**
     * Отмена заказа с указанием причины.
     */
    val expReasonForCancellation: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_IS_REASON_FOR_CANCELLATION.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val isGatewayOrderLookup: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_IS_AGW_ORDER_LOOKUP.name
        Toggle(key, getFeatureValue(key, false))
    }

    val isGatewayRepeatOrder: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_IS_AGW_REPEAT_ORDER.name
        Toggle(key, getFeatureValue(key, false))
    }

    val isGatewayOrderUpdateGetLimit: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_IS_AGW_ORDER_UPDATE_GET_LIMIT.name
        Toggle(key, getFeatureValue(key, false))
    }

    val isGatewayOrderUpdateItems: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_IS_AGW_ORDER_UPDATE_ITEMS.name
        Toggle(key, getFeatureValue(key, false))
    }

    val isGatewayOrderEdit: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_IS_AGW_ORDER_EDIT.name
        Toggle(key, getFeatureValue(key, false))
    }

    val isGatewayCartItemClearAdd: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_IS_AGW_CART_ITEM_CLEAR_ADD.name
        Toggle(key, getFeatureValue(key, false))
    }

    val isGatewayBindingTaldaVel: Toggle<Boolean> by resettableLazy {
        // The key constant's name does not follow the property name isGatewayBindingTaldaVel.
        // Lookups and overrides have to use the key.
        val key = FeatureName.EXP_IS_AGW_BINDING_SBER_PAY.name
        Toggle(key, getFeatureValue(key, false))
    }

    val isGatewayOrderAdd: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_IS_AGW_ORDER_ADD.name
        Toggle(key, getFeatureValue(key, false))
    }

    val isGatewayOrderModify: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_IS_AGW_ORDER_MODIFY.name
        Toggle(key, getFeatureValue(key, false))
    }

    val isGatewayCartItemAdd: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_IS_AGW_CART_ITEM_ADD.name
        Toggle(key, getFeatureValue(key, false))
    }

    val isGatewayCartItemModify: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_IS_AGW_CART_ITEM_MODIFY.name
        Toggle(key, getFeatureValue(key, false))
    }

    val isGatewayCartItemDelete: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_IS_AGW_CART_ITEM_DELETE.name
        Toggle(key, getFeatureValue(key, false))
    }

    val isGatewayResponseLookup: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_IS_AGW_RESPONSE_LOOKUP.name
        Toggle(key, getFeatureValue(key, false))
    }

    val isGatewayNoProductActions: Toggle<Boolean> by resettableLazy {
        // Read under EXP_IS_AGW_BONUS_NO_PRODUCT_ACTIONS, whose BONUS part is absent from the
        // property name.
        val key = FeatureName.EXP_IS_AGW_BONUS_NO_PRODUCT_ACTIONS.name
        Toggle(key, getFeatureValue(key, false))
    }

    val isGatewayDeliveryIntervalListForEdit: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_IS_AGW_DELIVERY_INTERVAL_LIST_FOR_EDIT.name
        Toggle(key, getFeatureValue(key, false))
    }

    val chipsOnboarding: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.CHIPS_ONBOARDING.name
        Toggle(key, getFeatureValue(key, false))
    }

    val showOnboardingFinalSum: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_SHOW_ONBOARDING_FINAL_SUM.name
        Toggle(key, getFeatureValue(key, false))
    }

    val expDeliveryPromocodeBdCoupon: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_DELIVERY_PROMOCODE_BD_COUPON.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expClNewTapbar: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_CL_NEW_TAPBAR.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expClNewTapbarTab: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_CL_NEW_TAPBAR_TAB.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expClNewTapbarOnboardingMain: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_CL_NEW_TAPBAR_ONBOARDING_MAIN_PAGE.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expOnlineCategories: Toggle<String> by resettableLazy {
        val key = FeatureName.EXP_ONLINE_CATEGORIES.name
        Toggle(key, getFeatureValue(key))
    }

    /**
     * Адреса получения. Отображается кнопка создания пин-кода.
     */
    val expPinCreateButton: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_PIN_CREATE_BUTTON.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val loyaltyCategoriesLabels: Toggle<String> by resettableLazy {
        val key = FeatureName.LOYALTY_CATEGORIES_LABELS.name
        Toggle(key, getFeatureValue(key))
    }

    val expLoyaltyCategoriesLabels: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_LOYALTY_CATEGORIES_LABELS.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Тоггл для включения нового попапа с опциями выбора способа оплаты
     */
    val expEditPaymentType: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_EDIT_PAYMENT_TYPE.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expEditPaymentTypeNew: Toggle<String> by resettableLazy {
        val key = FeatureName.EXP_EDIT_PAYMENT_TYPE_NEW.name
        Toggle(key, getFeatureValue(key))
    }

    val openTelemetry: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.OPEN_TELEMETRY.name
        Toggle(key, getFeatureValue(key, false))
    }

    val expCartFreeSample: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.SP4_CART_FREE_SAMPLE.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expCartRedesignPromocode: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_CART_REDESIGN_PROMOCODE.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expHighlightPromocodeCart: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.SP4_CART_HIGHLIGHT_PROMOCODE.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expMoreAboutPrice: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.SP4_CART_MORE_ABOUT_PRICE.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expCheapNoIntervals: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_CHEAP_NO_INTERVALS.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Тоггл на показ баннера игры в профиле
     */
    val bannerGameProfile: Toggle<String> by resettableLazy {
        val key = FeatureName.BANNER_GAME_PROFILE.name
        Toggle(key, getFeatureValue(key))
    }

    val expCard1StartPage: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_CARD_1_STARTPAGE.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expOnlineSubscriptionDiscount: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_ONLINE_SUBSCRIPTION_DISCOUNT.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val isAgwV2: Toggle<Boolean> by resettableLazy {
        // isAgwV2 and isOrdersV2Agw read EXP_IS_AGW_V2 and EXP_IS_ORDERS_AGW. The second key has
        // no V2 even though the property name does.
        val key = FeatureName.EXP_IS_AGW_V2.name
        Toggle(key, getFeatureValue(key, false))
    }

    val isOrdersV2Agw: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.EXP_IS_ORDERS_AGW.name
        Toggle(key, getFeatureValue(key, false))
    }

    /**
     * Редактирование заказов.
     */
    val expMnaOrdersEditing: Toggle<ExpValues> by resettableLazy {
        // Read under MNA_ORDERS_EDITING, with no EXP_ prefix, and parsed as ExpValues.
        val key = FeatureName.MNA_ORDERS_EDITING.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expStartPageButtonNotification: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_STARTPAGE_BUTTON_NOTIFICATION.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expHuaweiAdjustNewTokens: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_HUAWEI_ADJUST_NEW_TOKENS.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val androidLegalLinksOverride: Toggle<String> by resettableLazy {
        val key = FeatureName.ANDROID_LEGAL_LINKS_OVERRIDE.name
        Toggle(key, getFeatureValue(key))
    }

    val utkonosLoyaltyRuleUrl: Toggle<String> by resettableLazy {
        // These URL strings are returned as resolved, with no blank check or build default, unlike
        // the push statistics URLs above.
        val key = FeatureName.UTKONOS_LOYALTY_RULE_URL.name
        Toggle(key, getFeatureValue(key))
    }

    val utkonosConsentDataPolicyUrl: Toggle<String> by resettableLazy {
        val key = FeatureName.UTKONOS_CONSENT_DATA_POLICY_URL.name
        Toggle(key, getFeatureValue(key))
    }

    val utkonosLegalInformationUrl: Toggle<String> by resettableLazy {
        val key = FeatureName.UTKONOS_LEGAL_INFORMATION_URL.name
        Toggle(key, getFeatureValue(key))
    }

    val expMainStories: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_MAIN_STORIES.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val isZooClubAvailable: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.IS_ZOO_CLUB_AVAILABLE.name
        Toggle(key, getFeatureValue(key, false))
    }

    val addPet: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.ADD_PET.name
        Toggle(key, getFeatureValue(key, false))
    }

    val expLeaveOrderAtDoor: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_LEAVE_ORDER_AT_DOOR.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expLeaveOrderAtDoorNew: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_LEAVE_ORDER_AT_DOOR_NEW.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expObiAndroidWebview: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_OBI_ANDROID_WEBVIEW.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expWebview: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_WEBVIEW.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val obiAndroidWebviewUrl: Toggle<String> by resettableLazy {
        val key = FeatureName.OBI_ANDROID_WEBVIEW_URL.name
        Toggle(key, getFeatureValue(key))
    }

    val webviewUrl: Toggle<String> by resettableLazy {
        val key = FeatureName.WEBVIEW_URL.name
        Toggle(key, getFeatureValue(key))
    }

    val expB2cSendCart: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_B2C_SEND_CART.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expB2cOnboardingSendCart: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_B2C_ONBOARDING_SEND_CART.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expUnpinTabbar: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_UNPIN_TABBAR.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expUnpinTabbarV2: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_UNPIN_TABBAR_V2.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expUnpinTabbarV3: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_UNPIN_TABBAR_V3.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expCartPhotoBadgePackaging: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_CART_PHOTO_BADGE_PACKAGING.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expPriceForItemCart: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_PRICE_FOR_ITEM_CART.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expForgotPutCart: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_FORGOT_PUT_CART.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expFromStoreMyself: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_FROM_STORE_MYSELF.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expTwoIntervals: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_TWO_INTERVALS.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val addressesServiceOptimization: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.ADDRESSES_SERVICE_OPTIMIZATION.name
        Toggle(key, getFeatureValue(key, false))
    }

    val expMainPageGoodsWaterfall: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_MAIN_PAGE_GOODS_WATERFALL.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expQrCodeActionBanner: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_QR_CODE_ACTION_BANNER.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expQrCodePersonalPromo: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_QR_CODE_PERSONAL_PROMO.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val aqaIsCustomQtyOnboardingEnabled: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.AQA_IS_CUSTOM_QTY_ONBOARDING_ENABLED.name
        Toggle(key, getFeatureValue(key, false))
    }

    /**
     * Тоггл для включения виджета категорий в профиле
     */
    val expProfileFavoriteCategoriesWidget: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_PROFILE_FAVORITE_CATEGORIES_WIDGET.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val updateAppIfFullScreenError: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.UPDATE_APP_IF_FULL_SCREEN_ERROR.name
        Toggle(key, getFeatureValue(key, false))
    }

    /**
     * Управляет источником получения устаревших тогглов - из CDN или хардкода приложения
     */
    val expFetchDeprecatedTogglesFromCdn: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_FETCH_DEPRECATED_TOGGLES_FROM_CDN.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expMainPagePopup: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_MAIN_PAGE_POPUP.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expProfilePreference: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_PROFILE_PREFERENCE.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val expVpnNotificationShow: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_VPN_NOTIFICATION_SHOW.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Включение логики присутствия пользователя в магазине на основании определения сети Wi-Fi
     */
    val expWifiStorePresence: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_WIFI_STORE_PRESENCE.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val wifiStorePresenceConfig: Toggle<String> by resettableLazy {
        val key = FeatureName.EXP_WIFI_STORE_PRESENCE_CONFIG.name
        Toggle(key, getFeatureValue(key))
    }

    /**
     * Новые пользователи. Засеивание корзины
     */
    val expImportGoodsInBasket: Toggle<ExpValues> by lazy {
        // Plain lazy again: the value is fixed for this instance and is not reset by
        // invalidateCachedToggles.
        val key = FeatureName.EXP_IMPORT_GOODS_IN_BASKET.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Новые пользователи. Длительность подсветки товаров в корзине
     */
    val expImportGoodsHighlightDuration: Toggle<Int> by lazy {
        val key = FeatureName.EXP_IMPORT_GOODS_HIGHTLIGHT_DURATION.name
        // Uses the Long overload with a 0L default and then toInt. Long.toInt keeps the low 32
        // bits, so 2147483648 becomes -2147483648. Plain lazy, so the result never changes within
        // this instance.
        Toggle(key, getFeatureValue(0L, key).toInt())
    }

    val expSubscriptionsPaymentService: Toggle<ExpValues> by lazy {
        // The key is EXP_IMPORT_GOODS_SUBSCRIPTION_PAYMENT_SERVICE, which does not follow the
        // property name. Declared with plain lazy, so it is not recomputed after a reset.
        val key = FeatureName.EXP_IMPORT_GOODS_SUBSCRIPTION_PAYMENT_SERVICE.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    /**
     * Периодичность повторных запросов на получение статуса подписки
     */
    val subscriptionsReRequest: Toggle<Int> by lazy {
        val key = FeatureName.EXP_IMPORT_GOODS_SUBSCRIPTIONS_RE_REQUEST.name
        // Same Long-to-Int path as expImportGoodsHighlightDuration, under an import-goods key
        // unrelated to the property name. The value is 0 when no source has a number.
        Toggle(key, getFeatureValue(0L, key).toInt())
    }

    val expGoalsEmailPush: Toggle<ExpValues> by resettableLazy {
        val key = FeatureName.EXP_GOALS_EMAIL_PUSH.name
        Toggle(key, ExpValues.fromValue(getFeatureValue(key)))
    }

    val isMaxIdValidation: Toggle<Boolean> by resettableLazy {
        val key = FeatureName.IS_MAX_ID_VALIDATION.name
        Toggle(key, getFeatureValue(key, false))
    }

    val maxDeeplink: Toggle<String> by resettableLazy {
        // Returned as raw text, empty when neither source has the key.
        val key = FeatureName.MAX_DEEPLINK.name
        Toggle(key, getFeatureValue(key))
    }

    companion object {
        @JvmStatic
        fun invalidateCachedToggles() {
            // While the registry's monitor is held, other code that also synchronizes on
            // ResettableLazyRegistry cannot run alongside the loop. Handlers run in list order,
            // and an exception thrown by one ends the loop before the remaining handlers run.
            synchronized(ResettableLazyRegistry) {
                ResettableLazyRegistry.resetHandlers.forEach { it.invoke() }
            }
        }
    }

    /**
     * Resolution order: a preference stored under title wins even when the provider has its own
     * value. Otherwise the provider's boolean feature is used, and defValue only when the provider
     * returns null. Example: no preference and a null provider value with defValue false gives
     * false.
     */
    fun getFeatureValue(title: String, defValue: Boolean): Boolean {
        val toggle = preferenceToggle
        // The branch depends on whether the key is present, not on the stored value, so any stored
        // preference overrides the provider.
        return if (toggle.containsKey(title)) {
            toggle.getToggleValue(key = title, defValue = defValue)
        } else {
            growthBookExperimentsProvider.getGrowthBookBooleanFeature(
                title
            ) ?: defValue
        }
    }

    /**
     * Same order as the Boolean overload, with empty text as the fallback at both levels.
     */
    fun getFeatureValue(title: String): String {
        val toggle = preferenceToggle
        return if (toggle.containsKey(title)) {
            toggle.getToggleValue(key = title, defValue = "")
        } else {
            // A null from the provider becomes empty text, so callers of this overload never
            // receive null. Every ExpValues.fromValue call above therefore gets a non-null string.
            growthBookExperimentsProvider.getGrowthBookStringFeature(title) ?: ""
        }
    }

    /**
     * The default comes first and the key second, the reverse of the Boolean overload. Calls such
     * as getFeatureValue(0L, key) rely on that order.
     */
    fun getFeatureValue(defValue: Long, title: String): Long {
        val toggle = preferenceToggle
        return if (toggle.containsKey(title)) {
            // The preference is read as text, with "" as its default, and then converted.
            val stringResult = toggle.getToggleValue(key = title, defValue = "")
            // Empty stored text falls back to defValue. Any other text goes to toLong, which
            // throws NumberFormatException for text such as "12a" rather than falling back.
            if (stringResult.isNotEmpty()) {
                stringResult.toLong()
            } else {
                defValue
            }
        } else {
            // The provider branch uses toLongOrNull, so "300" gives 300, while "12a" or a null
            // provider value gives defValue.
            growthBookExperimentsProvider.getGrowthBookStringFeature(title)?.toLongOrNull()
                ?: defValue
        }
    }


    /**
     * Same preference-then-provider order as the Boolean getFeatureValue, but the fallback is
     * fixed at true, so an analytics switch missing from both sources counts as enabled.
     */
    fun getAnalyticsFeatureValue(featureName: String): Boolean {
        val preferenceToggle = preferenceToggle

        return if (preferenceToggle.containsKey(featureName)) {
            preferenceToggle.getToggleValue(featureName, true)
        } else {
            growthBookExperimentsProvider.getGrowthBookBooleanFeature(featureName) ?: true
        }
    }

    /**
     * Builds a comma-joined list of experiment names from one of the provider's two lists and
     * skips any name containing Cyrillic letters. The result can be empty when the list is empty
     * or every entry is dropped.
     */
    fun getExperiments(isArgsByLog: Boolean = false): String {
        val stringBuilder = StringBuilder()
        // Tracks whether a kept entry has been written yet. It is based on kept entries, not list
        // position, so a dropped first entry does not leave a leading comma.
        var isFirstKept = true
        // isArgsByLog selects experimentsListForAnalytics when true. The default, false, selects
        // experimentsListForBackend.
        val experimentList = if (isArgsByLog) {
            growthBookExperimentsProvider.experimentsListForAnalytics
        } else {
            growthBookExperimentsProvider.experimentsListForBackend
        }
        // Worked example: ["a1", "бx", "c2"] keeps "a1", logs and skips "бx" because of its
        // Cyrillic letter, then appends ",c2", giving "a1,c2".
        for (value in experimentList) {
            // Reset for each entry: a Cyrillic hit in one name does not affect the next.
            var isNotCyrillic = true
            for (letter in value) {
                // 0x0410..0x044f is the Unicode range from А to я. ё (0x0451) and Ё (0x0401) fall
                // outside it, so a name containing only those letters is kept.
                if (letter.code in 0x0410..0x044f) {
                    isNotCyrillic = false
                    // дополнительно логируем, в каком эксперименте найдена кириллица
                    lentaLogger.invoke().logError(Throwable("В эксперименте \"$value\" найден символ кириллицы"))

                    // Stops scanning at the first Cyrillic letter, so each dropped entry produces
                    // exactly one logged error, however many such letters it holds.
                    break
                }
            }
            if (isNotCyrillic) {
                // The separator goes before each kept entry except the first kept one. A
                // one-element list never gets a comma.
                if (!isFirstKept) stringBuilder.append(",")
                isFirstKept = false
                stringBuilder.append(value)
            }
        }
        // Entries keep the provider's list order, with no trimming or de-duplication, so a name
        // listed twice appears twice.
        return stringBuilder.toString()
    }
}
