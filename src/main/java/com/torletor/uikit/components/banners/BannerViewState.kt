/*
 * Holds a list of banners together with one BannerType shared by the whole list. Each entry
 * implements the sealed Banner interface as one of five data classes. Rendering code can read the
 * common fields through Banner and switch over the subtypes to reach extras such as deeplinks,
 * promo action ids or the Catalog line number.
 */
package com.torletor.uikit.components.banners

/**
 * Nothing here links each banner's own typeId to type; the class only stores both values.
 */
data class BannerViewState(
    val banners: List<Banner>,
    val type: BannerType,
) {

    /**
     * Because the interface is sealed, a when over Banner with no else branch must handle Main,
     * Catalog, DiscoveryClub, GoodsAction and ProductPage.
     */
    sealed interface Banner {

        /**
         * Every subtype requires an id, and nothing here checks that ids are unique within
         * banners.
         */
        val id: String
        /**
         * Every subtype except Main defaults this to 2, so callers constructing Main must always
         * supply it.
         */
        val typeId: Int
        /**
         * Required on every subtype, with no default value.
         */
        val imageUrl: String
        /**
         * By the subtypes' docs this is the banner text, though the GoodsAction docs call it the
         * description.
         */
        val name: String
        /**
         * Catalog and ProductPage default this to an empty string; Main, DiscoveryClub and
         * GoodsAction require it.
         */
        val advtReference: String
        /**
         * By the subtypes' docs this is the banner description, though the GoodsAction docs call
         * it the text.
         */
        val advtText: String
        /**
         * Only Main overrides this through a constructor parameter, so every other subtype always
         * reports false.
         */
        val useLottie: Boolean get() = false
        /**
         * Likewise, only Main can carry an override; every other subtype always returns null.
         */
        val mediaOverride: BannerMediaOverride? get() = null

        /**
         * @param advtText - banner description
         * @param name - banner text
         * */
        data class Main(
            override val id: String,
            override val typeId: Int,
            override val imageUrl: String,
            val promoActionId: String = "",
            override val name: String,
            val href: String = "",
            val goodsItemId: String = "",
            val goodsCategoryId: String = "",
            val deeplink: String?,
            override val advtReference: String,
            override val advtText: String,
            override val useLottie: Boolean = false,
            override val mediaOverride: BannerMediaOverride? = null,
        ) : Banner

        /**
         * @param advtText - banner description
         * @param name - banner text
         * @param line - category number (for example, category id)
         * */
        data class Catalog(
            override val id: String,
            override val typeId: Int = 2,
            override val imageUrl: String,
            val promoActionId: String,
            val deeplink: String,
            val line: Int,
            override val name: String,
            override val advtReference: String = "",
            override val advtText: String,
        ) : Banner

        /**
         * @param advtText - banner description
         * @param name - banner text
         * */
        data class DiscoveryClub(
            override val id: String,
            override val typeId: Int = 2,
            override val imageUrl: String,
            val promoActionId: String = "",
            override val name: String,
            val deeplink: String?,
            override val advtReference: String,
            override val advtText: String,
        ) : Banner

        /**
         * @param advtText - banner text
         * @param name - banner description
         */
        data class GoodsAction(
            override val id: String,
            override val typeId: Int = 2,
            override val imageUrl: String,
            val promoActionId: String = "",
            override val name: String,
            val deeplink: String?,
            override val advtReference: String,
            override val advtText: String,
        ) : Banner

        /**
         * @param advtText - banner description
         * @param name - banner text
         * */
        data class ProductPage(
            override val id: String,
            override val typeId: Int = 2,
            override val imageUrl: String,
            val promoActionId: String = "",
            val deeplink: String,
            override val name: String,
            override val advtReference: String = "",
            override val advtText: String,
        ) : Banner
    }
}
