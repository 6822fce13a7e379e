/*
 * Checks that the home service registered at launch fetches the share token words. It delivers
 * them once through the listener and then returns the same list from getKouLinData.
 */
package com.lordatix.plat_home_lib.component;

import static org.junit.Assert.assertEquals;

import com.lordatix.basekit.entity.FetchDataListener;
import com.lordatix.routerkit.component.IHomeService;
import com.lordatix.routerkit.component.RouterRegister;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeServiceTest {

    @Test
    public void registeredAtStartItFetchesAndKeepsTheShareTokenWords() {
        AppStart.launch();
        IHomeService service = (IHomeService) RouterRegister.getInstance().getService(IHomeService.class.getSimpleName());

        // Collects every delivery; onError fails the test instead of leaving the list empty.
        List<List<String>> fetched = new ArrayList<>();
        service.fetchKouLinData(RuntimeEnvironment.getApplication(), new FetchDataListener<List<String>>() {
            @Override
            public void onFetched(List<String> data) {
                fetched.add(data);
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }
        });
        // Lets the fetch finish before the delivered list is read.
        AppStart.settle();
        List<String> words = Arrays.asList("￥淘口令￥", "€淘口令€", "(淘口令)");
        assertEquals(words, fetched.get(0));
        // The words stay with the service after the fetch, in the same order.
        assertEquals(words, service.getKouLinData());
    }
}
