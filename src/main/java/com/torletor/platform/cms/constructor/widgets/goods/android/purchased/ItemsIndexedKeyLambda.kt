package com.torletor.platform.cms.constructor.widgets.goods.android.purchased

/** Ключ элемента списка: вычисляется по индексу и самому элементу */
class ItemsIndexedKeyLambda(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    /**
     * An index outside items throws before key is called.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
