package com.torletor.platform.application.type.brand

enum class CardOneCopyCodeSource {
    PARSED_FROM_BARCODE_CODE,
    CARD_NUMBER_FIELD,
}
