package com.lordatix.basekit.entity;

public class ToolsMarkingListBean {
    private String active_id;
    private String name;
    private String pic;

    public String getActive_id() {
        return active_id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
