/*
 * Callback with no arguments, fired for a load-more event.
 */
package com.ralsarix.statusapp.Utility;

public interface LoadMoreListener{
    void onLoadMore();
}
