package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceState

/**
 * Reads the screen UUID; same body as screenUuidOf and stateScreenUuid.
 */
internal val currentScreenUuid = { state: MyChoiceState -> state.screenUuid }
