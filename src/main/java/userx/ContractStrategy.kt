package userx

import android.content.Context
import android.content.Intent
import com.yandex.pay.YPayContractParams

abstract class ContractStrategy {
    abstract fun getStartIntent(context: Context, contractParams: YPayContractParams): Intent
    abstract fun toMetricaEvent(): MetricaEvent
}
