package app.util

/** The element just before item in list, or null when item is first or absent. */
fun <T> previousItem(list: List<T>, item: T): T? {
    val index = list.indexOf(item)
    return if (index > 0) list[index - 1] else null
}
