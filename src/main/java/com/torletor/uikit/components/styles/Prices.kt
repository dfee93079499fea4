/*
 * Helpers for showing prices: a modifier that strikes a line through a composable, and a builder
 * that assembles price text with a raised middle part.
 */
package com.torletor.uikit.components.styles

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors

@Composable
fun Modifier.priceStroke(redLine:Boolean=false): Modifier {
    val color = if (redLine) {
        Color(0xFF029154)
    } else {
        LocalAppColors.current.accentRed
    }
    // drawBehind paints before the content, so the line sits under the text.
    return drawBehind {
        // The line runs slightly downhill, from 40% of the height at the left edge to 60% at the
        // right.
        drawLine(
            color = color,
            start = Offset(x = 0f, y = 0.4f*size.height),
            end = Offset(x = size.width, y = 0.6f*size.height),
            strokeWidth = 1.5f.dp.toPx()
        )
    }
}

fun styledPriceText(fontSize: TextUnit, rub:String, nop:String, kop:String?, ): androidx.compose.ui.text.AnnotatedString = buildAnnotatedString {
    append(rub)
    // nop is drawn at fontSize and raised like a superscript, so styledPriceText(10.sp, "12",
    // "99", null) gives "1299" with "99" lifted.
    withStyle(SpanStyle(fontSize = fontSize, baselineShift = BaselineShift(0.5f))) {
        append(nop)
    }
    // When kop is null, nothing follows nop, not even the space.
    if(kop!=null){
        append(" ")
        append(kop)
    }
}
