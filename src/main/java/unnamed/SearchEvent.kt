package unnamed

/**
 * Posted on EventBus when the user searches; every search tab runs it.
 */
class SearchEvent(val keyword: String)
