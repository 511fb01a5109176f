/*
 * Holds the saved state of a suspended BasketClearer.clearCart call. invokeSuspend stores the
 * resumed value in result, marks labelIndex and calls clearCart again with this object, so the
 * call can go on from the fields saved here.
 */
package unnamed;

import com.dorsaza.tanuki.core.model.BasketModel;
import com.dorsaza.tanuki.core.model.BrandModel;

public final class BasketContinuation extends ContinuationBase {
    public BasketClearer receiver;
    public BasketModel basket;
    public BrandModel brand;
    public int labelIndex;
    public final BasketClearer owner;
    public Object result;
    public BrandModel previousBrand;

    public BasketContinuation(BasketClearer basketClearer, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = basketClearer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is ORed in without clearing the stored label, so clearCart can see both at
        // once; for example, label 1 becomes 0x80000001.
        this.labelIndex |= Integer.MIN_VALUE;
        return this.owner.clearCart(null, this);
    }
}
