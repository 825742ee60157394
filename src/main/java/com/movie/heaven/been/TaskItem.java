/*
 * Holds one tools-page row: the constructor sets title, description, image and flag once and there
 * are no setters, so a row never changes after it is built and adapters only read it through the
 * getters.
 */
package com.movie.heaven.been;

/**
 * 工具页的一行；img 为图片资源 id，flag 见 TaskAdapter.TAG_*
 */
public class TaskItem {
    private String title;
    private String descriptions;
    private int img;
    private String flag;

    public TaskItem(String title, String descriptions, int img, String flag) {
        this.title = title;
        this.descriptions = descriptions;
        this.img = img;
        this.flag = flag;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public int getImg() {
        return img;
    }

    public String getFlag() {
        return flag;
    }
}
