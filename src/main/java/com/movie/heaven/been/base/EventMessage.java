/*
 * One shared map from integer keys to payloads, posted whole as a single sticky EventBus event.
 * Because the same instance is always posted, a subscriber sees every key still present, not only
 * the one just added.
 */
package com.movie.heaven.been.base;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 粘性事件：1 登录成功，3 退出登录，4 上传app信息，7 配置已加载，8 隐藏搜索
 */
public class EventMessage {
    private static final EventMessage instance = new EventMessage();
    private final Map<Integer, Object> msgList = new HashMap<>();

    public static EventMessage getInstance() {
        return instance;
    }

    public Map<Integer, Object> getMsgList() {
        return msgList;
    }

    /**
     * 加入消息并作为粘性事件发出
     */
    public void addMessage(int key, Object value) {
        msgList.put(key, value);
        EventBus.getDefault().postSticky(this);
    }

    /**
     * Removal posts nothing, so subscribers see the change only on the next addMessage.
     */
    public void removeMessage(int key) {
        msgList.remove(key);
    }
}
