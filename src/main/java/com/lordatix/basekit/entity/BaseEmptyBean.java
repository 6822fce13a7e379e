/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.lordatix.basekit.entity;

public class BaseEmptyBean {

}
