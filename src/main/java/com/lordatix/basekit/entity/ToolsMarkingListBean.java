package com.lordatix.basekit.entity;

/**
 * One marketing activity of the tools' list: its picture, name and activity id.
 */
public class ToolsMarkingListBean {
    private String pic;
    private String name;
    private String active_id;

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public String getActive_id() {
        return active_id;
    }
}
