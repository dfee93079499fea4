package spay.payment

import java.util.LinkedHashMap

/**
 * Событие "проверка устройства не пройдена".
 */
internal data class DeviceFailedCheck(
    val notPassedDeviceParams: LinkedHashMap<*, *>,
) : PayActionEvent()
