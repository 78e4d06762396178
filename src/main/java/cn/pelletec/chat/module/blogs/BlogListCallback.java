/*
 * Implemented by a `BlogListFragment` host; each event passes the fragment or carries no data.
 */
package cn.pelletec.chat.module.blogs;

/**
 * Events of a BlogListFragment for its host: its scroll state (0 = idle) and the loading of the
 * follow list.
 */
public interface BlogListCallback {
    void onPageChanged(BlogListFragment fragment, int position);

    void onFollowRead();
}
