package unnamed

/** Whether the soft keyboard shows; [state] 0 hidden, 1 shown. */
class KeyboardState(var state: Int)
