package com.lordatix.basekit.entity;

public class RedPackEntity {
}
