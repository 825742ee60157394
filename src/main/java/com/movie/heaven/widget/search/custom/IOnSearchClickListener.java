/*
 * Callback that receives the trimmed, non-empty keyword entered in SearchFragmentDialog.
 */
package com.movie.heaven.widget.search.custom;

public interface IOnSearchClickListener {
    void OnSearchClick(String key);
}
