/*
 * Turns the personal-promo widget's store state into a view state. Hidden and loading phases pass
 * straight through. A content phase is cast to the personal-promo widget data and built into a
 * titled carousel: promotions are reordered delivery-first, then used to derive up to two filter
 * chips, per-item labels and activation buttons. The redesign toggle decides whether delivery
 * labels and chip rows with one chip or none are dropped. PersonalPromoCarouselDataMapper builds
 * the chips, and CouponAndPromoDateMapperRepository formats the validity dates.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cms.constructor.android.personalpromo.PersonalPromoCarouselDataMapper
import com.torletor.platform.cms.constructor.android.personalpromo.PersonalPromosViewState
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.coupons.repository.CouponAndPromoDateMapperRepository
import com.torletor.platform.entity.promo.PersonalPromoReceiveMethodType
import com.torletor.platform.entity.promo.PersonalPromotion
import com.torletor.platform.personalpromo.PersonalPromoBucket
import com.torletor.platform.personalpromo.PersonalPromoRequestType
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.collections.immutable.toImmutableList

/**
 * Callers invoke it like a lambda from widget state to view state. It keeps no mutable state of
 * its own, so each call depends only on its input and on the toggle value read during that call.
 */
class CmsPersonalPromoWidgetMapper(
    private val context: Context,
    private val couponAndPromoDateMapperRepository: CouponAndPromoDateMapperRepository,
    private val togglesRepository: TogglesRepository,
) : (CmsPersonalPromoWidgetState) -> CmsBaseWidgetViewState<PersonalPromoWidgetContentViewState> {

    /**
     * Built once per mapper and reused for every chip created in invoke.
     */
    private val personalPromoCarouselDataMapper = PersonalPromoCarouselDataMapper(
        context = context,
        couponAndPromoDateMapperRepository = couponAndPromoDateMapperRepository,
    )

    override fun invoke(state: CmsPersonalPromoWidgetState): CmsBaseWidgetViewState<PersonalPromoWidgetContentViewState> {
        val bucket = state.bucket

        return when (val storePhase = state.base.phase) {
            is WidgetPhase.Hidden -> CmsBaseWidgetViewState.Hidden

            is WidgetPhase.Loading -> CmsBaseWidgetViewState.Loading

            is WidgetPhase.Content<*> -> {
                val data = storePhase.data as CmsConstructorWidget.PersonalPromo

                // Read on every content mapping, so a toggle change takes effect on the next state
                // emission rather than being fixed when the mapper is built.
                val isPersonalPromoRedesignEnabled = togglesRepository.expPersonalPromoRedesign()
                val promoType = data.promoType
                val selectedChipType = data.selectedChipType
                val userSelectedDeliveryType = state.deliveryType
                val initOrUpdateFlag = data.initOrUpdateFlag
                // Chips are offered only for the ALL bucket; for any other bucket filterChips
                // below becomes null.
                val displayChips = bucket == PersonalPromoBucket.ALL

                // Delivery promotions come first, the rest keep their order
                val (deliveryPromos, otherPromos) = data.promo.partition {
                    it.promo.offerType == PersonalPromotion.OfferType.DELIVERY
                }
                // partition keeps relative order inside each group, so for example [shop A,
                // delivery B, shop C] becomes [B, A, C].
                val promotionsWrappersList = deliveryPromos + otherPromos
                val hasDeliveryPromos = promotionsWrappersList.any {
                    it.promo.offerType == PersonalPromotion.OfferType.DELIVERY
                }
                val hasPickupOrShopPromos = promotionsWrappersList.any {
                    it.promo.offerType != PersonalPromotion.OfferType.DELIVERY
                }

                val chipItems = buildList {
                    if (hasDeliveryPromos) {
                        // When both chip kinds exist, an explicit chip choice wins; otherwise the
                        // user's receive method decides. For example, selectedChipType null with
                        // deliveryType delivery selects this chip. A lone chip is always selected.
                        val isSelected = if (hasPickupOrShopPromos) {
                            if (selectedChipType != null) {
                                selectedChipType is PersonalPromoReceiveMethodType.Delivery
                            } else {
                                userSelectedDeliveryType == DeliveryType.delivery
                            }
                        } else {
                            true
                        }
                        add(
                            personalPromoCarouselDataMapper.createChip(
                                PersonalPromoReceiveMethodType.Delivery,
                                R.string.chip_title_delivery,
                                isSelected,
                            )
                        )
                    }
                    if (hasPickupOrShopPromos) {
                        // Mirror of the delivery rule. With no chip chosen, any receive method
                        // other than delivery selects this chip, so when both chips are present
                        // exactly one of them starts selected.
                        val isSelected = if (hasDeliveryPromos) {
                            if (selectedChipType != null) {
                                selectedChipType is PersonalPromoReceiveMethodType.PickupOrShop
                            } else {
                                userSelectedDeliveryType != DeliveryType.delivery
                            }
                        } else {
                            true
                        }
                        add(
                            personalPromoCarouselDataMapper.createChip(
                                PersonalPromoReceiveMethodType.PickupOrShop,
                                R.string.chip_title_pickup_or_shop,
                                isSelected,
                            )
                        )
                    }
                }.toImmutableList()

                // Params carry the update flag, the chosen chip and the receive method alongside
                // the chips; takeIf drops the whole group when displayChips is false.
                val filterChips = PersonalPromosViewState.CarouselData.FilterChips(
                    chipItems,
                    PersonalPromosViewState.CarouselData.FilterChips.Params(
                        initOrUpdateFlag,
                        selectedChipType,
                        userSelectedDeliveryType,
                    ),
                ).takeIf { displayChips }

                // With the redesign the delivery label is not shown on items
                val hiddenLabelOfferTypes = if (isPersonalPromoRedesignEnabled) {
                    listOf(PersonalPromotion.OfferType.DELIVERY)
                } else {
                    emptyList()
                }

                val items = promotionsWrappersList.map { wrapper ->
                    val promotion = wrapper.promo
                    val offerType = promotion.offerType
                    val labels = buildList {
                        // A non-empty discount becomes the first label, with no offer type
                        // attached.
                        if (promotion.discount.isNotEmpty()) {
                            add(PersonalPromosViewState.CarouselData.PromoItem.Label(null, promotion.discount))
                        }
                        if (offerType !in hiddenLabelOfferTypes) {
                            // Offer types that carry a badge label, matched by enum position
                            val labelResId = when (offerType.ordinal) {
                                // Because the match uses the ordinal, the chosen label follows the
                                // declaration order of PersonalPromotion.OfferType; positions not
                                // listed get no badge label.
                                1 -> R.string.pp_label_club_bar
                                6 -> R.string.pp_label_delivery
                                7 -> R.string.pp_label_zoo_market
                                8, 9 -> R.string.pp_label_zoo_mass_offer_and_target
                                else -> null
                            }
                            if (labelResId != null) {
                                add(
                                    PersonalPromosViewState.CarouselData.PromoItem.Label(
                                        offerType,
                                        context.getString(labelResId),
                                    )
                                )
                            }
                        }
                    }.toImmutableList()

                    // The button is active only for a promotion that is neither enabled nor
                    // mid-activation. For example, enabled=false with isActivating=true gives the
                    // activated text and a disabled button.
                    val isActivateAvailable = !promotion.enabled && !wrapper.isActivating
                    PersonalPromosViewState.CarouselData.PromoItem(
                        offerType = promotion.offerType,
                        id = promotion.id,
                        imageUrl = promotion.image?.getBestImageOrEmpty(),
                        title = promotion.title,
                        validityDate = couponAndPromoDateMapperRepository.mapPromoValidityDate(
                            promotion.validityStartDate,
                            promotion.validityEndDate,
                            true,
                        ),
                        btnText = context.getString(
                            if (isActivateAvailable) {
                                R.string.lp_core_android_activate
                            } else {
                                R.string.lp_core_android_activated
                            }
                        ),
                        labels = labels,
                        isEnabled = isActivateAvailable,
                        isActivating = wrapper.isActivating,
                    )
                }.toImmutableList()

                // Under the redesign, a chip row with zero or one chip is not shown; without the
                // redesign, filterChips passes through unchanged, even when null.
                val carouselChips = if (
                    isPersonalPromoRedesignEnabled && (filterChips == null || filterChips.items.size <= 1)
                ) {
                    null
                } else {
                    filterChips
                }
                val carouselData = PersonalPromosViewState.CarouselData(items, carouselChips)
                // Returns Hidden straight from invoke, skipping the title lookup and content
                // building below.
                if (items.isEmpty()) {
                    return CmsBaseWidgetViewState.Hidden
                }

                // BAR and HAPPY share the club title, ZOO has its own title, and every other
                // request type falls back to the generic personal promos title.
                val titleResId = when (promoType) {
                    PersonalPromoRequestType.BAR,
                    PersonalPromoRequestType.HAPPY,
                        -> R.string.club_promos_carousel_title

                    PersonalPromoRequestType.ZOO -> R.string.club_zoo_market_promos_carousel_title

                    else -> R.string.personal_promos_title
                }

                // backgroundColorHex is passed through unchanged from the widget data, and the
                // result is wrapped in Content.
                PersonalPromoWidgetContentViewState(
                    title = context.getString(titleResId),
                    carouselData = carouselData,
                    isRedesign = isPersonalPromoRedesignEnabled,
                    backgroundColorHex = data.backgroundColor,
                ).let { CmsBaseWidgetViewState.Content(it) }
            }
        }
    }
}
