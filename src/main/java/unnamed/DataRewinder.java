/*
 * Declares reading an object, which may throw IOException, plus a release step.
 */
package unnamed;

import java.io.IOException;

public interface DataRewinder {
    public void release();

    Object read() throws IOException;
}
