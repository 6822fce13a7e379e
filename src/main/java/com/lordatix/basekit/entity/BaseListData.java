package com.lordatix.basekit.entity;

public class BaseListData<T> {

}
