/*
 * Holds two mutable states, each starting at null. A CitiesStateReader is built over each one, and
 * each reader wraps only its own state.
 */
package unnamed;

public final class StateFlowHolder implements TokenStore {
    public final MutableFlowState stateA = DimensionUtils.createState(null);
    public final CitiesStateReader stateFlowA = new CitiesStateReader(stateA);
    public final MutableFlowState stateB = DimensionUtils.createState(null);
    public final CitiesStateReader stateFlowB = new CitiesStateReader(stateB);
}
