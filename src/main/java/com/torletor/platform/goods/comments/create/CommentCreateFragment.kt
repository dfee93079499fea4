/*
 * Hosts the comment-creation screen. It reads the goods, preselected rating and source from its
 * arguments and takes the subcomponent factory from the goods API component. It builds the view
 * model through CommentCreateFactory, reports the screen as shown on creation and renders Compose
 * content bound to that view model. Every lookup is lazy, so arguments and context are touched
 * only when the view model is first requested.
 */
package com.torletor.platform.goods.comments.create

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.goods.GoodsApi
import com.torletor.platform.goods.InternalGoodsApi
import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.goods.api.parcelable.GoodsParcelable
import com.torletor.platform.goods.comments.create.intent.CommentCreateIntent
import com.torletor.platform.goods.comments.create.ui.CommentCreateScreenContent
import com.torletor.platform.goods.entity.Goods

/**
 * Фрагмент для создания отзыва на определенный товар
 */
class CommentCreateFragment : Fragment() {

    /**
     * The `as InternalGoodsApi` cast throws ClassCastException if the registered GoodsApi
     * component does not implement InternalGoodsApi.
     */
    private val viewModelFactory: CommentCreateComponent.Factory by lazy(mode = LazyThreadSafetyMode.NONE) {
        ((requireContext().applicationContext as Application)
            .getComponent(GoodsApi::class.java) as InternalGoodsApi)
            .commentCreateComponentFactory
    }

    private val viewModel: CommentCreateViewModel by viewModels { CommentCreateFactory(
        viewModelFactory,
        goodsArguments,
        preselectedRatingArgument,
        source,
    )}

    private val goodsArguments: Goods by lazy(mode = LazyThreadSafetyMode.NONE) {
        // Missing arguments or a missing GOODS_ARG parcelable throw IllegalStateException through
        // error.
        arguments?.getParcelable<GoodsParcelable>("GOODS_ARG")?.toDomain()
            ?: error("Arguments must be set")
    }

    private val preselectedRatingArgument: Int? by lazy(mode = LazyThreadSafetyMode.NONE) {
        // This is null only when the arguments bundle is absent; a missing key yields -1 rather
        // than null.
        arguments?.getInt("PRESELECTED_RATING_ARG", -1)
    }

    private val source: ReviewSource by lazy(mode = LazyThreadSafetyMode.NONE) {
        // ReviewSource.valueOf throws if the stored string matches no enum constant.
        ReviewSource.valueOf(
            requireArguments().getString("SOURCE_ARG") ?: error("Source must be set")
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, including after a configuration change. Because viewModels
        // retains the same view model, ScreenShown can reach it more than once.
        viewModel.accept(CommentCreateIntent.ScreenShown)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent { CommentCreateScreenContent(viewModel) }
        }
    }
}
