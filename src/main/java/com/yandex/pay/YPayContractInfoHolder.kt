package com.yandex.pay

internal interface YPayContractInfoHolder {
    var params: YPayContractParams?

    fun clearInfo()
}
