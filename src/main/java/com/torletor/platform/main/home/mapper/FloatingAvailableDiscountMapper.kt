/*
 * Maps optional promo override data to an AvailableDiscounts floating action, taking the title and
 * subtitle from the widget fields and picking icon colors from a toggle and the brand's start-page
 * support. The colors sit in lambdas that read LocalAppColors.current, so they resolve only when
 * run inside a composition. The toggle and brand config are queried on each run rather than once
 * at mapping time.
 */
package com.torletor.platform.main.home.mapper

import androidx.compose.ui.graphics.Color
import com.icemobile.lenta.prod.R
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.entity.toggles.NewPromoOverrideData
import com.torletor.platform.main.android.ui.floatingaction.FloatingActionIcon
import com.torletor.platform.main.android.ui.floatingaction.FloatingActionType
import com.torletor.platform.main.android.ui.floatingaction.PrimaryContent
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.uikit.LocalAppColors

class FloatingAvailableDiscountMapper(
    private val togglesRepository: TogglesRepository,
    private val brandConfigProvider: BrandConfigProvider,
) : Function1<NewPromoOverrideData?, FloatingActionType.AvailableDiscounts> {

    /**
     * A null input gives an empty title and subtitle, while isExpStartPage is still read from the
     * brand config.
     */
    override fun invoke(data: NewPromoOverrideData?): FloatingActionType.AvailableDiscounts {
        return FloatingActionType.AvailableDiscounts(
            primaryContent = PrimaryContent(
                title = data?.widgetTitle ?: "",
                subTitle = data?.widgetText ?: "",
            ),
            isExpStartPage = brandConfigProvider.startPage().supportsStartPage,
            floatingActionIcon = {
                FloatingActionIcon(
                    icon = R.drawable.lp_core_uikit_ic_percent_24,
                    iconBackground = {
                        if (togglesRepository.expNewOfferNewUserV1().isEnabled()) {
                            // With the experiment toggle on, the icon is inverted to a white
                            // background with a pink tint.
                            Color.White
                        } else {
                            // Otherwise the background is orange when the start page is supported
                            // and green when it is not, always with a white tint.
                            LocalAppColors.current.accentOrange.takeIf {
                                brandConfigProvider.startPage().supportsStartPage
                            } ?: LocalAppColors.current.accentGreen
                        }
                    },
                    iconTint = {
                        if (togglesRepository.expNewOfferNewUserV1().isEnabled()) {
                            LocalAppColors.current.accentPink
                        } else {
                            Color.White
                        }
                    },
                )
            },
        )
    }
}
