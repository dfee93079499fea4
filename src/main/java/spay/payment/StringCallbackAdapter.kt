/*
 * Adapts a StringCallback to a (String) -> Unit function by forwarding each input unchanged.
 */
package spay.payment

internal class StringCallbackAdapter(val callback: StringCallback) :
    (String) -> Unit {

    override fun invoke(input: String) {
        callback.invoke(input)
    }
}
