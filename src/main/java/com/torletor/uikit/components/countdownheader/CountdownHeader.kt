/*
 * Renders a countdown banner from a view state: nothing for None, and otherwise a red rounded row
 * with the title on the left and the remaining time as white chips joined by colons.
 * CountdownHeader only dispatches on the state, while CountdownHeaderTimer builds the time parts
 * and lays them out.
 */
package com.torletor.uikit.components.countdownheader

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
fun CountdownHeader(
    state: CountdownHeaderViewState,
    modifier: Modifier
) {
    when (state) {
        is CountdownHeaderViewState.None -> {}
        is CountdownHeaderViewState.Timer -> {
            CountdownHeaderTimer(state.title, state.days, state.hours, state.minutes, modifier)
        }
    }
}

/**
 * Days and hours are optional and are dropped when null, while minutes is always shown. For
 * example, days null, hours 2 and minutes 5 give the parts "2 ч" and "5 мин", drawn as two chips
 * with " : " between them.
 */
@Composable
fun CountdownHeaderTimer(title: String, days: Int?, hours: Int?, minutes : Int, modifier: Modifier) {
    var timerStrings: List<String> = listOf()
    days?.let { d -> timerStrings = timerStrings.plus("$d д") }
    hours?.let { h -> timerStrings = timerStrings.plus("$h ч") }
    timerStrings = timerStrings.plus("$minutes мин")

    Box(modifier = modifier.fillMaxWidth().background(LocalAppColors.current.secondaryRed, RoundedCornerShape(8.dp)), contentAlignment = Alignment.TopStart) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().padding(LocalAppDimens.current.mediumSpacing).testTag("CountdownHeader")) {
            // weight(1f) gives the title all the width left after the timer, and it is cut to one
            // line with an ellipsis, so a long title never squeezes the chips.
            Texts.Footnote1SemiBold(title, modifier = Modifier.weight(1f), color = LocalAppColors.current.accentRed, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Spacer(Modifier.width(LocalAppDimens.current.mediumSpacing))
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically, modifier = Modifier) {
                timerStrings.forEachIndexed { index, string ->
                    if (index > 0) Texts.BodyMedium(" : ", color = LocalAppColors.current.accentRed)
                    Box(modifier = Modifier.background(Color.White, RoundedCornerShape(4.dp)).padding(LocalAppDimens.current.smallSpacing), contentAlignment = Alignment.TopStart) {
                        Texts.Footnote1Medium(string, color = LocalAppColors.current.accentRed)
                    }
                }
            }
        }
    }
}
