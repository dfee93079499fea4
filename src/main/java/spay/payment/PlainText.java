package spay.payment;

public final class PlainText implements BnplTitle {
    public final CharSequence value;

    public PlainText(CharSequence value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof PlainText) && this.value.equals(((PlainText) obj).value);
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
