/*
 * Builds the promo header view state from the promo action state. The name, the big-size banner
 * URL, the date range and the HTML description are each converted to display strings. The expand
 * flag chooses both the button title and the line limit. Missing values become empty strings.
 */
package com.torletor.platform.goods_action.legacy.mapper

import android.content.Context
import android.text.Html
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.ImageSize
import com.torletor.platform.entity.getUrlBySize
import com.torletor.platform.goods_action.legacy.ActionDetailViewState
import com.torletor.platform.goods_action.legacy.domain.PromoAction
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

private const val PROMO_ACTION_ANNOTATION_MAXLINES = 4

/**
 * The parse pattern matches the server timestamp string without a zone, and the view pattern
 * prints only day and month.
 */
private val SERVER_DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

private val VIEW_DATE_FORMAT = SimpleDateFormat("dd.MM", Locale.getDefault())

internal class PromoActionMapper(
    private val context: Context
) : (ActionDetailState.PromoActionState, Boolean) -> ActionDetailViewState.PromoActionViewState {
    override fun invoke(state: ActionDetailState.PromoActionState, isLoading: Boolean) =
        ActionDetailViewState.PromoActionViewState(
            title = state.promoAction?.name.orEmpty(),
            image = state.promoAction?.bannerImage.orEmpty().getUrlBySize(ImageSize.SIZE_BIG),
            timeBounds = getDate(state.promoAction),
            description = state.promoAction?.description
                .orEmpty()
                .let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString() }
                .toString()
                .trim(),
            buttonVisible = getShouldExpand(state),
            isLoading = isLoading,
            buttonTitle = getDetailButtonTitle(state),
            descriptionMaxLines = if (state.isExpand) {
                Int.MAX_VALUE
            } else {
                PROMO_ACTION_ANNOTATION_MAXLINES
            }
        )

    private fun getDetailButtonTitle(state: ActionDetailState.PromoActionState): String {
        return if (state.isExpand)
            context.getString(R.string.lp_goods_action_minimise)
        else
            context.getString(R.string.lp_goods_action_expand)
    }

    // The button stays visible while expanded even without overflow, so the user can still
    // collapse the text.
    private fun getShouldExpand(state: ActionDetailState.PromoActionState): Boolean {
        val isExpand = state.isExpand
        val hasOverflow = state.hasVisualOverflow
        return isExpand || hasOverflow
    }

    // Returns an empty string when either bound is missing or fails to parse. Otherwise both dates
    // are formatted into the time bound resource string.
    private fun getDate(promoAction: PromoAction?): String = try {
        val startDate = promoAction?.start?.let { SERVER_DATE_FORMAT.parse(it) }
        val finishDate = promoAction?.finish?.let { SERVER_DATE_FORMAT.parse(it) }
        if (startDate != null && finishDate != null) {
            context.getString(
                R.string.lp_goods_action_time_bound,
                VIEW_DATE_FORMAT.format(startDate),
                VIEW_DATE_FORMAT.format(finishDate)
            )
        } else {
            ""
        }
    } catch (e: ParseException) {
        ""
    }

}
