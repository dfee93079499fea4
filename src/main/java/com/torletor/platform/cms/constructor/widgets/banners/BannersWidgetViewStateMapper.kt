/*
 * Maps CmsBannersWidgetState to a widget view state by switching on the base phase: Loading and
 * Hidden pass straight through, while Content turns the phase data into banner item view states.
 * Media overrides are read from the toggles repository only when the Lottie experiment toggle is
 * on, and are matched to banners by item id. Auto-scroll combines the scrolling settings, the
 * state's counter and the widget's denyAutoscroll flag.
 */
package com.torletor.platform.cms.constructor.widgets.banners

import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.MainPageBannerMediaType
import com.torletor.uikit.components.banners.BannerMediaOverride
import com.torletor.uikit.components.banners.BannerMediaType
import kotlinx.collections.immutable.toImmutableList

public class BannersWidgetViewStateMapper(
    private val togglesRepository: TogglesRepository,
) : (CmsBannersWidgetState) -> CmsBaseWidgetViewState<BannersWidgetContentViewState> {

    override fun invoke(state: CmsBannersWidgetState): CmsBaseWidgetViewState<BannersWidgetContentViewState> {
        val contentState: CmsBaseWidgetViewState<BannersWidgetContentViewState> = when (val phase = state.base.phase) {

            is WidgetPhase.Content -> {
                // Unchecked cast: Content data that is not Banners throws ClassCastException here.
                val data = phase.data as CmsConstructorWidget.Banners

                val expMainPickupBannerLottie = togglesRepository.expMainPickupBannerLottie()
                // Map keys are banner ids; with the toggle off the map is empty, so every
                // mediaOverride becomes null.
                val mediaOverrides: Map<String, BannerMediaOverride> =
                    if (expMainPickupBannerLottie) {
                        // Because this when is an expression, it must cover every
                        // MainPageBannerMediaType value, mapping each onto the UI kit's media
                        // type.
                        togglesRepository.mainPageBannerLottie().mapValues { (_, value) ->
                            BannerMediaOverride(
                                type = when (value.type) {
                                    MainPageBannerMediaType.LOTTIE -> BannerMediaType.LOTTIE
                                    MainPageBannerMediaType.VIDEO -> BannerMediaType.VIDEO
                                },
                                url = value.url
                            )
                        }
                    } else {
                        emptyMap()
                    }

                // Items keep their input order; a null imageUrl becomes an empty string, and an
                // empty advertising reference or text becomes null, so the view sees null for
                // both.
                CmsBaseWidgetViewState.Content(
                    contentViewState = BannersWidgetContentViewState(
                        items = data.items
                            .map { item ->
                                BannerItemViewState(
                                    id = item.id,
                                    name = item.name,
                                    imageUrl = item.imageUrl.orEmpty(),
                                    deeplink = item.deeplink,
                                    advtReference = item.advtReference.takeIf { it.isNotEmpty() },
                                    advtText = item.advtText.takeIf { it.isNotEmpty() },
                                    sort = item.sort,
                                    mediaOverride = mediaOverrides[item.id]
                                )
                            }.toImmutableList(),
                        name = data.widgetName,
                        autoScroll = state.bannersScrollingSettings.let {
                            // Enabled only when the settings allow auto-scroll and the widget does
                            // not deny it, so enabled settings with denyAutoscroll true give
                            // enabled = false; the counter comes from the state, not the settings.
                            AutoScroll(
                                counter = state.bannerMainAutoScrollCounter,
                                enabled = it.isAutoScrollingEnabled && !data.denyAutoscroll,
                                rate = it.autoScrollingRate
                            )
                        }
                    )
                )
            }

            is WidgetPhase.Loading -> CmsBaseWidgetViewState.Loading
            is WidgetPhase.Hidden -> CmsBaseWidgetViewState.Hidden
        }

        return contentState
    }
}
