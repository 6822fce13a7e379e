package scratch;

import android.app.Activity;
import android.os.Bundle;

import com.lordatix.basekit.utinity.NavigationUtils;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void web() {
        Activity a = AppStart.launch();
        Bundle b = new Bundle();
        b.putString("x5_jump_title", "《用户协议》");
        b.putString("x5_jump_url", "http://www.appsite.example/info/?footer=1&id=41&wap=1");
        NavigationUtils.navigateTo(a, 1, b);
        Activity web = AppStart.next();
        System.out.println(AppStart.describe(web));
    }
}
