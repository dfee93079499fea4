package com.torletor.platform.catalog.search.mvi

import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.entity.analytics.BannerSourceAnalytics
import com.torletor.platform.entity.analytics.VoiceSearchSourceAnalytics
import com.torletor.platform.toggle.values.CatalogBanner

/**
 * Effects of the goods search screen, grouped into analytics, banner and bottom sheet effects plus
 * a few state changes.
 */
internal sealed class GoodsSearchEffect {
    data class AuthStatusChanged(val isAuthorized: Boolean) : GoodsSearchEffect()
    data class AdultChanged(val isAdult: Boolean) : GoodsSearchEffect()
    data class AvailableStampsLoaded(val availableStamps: Int) : GoodsSearchEffect()

    sealed class Analytics : GoodsSearchEffect() {

        data class SuggestTextClick(val suggest: String, val index: Int) : Analytics()
        data class SuggestCategoryClick(val suggest: String, val index: Int) : Analytics()
        data class SuggestHistoryClick(val suggest: String) : Analytics()
        data object EmptySearchRecommendationView : Analytics()
        data object SuggestsHistoryShown : Analytics()

        data class VoiceSearchCompleted(val userSearchRequest: String) : Analytics() {
            /**
             * Declared in the body, so the generated equals, copy and componentN ignore it.
             * Equality still holds because it is the same constant on every instance.
             */
            val source: VoiceSearchSourceAnalytics = VoiceSearchSourceAnalytics.SEARCH

            // The fixed source takes part in hashing and the string form.
            override fun hashCode(): Int {
                var result = source.hashCode()
                // Int arithmetic wraps on overflow, which is harmless for a hash. Equal requests
                // give equal hashes because source is always SEARCH.
                result = result * 31 + userSearchRequest.hashCode()
                return result
            }

            override fun toString(): String =
                "VoiceSearchCompleted(source=$source, userSearchRequest=$userSearchRequest)"
        }

        data class BannerPressed(
            val bannerId: String,
            val bannerName: String,
            val bannerNumber: Int,
            val bannerLine: Int,
            val bannerSource: BannerSourceAnalytics,
            val bannerTypeId: Int,
        ) : Analytics() {
            /**
             * Kept out of the constructor, so callers cannot set it and the generated equals skips
             * it. The hashCode below still folds it in as a constant.
             */
            val bannerPlace: BannerPlace = BannerPlace.SEARCH

            // The fixed place takes part in hashing and the string form.
            override fun hashCode(): Int {
                var result = bannerId.hashCode()
                result = result * 31 + bannerPlace.hashCode()
                result = result * 31 + bannerName.hashCode()
                result = result * 31 + bannerNumber.hashCode()
                result = result * 31 + bannerLine.hashCode()
                result = result * 31 + bannerSource.hashCode()
                result = result * 31 + bannerTypeId.hashCode()
                return result
            }

            override fun toString(): String =
                "BannerPressed(bannerId=$bannerId, bannerPlace=$bannerPlace, bannerName=$bannerName, " +
                    "bannerNumber=$bannerNumber, bannerLine=$bannerLine, bannerSource=$bannerSource, " +
                    "bannerTypeId=$bannerTypeId)"
        }

        data class BannerVisibleChanged(
            val bannerId: String,
            val bannerName: String,
            val bannerNumber: Int,
            val bannerLine: Int,
            val bannerTypeId: Int,
        ) : Analytics() {
            val bannerPlace: BannerPlace = BannerPlace.SEARCH
            /**
             * Unlike BannerPressed, the source here is fixed rather than passed in. Neither value
             * affects the generated equals.
             */
            val bannerSource: BannerSourceAnalytics = BannerSourceAnalytics.SEARCH

            // The fixed place and source take part in hashing and the string form.
            override fun hashCode(): Int {
                var result = bannerId.hashCode()
                result = result * 31 + bannerPlace.hashCode()
                result = result * 31 + bannerName.hashCode()
                result = result * 31 + bannerNumber.hashCode()
                result = result * 31 + bannerLine.hashCode()
                result = result * 31 + bannerSource.hashCode()
                result = result * 31 + bannerTypeId.hashCode()
                return result
            }

            override fun toString(): String =
                "BannerVisibleChanged(bannerId=$bannerId, bannerPlace=$bannerPlace, bannerName=$bannerName, " +
                    "bannerNumber=$bannerNumber, bannerLine=$bannerLine, bannerSource=$bannerSource, " +
                    "bannerTypeId=$bannerTypeId)"
        }

        /**
         * A plain class whose equals compares only the constant source, so any two instances are
         * equal and share one hash.
         */
        class VoiceSearchPressed : Analytics() {
            val source: VoiceSearchSourceAnalytics = VoiceSearchSourceAnalytics.SEARCH

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is VoiceSearchPressed) return false
                return source == other.source
            }

            override fun hashCode(): Int = source.hashCode()

            override fun toString(): String = "VoiceSearchPressed(source=$source)"
        }

        class VoiceSearchShown : Analytics() {
            val source: VoiceSearchSourceAnalytics = VoiceSearchSourceAnalytics.SEARCH

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is VoiceSearchShown) return false
                return source == other.source
            }

            override fun hashCode(): Int = source.hashCode()

            override fun toString(): String = "VoiceSearchShown(source=$source)"
        }
    }

    sealed class Banners : GoodsSearchEffect() {
        data class BannersFiltered(val banners: List<CatalogBanner>) : Banners()
        data object BannerScrolled : Banners()
        data object BannerScroll : Banners()
    }

    sealed class BottomSheet : GoodsSearchEffect() {
        data object SwipedToHidden : BottomSheet()
        /**
         * No equals override, so equality is by identity: each new State differs from every other
         * instance.
         */
        class State : BottomSheet()
    }


    data object CarouselSelectionShown : GoodsSearchEffect()
}
