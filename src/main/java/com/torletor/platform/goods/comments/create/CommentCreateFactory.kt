package com.torletor.platform.goods.comments.create

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.goods.entity.Goods

/**
 * Наполнитель [ViewModelProvider.Factory] для создания [CommentCreateViewModel]
 *
 * @property factory фабрика для создания scoped-зависимостей
 * @property goods выбранный для создания отзыва товар
 * @property preselectedRating заранее выбранный пользователем рейтинг
 * @property source источник экрана создания отзыва
 */
internal class CommentCreateFactory(
    private val factory: CommentCreateComponent.Factory,
    private val goods: Goods,
    private val preselectedRating: Int?,
    private val source: ReviewSource?
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored. This factory only ever returns the subcomponent's view model, so
     * asking for any other class fails at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {
        // Every call builds a new subcomponent, so scoped objects are not shared between created
        // view models.
        return factory.create(
            source,
            goods,
            preselectedRating
        ).providesViewModelProvider.get() as T
    }
}
