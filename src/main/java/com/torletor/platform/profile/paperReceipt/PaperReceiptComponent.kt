/*
 * Declares a Factory whose create() returns a DaggerProfileComponent$PaperReceiptSubComponentImpl,
 * typed to that concrete class rather than an interface.
 */
package com.torletor.platform.profile.paperReceipt

import com.torletor.platform.profile.di.`DaggerProfileComponent$PaperReceiptSubComponentImpl`

interface PaperReceiptComponent {

    interface Factory {
        fun create(): `DaggerProfileComponent$PaperReceiptSubComponentImpl`
    }
}
