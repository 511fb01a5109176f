/*
 * A two-argument suspend lambda that, when invoked with a FavoriteResponse, builds a confirmation
 * text for the current app variant, reports the add-to-favorites event to three analytics
 * channels, and returns the text paired with false. invoke makes a fresh copy through create and
 * runs invokeSuspend on it at once, so each call starts from the stored product and view model.
 * invokeSuspend has no suspension point and always returns its Pair directly.
 */
package unnamed;

import com.dorsaza.tanuki.core.model.AmplitudeEvents;
import com.dorsaza.tanuki.core.model.CategoryModel;
import com.dorsaza.tanuki.core.model.ModifierModel;
import com.dorsaza.tanuki.core.model.ProductModel;
import com.dorsaza.tanuki.data.network.model.response.FavoriteResponse;
import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderEvent;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AddToFavoritesAction extends SuspendLambda implements Function2 {

    public final ProductModel product;
    public final FavoriteToggler viewModel;

    public AddToFavoritesAction(final ProductModel product, final FavoriteToggler simpleProductViewModel, final Continuation continuation) {
        super(2, continuation);
        this.product = product;
        this.viewModel = simpleProductViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new AddToFavoritesAction(product, viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The arguments are handed to create, which builds a new instance, so no state carries
        // over between invocations; invokeSuspend gets Unit as its result value.
        return ((AddToFavoritesAction) create((FavoriteResponse) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        @SuppressWarnings({"unused", "RedundantSuppression"})
        var coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);

        var appAccessor = AppAccessor.instance;
        // AppAccessor must be set up before this runs; otherwise the action fails with
        // IllegalStateException before any event is tracked.
        if (appAccessor == null) {
            throw new IllegalStateException("Init accessor via build before");
        }

        // Variants 0 and 1 each pick their own text; every other value, including negative ones,
        // falls back to the third.
        final var message = switch (appAccessor.getConfig().variant) {
            case 0 -> "Тауар таңдаулыларға қосылды";
            case 1 -> "Товар добавлен в избранное";
            default -> "Mahsulot sevimlilaringizga qo'shildi";
        };

        Object amplitudeTracker = AmplitudeTracker.INSTANCE;
        AmplitudeTracker.trackDishEvent$default(
                AmplitudeEvents.DISH_FAVORITE_ADD.getEvent(),
                product, null, 4
        );

        Object insiderEventService = InsiderEventService.INSTANCE;
        // The Insider event is skipped for a null product; a product without a category is sent
        // with category_name null and category_id -1.
        if (product != null) {
            InsiderEvent insiderEvent = Insider.Instance.tagEvent("");
            insiderEvent.addParameterWithString("product_name", product.getTitle());
            insiderEvent.addParameterWithInt("product_id", product.getId());
            insiderEvent.addParameterWithInt("product_size", product.getProductSizeId());
            CategoryModel productCategory = product.getCategory();
            insiderEvent.addParameterWithString("category_name", productCategory != null ? productCategory.getTitle() : null);
            CategoryModel categoryForId = product.getCategory();
            insiderEvent.addParameterWithInt("category_id", categoryForId != null ? categoryForId.getId() : -1);
            insiderEvent.build();
            InsiderEventService.log("", product.toString());
        }

        var analyticsReporter = viewModel.analyticsReporter;
        // While the repository's state value is null the brand is reported as null; otherwise the
        // list is searched for the product's brand id.
        var settingsState = (List) ((BrandRepositoryImpl) viewModel.brandRepository).state.getValue();
        String brand = settingsState != null
                ? AppUtils.findBrandSystemNameById(settingsState, product.getBrandId())
                : null;

        String description = product.getTitle();
        int id = product.getId();
        double price = product.getPrice().getValue();

        List<ModifierModel> modifiers = product.getModifiers();
        // Three-valued flag: null when the product has no modifier list, false for an empty list,
        // true when there is at least one modifier.
        Boolean hasProducts = modifiers != null ? Boolean.valueOf(!modifiers.isEmpty()) : null;

        CategoryModel category = product.getCategory();
        String categoryName = category != null ? category.getTitle() : null;

        String currency = ContentFormats.currencyCodeForSymbol(product.getPrice().getCurrency());

        analyticsReporter.trackAddToFavorites(brand,
                description, id, price, hasProducts,
                categoryName, currency
        );

        // The second element of the result is false for this action.
        Boolean isPending = false;
        return new Pair<>(message, isPending);
    }

}
