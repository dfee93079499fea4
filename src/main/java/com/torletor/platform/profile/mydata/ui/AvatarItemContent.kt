package com.torletor.platform.profile.mydata.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.platform.profile.mydata.intent.MyDataIntent
import com.torletor.platform.profile.mydata.viewstate.MyDataViewState

internal class AvatarItemContent(
    private val state: MyDataViewState,
    private val onIntent: (MyDataIntent) -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The bottom gap shrinks from 28 dp to 22 dp when isMaxIdNotVerified is true, so the item
        // then takes 16 + 90 + 22 = 128 dp of height instead of 134 dp.
        val bottomPadding = when {
            state.isMaxIdNotVerified -> 22.dp
            else -> 28.dp
        }

        AvatarContent(
            state = state,
            modifier = Modifier
                .padding(top = 16.dp, bottom = bottomPadding)
                .size(90.dp),
            onIntent = onIntent
        )
    }
}
