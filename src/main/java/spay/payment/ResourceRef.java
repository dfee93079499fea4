/*
 * Title built from a string resource id plus format arguments. Two titles are equal when both
 * fields are equal.
 */
package spay.payment;

import java.util.List;

public final class ResourceRef implements BnplTitle {
    public final int resId;
    public final List args;

    public ResourceRef(int resId, List args) {
        this.resId = resId;
        this.args = args;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResourceRef)) {
            return false;
        }
        ResourceRef resourceRef = (ResourceRef) obj;
        return this.resId == resourceRef.resId && this.args.equals(resourceRef.args);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31 multiplier: for resId 2 and args hashing to 5, the result is 2*31+5 =
        // 67.
        return this.args.hashCode() + (Integer.hashCode(this.resId) * 31);
    }

    @Override
    public final String toString() {
        return "Resource(resId=" + this.resId + ", args=" + this.args + ")";
    }
}
