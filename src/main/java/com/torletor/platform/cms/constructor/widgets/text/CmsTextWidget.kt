package com.torletor.platform.cms.constructor.widgets.text

import android.app.Application
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lansatec.core.feature.getComponent
import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContext
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.state.DescriptionState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.HtmlEngine
import com.torletor.uikit.components.HtmlString
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.SharedLoadingAnimation
import com.torletor.uikit.extensions.clickableWithoutIndication
import com.torletor.uikit.extensions.loading

/**
 * Matches only integer components in the form rgb(r, g, b). rgba() and percentage values are left
 * untouched.
 */
val RGB_PATTERN = Regex("""rgb\((\d+),\s*(\d+),\s*(\d+)\)""")
/**
 * Matches the literal entity text. The U+00A0 character itself is replaced separately.
 */
val HTML_NBSP_REGEX = Regex("&nbsp;")

/**
 * Renders the CMS text widget, choosing the layout by the current screen type.
 *
 * The widget gets its data through its own view model and forwards description user effects back to its interactor.
 *
 * @param modifier Applied to the loading or content layout.
 * @param id Instance identifier used to resolve the corresponding view model.
 */
@Composable
fun CmsTextWidget(
    modifier: Modifier = Modifier,
    id: CmsWidgetInstanceId
) {
    // The cast requires the application context to be an Application.
    val context = LocalContext.current.applicationContext as Application
    val api = remember(context) { context.getComponent(CmsTextWidgetApi::class.java) }

    // A new factory is built when the id changes, so the view model is created for that id.
    val factory = remember(api, id) {
        CmsTextWidgetViewModelFactory(
            api.textWidgetComponent,
            id,
        )
    }
    // Keying by id.value gives each widget instance its own view model within the same owner.
    val vm = viewModel<CmsTextWidgetViewModel>(
        key = id.value,
        factory = factory,
    )

    val state by vm.viewStateFlow.collectAsState()
    val type = LocalCmsScreenContext.current.screenType

    // Hidden emits no UI at all.
    when (val currentState = state) {
        is CmsBaseWidgetViewState.Hidden -> Unit
        is CmsBaseWidgetViewState.Loading -> TextLoading(modifier = modifier, type = type)
        is CmsBaseWidgetViewState.Content -> {
            val textUi = currentState.contentViewState
            Box(modifier = modifier) {
                TextContent(
                    type = type,
                    descriptionState = textUi.descriptionState,
                    onVisualOverflowChanged = { hasVisualOverflow ->
                        vm.interactor.effect(CmsTextWidgetEffect.Description.HasVisualOverflow(hasVisualOverflow))
                    },
                    onToggle = {
                        vm.interactor.effect(
                            CmsTextWidgetEffect.Description.ToggleExpand,
                        )
                    },
                )
            }
        }
    }
}

/**
 * Selects the proper text content composable for the current screen type.
 *
 * Action-details screens render with collapsible text controls, while home and other screen types fall back to the
 * measured WebView renderer.
 *
 * @param type Current CMS screen context used to choose the visual variant.
 * @param descriptionState Text widget state that contains the description and expansion metadata.
 * @param onVisualOverflowChanged Callback invoked when collapsed text starts or stops overflowing.
 * @param onToggle Callback invoked when the user taps the expand or collapse control.
 */
@Composable
fun TextContent(
    type: CmsScreenType,
    descriptionState: DescriptionState,
    onVisualOverflowChanged: (Boolean) -> Unit,
    onToggle: () -> Unit,
) {
    val text = descriptionState.text
    // Blank or whitespace-only text renders nothing on any screen type, not even a skeleton.
    if (text.isBlank()) return
    when (type) {
        CmsScreenType.ACTION_DETAILS -> {
            ActionDetailsTextContent(
                modifier = Modifier,
                state = descriptionState,
                onVisualOverflowChanged = onVisualOverflowChanged,
                onToggle = onToggle,
            )
        }

        else -> HomeTextContent(
            modifier = Modifier,
            type = type,
            text = text,
        )
    }
}

/**
 * Renders the action-details version of the text widget with native Compose text.
 *
 * The widget strips invisible characters from the HTML, respects collapse/expand state, and reports visual overflow
 * back through a callback.
 *
 * @param modifier Compose modifier for the content container.
 * @param state Current description state containing the text and expansion flags.
 * @param onVisualOverflowChanged Callback fired when the measured overflow changes.
 * @param onToggle Callback fired when the user taps the expand or collapse action.
 */
@Composable
fun ActionDetailsTextContent(
    modifier: Modifier,
    state: DescriptionState,
    onVisualOverflowChanged: (Boolean) -> Unit,
    onToggle: () -> Unit,
) {
    val description = state.text
    val uriHandler = LocalUriHandler.current
    // Starts as null so the first layout always reports its overflow, whether true or false. After
    // that, only changes are forwarded.
    var lastReportedOverflow by remember { mutableStateOf<Boolean?>(null) }

    val doc = remember(description) {
        // The text is trimmed before the entities are replaced, so an &nbsp; at either end becomes
        // a space that stays. Soft hyphen, zero-width space, word joiner and BOM are removed
        // entirely.
        val replaceNbsp = description
            .trim()
            .replace(HTML_NBSP_REGEX, " ")
            .replace('\u00A0', ' ')
            .replace("\u00AD", "")
            .replace("\u200B", "")
            .replace("\u2060", "")
            .replace("\uFEFF", "")
        // Line breaks are dropped with no separator, so "a\nb" becomes "ab". Layout comes only
        // from the HTML markup.
        replaceNbsp.lines().joinToString(separator = "")
    }

    // Collapsed text shows two lines, with an ellipsis when it overflows.
    val collapsedMaxLines = 2
    val expandedMaxLines = Int.MAX_VALUE
    val isExpanded = state.isExpand
    val maxLines = if (isExpanded) expandedMaxLines else collapsedMaxLines

    // When expanded, maxLines is Int.MAX_VALUE and nothing overflows. The toggle therefore also
    // depends on isExpand, so the text can still be collapsed.
    val showToggle = state.isExpand || state.hasVisualOverflow
    val toggleText = if (isExpanded) {
        stringResource(R.string.lp_core_uikit_minimise)
    } else {
        stringResource(R.string.lp_core_uikit_expand)
    }

    Column(
        modifier = modifier.testTag("TextWidgetContent"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Texts.BodyMedium(
            text = HtmlString(doc, HtmlEngine.ComposeFromHtml),
            modifier = Modifier
                .padding(horizontal = LocalAppDimens.current.largeSpacing, vertical = 0.dp)
                .testTag("ActionDescription"),
            style = remember {
                // Remembered without keys, so Locale.current is read once while this composable
                // stays in composition.
                TextStyle(
                    localeList = LocaleList(Locale.current),
                    lineBreak = LineBreak.Paragraph,
                    hyphens = Hyphens.None,
                )
            },
            color = LocalAppColors.current.textPrimary,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = { result ->
                val hasOverflow = result.hasVisualOverflow
                if (lastReportedOverflow != hasOverflow) {
                    lastReportedOverflow = hasOverflow
                    onVisualOverflowChanged(hasOverflow)
                }
            },
            onUrlClick = { uriHandler.openUri(it) },
        )

        if (showToggle) {
            Texts.FootnoteSemiBold(
                text = toggleText,
                color = LocalAppColors.current.mainPrimary,
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp, end = 0.dp, bottom = 12.dp)
                    .clickableWithoutIndication(onClick = onToggle)
                    .testTag("ActionCollapseExpand"),
            )
        }
    }
}

/**
 * Renders the non-action-details version of the text widget inside a WebView.
 *
 * The composable converts rgb() colors, injects the HTML content, and measures the resulting content height so the
 * widget can size itself precisely.
 *
 * @param modifier Compose modifier for the container.
 * @param type Current screen context, used mainly to choose the loading animation style while content is measured.
 * @param text HTML content provided by the widget.
 */
@Composable
fun HomeTextContent(modifier: Modifier, type: CmsScreenType, text: String) {
    // Converts rgb(r, g, b) colors to hex notation.
    val html = remember(text) {
        text.replace(RGB_PATTERN) { matchResult ->
            val (r, g, b) = matchResult.destructured
            // Each component is printed as two uppercase hex digits, e.g. rgb(255, 128, 0) becomes
            // #FF8000.
            val hex = "#%02X%02X%02X".format(r.toInt(), g.toInt(), b.toInt())
            hex
        }
    }
    // The update block reads this holder, so it always sees the HTML derived from the newest text.
    val safeHtml = rememberUpdatedState(html)
    val uriHandler = LocalUriHandler.current
    var isReady by remember(text) { mutableStateOf(false) }
    var contentHeight by remember(text) { mutableStateOf(0.dp) }
    // The WebViewClient is created once in the AndroidView factory, so it calls this holder rather
    // than capturing the lambda. This way, after text changes, it writes into the state objects
    // that remember(text) created for the new text.
    val updatedSetHeight = rememberUpdatedState { h: Float ->
        if (h > 0f) contentHeight = h.dp
        isReady = true
    }

    Box(
        modifier = modifier
            .testTag("TextWidgetContent")
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        val appDimens = LocalAppDimens.current
        val appColors = LocalAppColors.current
        val appShapes = LocalAppShapes.current

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = appDimens.largeSpacing, vertical = 12.dp)
                .background(appColors.backgroundSecondary, appShapes.nonClickAreaShape)
                .padding(horizontal = appDimens.largeSpacing, vertical = 12.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            AndroidView(
                modifier = if (contentHeight.value > 0f) {
                    Modifier.fillMaxWidth().height(contentHeight)
                } else {
                    Modifier.fillMaxWidth()
                },
                factory = { context ->
                    android.webkit.WebView(context).apply {
                        // A transparent WebView lets the rounded backgroundSecondary surface
                        // behind it show through.
                        setBackgroundColor(android.graphics.Color.TRANSPARENT)
                        isVerticalScrollBarEnabled = false
                        isHorizontalScrollBarEnabled = false
                        // evaluateJavascript in onPageFinished returns results only with
                        // JavaScript enabled.
                        settings.javaScriptEnabled = true
                        layoutParams = android.view.ViewGroup.LayoutParams(
                            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                            android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        )
                        webViewClient = object : android.webkit.WebViewClient() {
                            // Links tapped in the content open outside the widget.
                            override fun shouldOverrideUrlLoading(
                                view: android.webkit.WebView,
                                request: android.webkit.WebResourceRequest,
                            ): Boolean {
                                if (!request.isForMainFrame) return false
                                try {
                                    uriHandler.openUri(request.url.toString())
                                } catch (e: IllegalArgumentException) {
                                    // No app can open the link
                                }
                                return true
                            }

                            override fun onPageFinished(view: android.webkit.WebView, url: String?) {
                                // The result is the script value serialized as a string. A numeric
                                // height such as "348" parses to 348f. A null or non-numeric
                                // result becomes 0f.
                                view.evaluateJavascript("document.body.scrollHeight") { heightStr ->
                                    val h = heightStr?.trim()?.toFloatOrNull() ?: 0f
                                    // The scrollHeight number is applied as dp without conversion.
                                    updatedSetHeight.value(h)
                                }
                            }
                        }
                    }
                },
                update = { webView ->
                    val data = safeHtml.value
                    if (webView.tag != data) {
                        webView.tag = data
                        isReady = false
                        contentHeight = 0.dp
                        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
                    }
                },
            )
        }
        // The skeleton is drawn in the same Box on top of the WebView until the first height
        // report. It keeps at least 200.dp of height while the page size is unknown.
        if (!isReady) {
            TextLoading(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 200.dp),
                type = type,
            )
        }
    }
}

/**
 * Draws the action-details skeleton used while text data is loading.
 *
 * The layout approximates three body lines plus the expand/collapse control.
 *
 * @param modifier Compose modifier for the loading container.
 */
@Composable
fun ActionDetailsTextLoading(modifier: Modifier) {
    SharedLoadingAnimation {
        Column(
            modifier = modifier.testTag("TextWidgetLoading"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing, vertical = 0.dp),
                verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.smallSpacing),
                horizontalAlignment = Alignment.Start,
            ) {
                Box(modifier = Modifier.fillMaxWidth().height(16.dp).loading(loadingCycleDurationFactor = 50f))
                Box(modifier = Modifier.fillMaxWidth().height(16.dp).loading(loadingCycleDurationFactor = 50f))
                Box(modifier = Modifier.fillMaxWidth(0.6f).height(16.dp).loading(loadingCycleDurationFactor = 50f))
            }
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp, end = 0.dp, bottom = 12.dp)
                    .width(140.dp)
                    .height(12.dp)
                    .loading(loadingCycleDurationFactor = 50f),
            )
        }
    }
}

/**
 * Shows a loading placeholder that matches the target text-widget surface.
 *
 * @param modifier Compose modifier for the loading placeholder.
 * @param type Current CMS screen type that selects the correct skeleton layout.
 */
@Composable
fun TextLoading(modifier: Modifier = Modifier, type: CmsScreenType) {
    SharedLoadingAnimation {
        when (type) {
            CmsScreenType.ACTION_DETAILS -> {
                ActionDetailsTextLoading(
                    modifier
                )
            }

            else -> {
                HomeTextLoading(modifier)
            }
        }
    }
}

/**
 * Renders the loading placeholder used while non-action-details HTML content is measured.
 *
 * @param modifier Compose modifier for the loading block.
 */
@Composable
fun HomeTextLoading(modifier: Modifier) {
    SharedLoadingAnimation {
        val appColors = LocalAppColors.current
        val appShapes = LocalAppShapes.current
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .height(8.dp)
                .background(appColors.whiteConstant, appShapes.roundedShape)
                .loading(loadingCycleDurationFactor = 50f),
        )
    }
}
