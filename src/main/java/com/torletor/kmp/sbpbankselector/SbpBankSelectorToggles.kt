/*
 * Holds one BoolToggle built from a key, the value false and a Russian label.
 */
package com.torletor.kmp.sbpbankselector

import com.torletor.kmp.toggle.definition.BoolToggle

object SbpBankSelectorToggles {
    val hideOtherBank = BoolToggle(
        "sbp_another_bank_hide",
        false,
        "Скрыть выбор другого банка СБП",
    )
}
