package com.lansatec.cardnumberone.stamps.details.view.content

sealed class ProductForStampsViewEvent {
    data object Refresh : ProductForStampsViewEvent()
    data object RulesClick : ProductForStampsViewEvent()
    data object StampsDetailsClick : ProductForStampsViewEvent()
    data class TabClick(val position: Int, val tabId: Int) : ProductForStampsViewEvent()
    data object SwitchTabClick : ProductForStampsViewEvent()
}
