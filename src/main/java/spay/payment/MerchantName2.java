package spay.payment;

public final class MerchantName2 implements BnplTitle {
    public final CharSequence value;

    public MerchantName2(CharSequence value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof MerchantName2) && this.value.equals(((MerchantName2) obj).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "Text(value=" + ((Object) this.value) + ")";
    }
}
