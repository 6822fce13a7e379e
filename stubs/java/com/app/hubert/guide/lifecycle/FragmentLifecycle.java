// Stand-in for NewbieGuide (com.app.hubert.guide), not served by Maven Central.
package com.app.hubert.guide.lifecycle;

public interface FragmentLifecycle {
    void onStart();

    void onStop();

    void onDestroyView();

    void onDestroy();
}
