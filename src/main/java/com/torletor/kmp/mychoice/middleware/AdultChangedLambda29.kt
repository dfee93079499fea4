/*
 * Wraps an adult-flag value into an AdultChanged store effect.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

internal val adultChanged = { isAdult: Boolean -> MyChoiceStoreEffect.AdultChanged(isAdult) }
