/*
 * Saves suspension state for ProductUiState.loadState. Each resume stores the result, flags the
 * label and re-enters loadState(host, 0, this).
 */
package unnamed;

import com.dorsaza.tanuki.core.model.OrderModel;

public final class OrderContinuation extends ContinuationBase {
    public ProductUiState savedState;
    public OrderModel order;
    public Object result;
    public int label;
    public final ProductUiState host;

    public OrderContinuation(ProductUiState productUiState, ContinuationBase continuationBase) {
        super(continuationBase);
        this.host = productUiState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption for loadState, while the lower bits keep the step to
        // continue from.
        this.label |= Integer.MIN_VALUE;
        return ProductUiState.loadState(this.host, 0, this);
    }
}
