/*
 * Turns banner show, press and close calls into named events on CoreAnalytics. Each method builds
 * a map from the companion object's fixed keys to its arguments and copies it into the builder
 * block given to logEvent. The set of keys each event carries is therefore fixed by its map
 * literal.
 */
package com.torletor.platform.cms.constructor.widgets.banners.analytics

import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.entity.analytics.BannerSourceAnalytics
import com.torletor.platform.entity.analytics.toAnalyticsName

class CmsBannerAnalyticsImpl(private val analytics: CoreAnalytics) : CmsBannerAnalytics {
    override fun bannerPressed(
        bannerId: String,
        bannerPlace: String?,
        bannerName: String,
        bannerNumber: Int,
        isClosable: Boolean,
        bannerSource: BannerSourceAnalytics?,
        typeId: Int
    ) {
        // Nullable arguments are not filtered out. A null bannerPlace, or a bannerSource that the
        // ?. call leaves null, goes into the map as a null value under its key.
        analytics.logEvent("banner_pressed") {
            putAll(
                mapOf(
                    PARAM_BANNER_ID to bannerId,
                    PARAM_BANNER_PLACE to bannerPlace,
                    PARAM_BANNER_NAME to bannerName,
                    PARAM_BANNER_NUMBER to bannerNumber,
                    PARAM_BANNER_CLOSABLE to isClosable,
                    PARAM_BANNER_SOURCE to bannerSource?.toAnalyticsName(),
                    PARAM_BANNER_TYPE_ID to typeId
                )
            )
        }
    }

    override fun bannerShown(
        bannerId: String,
        bannerPlace: String?,
        bannerName: String,
        bannerNumber: Int,
        isClosable: Boolean,
        bannerSource: BannerSourceAnalytics?,
        typeId: Int
    ) {
        // Carries the same key set as banner_pressed, so a parameter added to one map needs adding
        // to the other to keep the two events alike.
        analytics.logEvent("banner_shown") {
            putAll(
                mapOf(
                    PARAM_BANNER_ID to bannerId,
                    PARAM_BANNER_PLACE to bannerPlace,
                    PARAM_BANNER_NAME to bannerName,
                    PARAM_BANNER_NUMBER to bannerNumber,
                    PARAM_BANNER_CLOSABLE to isClosable,
                    PARAM_BANNER_SOURCE to bannerSource?.toAnalyticsName(),
                    PARAM_BANNER_TYPE_ID to typeId
                )
            )
        }
    }

    override fun bannerClosed(
        bannerId: String,
        bannerPlace: String?,
        bannerName: String,
        reason: String?
    ) {
        // Close events leave out the closable, source and type_id keys and add reason, which may
        // be null.
        analytics.logEvent("banner_closed") {
            putAll(
                mapOf(
                    PARAM_BANNER_ID to bannerId,
                    PARAM_BANNER_PLACE to bannerPlace,
                    PARAM_BANNER_NAME to bannerName,
                    PARAM_BANNER_NUMBER to 1,
                    PARAM_REASON to reason
                )
            )
        }
    }

    /**
     * These are the parameter names sent with events and are shared by all three methods. The
     * closable, source and type_id values differ from their constant names, and changing a value
     * renames that parameter in every event that uses it.
     */
    companion object {
        private const val PARAM_BANNER_ID = "banner_id"
        private const val PARAM_BANNER_PLACE = "banner_place"
        private const val PARAM_BANNER_NAME = "banner_name"
        private const val PARAM_BANNER_NUMBER = "banner_number"
        private const val PARAM_BANNER_CLOSABLE = "closable"
        private const val PARAM_BANNER_SOURCE = "source"
        private const val PARAM_BANNER_TYPE_ID = "type_id"
        private const val PARAM_REASON = "reason"
    }
}
