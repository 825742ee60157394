/*
 * Helpers for the manifest channel value, text sharing and the clipboard. shareApp and openInvite
 * build a message from the app label, and openInvite adds the stored invite code. Both go through
 * share, which opens the system chooser for a plain-text ACTION_SEND.
 */
package core.lib.base.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import core.lib.base.data.UserIdProvider;

public class ChannelUtil {

    /**
     * 清单 meta-data CHANNEL，取不到时为 ""
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                // valueOf also handles non-string meta-data, such as a numeric value read back as
                // an Integer.
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "";
    }

    public static void shareApp(Activity activity) {
        share(activity, "推荐一个好用的看片应用：" + AppInfoUtil.getAppName(activity));
    }

    public static void openInvite(Activity activity) {
        // With no user stored the invite code is "", so the message ends right after the colon.
        share(activity, "快来和我一起用" + AppInfoUtil.getAppName(activity) + "，邀请码：" + UserIdProvider.getInviteCode());
    }

    private static void share(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
