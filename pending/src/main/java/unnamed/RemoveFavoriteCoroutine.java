/*
 * A suspend block run after a favorite is removed. It picks a confirmation text by app language
 * and sends a removal event with product details to two analytics sinks. It returns that text
 * paired with TRUE. It reads the app-wide AppAccessor and the brand store's current state, and
 * completes without suspending.
 */
package unnamed;

import com.dorsaza.tanuki.core.model.AmplitudeEvents;
import com.dorsaza.tanuki.core.model.CategoryModel;
import com.dorsaza.tanuki.core.model.ModifierModel;
import com.dorsaza.tanuki.core.model.ProductModel;
import com.dorsaza.tanuki.data.network.model.response.FavoriteResponse;

import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RemoveFavoriteCoroutine extends SuspendLambda implements Function2 {
    public final ProductModel $product;
    /**
     * The FavoriteToggler whose analytics reporter and brand repository the body uses.
     */
    public final FavoriteToggler this$0;

    public RemoveFavoriteCoroutine(ProductModel productModel, FavoriteToggler favoriteToggler, Continuation continuation) {
        super(2, continuation);
        this.$product = productModel;
        this.this$0 = favoriteToggler;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RemoveFavoriteCoroutine(this.$product, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance with the given continuation runs the body. The FavoriteResponse
        // argument is cast, but the body receives Unit.
        return ((RemoveFavoriteCoroutine) create((FavoriteResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String dishRemoveFromFavoriteMessage;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        AppAccessor appAccessor = AppAccessor.instance;
        // AppAccessor must be initialized before this runs; otherwise IllegalStateException is
        // thrown.
        if (appAccessor == null) {
            throw new IllegalStateException("Init accessor via build before");
        }
        // Language indexes 0 and 1 have their own text; every other index takes the default
        // branch.
        switch (appAccessor.getLanguage().index) {
            case 0:
                dishRemoveFromFavoriteMessage = "Тауар таңдаулылардан өшірілді";
                break;
            case 1:
                dishRemoveFromFavoriteMessage = "Товар удален из избранного";
                break;
            default:
                dishRemoveFromFavoriteMessage = "Mahsulot sevimlilardan olib tashlandi";
                break;
        }
        Object amplitudeTracker = AmplitudeTracker.INSTANCE;
        String event = AmplitudeEvents.DISH_FAVORITE_REMOVE.getEvent();
        ProductModel product = this.$product;
        AmplitudeTracker.trackDishEvent(event, product, null, 4);
        FavoriteToggler favoriteToggler = this.this$0;
        AnalyticsReporter analyticsReporter = favoriteToggler.analyticsReporter;
        // The brand list may be null, and then brandSystemName is null too.
        List list = (List) ((BrandStore) favoriteToggler.brandRepository).state.current();
        ProductModel productModel = this.$product;
        String brandSystemName = list != null ? AppUtils.findBrandSystemNameById(list, productModel.getBrandId()) : null;
        String title = productModel.getTitle();
        int id = productModel.getId();
        double value = productModel.getPrice().getValue();
        List<ModifierModel> modifiers = productModel.getModifiers();
        // Three-state flag: null with no modifier list, FALSE for an empty list, TRUE otherwise.
        Boolean hasModifiers = modifiers != null ? Boolean.valueOf(!((Collection) modifiers).isEmpty()) : null;
        CategoryModel category = productModel.getCategory();
        // The category title is null when the product has no category. ContentFormats converts the
        // price currency into a code.
        analyticsReporter.reportFavoriteRemoved(brandSystemName, title, id, value, hasModifiers, category != null ? category.getTitle() : null, ContentFormats.currencyCodeForSymbol(productModel.getPrice().getCurrency()));
        return new Pair(dishRemoveFromFavoriteMessage, Boolean.TRUE);
    }
}
