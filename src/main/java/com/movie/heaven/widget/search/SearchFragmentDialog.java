/*
 * Dialog with a text field and a search button. The host creates it with newInstance, registers an
 * IOnSearchClickListener and shows it with show(manager, type). A click trims the input, ignores
 * empty text, passes the keyword to the listener and dismisses the dialog.
 */
package com.movie.heaven.widget.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.movie.heaven.R;
import com.movie.heaven.widget.search.custom.IOnSearchClickListener;

/**
 * 搜索框：输入非空关键字后点搜索，回调 OnSearchClick 并关闭
 */
public class SearchFragmentDialog extends DialogFragment {
    private IOnSearchClickListener onSearchClickListener;

    public static SearchFragmentDialog newInstance() {
        return new SearchFragmentDialog();
    }

    public void setOnSearchClickListener(IOnSearchClickListener onSearchClickListener) {
        this.onSearchClickListener = onSearchClickListener;
    }

    public void show(FragmentManager manager, int type) {
        // The tag includes the type, e.g. type 2 gives "SearchFragmentDialog2", so dialogs opened
        // for different types get distinct tags.
        show(manager, "SearchFragmentDialog" + type);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_search, container, false);
        EditText etSearch = view.findViewById(R.id.et_search);
        view.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = etSearch.getText().toString().trim();
                // Blank input keeps the dialog open with no callback, since trim reduces
                // whitespace-only text to empty.
                if (key.isEmpty()) {
                    return;
                }
                // Without a listener the dialog still closes.
                if (onSearchClickListener != null) {
                    onSearchClickListener.OnSearchClick(key);
                }
                dismiss();
            }
        });
        return view;
    }
}
