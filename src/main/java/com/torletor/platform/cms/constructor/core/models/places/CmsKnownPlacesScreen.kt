package com.torletor.platform.cms.constructor.core.models.places

/**
 * Закрытое множество известных плейсов для экранов.
 */
enum class CmsKnownPlacesScreen(val screenKey: CmsPlacesScreenKey) {
    /**
     * Главная страница Catalog (список всех категорий).
     */
    CATALOG_LEVEL_1(CmsPlacesScreenKey("catalog.level1")),

    /**
     * Подкатегории открытой категории верхнего уровня.
     */
    CATALOG_LEVEL_2(CmsPlacesScreenKey("catalog.level2")),

    /**
     * Подкатегории открытой категории второго уровня.
     */
    CATALOG_LEVEL_3(CmsPlacesScreenKey("catalog.level3")),

    /**
     * Страница поиска.
     */
    SEARCH(CmsPlacesScreenKey("search")),

    /**
     * Единый экран поиска.
     */
    SEARCH_UNIFIED(CmsPlacesScreenKey("search_unified")),

    /**
     * Страница профиля пользователя.
     */
    PROFILE(CmsPlacesScreenKey("profile")),

    /**
     * A separate entry next to PROFILE with its own key string, not a variant of it. Every key
     * string in this enum is distinct, and a new entry should keep it that way.
     */
    PROFILE_PARTIAL(CmsPlacesScreenKey("profile_partial")),

    /**
     * Стартовая страница приложения.
     */
    START_PAGE(CmsPlacesScreenKey("start_page")),

    /**
     * Like PROFILE_PARTIAL, this is a separate entry beside START_PAGE with its own key.
     */
    START_PAGE_PARTIAL(CmsPlacesScreenKey("start_page_partial")),

    /**
     * Страница истории заказов.
     */
    ORDER_HISTORY(CmsPlacesScreenKey("order_history")),

    /**
     * Страница с информацией о карте.
     */
    CARD(CmsPlacesScreenKey("card")),

    /**
     * Полноэкранный штрихкод.
     */
    FULLSCREEN_BARCODE(CmsPlacesScreenKey("fullscreen_barcode")),

    /**
     * Экран избранных категорий.
     */
    FAVORITE_CATEGORIES(CmsPlacesScreenKey("favorite_categories")),
}
