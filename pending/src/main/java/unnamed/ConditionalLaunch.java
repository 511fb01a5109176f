/*
 * Function0 that refreshes one cancellation entry. Whichever kind it holds, invoke launches a
 * CancellationRefresh for the stored index on the view model's scope, but only while familyState
 * reports ready. Otherwise the call does nothing and is not queued for later.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalLaunch implements Function0 {
    public final int kind;
    public final int index;
    public final OrderCancellationViewModel viewModel;

    public ConditionalLaunch(OrderCancellationViewModel orderCancellationViewModel, int i, int i2) {
        // The second constructor argument is the index and the third is the kind.
        this.kind = i2;
        this.viewModel = orderCancellationViewModel;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                OrderCancellationViewModel viewModel = this.viewModel;
                int i = this.index;
                if (((FamilyStateHolder) viewModel.familyState).isReady()) {
                    // Both null arguments are left to their defaults: by Kotlin's $default
                    // convention the trailing mask 3 marks those two parameters as defaulted.
                    HtmlBuilder.launch$default(viewModel.getScope(), null, null, new CancellationRefresh(viewModel, i, null), 3);
                }
                return Unit.INSTANCE;
            default:
                OrderCancellationViewModel viewModel2 = this.viewModel;
                int i2 = this.index;
                if (((FamilyStateHolder) viewModel2.familyState).isReady()) {
                    HtmlBuilder.launch$default(viewModel2.getScope(), null, null, new CancellationRefresh(viewModel2, i2, null), 3);
                }
                return Unit.INSTANCE;
        }
    }
}
