/*
 * Supplies the all-comments local model factory through a view model module and declares a
 * subcomponent whose Factory extends CommentsAllComponent.Factory.
 */
package com.torletor.platform.goods.di.comments.all

import com.torletor.platform.cart.CartRepository
import com.torletor.platform.goods.CommentsAllArguments
import com.torletor.platform.goods.comments.all.CommentsAllComponent
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalModelFactory
import com.torletor.platform.goods.common.GoodsErrorTextFormatter
import com.torletor.platform.goods.di.GoodsDependencies

class CommentsAllModule {

    class CommentsAllViewModelModule {
        /**
         * Creates a new CommentsAllLocalModelFactoryImpl on every call, passing the four inputs
         * through unchanged and in the same order.
         */
        internal fun provideLocalModelFactory(
            dependencies: GoodsDependencies,
            repository: CartRepository,
            arguments: CommentsAllArguments,
            formatter: GoodsErrorTextFormatter
        ): CommentsAllLocalModelFactory = CommentsAllLocalModelFactoryImpl(dependencies, repository, arguments, formatter)
    }

    interface CommentsAllSubComponent {

        interface Factory : CommentsAllComponent.Factory
    }
}
