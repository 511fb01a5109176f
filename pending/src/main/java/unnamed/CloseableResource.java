/*
 * Wraps a resource handle so try-with-resources can close it, forwarding close to the handle.
 */
package unnamed;

public final class CloseableResource implements AutoCloseable {

    public final ResourceHandle resource;

    public CloseableResource(ResourceHandle toClose) {

        this.resource = toClose;
    }

    @Override
    public final void close() {
        resource.close();
    }
}
