/*
 * A no-argument provider bound to a basket container. Index 0 looks up a `ProductUiState` from the
 * container's scope; every other index returns the container itself.
 */
package unnamed;

import com.dorsaza.tanuki.feature.basket.presentation.BasketNavHostContainer;

import kotlin.jvm.functions.Function0;

public final class BasketDependencyProvider extends LambdaBase implements Function0 {
    public final BasketNavHostContainer container;
    public final int index;

    public BasketDependencyProvider(BasketNavHostContainer container, int id) {
        super(0);
        this.index = id;
        this.container = container;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // Resolves by the Kotlin class of `ProductUiState`, passing null for both
                // remaining arguments.
                return ViewJsonUtils.resolveScope(container).get(
                        ReflectionHelper.getKotlinClass(ProductUiState.class),
                        null,
                        null);
            default:
                return container;
        }
    }
}
