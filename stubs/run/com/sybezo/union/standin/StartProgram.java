/*
 * The start command (README): starts the program under Robolectric with the stand-in API server,
 * prints what the screen shows and saves it as target/screens/*.png. With -Dagree=true it also
 * agrees to the consent dialog and shows the main screen.
 */
package com.sybezo.union.standin;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartProgram {

    @Test
    public void start() {
        Activity screen = AppStart.launch();
        show(screen, "start");
        if (Boolean.getBoolean("agree") && AppStart.shows("同意")) {
            AppStart.click("同意");
            screen = AppStart.next();
            show(screen, "main");
        }
    }

    private static void show(Activity screen, String name) {
        System.out.println("---- " + name + " ----");
        System.out.print(AppStart.describe(screen));
        System.out.println("screenshot: " + AppStart.screenshot(screen, name).getAbsolutePath());
    }
}
