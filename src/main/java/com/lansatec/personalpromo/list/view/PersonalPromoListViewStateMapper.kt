/*
 * Maps a PersonalPromoListState into the PersonalPromoListViewState that the promo list screen
 * renders. invoke reads the redesign toggle once and builds the filter chips from the offer types
 * present in the wrappers. It then builds the content list: for the ALL bucket, promos are split
 * into a delivery section and a pickup-or-shop section, each with a header; for any other bucket
 * they form a flat list. mapPromos turns each wrapper into a promo item with validity text, labels
 * and button state. The mapper keeps no state of its own between calls; it only uses the injected
 * context, date mapper and toggles.
 */
package com.lansatec.personalpromo.list.view

import android.content.Context
import com.lansatec.personalpromo.list.mvi.PersonalPromoListState
import com.icemobile.lenta.prod.R
import com.torletor.platform.coupons.repository.CouponAndPromoDateMapperRepository
import com.torletor.platform.entity.promo.PersonalPromoReceiveMethodType
import com.torletor.platform.entity.promo.PersonalPromotion
import com.torletor.platform.entity.promo.PersonalPromotionWrapper
import com.torletor.platform.personalpromo.PersonalPromoBucket
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.uikit.LocalAppColors
import kotlinx.collections.immutable.toImmutableList

/**
 * Implements the function type, so an instance can be passed wherever a state-to-view-state
 * function is expected. The context is used only to resolve string resources.
 */
class PersonalPromoListViewStateMapper(
    private val context: Context,
    private val couponAndPromoDateMapperRepository: CouponAndPromoDateMapperRepository,
    private val togglesRepository: TogglesRepository,
) : (PersonalPromoListState) -> PersonalPromoListViewState {
    /**
     * Running on the input lets the state's fields such as bucket, wrappers and title be read
     * unqualified throughout the mapping.
     */
    override fun invoke(input: PersonalPromoListState): PersonalPromoListViewState = input.run {
        // Read once and reused for chip visibility, the top spacer, the offer-type labels and the
        // isRedesign flag, so all parts of one view state follow the same layout.
        val isRedesignExperimentEnabled = togglesRepository.expPersonalPromoRedesign()

        // A selection held in the chip state takes priority over the preselected type; if both are
        // null, no chip is marked selected.
        val selectedFilterType = filterChipsState.selectedReceiveMethodType ?: preselectedType
        // Chips are built only for the ALL bucket, so other buckets get an empty list. For
        // example, if every wrapper is DELIVERY, the list holds just the Delivery chip.
        val availableTypes = buildList {
            if (bucket == PersonalPromoBucket.ALL) {
                if (wrappers.any { it.promo.offerType == PersonalPromotion.OfferType.DELIVERY }) {
                    add(
                        PersonalPromoListViewState.FilterChips.TypeWrapper(
                            isSelected = selectedFilterType is PersonalPromoReceiveMethodType.Delivery,
                            type = PersonalPromoReceiveMethodType.Delivery,
                            title = context.getString(R.string.chip_title_delivery),
                        )
                    )
                }
                // Every offer type other than DELIVERY, including the zoo and bar club types,
                // counts as pickup-or-shop.
                if (wrappers.any { it.promo.offerType != PersonalPromotion.OfferType.DELIVERY }) {
                    add(
                        PersonalPromoListViewState.FilterChips.TypeWrapper(
                            isSelected = selectedFilterType is PersonalPromoReceiveMethodType.PickupOrShop,
                            type = PersonalPromoReceiveMethodType.PickupOrShop,
                            title = context.getString(R.string.chip_title_pickup_or_shop),
                        )
                    )
                }
            }
        }
        // With the redesign, chips show only when both types exist; a list with only delivery
        // promos gives size 1 and hides them. Without it, chips show for ALL even with one or no
        // types.
        val isFilterChipsVisible = if (isRedesignExperimentEnabled) {
            bucket == PersonalPromoBucket.ALL && availableTypes.size > 1
        } else {
            bucket == PersonalPromoBucket.ALL
        }
        val filterChips = PersonalPromoListViewState.FilterChips(
            isVisible = isFilterChipsVisible,
            availableTypes = availableTypes,
        )
        PersonalPromoListViewState(
            title = title,
            content = buildList {
                // The split uses the same DELIVERY rule as the chips, so a section header appears
                // exactly when its chip would be available. Delivery always comes before
                // pickup-or-shop.
                if (bucket == PersonalPromoBucket.ALL) {
                    if (!isRedesignExperimentEnabled) {
                        // The spacer exists only in the old layout and sits above the first
                        // header.
                        add(PersonalPromoListViewState.Content.TopSpace)
                    }

                    // filter keeps the wrappers' original order inside each section.
                    val deliveryPromos = wrappers.filter {
                        it.promo.offerType == PersonalPromotion.OfferType.DELIVERY
                    }

                    val pickupOrShopPromos = wrappers.filter {
                        it.promo.offerType != PersonalPromotion.OfferType.DELIVERY
                    }

                    // An empty section gets neither a header nor items.
                    if (deliveryPromos.isNotEmpty()) {
                        add(
                            PersonalPromoListViewState.Content.Header(
                                title = context.getString(R.string.chip_title_delivery),
                                type = PersonalPromoReceiveMethodType.Delivery
                            )
                        )

                        addAll(
                            mapPromos(
                                wrappers = deliveryPromos,
                                isRedesignExperimentEnabled = isRedesignExperimentEnabled
                            ).map(PersonalPromoListViewState.Content::PromoItem)
                        )
                    }

                    if (pickupOrShopPromos.isNotEmpty()) {
                        add(
                            PersonalPromoListViewState.Content.Header(
                                title = context.getString(R.string.chip_title_pickup_or_shop),
                                type = PersonalPromoReceiveMethodType.PickupOrShop
                            )
                        )

                        addAll(
                            mapPromos(
                                wrappers = pickupOrShopPromos,
                                isRedesignExperimentEnabled = isRedesignExperimentEnabled
                            ).map(PersonalPromoListViewState.Content::PromoItem)
                        )
                    }
                } else {
                    // Other buckets show all wrappers in their given order, with no headers or
                    // spacer.
                    addAll(
                        mapPromos(
                            wrappers = wrappers,
                            isRedesignExperimentEnabled = isRedesignExperimentEnabled
                        ).map(PersonalPromoListViewState.Content::PromoItem)
                    )
                }
            },
            filterChips = filterChips,
            scrollToIndexInProgress = programScrollToIndex,
            preselectedType = preselectedType,
            isRedesign = isRedesignExperimentEnabled,
        )
    }

    /**
     * Produces one promo item per wrapper, in the same order. The toggle comes from invoke rather
     * than being re-read, so the labels match the layout chosen there.
     */
    private fun mapPromos(
        wrappers: List<PersonalPromotionWrapper>,
        isRedesignExperimentEnabled: Boolean,
    ): List<PersonalPromoListViewState.Content.PromoItem.Promo> = wrappers.map { wrapper ->
        PersonalPromoListViewState.Content.PromoItem.Promo(
            type = wrapper.promo.offerType,
            id = wrapper.promo.id,
            imageUrl = wrapper.promo.image?.getBestImageOrEmpty(),
            title = wrapper.promo.title,
            validityDate = couponAndPromoDateMapperRepository.mapPromoValidityDate(
                from = wrapper.promo.validityStartDate,
                to = wrapper.promo.validityEndDate,
                isPossibleToMapped = true
            ),
            labels = buildList {
                // Captured once so the when branch and the label type refer to the same value.
                val wrapperOfferType = wrapper.promo.offerType
                // The discount label always comes first and has a null type because it does not
                // depend on the offer type; an empty discount string adds no label. Its colors are
                // lambdas, so LocalAppColors.current is read only when the lambda is invoked, not
                // during mapping.
                if (wrapper.promo.discount.isNotEmpty()) {
                    add(
                        PersonalPromoListViewState.Content.PromoItem.Promo.Label(
                            type = null,
                            value = wrapper.promo.discount,
                            textColor = {
                                LocalAppColors.current.accentRed
                            },
                            backgroundColor = {
                                LocalAppColors.current.textTertiary
                            }
                        )
                    )
                }
                // Offer-type labels appear only in the old layout; with the redesign, a promo
                // shows at most the discount label.
                if (!isRedesignExperimentEnabled) {
                    when (wrapperOfferType) {
                        // Both zoo offer types share one text and color pair, but the label's type
                        // keeps the actual offer type.
                        PersonalPromotion.OfferType.ZOO_MASS_OFFER,
                        PersonalPromotion.OfferType.ZOO_TARGET -> {
                            add(
                                PersonalPromoListViewState.Content.PromoItem.Promo.Label(
                                    type = wrapperOfferType,
                                    value = context.getString(R.string.zoo_mass_offer_and_target),
                                    textColor = {
                                        LocalAppColors.current.zooYellow
                                    },
                                    backgroundColor = {
                                        LocalAppColors.current.zooGray
                                    }
                                )
                            )
                        }

                        // Zoo market gets its own text and uses zoo gray as the text color.
                        PersonalPromotion.OfferType.ZOO_MARKET -> {
                            add(
                                PersonalPromoListViewState.Content.PromoItem.Promo.Label(
                                    type = wrapperOfferType,
                                    value = context.getString(R.string.zoo_market),
                                    textColor = {
                                        LocalAppColors.current.zooGray
                                    },
                                    backgroundColor = {
                                        LocalAppColors.current.textTertiary
                                    }
                                )
                            )
                        }

                        // Bar club uses its own text and the lentaBar text color.
                        PersonalPromotion.OfferType.BAR_CLUB -> {
                            add(
                                PersonalPromoListViewState.Content.PromoItem.Promo.Label(
                                    type = wrapperOfferType,
                                    value = context.getString(R.string.club_bar),
                                    textColor = {
                                        LocalAppColors.current.lentaBar
                                    },
                                    backgroundColor = {
                                        LocalAppColors.current.textTertiary
                                    }
                                )
                            )
                        }

                        else -> {}
                    }
                }
            }.toImmutableList(),
            isEnabled = !wrapper.promo.enabled && !wrapper.isActivating,
            isActivating = wrapper.isActivating,
            btnText = context.getString(
                if (wrapper.promo.enabled || wrapper.isActivating) {
                    // A promo that is already enabled or is being activated shows the activated
                    // text, and isEnabled is false for it. For example, enabled=false and
                    // isActivating=true gives the activated text, a disabled button and
                    // isActivating=true.
                    R.string.lp_personal_promo_activated
                } else {
                    // Only a promo that is not enabled and not activating shows the activate text
                    // with an enabled button.
                    R.string.lp_personal_promo_activate
                }
            )
        )
    }
}
