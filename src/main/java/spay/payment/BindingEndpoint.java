package spay.payment;

public interface BindingEndpoint {
}
