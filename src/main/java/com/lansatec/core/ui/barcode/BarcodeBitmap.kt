package com.lansatec.core.ui.barcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.datamatrix.encoder.SymbolShapeHint
import com.torletor.platform.entity.barcode.BarcodeType

fun toBarcodeFormat(type: BarcodeType): BarcodeFormat = when (type) {
    BarcodeType.CODE_128 -> BarcodeFormat.CODE_128
    BarcodeType.QR_CODE -> BarcodeFormat.QR_CODE
    BarcodeType.PDF_417 -> BarcodeFormat.PDF_417
    BarcodeType.EAN_13 -> BarcodeFormat.EAN_13
}

fun createBarcodeBitmap(
    content: String,
    format: BarcodeFormat,
    width: Int,
    height: Int,
    hints: Map<EncodeHintType, *>?,
): Bitmap? {
    val matrix = runCatching { MultiFormatWriter().encode(content, format, width, height, hints) }.getOrNull()
        ?: return null
    val pixels = IntArray(matrix.width * matrix.height) { index ->
        if (matrix.get(index % matrix.width, index / matrix.width)) Color.BLACK else Color.WHITE
    }
    return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
}

fun generateSquareDataMatrix(size: Int, content: String): Bitmap? = createBarcodeBitmap(
    content = content,
    format = BarcodeFormat.DATA_MATRIX,
    width = size,
    height = size,
    hints = mapOf(EncodeHintType.DATA_MATRIX_SHAPE to SymbolShapeHint.FORCE_SQUARE),
)
