package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceState

/**
 * Reads the screen UUID; same body as currentScreenUuid and stateScreenUuid.
 */
internal val screenUuidOf = { state: MyChoiceState -> state.screenUuid }
