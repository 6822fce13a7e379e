package com.lordatix.routerkit;

import java.lang.reflect.Method;

/**
 * ARouter finds its route tables by scanning the installed APK's dex files, or through code its
 * build plugin injects into LogisticsCenter.loadRouterMap(). Where neither is available (a JVM
 * host), the tables are registered here by name, as the injected code would do. Call it before
 * ARouter.init(application).
 */
public final class RouteTables {

    private static final String[] TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
    };

    private RouteTables() {
    }

    public static void register() {
        try {
            Method register = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter")
                    .getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : TABLES) {
                register.invoke(null, table);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter route tables", e);
        }
    }
}
