package com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories

/**
 * Effects specific to the favorite-categories goods widget. Only analytics effects exist here, and
 * both interfaces are sealed, so an exhaustive when must list every Analytics case.
 */
sealed interface FavoriteCategoriesGoodsSpecificEffect {

    sealed interface Analytics : FavoriteCategoriesGoodsSpecificEffect {
        /**
         * Добавление видимых товаров
         *
         * @property items список из пар (ид товара, видим ли он полностью)
         */
        data class AddVisibleItems(val items: List<Pair<String, Boolean>>) : Analytics

        /**
         * Отправка данных по видимым и полностью видимым товарам
         */
        data object SendVisibleItems : Analytics

        /**
         * Очистка списка видимых товаров
         */
        data object ClearVisibleItems : Analytics

        /**
         * Нажатие на карусель
         */
        data object CarouselPressed : Analytics

        /**
         * Показ карусели
         */
        data object CarouselShown : Analytics
    }
}
