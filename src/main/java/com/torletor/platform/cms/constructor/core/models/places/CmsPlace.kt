/*
 * Identifies CMS content slots on app screens: each place pairs a page, naming the screen, with a
 * placeId string that selects a slot on it. Each sealed group per screen fixes the page once in a
 * getter, so its nested objects or classes mostly supply only a placeId. Fixed slots are data
 * objects with literal ids; repeated slots are data classes holding an index that is looked up in
 * CmsPlaceGuids each time placeId is read. Both properties are getters, recomputed on every access
 * rather than stored.
 */
package com.torletor.platform.cms.constructor.core.models.places

/**
 * Contract for every place: page and placeId are read together to locate one slot on one screen.
 */
interface CmsPlace {
    val page: CmsPlacePage
    val placeId: String

    // region Стартовый экран
    sealed interface StartPage : CmsPlace {
        /**
         * Default getter inherited by every StartPage object; it is not final, so a subtype could
         * still override it.
         */
        override val page: CmsPlacePage get() = CmsPlacePage.StartPage

        data object UnderTopSection : StartPage {
            override val placeId: String get() = "5e09d49f-47a0-42be-8b4e-83932a8bcdef"
        }

        data object UnderOnlineOrder : StartPage {
            override val placeId: String get() = "cb060915-d41f-4f23-be6a-412d84f9a9da"
        }

        data object UnderNearbyStores : StartPage {
            override val placeId: String get() = "4d00fb5a-7095-4df0-8500-666d5e6b76e6"
        }

        data object SubscriptionEntry : StartPage {
            override val placeId: String get() = "3e72563b-6de2-47f8-9ec2-741968bc9dce"
        }

        data object UnderNavigationButtons : StartPage {
            override val placeId: String get() = "c544462c-4361-43f8-951f-e5b860e1af54"
        }
    }

    // endregion

    // region Полноэкранный штрихкод
    sealed interface FullscreenBarcode : CmsPlace {
        override val page: CmsPlacePage get() = CmsPlacePage.FullscreenBarcode

        data object AboveBarcode : FullscreenBarcode {
            override val placeId: String get() = "ead9c513-8c30-4377-b176-35c511b241c5"
        }

        data object BelowBarcode : FullscreenBarcode {
            override val placeId: String get() = "e5818ac4-33b9-4c23-b53b-f1bd64043cf3"
        }
    }
    // endregion

    sealed interface Card : CmsPlace {
        /**
         * The Card group maps to the page named CardNumberOne, not to a page called Card.
         */
        override val page: CmsPlacePage get() = CmsPlacePage.CardNumberOne

        data object UnderBalance : Card {
            override val placeId: String get() = "99e8c41b-e981-4dd7-bad2-85118b1dba6f"
        }

        data object UnderBonusGame : Card {
            override val placeId: String get() = "92cc7a84-cdfd-45f2-a91d-8028a82da7d5"
        }

        data object UnderPersonalPromo : Card {
            override val placeId: String get() = "6b033ae7-42e2-403e-ae08-96f508ccfd07"
        }

    }

    // region История заказов. Зона: под пустым состоянием, под первым заказом.
    sealed interface OrderHistory : CmsPlace {
        override val page: CmsPlacePage get() = CmsPlacePage.OrderHistory

        data object UnderEmptyState : OrderHistory {
            override val placeId: String get() = "f42dfcab-105e-4e3a-817e-ec2d31817395"
        }

        data object UnderFirstOrder : OrderHistory {
            override val placeId: String get() = "f42dfcab-105e-4e3a-817e-ec2d31817395"
        }
    }
    // endregion

    // region Профиль
    sealed interface Profile : CmsPlace {
        override val page: CmsPlacePage get() = CmsPlacePage.Profile

        data object Stories : Profile {
            override val placeId: String get() = "6792d182-2695-471e-bd98-7928507757c1"
        }

        data object FavoriteCategories : Profile {
            override val placeId: String get() = "76584e9f-acff-47b4-86bc-a3ef3823fb6b"
        }

        data object SubscriptionEntry : Profile {
            override val placeId: String get() = "2decfa56-3d83-47a0-b958-f0d9af42e1d1"
        }
    }
    // endregion

    // region Избранные категории
    sealed interface FavoriteCategories : CmsPlace {
        override val page: CmsPlacePage get() = CmsPlacePage.FavoriteCategories

        data object SubscriptionEntry : FavoriteCategories {
            override val placeId: String get() = "7a8ae7a5-9f63-4216-ac9c-73edd93c84c5"
        }
    }
    // endregion

    // region Каталог. Зона: под поиском, под категориями
    sealed interface Catalog : CmsPlace {
        override val page: CmsPlacePage get() = CmsPlacePage.Catalog

        /**
         * index is not checked on construction; the CmsPlaceGuids lookup runs only when placeId is
         * read, so an index with no entry fails at that read, not here.
         */
        data class UnderSearch(val index: Int) : Catalog {
            override val placeId: String get() = CmsPlaceGuids.Catalog.underSearch[index]
        }

        data class UnderCategories(val index: Int) : Catalog {
            override val placeId: String get() = CmsPlaceGuids.Catalog.underCategories[index]
        }
    }
    // endregion

    // region Subcategory-screen, зона: header
    sealed class SubCategory : CmsPlace {
        /**
         * final keeps every SubCategory subclass on this page; a new CmsPlacePage.SubCategory
         * instance is created on each read.
         */
        final override val page: CmsPlacePage get() = CmsPlacePage.SubCategory()

        data class Header(val index: Int) : SubCategory() {
            override val placeId: String get() = CmsPlaceGuids.SubCategory.headers[index]

            // Overrides the generated data-class toString, so the printed form differs from the
            // default while equals and hashCode still depend on index alone.
            override fun toString(): String = "Header(categoryId=, index=$index)"
        }

    }
    // endregion

    // region Листинг, зона: header
    sealed class Listing : CmsPlace {
        /**
         * Same scheme as SubCategory: a final page, with a fresh CmsPlacePage.Listing instance on
         * each read.
         */
        final override val page: CmsPlacePage get() = CmsPlacePage.Listing()

        data class Header(val index: Int) : Listing() {
            override val placeId: String get() = CmsPlaceGuids.Listing.headers[index]

            override fun toString(): String = "Header(categoryId=, index=$index)"
        }

    }
    // endregion

    // region Поиск
    sealed class Search : CmsPlace {

        /**
         * Unlike the other groups, Search defines no shared page, so each subclass chooses its
         * own.
         */
        data class Header(
            val searchToken: String?,
            val index: Int,
        ) : Search() {
            /**
             * The page carries searchToken, which may be null; two headers with equal index but
             * different tokens are unequal data classes yet return the same placeId.
             */
            override val page: CmsPlacePage get() = CmsPlacePage.Search(searchToken)
            override val placeId: String get() = CmsPlaceGuids.Search.headers[index]
        }

        data class UnifiedEmpty(val index: Int) : Search() {
            /**
             * UnifiedEmpty takes no search token and always points at the SearchUnified page.
             */
            override val page: CmsPlacePage get() = CmsPlacePage.SearchUnified
            override val placeId: String get() = CmsPlaceGuids.Search.unifiedEmpty[index]
        }

    }
    // endregion

}
