/*
 * Routes the contract to an error screen. The start intent explicitly targets ErrorResultActivity
 * and carries no extras. The reported metrica event is a strategy-selection error that uses its
 * default app name.
 */
package com.yandex.pay.internal.strategy.error

import android.content.Context
import android.content.Intent
import com.yandex.pay.YPayContractParams
import com.yandex.pay.internal.strategy.error.presentation.ErrorResultActivity
import com.yandex.pay.metrica.StrategySelectionEvent
import userx.ContractStrategy
import userx.MetricaEvent

internal class ErrorResultStrategy : ContractStrategy() {

    override fun getStartIntent(context: Context, params: YPayContractParams): Intent {
        return Intent(context, ErrorResultActivity::class.java)
    }

    override fun toMetricaEvent(): MetricaEvent = StrategySelectionEvent.Error()
}
