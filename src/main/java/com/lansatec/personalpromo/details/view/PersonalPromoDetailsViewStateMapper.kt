/*
 * Turns the personal promo details screen state into the view state the screen renders. invoke
 * reads the promo wrapper, the goods paging state, the delivery type and the flags for each bottom
 * sheet. It derives from them the barcode, up to three labels, the button text, the goods
 * visibility flags and the three bottom sheets. It hands the goods listing to ListingViewMapper
 * and the stamps sheet to StampsBottomSheetViewStateMapper. It also builds a carousel entry for
 * every item in state.personalPromos.
 */
package com.lansatec.personalpromo.details.view

import android.content.Context
import com.lansatec.personalpromo.common.PersonalPromoErrorTextFormatter
import com.lansatec.personalpromo.details.PersonalPromoDetailsViewState
import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState
import com.lansatec.personalpromo.details.mvi.UnavailableBottomSheetState
import com.lansatec.personalpromo.details.mvi.UnavailablePromoType
import com.google.zxing.BarcodeFormat
import com.icemobile.lenta.prod.R
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cms.constructor.android.personalpromo.PersonalPromosViewState
import com.torletor.platform.coupons.repository.CouponAndPromoDateMapperRepository
import com.torletor.platform.entity.promo.PersonalPromotion
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.android.StampsTabsCreator
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.goods.android.mapper.StampsBottomSheetViewStateMapper
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import com.torletor.platform.listing.android.ListingViewStateMapper
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.uikit.LocalAppColors
import kotlinx.collections.immutable.toImmutableList

/**
 * Implements the mapper as a function type, so an instance is called like a function. Only
 * context, the date mapper and the error formatter are kept as fields. The other constructor
 * arguments are used once, to build the two helper mappers below.
 */
@Suppress("MaxLineLength")
internal class PersonalPromoDetailsViewStateMapper(
    private val context: Context,
    private val couponAndPromoDateMapperRepository: CouponAndPromoDateMapperRepository,
    private val errorTextFormatter: PersonalPromoErrorTextFormatter,
    repository: TogglesRepository,
    goodsMapper: GoodsToVerticalProductPreviewMapper,
    formatter: ListingErrorTextFormatter,
    pricesMapper: PricesStateMapper,
    cache: CartCache,
    provider: BrandConfigProvider
) : (PersonalPromoDetailsState) -> PersonalPromoDetailsViewState? {

    /**
     * Built once per mapper instance from the listing dependencies passed to the constructor, then
     * reused on every invoke call.
     */
    private val listingViewMapper = ListingViewMapper(
        ListingViewStateMapper(
            context, formatter, goodsMapper, repository, cache, provider
        )
    )
    /**
     * Gets a StampsTabsCreator built from context and pricesMapper, and shares the same
     * TogglesRepository as the listing mapper.
     */
    private val stampsMapperBottomSheetMapper =
        StampsBottomSheetViewStateMapper(StampsTabsCreator(context, pricesMapper), repository)

    /**
     * Every branch of this body ends by constructing a PersonalPromoDetailsViewState, so in
     * practice it does not return null even though the declared type is nullable.
     */
    override fun invoke(state: PersonalPromoDetailsState): PersonalPromoDetailsViewState? {

        val deliveryType = state.deliveryType
        val goodsItemsState = state.goodsItemsState
        // A null list and an empty list are treated differently below: only an empty list can turn
        // on the change-market button, while both give hasGoods false.
        val skus: List<GoodsWithAnimation>? = goodsItemsState.items
        val isLoadingFirstPage = goodsItemsState.isFirstPageLoading

        val fromDate = state.wrapper.promo.validityStartDate
        val toDate = state.wrapper.promo.validityEndDate

        // Date text for the subtitle, built with isPossibleToMapped = true; the rules sheet maps
        // the same dates with false.
        val validityDate = couponAndPromoDateMapperRepository.mapPromoValidityDate(
            from = fromDate,
            to = toDate,
            isPossibleToMapped = true
        )

        val barcode = state.wrapper.promo.barcode
        val fullRules = state.wrapper.promo.rulesFull
        val offerType = state.wrapper.promo.offerType
        val enabled = state.wrapper.promo.enabled

        // code keeps at most the first 80 characters of the barcode, while formattedCode keeps the
        // whole string; a 100-character barcode yields an 80-character code. Only the exact value
        // "pdf417" selects PDF_417, and any other barcodeType value falls back to CODE_128.
        val barcodeState = PersonalPromoDetailsViewState.BarcodeViewState(
            code = barcode.take(80),
            formattedCode = barcode,
            codeFormat = when (state.wrapper.promo.barcodeType) {
                "pdf417" -> BarcodeFormat.PDF_417
                else -> BarcodeFormat.CODE_128
            }
        )

        // True only for a promo that is not yet enabled, whose SKUs are available, and whose goods
        // are either loading their first page or already non-empty. For example, enabled = false,
        // isSkusAvailable = true, not loading and an empty list gives false.
        val visibleGoodsVerticalList: Boolean =
            !enabled && state.wrapper.promo.isSkusAvailable && (
                    isLoadingFirstPage || skus != null && skus.isNotEmpty()
                    )

        // Inside this block the receiver is state.wrapper, so the unqualified isActivating used
        // for the button comes from the wrapper.
        val promoViewState = with(state.wrapper) {
            // Copies the receiver's promo into a local so the label and view-state code below
            // refer to one name.
            val promo = promo

            val labels = mutableListOf<PersonalPromoDetailsViewState.Label>()
            // create discount label
            if (promo.discount.isNotEmpty()) {
                // The discount label is added first, so it always comes before the type and
                // activated labels. Colors are passed as lambdas, so LocalAppColors.current is
                // read when the UI calls them and not during mapping.
                labels.add(
                    PersonalPromoDetailsViewState.Label(
                        type = null,
                        value = promo.discount,
                        backgroundColor = {
                            LocalAppColors.current.textTertiary
                        },
                        textColor = {
                            LocalAppColors.current.accentRed
                        }
                    )
                )
            }

            // create label according to promo type
            when (promo.offerType) {
                // Adds at most one type label, chosen by offerType. Types not listed get no type
                // label.
                PersonalPromotion.OfferType.BAR_CLUB -> labels.add(
                    PersonalPromoDetailsViewState.Label(
                        type = promo.offerType,
                        value = context.getString(R.string.club_bar),
                        backgroundColor = {
                            LocalAppColors.current.textTertiary
                        },
                        textColor = {
                            LocalAppColors.current.lentaBar
                        }
                    )
                )

                PersonalPromotion.OfferType.DELIVERY -> labels.add(
                    PersonalPromoDetailsViewState.Label(
                        type = promo.offerType,
                        value = context.getString(R.string.pp_label_delivery),
                        backgroundColor = {
                            LocalAppColors.current.textTertiary
                        },
                        textColor = {
                            LocalAppColors.current.accentBlue
                        }
                    )
                )

                PersonalPromotion.OfferType.ZOO_MARKET -> labels.add(
                    PersonalPromoDetailsViewState.Label(
                        type = promo.offerType,
                        value = context.getString(R.string.zoo_market),
                        backgroundColor = {
                            LocalAppColors.current.textTertiary
                        },
                        textColor = {
                            LocalAppColors.current.zooGray
                        }
                    )
                )

                // Both zoo offer types share one label and string. This is the only label that
                // uses zooGray as the background instead of textTertiary.
                PersonalPromotion.OfferType.ZOO_MASS_OFFER,
                PersonalPromotion.OfferType.ZOO_TARGET -> labels.add(
                    PersonalPromoDetailsViewState.Label(
                        type = promo.offerType,
                        value = context.getString(R.string.zoo_mass_offer_and_target),
                        backgroundColor = {
                            LocalAppColors.current.zooGray
                        },
                        textColor = {
                            LocalAppColors.current.zooYellow
                        }
                    )
                )

                else -> {
                    /*do nothing*/
                }
            }

            // create enabled label only if promo is enabled
            if (enabled) {
                // Checks the same promo.enabled value read earlier as enabled. The activated label
                // is appended last, after the discount and type labels.
                labels.add(
                    PersonalPromoDetailsViewState.Label(
                        type = promo.offerType,
                        value = context.getString(
                            R.string.lp_personal_promo_activated
                        ),
                        backgroundColor = {
                            LocalAppColors.current.textTertiary
                        },
                        textColor = {
                            LocalAppColors.current.accentGreen
                        }
                    )
                )
            }

            // get only 3 labels
            val limitedLabels = labels.take(3).toImmutableList()

            // create PP view state
            PersonalPromoDetailsViewState.Promo(
                id = promo.id,
                labels = limitedLabels,
                imageUrl = promo.image?.getBestImageOrEmpty(),
                title = promo.title,
                validityDate = couponAndPromoDateMapperRepository.mapPromoValidityDate(
                    from = promo.validityStartDate,
                    to = promo.validityEndDate,
                    isPossibleToMapped = true
                ),
                btnText = if (isActivating) {
                    ""
                } else {
                    // The button text is empty while activation is running. Otherwise it reads
                    // "activate" for a disabled promo and "activated" for an enabled one.
                    // isEnabled below depends only on promo.enabled here, unlike carousel entries,
                    // which are also disabled while activating.
                    context.getString(
                        when (promo.enabled) {
                            // A Boolean subject, so else covers only true.
                            false -> R.string.lp_personal_promo_activate
                            else -> R.string.lp_personal_promo_activated
                        }
                    )
                },
                isEnabled = !promo.enabled,
                isActivating = isActivating,
                description = promo.description,
                fullRules = promo.rulesFull.orEmpty(),
                offerType = promo.offerType
            )
        }

        // Delegates the goods listing to the shared ListingViewMapper and passes the whole screen
        // state with false as the second argument.
        val goodsListingViewState = listingViewMapper.invoke(state, false)

        // Стики и форма их добавления
        val stampsVerticalListViewState =
            stampsMapperBottomSheetMapper.map(
                goodsItemsState.getUpdatedGoodsWithAnimation(),
                state.stampsState.stampsBottomSheetState,
                state.stampsBottomSheetVisibilityState
            )

        // Bottom sheet с условиями получения скидки
        val stockConditions = context.getString(R.string.personal_promos_stock_conditions)
        // The sheet is always built and then replaced by null unless showRulesBottomSheet is set.
        // Its description field takes the promo description, and text takes rulesFull, or an
        // empty string when that is null. Restriction becomes null when it is null or empty.
        val rulesBottomSheetViewState =
            PersonalPromoDetailsViewState.RulesBottomSheetViewState(
                title = stockConditions,
                description = state.wrapper.promo.description,
                text = fullRules ?: "",
                promoTitle = state.wrapper.promo.title,
                validityPeriod = couponAndPromoDateMapperRepository.mapPromoValidityDate(
                    from = fromDate,
                    to = toDate,
                    isPossibleToMapped = false
                ),
                restriction = state.wrapper.promo.restriction.takeIf { it.isNullOrEmpty().not() }
            ).takeIf { state.showRulesBottomSheet }

        // Bottom sheet с сообщением что купон нельзя применить
        val unavailableBottomSheetViewState = when (val unavailableBottomSheet = state.unavailableBottomSheet) {
            is UnavailableBottomSheetState.Visible -> {
                // As an expression this when has no else, so these two branches must cover every
                // UnavailablePromoType value. Adding a value means adding a branch here.
                when (unavailableBottomSheet.type) {
                    UnavailablePromoType.UNAVAILABLE_FOR_DELIVERY -> {
                        // The title string is fetched once and then used twice: as the sheet title
                        // and as the format argument inserted into the description text.
                        val title =
                            context.getString(R.string.personal_promos_un_available_for_delivery_dialog_title)
                        // The sheet echoes its branch's enum value in type, so the screen can tell
                        // which message is shown.
                        PersonalPromoDetailsViewState.UnavailableBottomSheetViewState(
                            title = title,
                            description = context.getString(
                                R.string.personal_promos_un_available_for_delivery_dialog_text,
                                title
                            ),
                            buttonText = context.getString(R.string.personal_promos_un_available_dialog_button),
                            type = UnavailablePromoType.UNAVAILABLE_FOR_DELIVERY
                        )
                    }

                    // Same layout as the delivery branch, built from the pickup-or-store strings;
                    // the button text string is shared by both branches.
                    UnavailablePromoType.UNAVAILABLE_FOR_PICKUP_OR_SHOP -> {
                        val title =
                            context.getString(R.string.personal_promos_un_available_for_pickup_or_store_dialog_title)
                        PersonalPromoDetailsViewState.UnavailableBottomSheetViewState(
                            title = title,
                            description = context.getString(
                                R.string.personal_promos_un_available_for_pickup_or_store_dialog_text,
                                title
                            ),
                            buttonText = context.getString(R.string.personal_promos_un_available_dialog_button),
                            type = UnavailablePromoType.UNAVAILABLE_FOR_PICKUP_OR_SHOP
                        )
                    }
                }
            }

            // A hidden sheet maps to null, which the view state uses to mean no sheet.
            UnavailableBottomSheetState.Hidden -> {
                null
            }
        }

        // Флаг наличия товаров в списке вертикального списка товаров
        val hasGoods: Boolean? = when {
            // Loading is checked first, so a first-page load hides any earlier error or items:
            // loading together with an error still gives null.
            isLoadingFirstPage -> {
                null
            }

            // A load error, with no first page loading, also yields null, so the view can tell
            // "unknown" apart from "no goods".
            state.isGoodsLoadingError != null -> {
                null
            }

            // Both checks are needed because skus may be null; a null list falls through to false.
            skus != null && skus.isNotEmpty() -> {
                true
            }

            else -> {
                // Reached when there is no loading and no error, and the list is null or empty.
                false
            }
        }

        // Passed through unchanged; the same flag also gates visibleGoodsVerticalList above.
        val isSkusAvailable = state.wrapper.promo.isSkusAvailable

        // Показывать ошибку если пикап и список товаров пустой и тип промо не связан с доставкой
        val visibleGoodsListIsUnavailable = deliveryType.isPickupOrShop() &&
                offerType != PersonalPromotion.OfferType.DELIVERY &&
                skus != null && skus.isEmpty()

        // visibleGoodsVerticalList feeds isActivateButtonVisible and visibleGoodsListIsUnavailable
        // feeds isChangeMarketButtonVisible. For pickup, a BAR_CLUB offer and an empty list, the
        // change-market button shows; with a null list it does not.
        return PersonalPromoDetailsViewState(
            subTitleDate = validityDate,
            isActivateButtonVisible = visibleGoodsVerticalList,
            isChangeMarketButtonVisible = visibleGoodsListIsUnavailable,
            isGoodsFirstPageLoading = isLoadingFirstPage,
            hasGoodItems = hasGoods,
            isSkusAvailable = isSkusAvailable,
            promo = promoViewState,
            barcodeViewState = barcodeState,
            listingViewState = goodsListingViewState,
            stampsBottomSheetViewState = stampsVerticalListViewState,
            rulesBottomSheetViewState = rulesBottomSheetViewState,
            unavailableBottomSheetViewState = unavailableBottomSheetViewState,
            deliveryType = deliveryType,
            personalPromos = state.personalPromos.map {
                // Each carousel entry is built from its own wrapper item, not from the main promo.
                // Its labels carry no colors, and it never adds an activated label.
                PersonalPromoDetailsViewState.CarouselPromo(
                    id = it.promo.id,
                    type = it.promo.offerType,
                    imageUrl = it.promo.image?.getBestImageOrEmpty(),
                    title = it.promo.title,
                    labels = mutableListOf<PersonalPromosViewState.CarouselData.PromoItem.Label>()
                        .apply {
                            // The discount label comes first, as on the details screen, and is
                            // added only when the discount text is non-empty.
                            if (it.promo.discount.isNotEmpty()) {
                                add(
                                    PersonalPromosViewState.CarouselData.PromoItem.Label(
                                        type = null,
                                        value = it.promo.discount
                                    )
                                )
                            }
                            // Uses the same offer type to string mapping as the details labels;
                            // other types add nothing.
                            when (it.promo.offerType) {
                                PersonalPromotion.OfferType.BAR_CLUB -> add(
                                    PersonalPromosViewState.CarouselData.PromoItem.Label(
                                        type = it.promo.offerType,
                                        value = context.getString(R.string.club_bar)
                                    )
                                )

                                // The delivery label uses the same pp_label_delivery string as the
                                // details screen.
                                PersonalPromotion.OfferType.DELIVERY -> add(
                                    PersonalPromosViewState.CarouselData.PromoItem.Label(
                                        type = it.promo.offerType,
                                        value = context.getString(R.string.pp_label_delivery)
                                    )
                                )

                                // The zoo market type gets its own string, separate from the
                                // shared string for the two zoo offer types below.
                                PersonalPromotion.OfferType.ZOO_MARKET -> add(
                                    PersonalPromosViewState.CarouselData.PromoItem.Label(
                                        type = it.promo.offerType,
                                        value = context.getString(R.string.zoo_market)
                                    )
                                )

                                // Both zoo offer types share one carousel label, as in the details
                                // labels.
                                PersonalPromotion.OfferType.ZOO_MASS_OFFER,
                                PersonalPromotion.OfferType.ZOO_TARGET -> add(
                                    PersonalPromosViewState.CarouselData.PromoItem.Label(
                                        type = it.promo.offerType,
                                        value = context.getString(R.string.zoo_mass_offer_and_target)
                                    )
                                )

                                else -> { /*do nothing*/
                                }
                            }
                        }
                        .take(3)
                        .toImmutableList(),
                    validityDate = couponAndPromoDateMapperRepository.mapPromoValidityDate(
                        from = it.promo.validityStartDate,
                        to = it.promo.validityEndDate,
                        isPossibleToMapped = true
                    ),
                    btnText = context.getString(
                        if (!it.promo.enabled) R.string.lp_personal_promo_activate else R.string.lp_personal_promo_activated
                    ),
                    isEnabled = !it.promo.enabled && !it.isActivating,
                    isActivating = it.isActivating
                )
            }.toImmutableList(),
            onboardingShowIsNeeded = state.onboardingShowIsNeeded,
            fullScreenErrorViewState = state.fullScreenError?.let {
                // Both texts come from errorTextFormatter for the same error object; when there is
                // no full-screen error, the field stays null.
                PersonalPromoDetailsViewState.FullScreenErrorViewState(
                    errorTitle = errorTextFormatter.getFullscreenErrorTitle(it),
                    errorSubTitle = errorTextFormatter.getFullscreenErrorSubtitle(it)
                )
            },
            personalPromoDetailsNonClickText = when (offerType) {
                // Only DELIVERY offers get their own non-click text; every other offer type,
                // including null if the type allows it, uses the general string.
                PersonalPromotion.OfferType.DELIVERY -> context.getString(R.string.personal_promos_details_non_click_delivery)
                else -> context.getString(R.string.personal_promos_details_non_click)
            }
        )
    }
}
