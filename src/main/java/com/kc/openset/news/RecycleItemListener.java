/*
 * A tap on a list row, reported by its adapter position.
 */
package com.kc.openset.news;

public interface RecycleItemListener {
    void onItemClick(int position);
}
