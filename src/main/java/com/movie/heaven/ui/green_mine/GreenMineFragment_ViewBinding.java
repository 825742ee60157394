/*
 * Connects GreenMineFragment to its inflated layout. The constructor looks up each annotated view
 * by id and writes it into the fragment's public field. It also gives each of the nine clickable
 * views a debouncing listener that forwards to onViewClicked, and keeps those views in private
 * fields. Butter Knife's findRequired calls throw if an id is missing from the layout, so
 * construction fails instead of leaving a field null. unbind reverses all of this once: it sets
 * the fragment's fields to null and detaches every listener. A second call throws.
 */
package com.movie.heaven.ui.green_mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.movie.heaven.R;

public class GreenMineFragment_ViewBinding implements Unbinder {
    /**
     * A non-null target marks the binding as live. unbind sets it to null first.
     */
    private GreenMineFragment target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View viewUserInfo;
    private View viewTvSetting;
    private View viewIvSetting;
    private View viewHistory;
    private View viewShoucang;
    private View viewYaoqing;
    private View viewDashang;
    private View viewCode;
    private View viewJinbi;

    @UiThread
    public GreenMineFragment_ViewBinding(final GreenMineFragment target, View source) {
        this.target = target;

        // This local is reused for each clickable view before it is stored in its field.
        View view;
        target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        target.mineUserName = Utils.findRequiredViewAsType(source, R.id.mine_user_name, "field 'mineUserName'", TextView.class);
        target.tvJinbi = Utils.findRequiredViewAsType(source, R.id.tv_jinbi, "field 'tvJinbi'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
        target.rlShoucang = Utils.findRequiredViewAsType(source, R.id.rl_shoucang, "field 'rlShoucang'", RelativeLayout.class);
        target.rlDashang = Utils.findRequiredViewAsType(source, R.id.rl_dashang, "field 'rlDashang'", RelativeLayout.class);
        // The field is named rlAd, but it is bound to the id frame as a FrameLayout.
        target.rlAd = Utils.findRequiredViewAsType(source, R.id.frame, "field 'rlAd'", FrameLayout.class);
        // tv_setting, iv_setting, rl_history, rl_shoucang and rl_dashang are looked up a second
        // time below as click targets. Each lookup returns the same view already stored in the
        // fragment's field.
        view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onViewClicked'");
        viewUserInfo = view;
        // Butter Knife's DebouncingOnClickListener drops a click that arrives before it
        // re-enables, so a fast double tap opens one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
        viewTvSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
        viewIvSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_history, "method 'onViewClicked'");
        viewHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shoucang, "method 'onViewClicked'");
        viewShoucang = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_yaoqing, "method 'onViewClicked'");
        viewYaoqing = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_dashang, "method 'onViewClicked'");
        viewDashang = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_code, "method 'onViewClicked'");
        viewCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This listener forwards to a case that takes no action.
        view = Utils.findRequiredView(source, R.id.ll_jinbi, "method 'onViewClicked'");
        viewJinbi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GreenMineFragment target = this.target;
        // This guard makes unbind a one-time call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting these fields to null is why the fragment's ad callbacks check rlAd before using
        // it.
        target.tvSetting = null;
        target.ivSetting = null;
        target.mineUserName = null;
        target.tvJinbi = null;
        target.tvCode = null;
        target.ivVip = null;
        target.tvTip = null;
        target.rlHistory = null;
        target.rlShoucang = null;
        target.rlDashang = null;
        target.rlAd = null;

        // Detaching each listener drops the anonymous class that holds target, then the cached
        // view reference is cleared.
        viewUserInfo.setOnClickListener(null);
        viewUserInfo = null;
        viewTvSetting.setOnClickListener(null);
        viewTvSetting = null;
        viewIvSetting.setOnClickListener(null);
        viewIvSetting = null;
        viewHistory.setOnClickListener(null);
        viewHistory = null;
        viewShoucang.setOnClickListener(null);
        viewShoucang = null;
        viewYaoqing.setOnClickListener(null);
        viewYaoqing = null;
        viewDashang.setOnClickListener(null);
        viewDashang = null;
        viewCode.setOnClickListener(null);
        viewCode = null;
        viewJinbi.setOnClickListener(null);
        viewJinbi = null;
    }
}
