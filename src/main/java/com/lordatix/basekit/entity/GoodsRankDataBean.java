/*
 * Declares an empty class with no fields, accessors or serialization support.
 */
package com.lordatix.basekit.entity;

public class GoodsRankDataBean {
}
