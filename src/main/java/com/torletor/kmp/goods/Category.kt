package com.torletor.kmp.goods

/**
 * Простая категория.
 *
 * @param id идентификатор категории
 * @param name название категории
 * @param level уровень в дереве
 * @param parentId идентификатор родительской категории
 * @param parentName название родительской категории
 * @param imageUrl URL изображения
 * @param imageWebUrl URL веб-версии изображения
 * @param iconUrl URL иконки
 * @param hasChildren есть ли дочерние категории
 * @param badge плашка категории
 * @param isAdult категория для взрослых (18+)
 * @param isMain признак основной категории
 * @param ui UI-метаданные
 */
data class Category(
    val id: String,
    val name: String,
    val level: Int,
    val parentId: String,
    val parentName: String?,
    val imageUrl: String?,
    val imageWebUrl: String?,
    val iconUrl: String?,
    val hasChildren: Boolean?,
    val badge: Goods.Nameplate?,
    val isAdult: Boolean,
    val isMain: Boolean?,
    val ui: CategoryUI,
)
