/*
 * Serializable room record with its own id, a room_id, a name and a room type, all strings. Being
 * Serializable lets CloudGroupBean, which lists these rooms, serialize as well.
 */
package com.lordatix.basekit.entity.cloud_send_order;

import java.io.Serializable;

public class SourceRoom implements Serializable {
    private String id;
    private String room_id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRoom_id() {
        return room_id;
    }


    private String room_type;

    public String getRoom_type() {
        return room_type;
    }
}
