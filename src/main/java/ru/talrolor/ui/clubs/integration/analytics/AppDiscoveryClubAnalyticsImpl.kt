/*
 * Turns the club discovery screen's analytics callbacks into named CoreAnalytics events, with one
 * logEvent call per method. Methods that carry data build a map of pairs and hand it to putAll
 * inside the logEvent block. Join-pressed, join-success and screen-view send only an event name.
 * Source values come from three places: conversions of the passed source objects for banners and
 * categories, a fixed "club_discovery" string for carousels, and the CLUB_DISCOVERY listing name
 * for viewed items. The class holds no state beyond the injected CoreAnalytics, so calls need no
 * particular order.
 */
package ru.talrolor.ui.clubs.integration.analytics

import com.lansatec.clubs.appdiscovery.mvi.analytics.AppDiscoveryClubAnalytics
import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.entity.analytics.BannerSourceAnalytics
import com.torletor.platform.entity.analytics.ButtonWidgetSourceAnalytics
import com.torletor.platform.entity.analytics.toAnalyticsName
import com.torletor.platform.entity.analytics.toAnalyticsNaming
import com.torletor.platform.goods.analytics.GoodsListingName

/**
 * Implements AppDiscoveryClubAnalytics by passing every callback to the CoreAnalytics given in the
 * constructor.
 */
class AppDiscoveryClubAnalyticsImpl(
    val analytics: CoreAnalytics
) : AppDiscoveryClubAnalytics {

    override fun bannerPressed(
        bannerId: String,
        bannerName: String,
        bannerPlace: String,
        bannerNumber: Int,
        analytics: BannerSourceAnalytics,
        typeId: Int
    ) {
        // The parameter named analytics shadows the property, so this.analytics is needed to reach
        // CoreAnalytics. The unqualified analytics inside the map is the BannerSourceAnalytics
        // argument, converted by toAnalyticsName.
        this.analytics.logEvent("banner_pressed") {
            putAll(
                mapOf(
                    "banner_id" to bannerId,
                    "banner_name" to bannerName,
                    "banner_place" to bannerPlace,
                    "banner_number" to bannerNumber,
                    "closable" to "false",
                    "source" to analytics.toAnalyticsName(),
                    "type_id" to typeId
                )
            )
        }
    }

    override fun bannerShown(
        bannerId: String,
        bannerName: String,
        bannerPlace: String,
        bannerNumber: Int,
        analytics: BannerSourceAnalytics,
        typeId: Int
    ) {
        // Sends the same seven keys as banner_pressed, and only the event name differs. closable
        // is always the string "false" and is never read from an argument.
        this.analytics.logEvent("banner_shown") {
            putAll(
                mapOf(
                    "banner_id" to bannerId,
                    "banner_name" to bannerName,
                    "banner_place" to bannerPlace,
                    "banner_number" to bannerNumber,
                    "closable" to "false",
                    "source" to analytics.toAnalyticsName(),
                    "type_id" to typeId
                )
            )
        }
    }

    /**
     * Carousel events take no source argument, so source is always the literal "club_discovery".
     * carouselId goes into the map as an Int.
     */
    override fun carouselPressed(carouselId: Int, carouselName: String) {
        analytics.logEvent("carousel_pressed") {
            putAll(
                mapOf(
                    "carousel_id" to carouselId,
                    "carousel_name" to carouselName,
                    "source" to "club_discovery"
                )
            )
        }
    }

    override fun carouselShown(carouselId: Int, carouselName: String) {
        analytics.logEvent("carousel_shown") {
            putAll(
                mapOf(
                    "carousel_id" to carouselId,
                    "carousel_name" to carouselName,
                    "source" to "club_discovery"
                )
            )
        }
    }

    override fun categoryPressed(
        cmsId: String,
        categoryId: String,
        categoryName: String,
        categoryPosition: Int,
        analytics: ButtonWidgetSourceAnalytics,
        typeId: Int
    ) {
        // The event name is category_carousel_pressed. The source comes from toAnalyticsNaming,
        // which is a different conversion from the toAnalyticsName used for banners.
        // this.analytics is again needed because the parameter shadows the property.
        this.analytics.logEvent("category_carousel_pressed") {
            putAll(
                mapOf(
                    "cms_id" to cmsId,
                    "category_id" to categoryId,
                    "category_name" to categoryName,
                    "category_position" to categoryPosition,
                    "source" to analytics.toAnalyticsNaming(),
                    "type_id" to typeId
                )
            )
        }
    }

    override fun categoryShown(
        cmsId: String,
        categoryId: String,
        categoryName: String,
        categoryPosition: Int,
        analytics: ButtonWidgetSourceAnalytics,
        typeId: Int
    ) {
        // Mirrors categoryPressed key for key, under the category_carousel_shown name.
        this.analytics.logEvent("category_carousel_shown") {
            putAll(
                mapOf(
                    "cms_id" to cmsId,
                    "category_id" to categoryId,
                    "category_name" to categoryName,
                    "category_position" to categoryPosition,
                    "source" to analytics.toAnalyticsNaming(),
                    "type_id" to typeId
                )
            )
        }
    }

    /**
     * Both values are nullable and go into the map as given, with no defaults. A join error
     * without a status code leaves null under status_code.
     */
    override fun clubDiscoveryJoinError(
        statusCode: String?,
        errorText: String?
    ) {
        analytics.logEvent("club_discovery_join_error") {
            putAll(
                mapOf(
                    "status_code" to statusCode,
                    "error_text" to errorText
                )
            )
        }
    }

    /**
     * Logs only the event name, with no parameter block.
     */
    override fun clubDiscoveryJoinPressed() {
        analytics.logEvent("club_discovery_join_pressed")
    }

    override fun clubDiscoveryJoinSuccess() {
        analytics.logEvent("club_discovery_join_success")
    }

    override fun viewClubDiscovery() {
        analytics.logEvent("view_club_discovery")
    }

    /**
     * itemIdList and noPhotoItemIdList arrive as single strings and go into the map unchanged, and
     * noPhotoItemIdList may be null. listing_name comes from the caller, while source is always
     * CLUB_DISCOVERY via toLoNaming.
     */
    override fun viewItem(listingName: String, itemIdList: String, noPhotoItemIdList: String?) {
        analytics.logEvent("view_item") {
            putAll(
                mapOf(
                    "source" to GoodsListingName.CLUB_DISCOVERY.toLoNaming(),
                    "listing_name" to listingName,
                    "item_id_list" to itemIdList,
                    "no_photo_item_id_list" to noPhotoItemIdList
                )
            )
        }
    }
}
