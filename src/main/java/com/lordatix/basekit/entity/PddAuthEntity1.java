package com.lordatix.basekit.entity;

public class PddAuthEntity1 {
}
