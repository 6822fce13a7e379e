/*
 * Process-wide registry holding two name-keyed maps: components loaded by class name and service
 * objects stored under a string key. registerComponent instantiates an IComApplication by
 * reflection and runs its onCreate, which can call addService, as WebComponent does.
 * unRegisterComponent runs onStop, which can call removeService. getService returns Object, so
 * callers cast to the interface they expect.
 */
package com.lordatix.routerkit.component;

import android.text.TextUtils;

import java.util.HashMap;

public class RouterRegister {

     private volatile static RouterRegister mInstance = null;

    private HashMap<String, IComApplication> mComponentMap;
    private HashMap<String, Object> mServiceMap;

    private RouterRegister() {
        mComponentMap = new HashMap<>();
        mServiceMap = new HashMap<>();
    }

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the instance
     * exists, while the synchronized block ensures only one instance is built.
     */
    public static RouterRegister getInstance() {
        if (mInstance == null) {
            synchronized (RouterRegister.class) {
                if (mInstance == null) {
                    mInstance = new RouterRegister();
                }
            }
        }
        return mInstance;
    }

    public synchronized void addService(String serviceName, Object service) {
        if (TextUtils.isEmpty(serviceName) || service == null) {
            return;
        }
        mServiceMap.put(serviceName, service);
    }

    public synchronized Object getService(String serviceName) {
        if (TextUtils.isEmpty(serviceName)) {
            return null;
        }
        return mServiceMap.get(serviceName);
    }

    /**
     * Needs a public no-argument constructor and runs onCreate before storing the instance, so a
     * class whose creation or onCreate throws is not recorded; the exception is printed and
     * swallowed. A name already in the map is skipped.
     */
    public void registerComponent(String className) {
        if (TextUtils.isEmpty(className)) {
            return;
        }

        if (mComponentMap.containsKey(className)) {
            return;
        }

        try {
            IComApplication application = (IComApplication) Class.forName(className).newInstance();
            application.onCreate();
            mComponentMap.put(className, application);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void removeService(String serviceName) {
        if (TextUtils.isEmpty(serviceName)) {
            return;
        }
        mServiceMap.remove(serviceName);
    }

    public void unRegisterComponent(String className) {
        if (TextUtils.isEmpty(className)) {
            return;
        }
        if (mComponentMap.containsKey(className)) {
            mComponentMap.get(className).onStop();
            mComponentMap.remove(className);
        } else {
            // For a class never registered here, a fresh instance is built just to run its onStop.
            try {
                IComApplication application = (IComApplication) Class.forName(className).newInstance();
                application.onStop();
                mComponentMap.remove(className);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
