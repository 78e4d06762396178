/*
 * Lets a home list skip one automatic refresh after an item opens another screen.
 */
package cn.pelletec.chat.module.home;

/**
 * Told when a home list item opens another screen, so the list skips its next automatic refresh.
 */
public interface ItemClickStateListener {
    void skipNextAutoRefresh();
}
