package com.yandex.pay.core.network.polling

enum class PollingStep { Retry, Done }
