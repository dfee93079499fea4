/*
 * Describes how DI builds the all-comments subcomponent from CommentsAllArguments, which
 * CommentsAllFactory then asks for the ViewModel.
 */
package com.torletor.platform.goods.comments.all

import com.torletor.platform.goods.CommentsAllArguments
import com.torletor.platform.goods.di.DaggerGoodsComponent

interface CommentsAllComponent {

    interface Factory {
        /**
         * Returns the concrete subcomponent class, which exposes `providesViewModelProvider`.
         */
        fun create(arguments: CommentsAllArguments): DaggerGoodsComponent.CommentsAllSubComponentImpl
    }
}
