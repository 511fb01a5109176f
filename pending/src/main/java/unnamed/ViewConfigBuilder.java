/*
 * Collects options for a view configuration and turns them into a ViewConfig. Every flag starts
 * from its ViewFlags default, and only multipleStateChange and visualErrors can change later. The
 * layout policy, resolver and variable registry may be set or left null. build replaces each null
 * with a default, creates new per-build parts (change listener, root states, map, view pools,
 * node) and passes everything positionally to ViewConfig.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class ViewConfigBuilder {
    public final ViewContext contextHolder;
    /**
     * Not final, so callers can override this default before build. The final flags keep their
     * ViewFlags defaults for every builder.
     */
    public boolean multipleStateChange = ViewFlags.MULTIPLE_STATE_CHANGE_ENABLED.getDefaultValue();
    public FontProvider layoutPolicy;
    public ViewResolver resolver;
    public VariableRegistry variables;
    public final boolean tapBeaconsEnabled = ViewFlags.TAP_BEACONS_ENABLED.getDefaultValue();
    public final boolean visibilityBeaconsEnabled = ViewFlags.VISIBILITY_BEACONS_ENABLED.getDefaultValue();
    public final boolean longTapPassToChild = ViewFlags.LONGTAP_ACTIONS_PASS_TO_CHILD_ENABLED.getDefaultValue();
    public final boolean ignoreActionMenuItems = ViewFlags.IGNORE_ACTION_MENU_ITEMS_ENABLED.getDefaultValue();
    public final boolean hyphenationSupport = ViewFlags.HYPHENATION_SUPPORT_ENABLED.getDefaultValue();
    public boolean visualErrors = ViewFlags.VISUAL_ERRORS_ENABLED.getDefaultValue();
    public final boolean accessibilityEnabled = ViewFlags.ACCESSIBILITY_ENABLED.getDefaultValue();
    public final boolean viewPoolEnabled = ViewFlags.VIEW_POOL_ENABLED.getDefaultValue();
    public final boolean viewPoolProfiling = ViewFlags.VIEW_POOL_PROFILING_ENABLED.getDefaultValue();
    public final boolean viewPoolOptimizationDebug = ViewFlags.VIEW_POOL_OPTIMIZATION_DEBUG.getDefaultValue();
    public final boolean resourceCacheEnabled = ViewFlags.RESOURCE_CACHE_ENABLED.getDefaultValue();
    public final boolean complexRebind = ViewFlags.COMPLEX_REBIND_ENABLED.getDefaultValue();

    /**
     * This list is passed as is to ViewConfig and is not copied here.
     */
    public final ArrayList listeners = new ArrayList();

    public ViewConfigBuilder(ViewContext viewContext) {
        this.contextHolder = viewContext;
    }

    public final ViewConfig build() {
        FontProvider fontProvider = this.layoutPolicy;
        if (fontProvider == null) {
            // A null layout policy falls back to FontProvider.DEFAULT.
            fontProvider = FontProvider.DEFAULT;
        }
        FontProvider fontProvider2 = fontProvider;
        ViewContext viewContext = this.contextHolder;
        ChangeListener changeListener = new ChangeListener(viewContext, 8);
        ViewResolver viewResolver = this.resolver;
        // A missing resolver is replaced by a new one on each build, so two configs built without
        // one get separate resolvers.
        ViewResolver viewResolver2 = viewResolver == null ? new ViewResolver() : viewResolver;
        RootStates rootStates = new RootStates(10);
        ArrayList arrayList = this.listeners;
        HashMap hashMap = new HashMap();
        // Each build creates seventeen new pools with fixed capacities, pool0 through pool16, so
        // built configs never share pools. They are handed in order to the pre-creation profile
        // after a null first argument.
        ViewPool pool0 = new ViewPool(20);
        ViewPool pool1 = new ViewPool(20);
        ViewPool pool2 = new ViewPool(3);
        ViewPool pool3 = new ViewPool(8);
        ViewPool pool4 = new ViewPool(12);
        ViewPool pool5 = new ViewPool(4);
        ViewPool pool6 = new ViewPool(4);
        ViewPool pool7 = new ViewPool(6);
        ViewPool pool8 = new ViewPool(2);
        ViewPool pool9 = new ViewPool(2);
        ViewPool pool10 = new ViewPool(4);
        ViewPool pool11 = new ViewPool(2);
        ViewPool pool12 = new ViewPool(2);
        ViewPool pool13 = new ViewPool(2);
        ViewPool pool14 = new ViewPool(2);
        ViewPool pool15 = new ViewPool(2);
        ViewPool pool16 = new ViewPool(2);
        ViewPreCreationProfile preCreationProfile = new ViewPreCreationProfile(null, pool0, pool1, pool2, pool3, pool4, pool5, pool6, pool7, pool8, pool9, pool10, pool11, pool12, pool13, pool14, pool15,
                pool16);
        Node node = new Node(11);
        VariableRegistry variableRegistry = this.variables;
        if (variableRegistry == null) {
            // A missing registry is replaced by a new one on each build.
            variableRegistry = new VariableRegistry();
        }
        // The argument order must match ViewConfig's constructor. visualErrors comes before
        // hyphenationSupport here and multipleStateChange comes near the end, unlike the field
        // order, so moving fields is harmless but moving arguments is not.
        return new ViewConfig(changeListener, viewResolver2, rootStates, arrayList, fontProvider2, hashMap, preCreationProfile, node, variableRegistry, this.tapBeaconsEnabled, this.visibilityBeaconsEnabled, this.longTapPassToChild, this.ignoreActionMenuItems,
                this.visualErrors, this.hyphenationSupport, this.accessibilityEnabled, this.viewPoolEnabled, this.viewPoolProfiling, this.viewPoolOptimizationDebug, this.resourceCacheEnabled, this.multipleStateChange, this.complexRebind);
    }
}
