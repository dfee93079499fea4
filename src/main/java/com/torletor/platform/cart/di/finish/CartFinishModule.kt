/*
 * Wires the cart finish subcomponent and provides a qualified highlight-duration lambda whose
 * value is chosen by an experiment toggle. It also holds a top-level helper that builds the case
 * used to cancel an order edit and return. That helper assembles its chain by hand from
 * CartDependencies instead of going through Dagger.
 */
package com.torletor.platform.cart.di.finish

import com.torletor.platform.cart.common.mvi.middleware.CleanCartCase
import com.torletor.platform.cart.common.mvi.middleware.ClearEditOrderCartCase
import com.torletor.platform.cart.di.CartDependencies
import com.torletor.platform.cart.finish.CartFinishComponent
import com.torletor.platform.cart.finish.mvi.middleware.edit.order.CancelOrderEditAndReturnCase
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import javax.inject.Qualifier

@Module(subcomponents = [CartFinishModule.CartFinishSubComponent::class])
internal class CartFinishModule {

    @Subcomponent(
        modules = [CartFinishInteractorModule::class]
    )
    interface CartFinishSubComponent : CartFinishComponent {
        @Subcomponent.Factory
        interface Factory : CartFinishComponent.Factory
    }

    @Module
    class CartFinishInteractorModule {

        @Provides
        @CartFinishHighlightDuration
        fun provideHighlightDuration(dependencies: CartDependencies): () -> Long = {
            if (dependencies.togglesRepository.expImportGoodsHighlightDuration()) HIGHLIGHT_DURATION_LONG else HIGHLIGHT_DURATION_SHORT
        }
    }

    private companion object {
        private const val HIGHLIGHT_DURATION_SHORT = 2000L
        private const val HIGHLIGHT_DURATION_LONG = 8000L
    }
}

/**
 * Each call creates new ClearEditOrderCartCase and CleanCartCase instances. The same
 * cartModeRepository and logger are passed to both the outer and the inner case.
 */
internal fun cancelOrderEditAndReturnCase(dependencies: CartDependencies): CancelOrderEditAndReturnCase =
    CancelOrderEditAndReturnCase(
        dependencies.cartModeRepository,
        ClearEditOrderCartCase(
            dependencies.editOrderRepository,
            dependencies.cartModeRepository,
            CleanCartCase(dependencies.cartCache, dependencies.cartCleanedRepository),
            dependencies.logger
        ),
        dependencies.globalSnackbarNotificator,
        dependencies.router,
        dependencies.logger
    )

@Qualifier
internal annotation class CartFinishHighlightDuration
