/*
 * Outer layer of the screen tree. It provides the CMS places scope for pageKey and composes
 * ScreenBackgroundLambda inside it, and that lambda in turn composes ScreenRootLambda.
 */
package com.torletor.platform.catalog.subcategories

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.places.ProvideCmsPlacesScreenScope

class ProvideScopeLambda(
    private val pageKey: CmsPageKey,
    private val viewModel: GoodsSubCategoriesViewModel
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Composes only when the changed flags or the composer demand it. Otherwise skipToGroupEnd
        // keeps the earlier output, and the content lambda is remembered so it survives
        // recomposition.
        if (composer.shouldExecute(changed and 0x3 != 0x2, changed and 0x1)) {
            ProvideCmsPlacesScreenScope(
                pageKey,
                rememberComposableLambda(
                    -2063792959,
                    ScreenBackgroundLambda(viewModel),
                    composer
                ),
                composer,
                0x30
            )
        } else composer.skipToGroupEnd()
    }
}
