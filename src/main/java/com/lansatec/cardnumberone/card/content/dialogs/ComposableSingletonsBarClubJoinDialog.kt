package com.lansatec.cardnumberone.card.content.dialogs

import androidx.compose.runtime.internal.composableLambdaInstance
import com.torletor.platform.auth.phone.ui.enterPhoneBottomSheetLambda

// Shares its compiled body with a lambda of the phone entry bottom sheet.
internal val barClubJoinDialogLambda = composableLambdaInstance(
    key = 1920755230,
    tracked = false,
    block = enterPhoneBottomSheetLambda(1)
)
