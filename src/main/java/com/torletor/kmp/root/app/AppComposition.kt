/*
 * Supplies dependency-graph bindings. It splits one AppConfiguration into its core and execution
 * parts, so consumers can depend on either part alone. It also wraps a fixed list of seventeen
 * toggle entries into one SharedFeatureModules value.
 */
package com.torletor.kmp.root.app

import com.torletor.kmp.addpet.AddPetToggleModule
import com.torletor.kmp.address.AddressToggleModule
import com.torletor.kmp.auth.AuthToggleModule
import com.torletor.kmp.availablediscounts.AvailableDiscountsToggleModule
import com.torletor.kmp.bonusgame.BonusGameToggleModule
import com.torletor.kmp.cart.CartToggleModule
import com.torletor.kmp.catalog.filters.CatalogFiltersToggleModule
import com.torletor.kmp.coupon.service.CouponToggleModule
import com.torletor.kmp.goals.GoalsToggleModule
import com.torletor.kmp.goods.GoodsToggleModule
import com.torletor.kmp.mychoice.MyChoiceToggleModule
import com.torletor.kmp.profile.ProfileToggleModule
import com.torletor.kmp.rate.RateToggleModule
import com.torletor.kmp.receivemethod.ReceiveMethodToggleModule
import com.torletor.kmp.root.core.CoreConfiguration
import com.torletor.kmp.root.core.ExecutionConfiguration
import com.torletor.kmp.root.core.SharedFeatureModules
import com.torletor.kmp.root.services.PaymentRoutingToggles
import com.torletor.kmp.sbpbankselector.SbpBankSelectorToggleModule
import com.torletor.kmp.startpage.StartPageToggleModule
import dev.zacsweers.metro.Provides

/**
 * The provider methods have bodies, so whatever graph implements this interface inherits them
 * without overriding anything.
 */
internal interface AppComposition {
    /**
     * Needs an AppConfiguration binding elsewhere in the graph, and returns the core instance that
     * configuration already holds rather than building a new one.
     */
    @Provides
    public fun provideCoreConfiguration(configuration: AppConfiguration): CoreConfiguration =
        configuration.core

    /**
     * If the AppConfiguration was built without an execution argument, this yields the default
     * ExecutionConfiguration() from its constructor.
     */
    @Provides
    public fun provideExecutionConfiguration(configuration: AppConfiguration): ExecutionConfiguration =
        configuration.execution

    /**
     * Takes no inputs and builds a new list on every call, so any scoping of this binding is left
     * to the graph. The entries stay in the order written, and a feature's toggles take effect
     * only once it is added to this list.
     */
    @Provides
    public fun provideSharedFeatureModules(): SharedFeatureModules = SharedFeatureModules(
        listOf(
            AuthToggleModule,
            AddPetToggleModule,
            CartToggleModule,
            PaymentRoutingToggles,
            GoalsToggleModule,
            AddressToggleModule,
            CouponToggleModule,
            RateToggleModule,
            StartPageToggleModule,
            SbpBankSelectorToggleModule,
            ProfileToggleModule,
            CatalogFiltersToggleModule,
            MyChoiceToggleModule,
            ReceiveMethodToggleModule,
            AvailableDiscountsToggleModule,
            BonusGameToggleModule,
            GoodsToggleModule,
        ),
    )
}
