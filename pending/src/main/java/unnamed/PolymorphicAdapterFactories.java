/*
 * Builds, on each invoke, a fresh ScreenState holding seven RuntimeTypeAdapterFactory instances
 * and returns what its create call produces. Each factory is made over one base type and then
 * given pairs of a concrete class and a string label. The pairs cover payloads, blank payloads,
 * elements, image sources, image actions, layers and targeting tree nodes. The shared INSTANCE can
 * serve every caller, since invoke keeps no state between calls.
 */
package unnamed;

import cloud.mindbox.mobile_sdk.inapp.data.dto.BackgroundDto$LayerDto$ImageLayerDto;
import cloud.mindbox.mobile_sdk.inapp.data.dto.BackgroundDto$LayerDto$ImageLayerDto$ActionDto$PushPermissionActionDto;
import cloud.mindbox.mobile_sdk.inapp.data.dto.BackgroundDto$LayerDto$ImageLayerDto$ActionDto$RedirectUrlActionDto;
import cloud.mindbox.mobile_sdk.inapp.data.dto.BackgroundDto$LayerDto$ImageLayerDto$SourceDto$UrlSourceDto;
import cloud.mindbox.mobile_sdk.inapp.data.dto.ElementDto$CloseButtonElementDto;
import cloud.mindbox.mobile_sdk.inapp.data.dto.PayloadBlankDto$ModalWindowBlankDto;
import cloud.mindbox.mobile_sdk.inapp.data.dto.PayloadBlankDto$SnackBarBlankDto;
import cloud.mindbox.mobile_sdk.inapp.data.dto.PayloadDto$ModalWindowDto;
import cloud.mindbox.mobile_sdk.inapp.data.dto.PayloadDto$SnackbarDto;
import cloud.mindbox.mobile_sdk.models.TreeTargetingDto;
import cloud.mindbox.mobile_sdk.utils.RuntimeTypeAdapterFactory;

import kotlin.jvm.functions.Function0;

public final class PolymorphicAdapterFactories extends AbstractLambda implements Function0 {
    /**
     * Built with arity 0, matching Function0, whose invoke takes no arguments.
     */
    public static final PolymorphicAdapterFactories INSTANCE = new PolymorphicAdapterFactories(0);

    @Override
    public final Object invoke() {
        ScreenState screenState = new ScreenState();

        RuntimeTypeAdapterFactory factory = new RuntimeTypeAdapterFactory(PayloadBlankBase.class);
        factory.b(PayloadBlankDto$ModalWindowBlankDto.class, "modal");
        factory.b(PayloadBlankDto$SnackBarBlankDto.class, "snackbar");
        // Each factory is registered only after all its labelled classes are passed in, and create
        // comes last, after all seven.
        screenState.registerFactory(factory);

        RuntimeTypeAdapterFactory factory2 = new RuntimeTypeAdapterFactory(ParsedGh0Response.class);
        factory2.b(ElementDto$CloseButtonElementDto.class, "closeButton");
        screenState.registerFactory(factory2);

        RuntimeTypeAdapterFactory factory3 = new RuntimeTypeAdapterFactory(ImageSourceBase.class);
        factory3.b(BackgroundDto$LayerDto$ImageLayerDto$SourceDto$UrlSourceDto.class, "url");
        screenState.registerFactory(factory3);

        RuntimeTypeAdapterFactory factory4 = new RuntimeTypeAdapterFactory(ImageActionBase.class);
        factory4.b(BackgroundDto$LayerDto$ImageLayerDto$ActionDto$RedirectUrlActionDto.class, "redirectUrl");
        factory4.b(BackgroundDto$LayerDto$ImageLayerDto$ActionDto$PushPermissionActionDto.class, "pushPermission");
        screenState.registerFactory(factory4);

        RuntimeTypeAdapterFactory factory5 = new RuntimeTypeAdapterFactory(ParsedBasketResponse.class);
        factory5.b(BackgroundDto$LayerDto$ImageLayerDto.class, "image");
        screenState.registerFactory(factory5);

        RuntimeTypeAdapterFactory factory6 = new RuntimeTypeAdapterFactory(PayloadBase.class);
        // The labels modal and snackbar repeat those of the first factory, but here they sit under
        // PayloadBase rather than PayloadBlankBase.
        factory6.b(PayloadDto$ModalWindowDto.class, "modal");
        factory6.b(PayloadDto$SnackbarDto.class, "snackbar");
        screenState.registerFactory(factory6);

        // The largest group: fourteen TreeTargetingDto node classes under the TreeTargetingDto
        // base type, and all fourteen labels here are distinct.
        RuntimeTypeAdapterFactory factory7 = new RuntimeTypeAdapterFactory(TreeTargetingDto.class);
        factory7.b(TreeTargetingDto.TrueNodeDto.class, "true");
        // Labels differ from class names. For example, IntersectionNodeDto is and, UnionNodeDto is
        // or, OperationNodeDto is apiMethodCall and PushPermissionDto is pushEnabled.
        factory7.b(TreeTargetingDto.IntersectionNodeDto.class, "and");
        factory7.b(TreeTargetingDto.UnionNodeDto.class, "or");
        factory7.b(TreeTargetingDto.SegmentNodeDto.class, "segment");
        factory7.b(TreeTargetingDto.CountryNodeDto.class, "country");
        factory7.b(TreeTargetingDto.CityNodeDto.class, "city");
        factory7.b(TreeTargetingDto.RegionNodeDto.class, "region");
        factory7.b(TreeTargetingDto.OperationNodeDto.class, "apiMethodCall");
        factory7.b(TreeTargetingDto.ViewProductCategoryNodeDto.class, "viewProductCategoryId");
        factory7.b(TreeTargetingDto.ViewProductCategoryInNodeDto.class, "viewProductCategoryIdIn");
        factory7.b(TreeTargetingDto.ViewProductSegmentNodeDto.class, "viewProductSegment");
        factory7.b(TreeTargetingDto.ViewProductNodeDto.class, "viewProductId");
        factory7.b(TreeTargetingDto.VisitNodeDto.class, "visit");
        factory7.b(TreeTargetingDto.PushPermissionDto.class, "pushEnabled");
        screenState.registerFactory(factory7);

        // Returns the object create builds from the seven registered factories; invoke returns
        // Object, so its type is not fixed here.
        return screenState.create();
    }

    public PolymorphicAdapterFactories(int arity) {
        super(arity);
    }
}
