/*
 * Decides whether a title is hidden by a plain substring match against a word list, falling back
 * to the title_filter_words string array in app resources.
 */
package app.shared.core.mvp.search.filter;

import com.movie.heaven.R;
import com.movie.heaven.app.App;

/**
 * 影视名称过滤
 */
public class TitleFilter {

    /**
     * 标题含任一过滤词即过滤；words 为 null 时用资源 title_filter_words
     */
    public static boolean isFiltered(String[] words, String title) {
        if (title == null) {
            return false;
        }
        if (words == null) {
            words = App.getInstance().getResources().getStringArray(R.array.title_filter_words);
        }
        for (String word : words) {
            // Empty words are skipped because every string contains the empty string. Matching is
            // case-sensitive.
            if (!word.isEmpty() && title.contains(word)) {
                return true;
            }
        }
        return false;
    }
}
