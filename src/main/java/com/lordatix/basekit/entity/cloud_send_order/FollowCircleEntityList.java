/*
 * Wraps a list of followable circles. Each nested FollowCircleEntity has an id, a name and an int
 * follow flag.
 */
package com.lordatix.basekit.entity.cloud_send_order;

import java.util.List;

/** The official Moments a robot can follow (collect-circle-list). */
public class FollowCircleEntityList {
    private List<FollowCircleEntity> list;

    public List<FollowCircleEntity> getList() {
        return list;
    }

    public static class FollowCircleEntity {
        private String id;
        private String name;
        private int is_follow;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * is_follow is an int, so a value missing from the data reads as 0.
         */
        public int getIs_follow() {
            return is_follow;
        }
    }
}
