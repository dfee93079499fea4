package com.lansatec.cardnumberone.stamps

data class StampsBottomSheetVisibilityState(val value: Value) {
    enum class Value {
        INITIAL,
        SHOW,
        HIDE
    }
}
