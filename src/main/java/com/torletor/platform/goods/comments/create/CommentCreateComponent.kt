/*
 * Declares a Dagger subcomponent built from CommentCreateModule. Its factory binds the review
 * source, the preselected goods and an optional preselected rating as instances, so bindings in
 * the module can inject them. The factory returns the generated implementation type, which exposes
 * the view model provider.
 */
package com.torletor.platform.goods.comments.create

import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.goods.di.DaggerGoodsComponent.CommentCreateSubComponentImpl
import com.torletor.platform.goods.di.comments.create.CommentCreateModule
import com.torletor.platform.goods.entity.Goods
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * Dagger-компонент для scoped-bound зависимостей
 */
@Subcomponent(
    modules = [CommentCreateModule::class]
)
interface CommentCreateComponent {

    /**
     * Фабрика для создания [CommentCreateSubComponentImpl]
     */
    @Subcomponent.Factory
    interface Factory {
        /**
         * Source and rating are nullable here, so any binding that consumes them must accept null;
         * goods is always required.
         */
        fun create(
            @BindsInstance source: ReviewSource?,
            @BindsInstance preselected: Goods,
            @BindsInstance preselectedRating: Int?
        ): CommentCreateSubComponentImpl
    }
}
