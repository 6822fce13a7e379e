package com.lordatix.basekit.entity;

import com.lordatix.basekit.entity.cloud_send_order.CloudGroupBean;

import java.io.Serializable;

/** One of the robot's groupings as get-grouping-list answers it: a CloudGroupBean. */
public class AllGroupingBean extends CloudGroupBean implements Serializable {

}
