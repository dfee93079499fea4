package com.torletor.platform.entity.barcode

enum class BarcodeType {
    CODE_128,
    QR_CODE,
    PDF_417,
    EAN_13,
}
