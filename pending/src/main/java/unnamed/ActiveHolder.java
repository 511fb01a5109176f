/*
 * Wraps one StateFlowValue fixed at construction and returns it through FlowHolder, while always
 * reporting itself as not active.
 */
package unnamed;

public final class ActiveHolder implements FlowHolder {
    public final StateFlowValue stateHolder;

    public ActiveHolder(StateFlowValue stateFlowValue) {
        this.stateHolder = stateFlowValue;
    }

    @Override // unnamed.FlowHolder
    public final StateFlowValue getState() {
        return this.stateHolder;
    }

    @Override // unnamed.FlowHolder
    public final boolean isActive() {
        return false;
    }
}
