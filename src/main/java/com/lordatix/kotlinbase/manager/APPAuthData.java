package com.lordatix.kotlinbase.manager;

public class APPAuthData {
}
