package unnamed

class SessionState(@JvmField var owner: CompositionImpl?) {
    @JvmField var flags = 0
    @JvmField var job: SlotAnchor? = null
    @JvmField var block: Function2<*, *, *>? = null
    @JvmField var pendingCount = 0
    @JvmField var pendingItem: TrackedInstances? = null
    @JvmField var policy: KeyValueMap? = null

    /**
     * Needs both an owner and a valid anchor; release() drops the owner, so a released state is
     * never active.
     */
    val isActive: Boolean
        get() = owner != null && job?.isValid() == true

    /**
     * Asks the owner to record a change of [definition].
     *
     * @return the owner's result, or [RecordResult.IGNORED] when there is no owner or it
     *   gives no result.
     */
    fun recordChange(definition: Any?): RecordResult = owner?.handleRecord(this, definition) ?: RecordResult.IGNORED

    /**
     * Tells the owner about the release and drops the owner, the tracked data and the block.
     */
    fun release() {
        // The owner is told before it is dropped; with no owner only the fields are cleared.
        owner?.let {
            it.hasReleasedScopes = true
            it.releaseTracker.onRelease()
        }
        owner = null
        pendingItem = null
        policy = null
        block = null
    }

    /**
     * Sets or clears the dirty bit (0x20) in [flags].
     */
    fun setDirty(dirty: Boolean) {
        // Only bit 0x20 changes; other bits are kept. For example, flags 0x05 becomes 0x25 when
        // dirty and stays 0x05 when cleared.
        flags = if (dirty) flags or 0x20 else flags and 0x20.inv()
    }

    fun setBlock(value: Function2<*, *, *>?) {
        block = value
    }

    companion object {
        /**
         * True when the recalculated result is not equivalent to the value stored for owner in
         * policy; an owner without a policy uses the default one.
         */
        fun hasChanged(owner: DerivedState<*>, policy: KeyValueMap): Boolean {
            val mergePolicy = owner.policy ?: LocationPriority.defaultPolicy
            return !mergePolicy.equivalent(
                    owner.recalculateQuietly().result,
                    policy.get(owner))
        }

    }

}
