package com.lordatix.basekit.entity;

import java.io.Serializable;

public class AllGroupingBean implements Serializable {

}
