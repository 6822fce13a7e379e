package com.lordatix.plat_web_lib.jsbridge;

// 那些可以暴露给JavaScript的方法，必须规定某种方式来限定，
// 实现这个接口的类中的公共静态方法，就是那些可以暴露给JavaScript的Native方法。
public interface IBridge {
}
