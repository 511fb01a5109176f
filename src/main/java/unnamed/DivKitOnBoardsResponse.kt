package unnamed

/**
 * The body of `v1/divkit/on-boards` (ApiInterface.divKitOnBoards): nothing in the app reads its
 * fields, so it holds none.
 */
class DivKitOnBoardsResponse
