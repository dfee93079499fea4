/*
 * Models the pages that can host places, each giving a screenKey taken from the matching
 * CmsKnownPlacesScreen entry. Every key is a getter, so it is read again on each access rather
 * than stored. Profile, CardNumberOne and StartPage also build a CmsPageKey by putting
 * "cms_places:" before their screenKey. The sealed interface lets a when over pages cover every
 * case without an else branch.
 */
package com.torletor.platform.cms.constructor.core.models.places

import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey

sealed interface CmsPlacePage {
    val screenKey: String

    data object Profile : CmsPlacePage {
        override val screenKey: String get() = CmsKnownPlacesScreen.PROFILE.screenKey.value
        val pageKey: CmsPageKey get() = CmsPageKey("cms_places:$screenKey")
    }

    data object CardNumberOne : CmsPlacePage {
        override val screenKey: String get() = CmsKnownPlacesScreen.CARD.screenKey.value
        val pageKey: CmsPageKey get() = CmsPageKey("cms_places:$screenKey")
    }

    data object SearchUnified : CmsPlacePage {
        override val screenKey: String get() = CmsKnownPlacesScreen.SEARCH_UNIFIED.screenKey.value
    }

    data object StartPage : CmsPlacePage {
        override val screenKey: String get() = CmsKnownPlacesScreen.START_PAGE.screenKey.value
        val pageKey: CmsPageKey get() = CmsPageKey("cms_places:$screenKey")
    }

    data object FavoriteCategories : CmsPlacePage {
        override val screenKey: String get() = CmsKnownPlacesScreen.FAVORITE_CATEGORIES.screenKey.value
    }

    data object Catalog : CmsPlacePage {
        override val screenKey: String get() = CmsKnownPlacesScreen.CATALOG_LEVEL_1.screenKey.value
    }

    class SubCategory : CmsPlacePage {
        override val screenKey: String get() = CmsKnownPlacesScreen.CATALOG_LEVEL_2.screenKey.value

        /**
         * Any two SubCategory instances are equal, so a new instance can match one already stored
         * in a set or a map key.
         */
        override fun equals(other: Any?): Boolean = this === other || other is SubCategory

        /**
         * The constant hash agrees with equals, which treats every instance as the same value.
         */
        override fun hashCode(): Int = 0

        override fun toString(): String = "SubCategory(categoryId=)"
    }

    class Listing : CmsPlacePage {
        override val screenKey: String get() = CmsKnownPlacesScreen.CATALOG_LEVEL_3.screenKey.value

        override fun equals(other: Any?): Boolean = this === other || other is Listing

        override fun hashCode(): Int = 0

        override fun toString(): String = "Listing(categoryId=)"
    }

    data class Search(
        val searchToken: String?
    ) : CmsPlacePage {
        override val screenKey: String get() = CmsKnownPlacesScreen.SEARCH.screenKey.value
    }

    data object OrderHistory : CmsPlacePage {
        override val screenKey: String get() = CmsKnownPlacesScreen.ORDER_HISTORY.screenKey.value
    }

    data object FullscreenBarcode : CmsPlacePage {
        override val screenKey: String get() = CmsKnownPlacesScreen.FULLSCREEN_BARCODE.screenKey.value
        /**
         * Returns a placeId from CmsPlace rather than a screen key, despite the property name. It
         * is read on each access.
         */
        val BARCODE_SHEET_SCREEN_KEY: String get() = CmsPlace.FullscreenBarcode.BelowBarcode.placeId
        val BARCODE_ACTION_SCREEN_KEY: String get() = CmsPlace.FullscreenBarcode.AboveBarcode.placeId
    }
}
