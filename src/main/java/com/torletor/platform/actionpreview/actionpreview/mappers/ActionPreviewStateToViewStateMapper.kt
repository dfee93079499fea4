/*
 * Turns the action-preview screen state into the view state its bottom sheet draws, filling in
 * localized strings, icons and colors. The mapper is a function object, so a caller applies it to
 * each new ActionPreviewState. invoke switches on the bottom sheet type, and each branch builds
 * the content for that type. The success branch asks resolveGbFormat for zone or shop display
 * data, falls back to the fixed store names from getStore, and builds the list of effects the main
 * button will emit. It also reads the current UTM data from the repository while it maps.
 */
package com.torletor.platform.actionpreview.actionpreview.mappers

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.action_preview.NonClickAreaSelector
import com.torletor.platform.action_preview.PreviewActionButtonSelector
import com.torletor.platform.action_preview.PromoTextSelector
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.actionpreview.UTMKey
import com.torletor.platform.actionpreview.actionpreview.ActionPreviewViewState
import com.torletor.platform.actionpreview.actionpreview.AddressesViewState
import com.torletor.platform.actionpreview.actionpreview.BottomSheetViewState
import com.torletor.platform.actionpreview.actionpreview.ChangeCartBottomSheetViewState
import com.torletor.platform.actionpreview.actionpreview.PagesTypesInfoViewState
import com.torletor.platform.actionpreview.actionpreview.PickupStoreRowViewState
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewState
import com.torletor.platform.actionpreview.actionpreview.mvi.Addresses
import com.torletor.platform.actionpreview.actionpreview.mvi.BottomSheetState
import com.torletor.platform.actionpreview.actionpreview.mvi.PagesTypesInfo
import com.torletor.platform.cms.constructor.android.CmsConstructorWidgetsViewState
import com.torletor.platform.cms.constructor.android.mapper.CmsConstructorWidgetsViewStateMapper
import com.torletor.platform.receivemethod.entity.ZoneType
import com.torletor.platform.receivemethod.mapper.mapMarketTypeToZoneType
import com.torletor.platform.receivemethod.zoneshops.ZonesShopsUiResolver
import com.torletor.platform.receivemethod.zoneshops.resolveGbOrFallbackColorArgb
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import java.util.Locale

/**
 * Has no mutable state of its own, so mapping the same state twice gives equal results as long as
 * the repository's UTM data and the resolver's data stay the same.
 */
class ActionPreviewStateToViewStateMapper(
    private val context: Context,
    private val actionPreviewUTMRepository: ActionPreviewUTMRepository,
    private val zonesShopsUiResolver: ZonesShopsUiResolver,
) : (ActionPreviewState) -> ActionPreviewViewState {

    /**
     * Built once for each mapper and reused for every state, using the same Context for its string
     * lookups.
     */
    private val cmsConstructorWidgetsViewStateMapper = CmsConstructorWidgetsViewStateMapper(context)

    /**
     * Each branch of the exhaustive when yields one BottomSheetContent, and the shared flags from
     * bottomSheetState are added on top at the end, whatever the content type.
     */
    override fun invoke(state: ActionPreviewState): ActionPreviewViewState {
        val bottomSheetState = state.bottomSheetState
        val myAddresses = state.myAddresses

        // Binding the type to a val lets each branch use the smart-cast subtype's fields, such as
        // pagesTypesInfo, addresses or checked.
        val content = when (val bottomSheetType = bottomSheetState.type) {
            is BottomSheetState.BottomSheetType.PagesTypesInfoBottomSheet -> {
                val pagesTypesInfo = bottomSheetType.pagesTypesInfo
                // The title exists only for a Success result; Loading, ActivityFalse and
                // NetworkError get an empty string from orEmpty.
                BottomSheetViewState.BottomSheetContent.PagesTypesInfo(
                    title = (pagesTypesInfo as? PagesTypesInfo.Success)?.title.orEmpty(),
                    data = when (pagesTypesInfo) {
                        is PagesTypesInfo.Loading -> {
                            // Loading still carries a button label, taken from the empty-text
                            // resource, so the view needs no null case.
                            PagesTypesInfoViewState.Loading(
                                buttonText = context.getString(R.string.lp_action_preview_empty),
                            )
                        }

                        is PagesTypesInfo.ActivityFalse -> {
                            // ActivityFalse has its own not-available texts, kept apart from the
                            // generic server-error texts used for NetworkError.
                            val errorTitle = context.getString(R.string.lp_action_preview_not_available_title)
                            PagesTypesInfoViewState.ActivityFalse(
                                errorTitle = errorTitle,
                                errorSubtitle = context.getString(R.string.lp_action_preview_not_available_subtitle),
                                buttonText = context.getString(R.string.lp_action_preview_not_available_button_text),
                            )
                        }

                        is PagesTypesInfo.NetworkError -> {
                            // These are the same server-error title, subtitle and refresh label
                            // that the addresses sheet uses for its NetworkError.
                            val errorTitle = context.getString(R.string.lp_core_error_android_server_error_title)
                            PagesTypesInfoViewState.NetworkError(
                                errorTitle = errorTitle,
                                errorSubtitle = context.getString(R.string.lp_core_error_android_server_error_subtitle),
                                buttonText = context.getString(R.string.lp_core_uikit_refresh),
                            )
                        }

                        is PagesTypesInfo.Success -> {
                            // Inside with, selectors and cmsConstructorScreenState refer to the
                            // Success instance.
                            with(pagesTypesInfo) {
                                // A null selector skips the let block, and the trailing orEmpty
                                // turns the result into an empty label instead of null.
                                val buttonText = selectors.previewActionButtonSelector?.let { actionButtonSelector ->
                                    when (actionButtonSelector) {
                                        is PreviewActionButtonSelector.ChoiceStore ->
                                            context.getString(R.string.lp_action_preview_success_button_text_choice_store)

                                        is PreviewActionButtonSelector.ChangeStore ->
                                            context.getString(R.string.lp_action_preview_success_button_text_change_store)

                                        is PreviewActionButtonSelector.GoToPickup ->
                                            context.getString(R.string.lp_action_preview_success_button_text_go_to_pickup)

                                        is PreviewActionButtonSelector.AddAddress ->
                                            context.getString(R.string.lp_action_preview_success_button_text_add_address)

                                        is PreviewActionButtonSelector.GoToDelivery ->
                                            context.getString(R.string.lp_action_preview_success_button_text_go_to_delivery)

                                        is PreviewActionButtonSelector.ChangeAddress ->
                                            context.getString(R.string.lp_action_preview_success_button_text_change_address)

                                        is PreviewActionButtonSelector.GoToShop ->
                                            context.getString(R.string.lp_action_preview_success_button_text_go_to_shop)

                                        is PreviewActionButtonSelector.GoToFormat -> {
                                            // The format button has two ways to get its label: a
                                            // non-blank resolved buttonText is placed into the gb
                                            // template, and otherwise a fixed store name is
                                            // combined with a suffix.
                                            val message = actionButtonSelector.message
                                            // resolveGbFormat may return a result whose buttonText
                                            // is blank; takeIf turns blank into null, so such a
                                            // result uses the fixed-name path.
                                            val gb = resolveGbFormat(message)
                                            val gbName = gb?.buttonText?.takeIf { it.isNotBlank() }

                                            if (gbName != null) {
                                                context.getString(
                                                    R.string.lp_action_preview_success_button_text_go_to_format_gb,
                                                    gbName,
                                                )
                                            } else {
                                                // getStore returns the empty-text resource for types
                                                // it does not list, so storeName can be an empty
                                                // string.
                                                val storeName = context.getString(getStore(message))
                                                // The message is first run through
                                                // mapMarketTypeToZoneType and falls back to itself
                                                // when that gives null. Only the common and fast
                                                // zone types get the suffix; every other type, and a
                                                // message that parses to no zone, gets the
                                                // empty-text resource.
                                                val formatSuffix = context.getString(
                                                    if (ZoneType.fromServerValueOrNull(message.mapMarketTypeToZoneType() ?: message) in setOf(
                                                            ZoneType("common"),
                                                            ZoneType("fast"),
                                                        )
                                                    ) {
                                                        R.string.lp_action_preview_success_button_text_go_to_format_suffix
                                                    } else {
                                                        R.string.lp_action_preview_empty
                                                    },
                                                )
                                                // The template takes two arguments in order: the
                                                // store name first, then the suffix.
                                                context.getString(
                                                    R.string.lp_action_preview_success_button_text_go_to_format,
                                                    storeName,
                                                    formatSuffix,
                                                )
                                            }
                                        }
                                    }
                                }.orEmpty()

                                // Effects are added in emit order, analytics first and then the
                                // navigation or choice effect, and the list is frozen with
                                // toImmutableList when it is passed to Success.
                                val effects = mutableListOf<ActionPreviewEffect>()
                                // The UTM map is read once per mapping. Its keys are compared in
                                // lowercase, so the lookups below lowercase their own key with
                                // Locale.ROOT, which keeps the casing the same whatever the device
                                // locale is.
                                val currentUtmDataLowerCase = actionPreviewUTMRepository.utmData.value

                                // This when re-reads the same selector that chose the button label
                                // above, so the label and the effects always describe the same
                                // action.
                                when (val actionButtonSelector = selectors.previewActionButtonSelector) {
                                    is PreviewActionButtonSelector.ChoiceStore -> {
                                        // ChoiceStore and AddAddress differ only in the flag
                                        // passed to ToMap: true for ChoiceStore, false for
                                        // AddAddress.
                                        effects.add(ActionPreviewEffect.Analytic.PreviewActionAddressShown)
                                        effects.add(ActionPreviewEffect.Navigation.ToMap(true))
                                    }

                                    is PreviewActionButtonSelector.AddAddress -> {
                                        effects.add(ActionPreviewEffect.Analytic.PreviewActionAddressShown)
                                        effects.add(ActionPreviewEffect.Navigation.ToMap(false))
                                    }

                                    is PreviewActionButtonSelector.GoToDelivery -> {
                                        // selected == true skips both false and null flags; find
                                        // returns the first match, or null if nothing is selected.
                                        val currentAddress = myAddresses?.find { it.selected == true }
                                        effects.add(ActionPreviewEffect.Analytic.PreviewActionChangePressed)
                                        // The zone type comes from the UTM value under zone_type
                                        // when one is present, and from the selected address
                                        // otherwise. The result is passed through
                                        // ZoneType.byServerValue.
                                        effects.add(
                                            ActionPreviewEffect.BottomSheet.Choose.Address(
                                                notChangeEffect = { ActionPreviewEffect.Choose.Address },
                                                cancelNavigationEffect = ActionPreviewEffect.Navigation.Back,
                                                storeAlias = currentAddress?.id.toString(),
                                                zoneType = (currentUtmDataLowerCase?.get("ZONE_TYPE".lowercase(Locale.ROOT)) as String?
                                                    ?: currentAddress?.zoneType)
                                                    .let(ZoneType::byServerValue),
                                            ),
                                        )
                                    }

                                    is PreviewActionButtonSelector.GoToFormat -> {
                                        // GoToFormat emits a single choose-format effect. Which
                                        // format is offered is not decided here.
                                        effects.add(ActionPreviewEffect.Analytic.PreviewActionChangePressed)
                                        effects.add(ActionPreviewEffect.Choose.Format)
                                    }

                                    is PreviewActionButtonSelector.GoToPickup,
                                    is PreviewActionButtonSelector.GoToShop,
                                    -> {
                                        // GoToPickup and GoToShop share this branch and emit the
                                        // same effect pair.
                                        effects.add(ActionPreviewEffect.Analytic.PreviewActionChangePressed)
                                        effects.add(ActionPreviewEffect.Choose.Store)
                                    }

                                    is PreviewActionButtonSelector.ChangeStore -> {
                                        effects.add(ActionPreviewEffect.Analytic.PreviewActionAddressShown)
                                        // When the UTM data already holds an alias, the flow goes
                                        // straight to store choice; otherwise the address list is
                                        // loaded first.
                                        if (UTMKey.checkContainsAliasInUtm(currentUtmDataLowerCase)) {
                                            effects.add(ActionPreviewEffect.Choose.Store)
                                        } else {
                                            effects.add(ActionPreviewEffect.Addresses.Loading)
                                        }
                                    }

                                    is PreviewActionButtonSelector.ChangeAddress -> {
                                        // ChangeAddress always loads the address list and does not
                                        // check the UTM data.
                                        effects.add(ActionPreviewEffect.Analytic.PreviewActionAddressShown)
                                        effects.add(ActionPreviewEffect.Addresses.Loading)
                                    }

                                    // With no selector, buttonEffects is empty and the button
                                    // emits nothing.
                                    null -> Unit
                                }

                                // Only ActionParticipation builds a dynamic label; the other promo
                                // selectors use fixed strings. A null selector gives an empty
                                // infoText.
                                val promoTextLabel = selectors.promoTextSelector?.let { promoTextSelector ->
                                    when (promoTextSelector) {
                                        is PromoTextSelector.ActionParticipation -> {
                                            val message = promoTextSelector.message
                                            val gb = resolveGbFormat(message)
                                            val gbName = gb?.buttonText?.takeIf { it.isNotBlank() }

                                            // Like the button label, this prefers a non-blank
                                            // resolved buttonText and otherwise uses the getStore
                                            // name, which can be empty for unlisted types.
                                            val naming = gbName ?: context.getString(getStore(message))

                                            context.getString(
                                                R.string.lp_action_preview_navigate_to_zone,
                                                naming,
                                            )
                                        }

                                        is PromoTextSelector.GoToDelivery ->
                                            context.getString(R.string.lp_action_preview_go_to_delivery)

                                        is PromoTextSelector.GoToPickup ->
                                            context.getString(R.string.lp_action_preview_go_to_pickup)

                                        is PromoTextSelector.GoToShop ->
                                            context.getString(R.string.lp_action_preview_go_to_shop)
                                    }
                                }.orEmpty()

                                // This stays nullable here and is turned into an empty string only
                                // when PromoText is built.
                                val nonClickAreaLabel = selectors.nonClickAreaSelector?.let { nonClickAreaSelector ->
                                    when (nonClickAreaSelector) {
                                        NonClickAreaSelector.DeliveryAddressUnchanged ->
                                            context.getString(R.string.lp_action_preview_no_change_delivery_address)

                                        NonClickAreaSelector.SelectStoreToViewPromo ->
                                            context.getString(R.string.lp_action_preview_choice_shop)

                                        NonClickAreaSelector.AddDeliveryAddressToViewPromo ->
                                            context.getString(R.string.lp_action_preview_choice_address)
                                    }
                                }

                                // The icon fields depend only on the promo selector, while
                                // buttonText and buttonEffects depend only on the button selector.
                                PagesTypesInfoViewState.Success(
                                    buttonText = buttonText,
                                    infoIcon = when (val promoTextSelector = selectors.promoTextSelector) {
                                        is PromoTextSelector.ActionParticipation -> {
                                            val message = promoTextSelector.message
                                            // Uses the same message-to-zone parsing as getStore,
                                            // so the icon and the fixed store name agree for a
                                            // given message. Types that are not listed get the
                                            // generic store icon.
                                            when (ZoneType.fromServerValueOrNull(message.mapMarketTypeToZoneType() ?: message)) {
                                                ZoneType("common") -> R.drawable.lp_core_uikit_ic_lenta_hyper_32

                                                ZoneType("fast") -> R.drawable.lp_core_uikit_ic_lenta_super_32

                                                ZoneType("smy") -> R.drawable.lp_core_uikit_ic_family_100

                                                ZoneType("eco") -> R.drawable.lp_core_uikit_ic_eco_32

                                                ZoneType("zoo") -> R.drawable.lp_core_uikit_ic_zoo_32

                                                // The else branch below also catches a message that
                                                // parses to no zone type at all.
                                                ZoneType("al") -> R.drawable.lp_core_uikit_ic_alcohol_32

                                                else -> R.drawable.lp_receive_method_ic_store
                                            }
                                        }

                                        is PromoTextSelector.GoToDelivery ->
                                            R.drawable.action_preview_label_info_delivery

                                        is PromoTextSelector.GoToPickup,
                                        PromoTextSelector.GoToShop,
                                        -> R.drawable.lp_receive_method_ic_store

                                        else -> null
                                    },
                                    infoIconUrl = (selectors.promoTextSelector as? PromoTextSelector.ActionParticipation)
                                        ?.message?.let { msg ->
                                            resolveGbFormat(msg)?.iconUrl
                                        },
                                    infoIconContentDescription = (selectors.promoTextSelector as? PromoTextSelector.ActionParticipation)
                                        ?.message?.let { msg ->
                                            resolveGbFormat(msg)?.contentDescription
                                        },
                                    promoText = PagesTypesInfoViewState.Success.PromoText(
                                        infoText = promoTextLabel,
                                        nonClickAreaText = nonClickAreaLabel.orEmpty(),
                                    ),
                                    buttonEffects = effects.toImmutableList(),
                                    cmsConstructorWidgetsViewState = cmsConstructorWidgetsViewStateMapper.invoke(cmsConstructorScreenState),
                                )
                            }
                        }
                    },
                )
            }

            is BottomSheetState.BottomSheetType.AddressesBottomSheet -> {
                val addresses = bottomSheetType.addresses
                // The title is the same for both success kinds, and empty while loading or after
                // an error.
                BottomSheetViewState.BottomSheetContent.Addresses(
                    title = when (addresses) {
                        is Addresses.PickupSuccess -> context.getString(R.string.lp_addresses_bottom_sheet_title)

                        is Addresses.AddressSuccess -> context.getString(R.string.lp_addresses_bottom_sheet_title)

                        else -> context.getString(R.string.lp_action_preview_empty)
                    },
                    data = when (addresses) {
                        is Addresses.Loading -> {
                            // Loading keeps an empty button label, the same as the pages loading
                            // state.
                            AddressesViewState.Loading(
                                buttonText = context.getString(R.string.lp_action_preview_empty),
                            )
                        }

                        is Addresses.NetworkError -> {
                            val errorTitle = context.getString(R.string.lp_core_error_android_server_error_title)
                            AddressesViewState.NetworkError(
                                errorTitle = errorTitle,
                                errorSubtitle = context.getString(R.string.lp_core_error_android_server_error_subtitle),
                                buttonText = context.getString(R.string.lp_core_uikit_refresh),
                            )
                        }

                        is Addresses.PickupSuccess -> AddressesViewState.PickupSuccess(
                            buttonText = context.getString(R.string.lp_action_preview_receive_method_choose),
                            stores = (state.myStores ?: emptyList())
                                .map { pickup ->
                                    val shopUi = zonesShopsUiResolver.resolveShop(pickup.marketType)

                                    // A shop with no resolved display data gets no label or color
                                    // and useGbColors false. A resolved shop gets its label (empty
                                    // if missing) and a color from backgroundStartPageHex, and
                                    // useGbColors true. The rows come from state.myStores, and a
                                    // null list gives an empty list.
                                    if (shopUi == null) {
                                        PickupStoreRowViewState(
                                            store = pickup,
                                            label = null,
                                            labelColorArgb = null,
                                            useGbColors = false,
                                        )
                                    } else {
                                        PickupStoreRowViewState(
                                            store = pickup,
                                            label = shopUi.label.orEmpty(),
                                            labelColorArgb = resolveGbOrFallbackColorArgb(
                                                shopUi.backgroundStartPageHex,
                                                null,
                                                true,
                                            ),
                                            useGbColors = true,
                                        )
                                    }
                                }
                                .toImmutableList(),
                        )

                        is Addresses.AddressSuccess -> AddressesViewState.AddressSuccess(
                            buttonText = context.getString(R.string.lp_action_preview_receive_method_choose),
                            addresses = (myAddresses ?: emptyList()).toImmutableList(),
                        )
                    },
                )
            }

            is BottomSheetState.BottomSheetType.CartChangeMode -> {
                // The title is the same whether or not data is loading; isLoadingData is passed
                // through for the view to show progress.
                val showFormatBottomSheetTitle = context.getString(
                    R.string.lp_core_receive_method_bottom_sheet_cart_change_title,
                )

                val isLoading = bottomSheetState.isLoadingData

                with(bottomSheetType) {
                    // cancelEffects emit SwitchChanged with the current checked value first and
                    // then the cancel navigation. The button text prefers the zone type over the
                    // market type and is null when neither is set or the resolver finds nothing.
                    val cartChangeContent = ChangeCartBottomSheetViewState(
                        isLoadingData = isLoading,
                        checked = checked,
                        afterEffect = afterEffect.toImmutableList(),
                        cancelEffects = persistentListOf(
                            ActionPreviewEffect.BottomSheet.CartChange.SwitchChanged(checked),
                            cancelNavigationEffect,
                        ),
                        marketType = marketType,
                        zoneType = zoneType,
                        buttonText = when {
                            // The zone is looked up by its server value and the shop by the market
                            // type's raw value, so both go through the same resolver keys as
                            // resolveGbFormat.
                            zoneType != null -> zonesShopsUiResolver.resolveZone(zoneType.serverValue)?.buttonText

                            marketType != null -> zonesShopsUiResolver.resolveShop(marketType.value)?.buttonText

                            else -> null
                        },
                    )
                    BottomSheetViewState.BottomSheetContent.CartChangeMode(
                        title = showFormatBottomSheetTitle,
                        data = cartChangeContent,
                    )
                }
            }
        }

        // isVisible, isTitleLoading and isLoadingData are copied straight from bottomSheetState
        // for every content type. For the cart-change sheet, isLoadingData is also copied into its
        // content.
        return ActionPreviewViewState(
            bottomSheetViewState = BottomSheetViewState(
                isVisible = bottomSheetState.isVisible,
                content = content,
                isTitleLoading = bottomSheetState.isTitleLoading,
                isLoadingData = bottomSheetState.isLoadingData,
            ),
        )
    }

    /**
     * Display data resolved for a message: the label text for buttons, an icon URL, and a content
     * description for accessibility.
     */
    data class GbFormatUi(
        val buttonText: String?,
        val iconUrl: String?,
        val contentDescription: String?,
    )

    /**
     * Looks the message up as both a zone and a shop, picks which one wins, and then fills a blank
     * button text from the other one. For example, if the message is a known zone type whose zone
     * has a blank buttonText while the shop with the same key has a non-blank one, the result
     * keeps the zone's icon and description but takes the shop's button text. Returns null only
     * when neither lookup succeeds. The caller calls it separately for the promo label, the icon
     * URL and the content description, so each field comes from its own lookup.
     */
    fun resolveGbFormat(message: String): GbFormatUi? {
        val zoneRaw = zonesShopsUiResolver.resolveZone(message)?.let { zone ->
            GbFormatUi(
                buttonText = zone.buttonText,
                iconUrl = zone.icon48Url,
                contentDescription = zone.name,
            )
        }

        /**
         * For shops, the description prefers label and falls back to name, while zones always use
         * name.
         */
        val shopRaw = zonesShopsUiResolver.resolveShop(message)?.let { shop ->
            GbFormatUi(
                buttonText = shop.buttonText,
                iconUrl = shop.icon48Url,
                contentDescription = shop.label ?: shop.name,
            )
        }

        // Zone attributes take precedence only when the message is a known zone type
        val zoneLabeled = ZoneType.fromServerValueOrNull(message) != null
        /**
         * When the message is not a known zone type, the pair is swapped, so zoneUi holds the shop
         * result and shopUi holds the zone result; the names below mean "preferred" and "other".
         */
        val (zoneUi, shopUi) = if (zoneLabeled) zoneRaw to shopRaw else shopRaw to zoneRaw

        /**
         * If the preferred result is null, the other one is used; if both are null, the function
         * returns null.
         */
        val best = zoneUi ?: shopUi ?: return null

        /**
         * A non-blank button text on the preferred result ends the search, even if the other
         * result has a different text.
         */
        if (!best.buttonText.isNullOrBlank()) return best

        /**
         * If best came from shopUi because zoneUi was null, this reads the same blank text and
         * returns best unchanged. A real fallback happens only when both results exist.
         */
        val fallbackButton = shopUi?.buttonText?.takeIf { it.isNotBlank() } ?: return best
        return best.copy(buttonText = fallbackButton)
    }

    /**
     * getStore uses only the message and no instance state, so it lives here and can be called
     * without a mapper.
     */
    companion object {
        /**
         * JvmStatic puts a static method on the outer class as well, so Java callers can call it
         * without going through Companion.
         */
        @JvmStatic
        fun getStore(message: String): Int {
            // Returns a string resource id rather than text. The message is mapped from a market
            // type first and falls back to itself; any zone type not listed, or no zone type at
            // all, gives the empty-text resource.
            return when (ZoneType.fromServerValueOrNull(message.mapMarketTypeToZoneType() ?: message)) {
                ZoneType("common") -> R.string.lp_action_preview_hyper_store

                ZoneType("fast") -> R.string.lp_action_preview_super_store

                ZoneType("eco") -> R.string.lp_action_preview_eco_store

                ZoneType("zoo") -> R.string.lp_action_preview_zoo_store

                ZoneType("al") -> R.string.lp_action_preview_al_store

                ZoneType("smy") -> R.string.lp_action_preview_family_store

                else -> R.string.lp_action_preview_empty
            }
        }
    }
}
