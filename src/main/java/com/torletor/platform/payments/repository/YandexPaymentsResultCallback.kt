package com.torletor.platform.payments.repository

import com.torletor.platform.payments.entity.YandexPayResultData

typealias YandexPaymentsResultCallback = (YandexPayResultData) -> Unit
