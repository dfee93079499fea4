package com.torletor.platform.goods_action.goods_action_list.android

import com.torletor.platform.goods_action.goods_action_list.mvi.model.NextPageLoadingItemType
import kotlinx.collections.immutable.ImmutableList

/**
 * Класс, хранящий состояние UI.
 *
 * @property contentType - тип контента списка акций.
 */
data class GoodsActionsListViewState(
    val contentType: ContentType
) {

    /**
     * Тип контента списка акций.
     */
    sealed class ContentType {
        /**
         * Состояние ошибки.
         *
         * @property title - текст заголовка ошибки.
         * @property subTitle - текст подзаголовка ошибки.
         * @property isLoading - статус загрузки данных.
         */
        data class Error(
            val title: String,
            val subTitle: String,
            val isLoading: Boolean
        ) : ContentType()

        /**
         * Прогресс загрузки.
         */
        data object Loader : ContentType()

        /**
         * Плейсхолдер для пустого списка.
         */
        data object Placeholder : ContentType()

        /**
         * Список товаров.
         *
         * @property items - список товаров.
         * @property bottomLoaderType - тип лоадера в конце списка.
         * @property bottomLoaderVisible - флаг, видимость лоадера в конце списка.
         * @property needScrollItemsToTop - флаг необходимости прокрутить список к началу.
         */
        data class Items(
            val items: ImmutableList<ActionBanner>,
            val bottomLoaderType: NextPageLoadingItemType?,
            val bottomLoaderVisible: Boolean,
            val needScrollItemsToTop: Boolean
        ) : ContentType()
    }

    /**
     * Класс, хранящий состояние информации о баннере.
     *
     * @property actionId - код баннера акции.
     * @property imageUrl - ссылка на изображение под баннером.
     * @property actionName - название баннера акции.
     * @property advtText - рекламный текст.
     * @property advtReference - реферальная ссылка.
     */
    data class ActionBanner(
        val actionId: Int,
        val imageUrl: String,
        val actionName: String,
        val advtText: String,
        val advtReference: String
    )
}
