package unnamed

import com.google.gson.JsonObject

/** The body of `v1/divkit/on-boards` (ApiInterface.divKitOnBoards): the onboarding's div card and its templates. */
class DivKitOnBoardsResponse(val templates: JsonObject? = null, val card: JsonObject? = null)
