/*
 * Serializable group record with an id, a name, the place it belongs to and a list of source
 * rooms. select is the only mutable field: it starts false and changes through setSelect. Because
 * the class is Serializable, SourceRoom must stay Serializable too.
 */
package com.lordatix.basekit.entity.cloud_send_order;

import java.io.Serializable;
import java.util.ArrayList;

public class CloudGroupBean implements Serializable {
    private String id;
    private String name;
    private ArrayList<SourceRoom> source_room;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean getSelect() {
        return select;
    }

    public ArrayList<SourceRoom> getSource_room() {
        return source_room;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** The robot's place the grouping belongs to. */
    private String place_id;

    public String getPlace_id() {
        return place_id;
    }
}
