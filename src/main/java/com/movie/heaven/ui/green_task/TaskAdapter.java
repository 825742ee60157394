/*
 * Binds each TaskItem to one item_task_list row, filling in its title, description and icon. The
 * TAG constants match each item's flag and are compared in TaskFragment's click handler to choose
 * an action.
 */
package com.movie.heaven.ui.green_task;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.TaskItem;

import java.util.List;

public class TaskAdapter extends BaseQuickAdapter<TaskItem, BaseViewHolder> {

    public static final String TAG_SEARCH = "SEARCH";//搜索
    public static final String TAG_HISTORY = "HISTORY";//打开历史记录页面
    public static final String TAG_COLLECTION = "COLLECTION";//收藏
    public static final String TAG_SHARE = "SHARE";//分享
    public static final String TAG_SETTING = "SETTING";//设置

    public TaskAdapter( @Nullable List<TaskItem> data ) {
        super(R.layout.item_task_list, data);

    }

    @Override
    public void convert( @NonNull BaseViewHolder baseViewHolder, TaskItem item ) {
        baseViewHolder
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_text, item.getDescriptions());

        // getImg holds a drawable resource id, as the R.mipmap values passed in TaskFragment show.
        baseViewHolder.setImageResource(R.id.iv_pic, item.getImg());

    }
}
