package unnamed

/** What the prize wheel tells WheelFragment while it spins. */
interface WheelCallback {
    fun onStartEmit()
    fun onFinishEmit()
    fun onKeyHouseReceived(key: Int)
}
