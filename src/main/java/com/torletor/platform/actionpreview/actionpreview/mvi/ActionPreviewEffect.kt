/*
 * Declares the effects of an MVI action preview screen as immutable values under one sealed root.
 * Each leaf is either a parameterless object or a data class carrying its payload. Only two types
 * add behaviour: the short `ToMap` constructor and `LoadingData`, whose hand-written equality
 * makes all of its instances interchangeable. Several effects hold further effects as fields, so
 * one effect can carry what should follow it or what to emit on cancel.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.action_preview.NonClickAreaSelector
import com.torletor.platform.action_preview.PreviewActionButtonSelector
import com.torletor.platform.action_preview.PromoTextSelector
import com.torletor.platform.action_preview.UserUtmData
import com.torletor.platform.cms.constructor.state.CmsConstructorScreenState
import com.torletor.platform.entity.startpage.Basket
import com.torletor.platform.receivemethod.entity.MarketType
import com.torletor.platform.receivemethod.entity.ZoneType
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.view.state.LifecycleState

/**
 * Every subtype is declared in this file, so a `when` over `ActionPreviewEffect` can be exhaustive
 * without an `else` branch.
 */
sealed interface ActionPreviewEffect {
    sealed interface Navigation : ActionPreviewEffect {
        data object Back : Navigation
        data object ToActionDetails : Navigation
        data object ToActionNotifications : Navigation

        /**
         * Data class equality uses only primary-constructor properties. So `ToMap(true)` equals
         * `ToMap(SelectOnMapShownSource.ACTION_PREVIEW, true, true, emptyList())`.
         */
        data class ToMap(
            val source: SelectOnMapShownSource,
            val isStoresTabSelected: Boolean,
            val forceSwitchToTab: Boolean,
            val initialFilters: List<String>
        ) : Navigation {
            // Map opened from the action preview always switches to the requested tab without filters
            constructor(isStoresTabSelected: Boolean) : this(
                SelectOnMapShownSource.ACTION_PREVIEW,
                isStoresTabSelected,
                true,
                emptyList()
            )
        }
    }

    sealed interface Choose : ActionPreviewEffect {
        data object Address : Choose
        data object Store : Choose
        data object Format : Choose
    }

    sealed interface Analytic : ActionPreviewEffect {
        data object PreviewActionShown : Analytic
        data object PreviewActionChangePressed : Analytic
        data object PreviewActionAddressPressed : Analytic
        data object PreviewActionNewStoreAddressPressed : Analytic
        data object PreviewActionNewAddressPressed : Analytic
        data object PreviewActionAddressShown : Analytic
    }

    sealed interface Description : ActionPreviewEffect {
        data object Clicked : Description

        /**
         * The flag is held as a property, so two instances are equal only when they carry the same
         * value.
         */
        data class HasVisualOverflow(val hasVisualOverflow: Boolean) : Description
    }

    sealed interface PagesTypesInfo : ActionPreviewEffect {
        data class Success(
            val title: String,
            val cmsConstructorScreenState: CmsConstructorScreenState
        ) : PagesTypesInfo

        /**
         * This type is unrelated to `Addresses.NetworkError`, even though both wrap a
         * `BaseNetworkError`. Instances of the two never compare equal.
         */
        data class NetworkError(val error: BaseNetworkError) : PagesTypesInfo
        data object ActivityFalse : PagesTypesInfo
    }

    data object BackToPagesTypesInfo : ActionPreviewEffect

    data object InitBlock : ActionPreviewEffect

    data object RefreshPagesTypesInfo : ActionPreviewEffect

    data object AddressCouldChange : ActionPreviewEffect

    data object GetInfoDescription : ActionPreviewEffect

    data class SelectAddress(
        val id: Long
    ) : ActionPreviewEffect

    data class SelectStore(
        val id: Int
    ) : ActionPreviewEffect

    data class SetDeliveryData(
        val storeId: Int,
        val deliveryType: DeliveryType,
        val store: UserUtmData.Store?
    ) : ActionPreviewEffect

    data class OnLifecycleChanged(
        val lifecycleState: LifecycleState
    ) : ActionPreviewEffect

    /**
     * Inside `ActionPreviewEffect`, an unqualified `Nothing` resolves to this object rather than
     * `kotlin.Nothing`.
     */
    data object Nothing : ActionPreviewEffect

    /**
     * Each of the three selectors may be null independently of the others.
     */
    data class CheckTextForInfoBlock(
        val promoTextSelector: PromoTextSelector?,
        val nonClickAreaSelector: NonClickAreaSelector?,
        val previewActionButtonSelector: PreviewActionButtonSelector?
    ) : ActionPreviewEffect

    /**
     * `Addresses` is a plain interface used only to group names. Its nested types implement
     * `ActionPreviewEffect` directly, so an `is Addresses` check never matches them.
     */
    interface Addresses {
        data class AddressSuccess(
            val addresses: List<UserAddress>
        ) : ActionPreviewEffect

        data object Loading : ActionPreviewEffect

        data class NetworkError(
            val error: BaseNetworkError
        ) : ActionPreviewEffect

        /**
         * `ArrayList<*>` lets elements be read only as `Any?`, so a consumer must cast them to use
         * them.
         */
        data class PickupSuccess(
            val stores: ArrayList<*>
        ) : ActionPreviewEffect
    }

    interface BottomSheet {
        interface CartChange {
            /**
             * Equality of `Show` compares `afterEffect` element by element and
             * `cancelNavigationEffect` with that effect's own `equals`.
             */
            data class Show(
                val afterEffect: List<ActionPreviewEffect>,
                val cancelNavigationEffect: ActionPreviewEffect,
                val marketType: MarketType?,
                val zoneType: ZoneType?
            ) : ActionPreviewEffect

            data class SwitchChanged(
                val checked: Boolean
            ) : ActionPreviewEffect
        }

        /**
         * Inside `BottomSheet`, an unqualified `Choose` refers to this interface, not the
         * top-level `ActionPreviewEffect.Choose`.
         */
        sealed interface Choose : ActionPreviewEffect {
            /**
             * `notChangeEffect` is a function, and lambdas compare by identity. So two `Store`
             * values built with separate lambdas are unequal even when every other field matches.
             */
            data class Store(
                val notChangeEffect: (checked: Boolean) -> ActionPreviewEffect,
                val cancelNavigationEffect: ActionPreviewEffect,
                val marketType: MarketType,
                val storeAliasId: Int,
            ) : Choose

            /**
             * Unlike `Store`, the cancel effect here must be a `Navigation` subtype.
             */
            data class Address(
                val notChangeEffect: (checked: Boolean) -> ActionPreviewEffect,
                val cancelNavigationEffect: ActionPreviewEffect.Navigation,
                val storeAlias: String,
                val zoneType: ZoneType?
            ) : Choose
        }

        // Always describes the loading state
        class LoadingData : ActionPreviewEffect {
            /**
             * Any two `LoadingData` instances are equal and share one constant hash code, which
             * keeps the `equals`/`hashCode` contract.
             */
            override fun equals(other: Any?): Boolean = other is LoadingData

            override fun hashCode(): Int = true.hashCode()

            /**
             * The text shows `isLoading=true`, although the class declares no such property.
             */
            override fun toString(): String = "LoadingData(isLoading=true)"
        }
    }

    /**
     * Like `Addresses`, `CartLookup` and `StoreInformation` only group names. Their members
     * implement `ActionPreviewEffect` directly.
     */
    interface CartLookup {
        data object GetInfo : ActionPreviewEffect

        data class Success(
            val basket: Basket
        ) : ActionPreviewEffect
    }

    interface StoreInformation {
        data object GetStore : ActionPreviewEffect

        data class Success(
            val store: UserUtmData.Store
        ) : ActionPreviewEffect
    }
}
