package userx

abstract class MetricaEvent {
    abstract val name: String
    abstract val additionalParams: Map<String, String>
}
