/*
 * Defines the effects the receipt screen store accepts: download steps for a native image save or
 * a URL download, permission dialog changes, navigation and loading status.
 */
package com.torletor.kmp.receipt.mvi

sealed interface ReceiptEffect {

    /**
     * Its cases, like those of Permission, implement ReceiptEffect directly rather than Download,
     * so an is Download check does not match them.
     */
    sealed interface Download : ReceiptEffect {

        /** Запросить захват картинки */
        data object RequestCapture : ReceiptEffect

        data class StartNativeSave(
            val imageBytes: ByteArray,
            val width: Int,
            val height: Int
        ) : ReceiptEffect {
            /**
             * Compares byte contents, not array references, so two effects built from separate
             * arrays that hold the same bytes are equal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is StartNativeSave) return false
                return width == other.width &&
                    height == other.height &&
                    imageBytes.contentEquals(other.imageBytes)
            }

            /**
             * Combines the content hash with width and height in the same way as equals; for
             * content hash h, width 2 and height 3 the result is (31*h + 2)*31 + 3.
             */
            override fun hashCode(): Int {
                var result = imageBytes.contentHashCode()
                result = 31 * result + width
                result = 31 * result + height
                return result
            }
        }

        /** Старт из URL со всеми нужными метаданными для web-стратегии */
        data class StartFromUrl(
            val url: String,
            val userAgent: String?,
            val contentDisposition: String?,
            val mimeType: String?
        ) : ReceiptEffect

        /** Завершение нативного сохранения */
        data object SuccessNativeSave : ReceiptEffect

        /** Завершение (регистрация) web-скачанного файла */
        data object SuccessWebDownloadQueued : ReceiptEffect

        data class Error(val message: String) : ReceiptEffect
    }

    sealed interface Permission : ReceiptEffect {
        data object ShowSettingsDialog : ReceiptEffect
        data object ShowRationaleDialog : ReceiptEffect
        data object HideDialog : ReceiptEffect
    }

    sealed interface Navigation : ReceiptEffect {
        data object Back : Navigation
        data object OpenAppSettings : Navigation
    }

    data object Load : ReceiptEffect
    data class LoadedError(val errorCode: Int?) : ReceiptEffect
    data object Loaded : ReceiptEffect

}
