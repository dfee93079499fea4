/*
 * Declares the public surface of the LentaPay feature component: ten factories, one for each
 * screen or dialog component the feature provides. They cover bank choice, feedback, payment
 * result and confirmation, account and subscription editing, approvement, rate and payment types.
 * Callers obtain this component and take from it the factory for the matching screen.
 */
package com.torletor.platform.lentapay

import com.lansatec.feature.api.Component
import com.torletor.platform.lentapay.accountedit.AccountEditComponent
import com.torletor.platform.lentapay.approvement.LentaPayApprovementComponent
import com.torletor.platform.lentapay.choosebank.ChooseBankComponent
import com.torletor.platform.lentapay.choosebank.dialog.ChooseBankDialogComponent
import com.torletor.platform.lentapay.feedback.LentaPayFeedbackComponent
import com.torletor.platform.lentapay.payment.confirm.ConfirmPaymentComponent
import com.torletor.platform.lentapay.payment.result.PaymentResultComponent
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesComponent
import com.torletor.platform.lentapay.rate.LentaPayRateComponent
import com.torletor.platform.lentapay.subscriptioneditlist.SubscriptionEditListComponent

/**
 * Api компонента для работы с LentaPay.
 *
 */
interface LentaPayApi : Component {

    /**
     * Choosing a bank has two separate factories, one for the full screen and one for the dialog
     * form.
     */
    val chooseBankComponentFactory: ChooseBankComponent.Factory
    val chooseBankDialogComponentFactory: ChooseBankDialogComponent.Factory
    val lentaPayFeedbackComponentFactory: LentaPayFeedbackComponent.Factory
    val lentaPayPaymentResultComponentFactory: PaymentResultComponent.Factory
    val lentaPayConfirmPaymentComponentFactory: ConfirmPaymentComponent.Factory

    val lentaPayAccountEditComponentFactory: AccountEditComponent.Factory
    val lentaPaySubscriptionEditListComponentFactory: SubscriptionEditListComponent.Factory
    val lentaPayApprovementComponentFactory: LentaPayApprovementComponent.Factory
    val lentaPayRateComponentFactory: LentaPayRateComponent.Factory
    val lentaPayPaymentTypesComponentFactory: LentaPayPaymentTypesComponent.Factory

}
