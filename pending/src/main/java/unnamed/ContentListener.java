/*
 * Callback pair: one receives an UpdatePayload, the other any changed value.
 */
package unnamed;

public interface ContentListener {
    void onUpdate(UpdatePayload payload);

    void onValueChanged(Object obj);
}
