/*
 * Turns the shared start-rate state into the view state that the rating screen draws, with one
 * call per state. invoke first decides whether the delivery mode is the shop type. It then uses
 * the resolved location format and that flag to pick a title string. Next it picks the star style
 * from the application type, applying it only on the new rate flow. Last it builds the view state,
 * with a description made from the delivery day, a pluralised goods count and the formatted pay
 * sum. The class holds no mutable state, so the output depends only on the input and the injected
 * formatters.
 */
package com.torletor.platform.rate.startrateorder.viewstate

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.kmp.rate.startrate.publicstate.StartRatePublicState
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.mapper.fromDeliveryMode
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.rate.api.data.DateFormatter
import com.torletor.platform.rate.api.data.entity.LocationFormat
import com.torletor.platform.rate.mapper.LocationFormatUiMapper
import com.torletor.uikit.components.RatingStars
import java.math.BigDecimal
import java.util.Date
import kotlinx.collections.immutable.toPersistentList

internal class StartRateOrderStateToViewStateMapper(
    private val context: Context,
    private val dateFormatter: DateFormatter,
    private val priceFormatter: PricesStateMapper,
    private val locationFormatUiMapper: LocationFormatUiMapper,
    private val applicationType: ApplicationType
) : Function1<StartRatePublicState, StartRateOrderViewState> {

    override fun invoke(state: StartRatePublicState): StartRateOrderViewState {
        // True only when the delivery mode maps to DeliveryType.shop. It chooses the "purchase"
        // strings over the "order" strings and is passed on as isOffline.
        val isDeliveryType = DeliveryType.fromDeliveryMode(state.deliveryType) == DeliveryType.shop
        val locationFormat = state.locationFormat
        // A null result means no known format. The title then falls back to the generic strings,
        // and isLocationFormatUi becomes false.
        val locationFormatUi = locationFormatUiMapper.resolveFormat(locationFormat)
        val title = if (locationFormatUi != null) {
            // This when is an expression with no else branch, so it must cover every
            // LocationFormat value. Adding a value will not compile until a title branch exists
            // for it.
            when (locationFormatUi) {
                LocationFormat.HM -> {
                    locationFormatUiMapper.context.getString(
                        if (isDeliveryType) {
                            R.string.lp_rate_title_purchase_hm
                        } else R.string.lp_rate_title_order_hm
                    )
                }

                LocationFormat.SM -> {
                    locationFormatUiMapper.context.getString(
                        if (isDeliveryType) {
                            R.string.lp_rate_title_purchase_sm
                        } else R.string.lp_rate_title_order_sm
                    )
                }

                LocationFormat.EC -> {
                    locationFormatUiMapper.context.getString(
                        if (isDeliveryType) {
                            R.string.lp_rate_title_purchase_ec
                        } else R.string.lp_rate_title_order_ec
                    )
                }
            }
        } else {
            // Fallback when no location format resolves: lp_rate_title2 for the shop type,
            // lp_rate_title for everything else.
            context.getString(if (isDeliveryType) R.string.lp_rate_title2 else R.string.lp_rate_title)
        }

        // The count, selection, animation flags and delays are copied from the input as they are.
        // Only the visual style and the star size are decided here.
        val ratingState = state.ratingStarsState
        // The app-specific star style applies only to the new rate flow; otherwise the old style is used
        val ratingStarsDataState = RatingStars.RatingStarsData.StateUi
            .getStateByAppType(applicationType)
            ?.takeIf { state.isNewRate }
            ?: RatingStars.RatingStarsData.StateUi.OLD

        // The star size is always LARGE on this screen.
        return StartRateOrderViewState(
            ratingStarsData = RatingStars.RatingStarsData(
                ratingStarSize = ratingState.ratingStarSize,
                indexOfSelectedRating = ratingState.indexOfSelectedRating,
                isRatingUp = ratingState.isRatingUp,
                settings = RatingStars.RatingStarsData.Settings(
                    stateUi = ratingStarsDataState,
                    starSize = RatingStars.RatingStarsData.StarSize.LARGE
                ),
                delays = ratingState.delays,
                withAnimation = ratingState.withAnimation
            ),
            goodsPictures = state.goodsPictures.toPersistentList(),
            orderDescription = context.getString(
                R.string.lp_rate_details_format,
                dateFormatter.getDayTitle(Date(state.deliveryDateMillis)),
                context.resources.getQuantityString(
                    R.plurals.lp_rate_goods_plural,
                    state.goodsCount,
                    state.goodsCount
                ),
                priceFormatter.formatCost(BigDecimal(state.paySum), null)
            ),
            title = title,
            isOffline = isDeliveryType,
            isLocationFormatUi = locationFormatUi != null,
            fullScreen = state.fullScreen,
            locationFormat = locationFormatUi
        )
    }
}
