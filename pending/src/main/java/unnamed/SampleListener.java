/*
 * Receives decoded samples and routes them by kind. Kind 0 stores each sample in an Observer2 and
 * lets it process pending work. Any other kind fans the sample out to every listener of every use
 * case in a UseCaseGroup. The owner object must match the kind, or the cast throws.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;

public final class SampleListener extends ListenerBase {
    public final int kind;
    public final Object owner;

    public SampleListener(Object obj, int i) {
        super();
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onSample(Decoder2 decoder2) {
        switch (this.kind) {
            case 0:
                Observer2 observer2 = (Observer2) this.owner;
                // Holding the observer's lock keeps the closed check, the insert and
                // processPending together, so nothing is stored once the observer is closed.
                synchronized (observer2.lock) {
                    if (!observer2.closed) {
                        observer2.samplesByTimestamp.put(decoder2.getTimestamp(), new CapturedSample(decoder2));
                        observer2.processPending();
                    }
                }
                return;
            default:
                for (CaptureUseCase useCase : (HashSet<CaptureUseCase>) ((UseCaseGroup) this.owner).useCases) {
                    UseCaseSession session = useCase.session;
                    for (ListenerBase listenerBase : (List<ListenerBase>) session.config.listeners) {
                        // Each listener gets its own new TaggedSample, which carries that
                        // session's tag with -1L as the third value.
                        TaggedSample sample = new TaggedSample(decoder2, session.config.tag, -1L);
                        listenerBase.onSample(sample);
                    }
                }
                return;
        }
    }
}
