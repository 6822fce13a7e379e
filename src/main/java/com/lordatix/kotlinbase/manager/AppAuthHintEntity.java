package com.lordatix.kotlinbase.manager;

public class AppAuthHintEntity {
}
