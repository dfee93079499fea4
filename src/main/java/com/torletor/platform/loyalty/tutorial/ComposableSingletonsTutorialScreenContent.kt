/*
 * Holds composable lambdas stored as top-level values. Most of them are item content for a lazy
 * list that builds the loyalty tutorial screen: an image, titles, rule texts, hint cards and a
 * spacer. The last one draws grey loading blocks inside a Box while that content is not ready.
 * Each lambda reads its spacing from composition locals or the theme when it runs and keeps no
 * state of its own, except the image item, which remembers a TypedValue and the decoded bitmap.
 */
package com.torletor.platform.loyalty.tutorial

import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.loading

/**
 * A file of Composable lambda objects
 */
internal val loyaltyLoveImageItem: @Composable LazyItemScope.() -> Unit = {
    val modifier = Modifier
        .wrapContentHeight()
        .wrapContentWidth()
        .padding(top = LocalAppDimens.current.largeSpacing)
    val resources = LocalContext.current.resources
    val value = remember {
        // One TypedValue is kept across recompositions. The getValue call below refills it on
        // every recomposition, with resolve set to true, so its string holds the path of the
        // drawable file chosen for the current configuration. That path then serves as the
        // remember key for the bitmap, and the non-null assertion throws if the resource has no
        // such string.
        TypedValue()
    }
    resources.getValue(R.drawable.lp_core_loyalty_love_200, value, true)
    // The bitmap is decoded again only when the resolved resource path changes
    val bitmap =
        remember(value.string!!.toString()) { ((resources.getDrawable(R.drawable.lp_core_loyalty_love_200, null) as BitmapDrawable).bitmap).asImageBitmap() }
    Image(
        bitmap, "", modifier = modifier
    )
}
/**
 * Delegates the whole item to CategoriesRulesText, which is given no modifier, so any spacing
 * comes from that composable itself.
 */
internal val categoriesRulesTextItem: @Composable LazyItemScope.() -> Unit = {
    CategoriesRulesText()
}
/**
 * Padding is chained top first, then horizontal, so the card gets large spacing above it and on
 * both sides but none below. Unlike the other hint cards, it also wraps its content height.
 */
internal val categoriesHintCardItem: @Composable LazyItemScope.() -> Unit = {
    TutorialHintCard(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(top = LocalAppDimens.current.largeSpacing).padding(horizontal = LocalAppDimens.current.largeSpacing),
        textRes = R.string.lp_loyalty_tutorial_categories_hint,
    )
}
/**
 * aspectRatio comes after fillMaxSize, so the height is derived from the available width: a width
 * of 330dp gives 330 / 1.65 = 200dp of height. With a null content description, accessibility
 * services treat the image as decorative.
 */
internal val categoriesImageItem: @Composable LazyItemScope.() -> Unit = {
    Image(
        ImageVector.vectorResource(id = R.drawable.lp_loyalty_tutorial_categories), contentDescription = null, modifier = Modifier.fillMaxSize().aspectRatio(1.65f)
    )
}
/**
 * The top padding is a fixed 24dp rather than a value from LocalAppDimens, so it does not follow
 * changes to the app's spacing set.
 */
internal val tutorialTitleItem: @Composable LazyItemScope.() -> Unit = {
    Texts.H1Bold(
        stringResource(R.string.lp_loyalty_tutorial_title), Modifier.padding(top = 24.dp)
    )
}
/**
 * Medium top spacing and large side spacing narrow the text block, and TextAlign.Center centres
 * each line within that narrowed width.
 */
internal val howToGetRulesTextItem: @Composable LazyItemScope.() -> Unit = {
    Texts.BodyMedium(
        stringResource(R.string.lp_loyalty_tutorial_how_to_get_rules),
        Modifier.padding(top = LocalAppDimens.current.mediumSpacing).padding(horizontal = LocalAppDimens.current.largeSpacing),
        textAlign = TextAlign.Center
    )
}
/**
 * The horizontal padding is applied before the top padding, and since both are padding, their
 * order does not change the result.
 */
internal val bonusRulesTableTitleItem: @Composable LazyItemScope.() -> Unit = {
    BonusRulesTableTitle(
        Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = LocalAppDimens.current.largeSpacing)
    )
}
/**
 * This item has the same layout as categoriesExampleCardItem below; only the string resource
 * differs.
 */
internal val howToGetHintCardItem: @Composable LazyItemScope.() -> Unit = {
    TutorialHintCard(
        modifier = Modifier.fillMaxWidth().padding(top = LocalAppDimens.current.largeSpacing).padding(horizontal = LocalAppDimens.current.largeSpacing),
        textRes = R.string.lp_loyalty_tutorial_how_to_get_hint,
    )
}
/**
 * A full-width hint card with large top and side spacing that shows the categories example string.
 */
internal val categoriesExampleCardItem: @Composable LazyItemScope.() -> Unit = {
    TutorialHintCard(
        modifier = Modifier.fillMaxWidth().padding(top = LocalAppDimens.current.largeSpacing).padding(horizontal = LocalAppDimens.current.largeSpacing),
        textRes = R.string.lp_loyalty_tutorial_categories_example,
    )
}
/**
 * The test tag is set on this title so UI tests can find it by the string
 * TutorialBonusesForCategory; the other items carry no tag.
 */
internal val bonusesForCategoryTitleItem: @Composable LazyItemScope.() -> Unit = {
    Texts.H1Bold(
        stringResource(R.string.lp_loyalty_bonuses_for_category),
        Modifier.testTag("TutorialBonusesForCategory").padding(top = LocalAppDimens.current.largeSpacing)
    )
}
/**
 * Adds a fixed 12dp vertical gap between list items; it has no width of its own.
 */
internal val bonusRulesSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(12.dp))
}

// Loading placeholder blocks shown while the tutorial content is not ready
internal val loadingPlaceholder: @Composable BoxScope.() -> Unit = {
    Box(
        Modifier
            .padding(start = Theme.dimens.mediumSpacing, top = Theme.dimens.mediumSpacing, end = Theme.dimens.mediumSpacing)
            .width(108.dp)
            .height(98.dp)
            .loading(cornerRadius = 12.dp)
            .align(Alignment.TopCenter)
    )
    Box(
        Modifier
            .padding(start = Theme.dimens.mediumSpacing, top = 118.dp, end = Theme.dimens.mediumSpacing)
            .width(108.dp)
            .height(Theme.dimens.largeSpacing)
            .loading(cornerRadius = 12.dp)
            .align(Alignment.TopCenter)
    )
    Box(
        Modifier
            .padding(start = 25.dp, top = 138.dp, end = 25.dp)
            .width(75.dp)
            .height(Theme.dimens.largeSpacing)
            .loading(cornerRadius = 12.dp)
            .align(Alignment.TopCenter)
    )
    Box(
        Modifier
            .padding(start = Theme.dimens.mediumSpacing, end = Theme.dimens.mediumSpacing, bottom = Theme.dimens.mediumSpacing)
            .width(108.dp)
            .height(40.dp)
            .loading(cornerRadius = 12.dp)
            .align(Alignment.BottomCenter)
    )
}
