package com.yandex.pay.core.widgets.plus.card

enum class PlusCardErrorType { OTHER }
