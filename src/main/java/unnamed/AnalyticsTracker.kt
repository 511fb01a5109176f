package unnamed

/** The Mindbox SDK's main object, under the name the app's push code calls it by. */
typealias AnalyticsTracker = cloud.mindbox.mobile_sdk.Mindbox

/** The same Mindbox object, as the Mindbox push handler names it. */
typealias MindboxManager = cloud.mindbox.mobile_sdk.Mindbox
