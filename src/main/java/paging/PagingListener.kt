package paging

/**
 * Pull-to-refresh and load-more of a paged list.
 */
interface PagingListener {
    fun onRefresh()
    fun onLoadMore()
}
