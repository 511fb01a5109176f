package unnamed

/** How the onboarding pager turns its pages: whether it animates, and the transition's kind. */
class PageChangeListener(val animated: Boolean, val kind: Int)
