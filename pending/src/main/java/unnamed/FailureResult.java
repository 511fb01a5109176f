/*
 * Failure outcome whose equality, hash and text all delegate to the wrapped data, which is cast to
 * the chain output type.
 */
package unnamed;

public final class FailureResult extends BaseRepository {
    @Override // unnamed.BaseRepository
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Comparing getClass instead of using instanceof means only exact FailureResult
            // instances can be equal.
            if (obj != null && FailureResult.class == obj.getClass()) {
                return ((com.huawei.location.lite.common.chain.a) this.data).equals((com.huawei.location.lite.common.chain.a) ((FailureResult) obj).data);
            }
            return false;
        }
        return true;
    }

    @Override // unnamed.BaseRepository
    public final int hashCode() {
        // The cast throws ClassCastException if data holds any other type.
        return ((com.huawei.location.lite.common.chain.a) this.data).hashCode() - 1087636498;
    }

    @Override // unnamed.BaseRepository
    public final String toString() {
        Object obj = this.data;
        return "Failure {outputData=" + ((com.huawei.location.lite.common.chain.a) obj) + "}";
    }
}
