/*
 * Lists every intent the receipt screen accepts: loading results, permission prompts, download
 * requests and navigation. The nested Permission, Download and Navigation objects only group
 * related cases under a shared prefix and are not intents themselves.
 */
package com.torletor.platform.receipt.intent

sealed interface ReceiptIntent {

    data object Load : ReceiptIntent
    data object Loaded : ReceiptIntent
    data class LoadedError(val code: Int?) : ReceiptIntent

    object Permission {
        data object ShowRationale : ReceiptIntent
        data object ShowSettings : ReceiptIntent
        data object Hide : ReceiptIntent
    }

    object Download {
        data object RequestCapture : ReceiptIntent
        data class StartFromUrl(
            val url: String,
            val userAgent: String?,
            val contentDisposition: String?,
            val mimeType: String?
        ) : ReceiptIntent

        data class StartNativeSave(
            val imageBytes: ByteArray,
            val width: Int,
            val height: Int
        ) : ReceiptIntent {
            /**
             * A data class compares array properties by reference, so equality is overridden to
             * compare the image bytes by content along with width and height.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is StartNativeSave) return false

                return width == other.width &&
                    height == other.height &&
                    imageBytes.contentEquals(other.imageBytes)
            }

            /**
             * Built from the same three fields as equals so equal intents hash alike, e.g. bytes
             * hash h, width 2, height 3 gives (31*h+2)*31+3.
             */
            override fun hashCode(): Int {
                var result = imageBytes.contentHashCode()
                result = 31 * result + width
                result = 31 * result + height
                return result
            }
        }
    }

    object Navigation {
        data object Back : ReceiptIntent
        data object OpenAppSettings : ReceiptIntent
    }
}
