package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Запрос на подтверждение детей в Клуб счастья
 *
 * @param children Массив объектов детей, подшедщих под условия клуба.  Для даты рождения может быть разный формат '1.1.2012', '1/1/2012', '01/01/2012', '01.01.2012'. Равно как и для пола могут быть вариации: 'F','M','W','B', '1', '2', 'girl', 'boy', 'мальчик' и т.д.
 */
@Serializable
data class ConfirmUserChildrenAtHappyClubRequest(
    @SerialName("children")
    val children: List<ClubsHappyChildren>? = null
)
