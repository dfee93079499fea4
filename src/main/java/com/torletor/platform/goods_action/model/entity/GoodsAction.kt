package com.torletor.platform.goods_action.model.entity

/**
 * Легковесная модель акции.
 * @property name - название акции
 * @property actionId - ID акции
 * @property markingToken - токен маркировки
 * @property markingAdvertiser - рекламодатель для маркировки
 * @property image - изображение акции
 */
class GoodsAction(
    val name: String,
    val image: String?,
    val actionId: Long,
    val markingToken: String?,
    val markingAdvertiser: String?,
)
