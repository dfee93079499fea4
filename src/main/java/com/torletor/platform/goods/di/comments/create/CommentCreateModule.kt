/*
 * Wires the comment-creation Dagger subcomponent. The nested module registers
 * CommentCreateSubComponent as a child and binds a (Throwable) -> String function to
 * GoodsErrorTextFormatter.getSnackbarErrorText, so consumers turn errors into snackbar text
 * through a plain function.
 */
package com.torletor.platform.goods.di.comments.create

import com.torletor.platform.goods.comments.create.CommentCreateComponent
import com.torletor.platform.goods.common.GoodsErrorTextFormatter
import com.torletor.platform.goods.di.core.CartMapperModule
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

class CommentCreateModule {
    /**
     * Listing the subcomponent here lets any graph that installs this module obtain its Factory.
     */
    @Module(subcomponents = [CommentCreateSubComponent::class])
    class CommentCreateViewModelModule {
        @Provides
        fun providesViewModel(
            receiver: GoodsErrorTextFormatter,
        ): (Throwable) -> String = receiver::getSnackbarErrorText
    }

    @Subcomponent(
        modules = [
            CartMapperModule::class,
        ],
    )
    interface CommentCreateSubComponent : CommentCreateComponent {
        @Subcomponent.Factory
        interface Factory : CommentCreateComponent.Factory
    }
}
