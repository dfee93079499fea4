/*
 * Models the states of the pages-types info screen as a sealed set: Loading, ActivityFalse,
 * NetworkError and Success. Every state carries buttonText, so it can be read without checking
 * which state is current. Only Success carries a promo text, effects and CMS widget state.
 */
package com.torletor.platform.actionpreview.actionpreview

import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import com.torletor.platform.cms.constructor.android.CmsConstructorWidgetsViewState
import kotlinx.collections.immutable.ImmutableList

sealed interface PagesTypesInfoViewState {

    val buttonText: String

    data class Loading(
        override val buttonText: String
    ) : PagesTypesInfoViewState

    data class ActivityFalse(
        val errorTitle: String,
        val errorSubtitle: String,
        override val buttonText: String
    ) : PagesTypesInfoViewState

    data class NetworkError(
        val errorTitle: String,
        val errorSubtitle: String,
        override val buttonText: String
    ) : PagesTypesInfoViewState

    /**
     * infoIcon and infoIconUrl are both nullable, and nothing here requires either one to be set.
     */
    data class Success(
        override val buttonText: String,
        val infoIcon: Int?,
        val infoIconUrl: String?,
        val infoIconContentDescription: String?,
        val promoText: PromoText,
        val buttonEffects: ImmutableList<ActionPreviewEffect>,
        val cmsConstructorWidgetsViewState: CmsConstructorWidgetsViewState
    ) : PagesTypesInfoViewState {
        /**
         * Holds the promo copy as two separate strings, infoText and nonClickAreaText.
         */
        data class PromoText(
            val infoText: String,
            val nonClickAreaText: String
        )
    }

}
