/*
 * Holds values taken from a RequestConfigBuilder at construction, passing the policy through
 * Policy.copyOf and the entries through ImmutableSeq.fromArray. equals compares all nine fields,
 * and hashCode mixes the same nine with fixed constants.
 */
package unnamed;

public class RequestConfig {
    public final int minVersion;
    public final int maxVersion;
    public final ConfigValue startTime;
    public final ConfigValue endTime;
    public final ConfigValue lowerBound;
    public final ConfigValue upperBound;
    public final int flags;
    public final Policy policy;
    public final ImmutableSeq entries;

    static {
        RequestConfigBuilder builder = new RequestConfigBuilder();
        new RequestConfig(builder);
    }

    public RequestConfig(RequestConfigBuilder builder) {
        minVersion = builder.minVersion;
        maxVersion = builder.maxVersion;
        startTime = builder.startTime;
        endTime = builder.endTime;
        lowerBound = builder.lowerBound;
        upperBound = builder.upperBound;

        flags = builder.flags;

        policy = Policy.copyOf(builder.policy);

        int capacity = ImmutableSeq.initialCapacity;
        // Entries go through an array, so fromArray gets an explicit length equal to the array's
        // size.
        Object[] arr = builder.entries.toArray();
        entries = ImmutableSeq.fromArray(arr.length, arr);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // RequestConfig.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RequestConfig other = (RequestConfig) obj;
        if (minVersion != other.minVersion) return false;
        if (maxVersion != other.maxVersion) return false;
        // Object fields are dereferenced without null checks, so a null startTime, endTime,
        // lowerBound or upperBound makes equals and hashCode throw NullPointerException.
        if (!startTime.equals(other.startTime)) return false;
        if (!endTime.equals(other.endTime)) return false;
        if (!lowerBound.equals(other.lowerBound)) return false;
        if (!upperBound.equals(other.upperBound)) return false;
        if (flags != other.flags) return false;

        I23Check:
        {
        }
        return EqualityUtils.isEqual(policy, other.policy) && entries.equals(other.entries);
    }

    @Override
    public int hashCode() {
        // int arithmetic wraps on overflow, which a hash tolerates. The added constants are the
        // same for every instance, so only the fields vary the result, and each of them is also
        // compared in equals.
        int hash = (minVersion + 1871669920) * 31 + maxVersion;
        hash = (startTime.hashCode() + (hash * 31)) * 961;
        hash = ((endTime.hashCode() + hash) * 961 + Integer.MAX_VALUE) * 31 + Integer.MAX_VALUE;
        hash = (lowerBound.hashCode() + (hash * 31)) * 31;
        hash = (upperBound.hashCode() + hash) * 31 + flags;
        hash = (policy.hashCode() + (hash * 28629151)) * 31;
        return entries.hashCode() + hash;
    }
}
