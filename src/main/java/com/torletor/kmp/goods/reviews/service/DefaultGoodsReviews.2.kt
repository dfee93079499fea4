package com.torletor.kmp.goods.reviews.service

/** Идентификатор для запроса: `null`, если значение не помещается в Int. */
private fun Long.toRequestId(): Int? = takeIf { it in Int.MIN_VALUE..Int.MAX_VALUE }?.toInt()
