/*
 * Presents the feedback model as a state-and-effect Model that also carries its own coroutine
 * scope.
 */
package com.torletor.platform.lentapay.feedback.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface LentaPayFeedbackInteractor :
    Model<LentaPayFeedbackState, LentaPayFeedbackEffect>, CoroutineScope
