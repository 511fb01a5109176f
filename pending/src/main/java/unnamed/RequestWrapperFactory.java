/*
 * Builds each request by wrapping the RequestSpec in a RequestAdapter, then a RequestWrapper, then
 * a MultiTypeHolder, while the context goes to the base class.
 */
package unnamed;

public final class RequestWrapperFactory extends RequestFactoryBase {
    public RequestWrapperFactory(RequestContext context) {
        super(context);
    }

    @Override
    public final MultiTypeHolder createRequest(RequestSpec request) {
        return new MultiTypeHolder(new RequestWrapper(new RequestAdapter(request)));
    }
}
