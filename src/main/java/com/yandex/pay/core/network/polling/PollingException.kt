package com.yandex.pay.core.network.polling

class PollingException(message: String) : Exception(message)
