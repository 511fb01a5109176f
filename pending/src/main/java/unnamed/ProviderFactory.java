/*
 * Provider that builds a new request pipeline on each get, choosing one of two pipeline types by
 * kind. Both constructors take the same three inputs and differ only in parameter order, which
 * fixes kind at 0 or 1.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class ProviderFactory
   implements Provider4
{
  public final int kind;
  public final Supplier primary;
  public final ConfigSource source;
  public final Supplier executor;
  
  public ProviderFactory(final ConfigSource source, final Supplier primary, final Supplier executor)
  {
    this.kind = 0;
    this.source = source;
    this.primary = primary;
    this.executor = executor;
  }
  
  @Override
  public final Object get()
  {
    switch (this.kind)
    {
      case 0:
        // Kind 0 fetches the handler and response handler from their suppliers and reads the
        // config at call time, so each get sees their current values.
        return new RequestPipeline(this.source.config(), (RequestHandler)this.primary.get(), (ResponseHandler)this.executor.get());
      default: 
        final RequestHandler handler = (RequestHandler)this.primary.get();
        final AdConfig config = this.source.config();
        final ScheduledExecutorService scheduler = (ScheduledExecutorService)this.executor.get();
        // Kind 1 also needs the shared background executor, which is checked for null before the
        // pipeline is built.
        final AdExecutor background = AdExecutors.background;
        NullChecks.checkNotNull(background);
        return new ScheduledRequestPipeline(handler, config, scheduler, background);
    }
  }
  
  public ProviderFactory(final Supplier primary, final ConfigSource source, final Supplier executor)
  {
    this.kind = 1;
    this.primary = primary;
    this.source = source;
    this.executor = executor;
  }
}
