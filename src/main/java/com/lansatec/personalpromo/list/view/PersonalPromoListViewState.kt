/*
 * Describes what the promo list screen draws: a title, ordered rows, filter chips, a scroll
 * target, the preselected receive method and a redesign flag. Content is sealed, so a when over it
 * must cover spacing, headers and promo cards.
 */
package com.lansatec.personalpromo.list.view

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.torletor.platform.entity.promo.PersonalPromoReceiveMethodType
import com.torletor.platform.entity.promo.PersonalPromotion
import kotlinx.collections.immutable.ImmutableList

/**
 * This is a plain class rather than a data class, so two instances are equal only when they are
 * the same object.
 */
class PersonalPromoListViewState(
    val title: String,
    val content: List<Content>,
    val filterChips: FilterChips,
    val scrollToIndexInProgress: Int?,
    val preselectedType: PersonalPromoReceiveMethodType?,
    val isRedesign: Boolean,
) {
    data class FilterChips(
        val isVisible: Boolean,
        val availableTypes: List<TypeWrapper>
    ) {
        /**
         * There is one chip per receive method type, where isSelected marks the active filter and
         * title is the shown text.
         */
        data class TypeWrapper(
            val isSelected: Boolean,
            val type: PersonalPromoReceiveMethodType,
            val title: String,
        )
    }

    sealed class Content {

        data object TopSpace : Content()

        data class Header(
            val title: String,
            val type: PersonalPromoReceiveMethodType
        ) : Content()

        data class PromoItem(
            val item: Promo
        ) : Content() {

            data class Promo(
                val id: String,
                val type: PersonalPromotion.OfferType,
                val labels: ImmutableList<Label>,
                val imageUrl: String?,
                @DrawableRes val previewImageRes: Int? = null,
                val title: String,
                val validityDate: String,
                val btnText: String,
                val isEnabled: Boolean,
                val isActivating: Boolean,
            ) {

                /**
                 * The colours are composable lambdas so they are read during composition, and data
                 * class equality compares these lambda objects themselves.
                 */
                data class Label(
                    val type: PersonalPromotion.OfferType?,
                    val value: String,
                    val textColor: @Composable () -> Color,
                    val backgroundColor: @Composable () -> Color,
                )

            }

        }

    }

}
