/*
 * Lifecycle contract RouterRegister calls: onCreate on registration, onStop on unregistration.
 */
package com.lordatix.routerkit.component;

public interface IComApplication {

    void onCreate();

    void onStop();
}
