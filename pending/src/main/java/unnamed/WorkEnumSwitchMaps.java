/*
 * Lookup tables that turn enum ordinals into small case numbers for switch statements over
 * ExpeditedQuotaPolicy, NetworkRequirement, BackoffMode and WorkState. Each array is sized from
 * its enum's values() and filled with 1-based numbers in the order listed; e.g. the slot for
 * WorkState.FAILED holds 4. Slots for constants not listed stay 0, which matches no numbered case.
 */
package unnamed;

public abstract class WorkEnumSwitchMaps {
    public static final int[] $SwitchMap$unnamed$ExpeditedQuotaPolicy = new int[ExpeditedQuotaPolicy.values().length];
    public static final int[] $SwitchMap$unnamed$NetworkRequirement;
    public static final int[] $SwitchMap$unnamed$BackoffMode;
    public static final int[] $SwitchMap$unnamed$WorkState;

    static {
        // Each store is guarded on its own: if a named constant is missing at run time, the
        // NoSuchFieldError is swallowed, that slot stays 0 and the other stores still run.
        try {
            $SwitchMap$unnamed$ExpeditedQuotaPolicy[ExpeditedQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ExpeditedQuotaPolicy[ExpeditedQuotaPolicy.DROP_WORK_REQUEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // The remaining tables are allocated inside the static block, each just before it is
        // filled.
        $SwitchMap$unnamed$NetworkRequirement = new int[NetworkRequirement.values().length];
        try {
            $SwitchMap$unnamed$NetworkRequirement[NetworkRequirement.NOT_REQUIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$NetworkRequirement[NetworkRequirement.CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$NetworkRequirement[NetworkRequirement.UNMETERED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$NetworkRequirement[NetworkRequirement.NOT_ROAMING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$NetworkRequirement[NetworkRequirement.METERED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$BackoffMode = new int[BackoffMode.values().length];
        try {
            $SwitchMap$unnamed$BackoffMode[BackoffMode.EXPONENTIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$BackoffMode[BackoffMode.LINEAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // WorkState gets six numbers, from ENQUEUED as 1 through CANCELLED as 6.
        $SwitchMap$unnamed$WorkState = new int[WorkState.values().length];
        try {
            $SwitchMap$unnamed$WorkState[WorkState.ENQUEUED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$WorkState[WorkState.RUNNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$WorkState[WorkState.SUCCEEDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$WorkState[WorkState.FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$WorkState[WorkState.BLOCKED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$WorkState[WorkState.CANCELLED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
