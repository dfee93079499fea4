package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceState

/**
 * Reads the screen UUID; same body as screenUuidOf and currentScreenUuid.
 */
internal val stateScreenUuid = { state: MyChoiceState -> state.screenUuid }
