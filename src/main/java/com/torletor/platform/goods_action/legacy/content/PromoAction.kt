package com.torletor.platform.goods_action.legacy.content

import android.util.Patterns
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torletor.platform.goods_action.legacy.ActionDetailViewModel
import com.torletor.platform.goods_action.legacy.ActionDetailViewState
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
/**
 * Display the promo action: a loading skeleton, or the title, the description
 * and the collapse / expand button.
 * A click on collapse / expand is sent with model.effect
 *
 *@param modifier
 *@param state: All the information to display the promo action
 *@param model: A reference to the view model of the activity to send the user's action
 *@param colorAnimation: the animated color of the loading skeleton
 *@param positionY: A state to probe the position the beggining of the view
 *@param iconPositionY: A state to probe the position of the title
 */
fun PromoAction(
    modifier: Modifier,
    state: ActionDetailViewState.PromoActionViewState,
    model: ActionDetailViewModel,
    colorAnimation: State<Color>,
    positionY: MutableState<Float>,
    iconPositionY: MutableState<Float>
){
    Column(
        modifier = modifier
            .fillMaxWidth(1f)
            .onGloballyPositioned {positionY.value = it.localToRoot(Offset.Zero).y}
            .background(LocalAppColors.current.backgroundPrimary, RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        if (state.isLoading){
            // The skeleton emits no container of its own, so its bars stack only because they are
            // placed inside this Column.
            DrawLoadingSkeleton(colorAnimation)
        }
        else{
            val padding = LocalAppDimens.current.largeSpacing

            Column(
                modifier = Modifier
                    .padding(horizontal = padding)
                    .padding(top = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Texts.H3Bold(
                    text = state.title,
                    modifier = Modifier
                        .onGloballyPositioned {
                            // Root-relative Y of the title's top edge, kept separate from the
                            // container's.
                            iconPositionY.value = it.localToRoot(Offset.Zero).y
                        }.testTag("ActionName")
                )
                Spacer(modifier = Modifier.size(12.dp))
                DescriptionAction(state, model)
                Spacer(modifier = Modifier.size(12.dp))
                if (state.buttonVisible)
                    Texts.FootnoteSemiBold(
                        text = state.buttonTitle,
                        color = LocalAppColors.current.mainPrimary,
                        modifier = Modifier
                            .padding(bottom = 12.dp)
                            .clickableWithoutIndication {
                                model.effect(ActionDetailEffect.Details.PromoActionClick)
                            }.testTag("ActionCollapseExpand")
                    )
            }
        }
    }
}

@Composable
/**
 * Display a skeleton loading view
 *
 * @param color: The color state animation to display the skeleton
 */
fun DrawLoadingSkeleton(
    color: State<Color>
){
    val shape = RoundedCornerShape(8.dp)
    val padding = LocalAppDimens.current.largeSpacing

    Spacer(modifier = Modifier.size(24.dp))
    // Width is set before padding, so the bar is inset on both sides; the background is applied
    // after padding, so the color stays inside the inset.
    Box(
        modifier = Modifier.height(20.dp).fillMaxWidth(1f).padding(horizontal = padding)
            .background(color.value, shape)
    )

    Spacer(modifier = Modifier.size(18.dp))
    Box(
        modifier = Modifier.height(42.dp).fillMaxWidth(1f).padding(horizontal = padding)
            .background(color.value, shape)
    )
    Spacer(modifier = Modifier.size(12.dp))
    // Takes half the width first, then the horizontal padding is taken out of that half.
    Box(
        modifier = Modifier.height(20.dp).fillMaxWidth(0.5f).padding(horizontal = padding)
            .background(color.value, shape)
    )

    Spacer(modifier = Modifier.size(24.dp))
}

@Composable
/**
 * Display the description of the action
 * If a URL is detected, the text is highlighted
 * and cliquable: when pressed, the URL is opened.
 *
 *@param state: All the information to display the promo action
 *@param model: A reference to the view model of the activity to send the user's action
 */
fun DescriptionAction(
    state: ActionDetailViewState.PromoActionViewState,
    model: ActionDetailViewModel
){

    val uriHandler = LocalUriHandler.current
    // Holds the latest text layout. Taps that arrive before the first layout finds nothing and are
    // ignored.
    val result = remember {
        mutableStateOf<TextLayoutResult?>(null)
    }

    val annotatedString = annotatedString(state.description)

    Texts.BodyMedium(
        annotatedString,
        modifier = Modifier
            .pointerInput(annotatedString){
                detectTapGestures { offset ->
                    result.value?.let{text ->
                        val offsetStart = text.getOffsetForPosition(offset)

                        // A zero-width range returns the annotations covering the tapped
                        // character, so only a tap on the URL text opens it.
                        annotatedString.getStringAnnotations(
                            start = offsetStart,
                            end = offsetStart
                        ).firstOrNull()?.also {
                            if (it.tag == "URL"){
                                uriHandler.openUri(it.item)
                            }
                        }
                    }
                }
            }.testTag("ActionDescription"),
        maxLines = state.descriptionMaxLines,
        overflow = TextOverflow.Ellipsis,
        color = LocalAppColors.current.textPrimary,
        onTextLayout = { textLayoutResult ->
            model.effect(ActionDetailEffect.Details.HasVisualOverflow(
                textLayoutResult.isLineEllipsized(textLayoutResult.multiParagraph.lineCount - 1)
            ))
            result.value = textLayoutResult
        }
    )
}

@Composable
/**
 * Build an annotated string where the URLs are highlighted and annotated with the tag "URL"
 *
 * @param rawString: The raw string of the action, containing potentially the URL
 */
fun annotatedString(rawString: String): AnnotatedString{
    val annotatedString = AnnotatedString.Builder()
    val matching = Patterns.WEB_URL.matcher(rawString)

    // Takes only the first match; the rest of the text is handled by the recursive call below, so
    // each call styles at most one URL.
    if (matching.find()){
        val match: String? = matching.toMatchResult().group()

        if (match != null) {
            val stringIndex = rawString.indexOf(match)
            var fixedURL = match

            //Create the correct URL
            try {
                // If the character right after the match is '/', it is added to the link. Example:
                // "go a.com/ x" gives stringIndex 3 and "a.com" (length 5); index 8 is '/', so
                // fixedURL is "a.com/" and endIndex is 9.
                if (rawString[stringIndex + fixedURL.length] == '/')
                    fixedURL += "/"
            }
            //The URL ends the string
            catch (e: Exception){}

            val endIndex = stringIndex + fixedURL.length

            //Append the non URL string
            annotatedString.append(rawString.substring(0, stringIndex))

            //Apply the URL settings to the annotated string (Style, hyperlink ...)
            annotatedString.pushStyle(SpanStyle(
                color = Color.Blue,
                textDecoration = TextDecoration.Underline
            ))
            annotatedString.append(rawString.substring(stringIndex, endIndex))
            fixedURL = when(fixedURL.contains("http")){
                true -> fixedURL
                false -> "https://$fixedURL"
            }
            // Offsets are relative to this call's text; the builder shifts them when this result
            // is appended by the caller.
            annotatedString.addStringAnnotation(
                tag = "URL",
                annotation = fixedURL,
                start = stringIndex,
                end = endIndex
            )
            // Closes the blue underline style so the text after the URL is drawn plainly.
            annotatedString.pop()

            //Search for another URL
            annotatedString.append(
                annotatedString(
                    rawString.substring(endIndex)
                )
            )
        }
        else {
            annotatedString.append(rawString)
        }
    }
    else {
        annotatedString.append(rawString)
    }

    return annotatedString.toAnnotatedString()
}
