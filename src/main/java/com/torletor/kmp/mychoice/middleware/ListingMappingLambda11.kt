/*
 * Maps any effect to FirstPage.Requested(false), discarding the input effect.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

internal val firstPageRequestedSilently = { _: MyChoiceStoreEffect ->
    MyChoiceStoreEffect.FirstPage.Requested(false)
}
