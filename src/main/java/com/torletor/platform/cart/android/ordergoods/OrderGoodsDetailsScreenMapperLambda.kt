package com.torletor.platform.cart.android.ordergoods

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

typealias OrderGoodsDetailsScreenMapperLambda = @Composable () -> AnnotatedString
