/*
 * Turns widget state into view state. Hidden and Loading phases map directly. A Content phase
 * becomes visible only when the data allows it. The reason choices for the bottom sheet are built
 * once from the Context and reused in every mapped state.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.entity.ClosableBannerHideReasonType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * shouldHideRestrictedOfflineEntry receives the banner's deep link, which may be null. If it
 * returns true, the banner is hidden.
 */
class CmsClosableBannerWidgetViewStateMapper(
    context: Context,
    private val shouldHideRestrictedOfflineEntry: (String?) -> Boolean,
) : (CmsClosableBannerWidgetState) -> CmsBaseWidgetViewState<ClosableBannerContentViewState> {

    /**
     * Three fixed choices, in display order. Their strings are read from context once, when the
     * mapper is created.
     */
    val closableBannerReasons: ImmutableList<ClosableBannerHideReasonBottomSheetViewState.ChoiceItem> = listOf(
        ClosableBannerHideReasonBottomSheetViewState.ChoiceItem(
            R.drawable.lp_core_uikit_ic_four_star_emoji,
            context.getString(R.string.lp_cms_constructor_closable_banner_hide_reason_already_use),
            ClosableBannerHideReasonType.ALREADY_USE,
        ),
        ClosableBannerHideReasonBottomSheetViewState.ChoiceItem(
            R.drawable.lp_core_closable_reason_not_interested,
            context.getString(R.string.lp_cms_constructor_closable_banner_hide_reason_not_interested),
            ClosableBannerHideReasonType.NOT_INTERESTED,
        ),
        ClosableBannerHideReasonBottomSheetViewState.ChoiceItem(
            R.drawable.lp_core_uikit_ic_three_star_emoji,
            context.getString(R.string.lp_cms_constructor_closable_banner_hide_reason_obsessive),
            ClosableBannerHideReasonType.OBSESSIVE,
        ),
    ).toImmutableList()

    /**
     * Only a Content phase can produce visible content. Hidden and Loading pass through as the
     * matching view states.
     */
    override fun invoke(state: CmsClosableBannerWidgetState): CmsBaseWidgetViewState<ClosableBannerContentViewState> = when (val it = state.base.phase) {
        is WidgetPhase.Hidden -> CmsBaseWidgetViewState.Hidden
        is WidgetPhase.Loading -> CmsBaseWidgetViewState.Loading
        is WidgetPhase.Content -> {
            // The data may hold a banner state even when nothing should be shown, so the show flag
            // and the banner are checked below.
            val bannerState = it.data.bannerState
            val banner = bannerState.banner

            when {
                // Example: with show = true and banner = null, the result is Hidden. With show =
                // false, the result is Hidden even if a banner is present.
                !bannerState.show || banner == null -> CmsBaseWidgetViewState.Hidden
                // Checked only after the banner is known to be non-null. A banner that passes both
                // checks is copied into BannerItem together with the current sheet visibility and
                // the chosen reason.
                shouldHideRestrictedOfflineEntry(banner.deepLink) -> CmsBaseWidgetViewState.Hidden
                else -> CmsBaseWidgetViewState.Content(
                    ClosableBannerContentViewState(
                        banner = banner.let { banner ->
                            BannerItem(
                                id = banner.id,
                                name = banner.name,
                                image = banner.image,
                                imageWidth = banner.imageWidth,
                                imageHeight = banner.imageHeight,
                                deepLink = banner.deepLink,
                            )
                        },
                        canBeHidden = bannerState.canBeHidden,
                        advtReference = bannerState.advtReference,
                        advtText = bannerState.advtText,
                        bannerHideReasonType = bannerState.reason,
                        chooseReasonBottomSheetViewState = ClosableBannerHideReasonBottomSheetViewState(
                            isShow = state.isChooseHideReasonBottomSheetVisible,
                            choices = closableBannerReasons,
                            choice = state.hideReasonChoice,
                        ),
                    ),
                )
            }
        }
    }
}
