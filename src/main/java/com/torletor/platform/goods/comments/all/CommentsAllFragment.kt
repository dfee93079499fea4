/*
 * Hosts the all-comments screen. It reads the parcelled arguments from its Bundle and gets the
 * component factory from the Application. It then builds its ViewModel through CommentsAllFactory
 * and renders Compose content bound to that ViewModel. Nothing is resolved until the ViewModel is
 * first read during composition.
 */
package com.torletor.platform.goods.comments.all

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.cart.android.dto.toDomain
import com.torletor.platform.goods.CommentsAllArguments
import com.torletor.platform.goods.GoodsApi
import com.torletor.platform.goods.InternalGoodsApi
import com.torletor.platform.goods.comments.all.ui.CommentsAllScreenContent

class CommentsAllFragment : Fragment() {

    /**
     * `requireContext` throws if the fragment is not attached, and the casts throw unless the
     * Application's GoodsApi component is an InternalGoodsApi. NONE skips locking, so this must
     * only be read on one thread.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        ((requireContext().applicationContext as Application).getComponent(GoodsApi::class.java) as InternalGoodsApi)
            .commentsListComponentFactory
    }

    /**
     * A missing Bundle or a missing "COMMENTS_ALL_ARGS" entry both yield null, and `error` then
     * throws IllegalStateException.
     */
    private val commentsAllArguments by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getParcelable<CommentsAllArgumentsParcelable>("COMMENTS_ALL_ARGS")?.run {
            CommentsAllArguments(
                category = category,
                categoryId = categoryId,
                subcategory = subcategory,
                subcategoryId = subcategoryId,
                goods = goods.toDomain(),
                localGoods = localGoods.toDomain(),
                previousSelectedStampsPerItem = previousSelectedStampsPerItem,
                bannerId = bannerId,
                bannerName = bannerName,
                bannerNumber = bannerNumber,
                bannerPlace = bannerPlace,
                recipeId = recipeId,
                recipeName = recipeName,
                setId = setId,
                canBuyUsingStamps = canBuyUsingStamps
            )
        } ?: error("Arguments must be set")
    }

    /**
     * The fragment's ViewModelStore keeps the ViewModel, so `create` runs only when none is stored
     * yet. A recreated fragment reuses the existing instance rather than building a new
     * subcomponent.
     */
    private val viewModel: CommentsAllViewModel by viewModels {
        CommentsAllFactory(viewModelFactory, commentsAllArguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // This is the first read of `viewModel`, which triggers the argument parsing,
                // component lookup and ViewModel creation above.
                CommentsAllScreenContent(viewModel)
            }
        }
    }

}
