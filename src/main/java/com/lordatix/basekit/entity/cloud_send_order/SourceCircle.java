/*
 * An empty Serializable class; with no fields, serializing it stores no data.
 */
package com.lordatix.basekit.entity.cloud_send_order;

import java.io.Serializable;

public class SourceCircle implements Serializable {

}
