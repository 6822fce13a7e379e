// Stand-in for android-pickers by addapp (cn.addapp.pickers), not served by Maven Central.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.addapp.pickers.adapter.ArrayWheelAdapter;
import cn.addapp.pickers.listeners.OnMoreItemPickListener;
import cn.addapp.pickers.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/** Two or three linked wheels: the lists of the later wheels come from the provider per selection. */
public class LinkagePicker extends WheelPicker {
    protected DataProvider provider;
    protected int selectedFirstIndex = 0, selectedSecondIndex = 0, selectedThirdIndex = 0;
    protected String firstLabel = "", secondLabel = "", thirdLabel = "";
    private OnMoreItemPickListener onMoreItemPickListener;

    public LinkagePicker(Activity activity, DataProvider provider) {
        super(activity);
        this.provider = provider;
    }

    /**
     * This stub stores the labels, but makeCenterView never draws them, unlike the library's
     * picker, which shows each label beside its wheel.
     */
    public void setLabel(String firstLabel, String secondLabel) {
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    public void setOnMoreItemPickListener(OnMoreItemPickListener onMoreItemPickListener) {
        this.onMoreItemPickListener = onMoreItemPickListener;
    }

    private static List<String> safe(List<String> list) {
        return list == null ? new ArrayList<String>() : list;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        final WheelView firstView = newWheel();
        final WheelView secondView = newWheel();
        final WheelView thirdView = newWheel();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        firstView.setAdapter(new ArrayWheelAdapter<>(safe(provider.provideFirstData())));
        firstView.setCurrentItem(selectedFirstIndex);
        secondView.setAdapter(new ArrayWheelAdapter<>(safe(provider.provideSecondData(selectedFirstIndex))));
        secondView.setCurrentItem(selectedSecondIndex);
        layout.addView(firstView, lp);
        layout.addView(secondView, new LinearLayout.LayoutParams(lp));
        if (!provider.isOnlyTwo()) {
            thirdView.setAdapter(new ArrayWheelAdapter<>(safe(provider.provideThirdData(selectedFirstIndex, selectedSecondIndex))));
            thirdView.setCurrentItem(selectedThirdIndex);
            layout.addView(thirdView, new LinearLayout.LayoutParams(lp));
        }
        firstView.setOnItemPickListener((index, item) -> {
            selectedFirstIndex = index;
            selectedSecondIndex = 0;
            selectedThirdIndex = 0;
            secondView.setAdapter(new ArrayWheelAdapter<>(safe(provider.provideSecondData(selectedFirstIndex))));
            secondView.setCurrentItem(0);
            if (!provider.isOnlyTwo()) {
                thirdView.setAdapter(new ArrayWheelAdapter<>(safe(provider.provideThirdData(selectedFirstIndex, 0))));
                thirdView.setCurrentItem(0);
            }
        });
        secondView.setOnItemPickListener((index, item) -> {
            selectedSecondIndex = index;
            selectedThirdIndex = 0;
            if (!provider.isOnlyTwo()) {
                thirdView.setAdapter(new ArrayWheelAdapter<>(safe(provider.provideThirdData(selectedFirstIndex, selectedSecondIndex))));
                thirdView.setCurrentItem(0);
            }
        });
        thirdView.setOnItemPickListener((index, item) -> selectedThirdIndex = index);
        return layout;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onSubmit() {
        if (onMoreItemPickListener == null) return;
        List<String> first = safe(provider.provideFirstData());
        List<String> second = safe(provider.provideSecondData(selectedFirstIndex));
        String firstItem = selectedFirstIndex < first.size() ? first.get(selectedFirstIndex) : "";
        String secondItem = selectedSecondIndex < second.size() ? second.get(selectedSecondIndex) : "";
        String thirdItem = "";
        if (!provider.isOnlyTwo()) {
            List<String> third = safe(provider.provideThirdData(selectedFirstIndex, selectedSecondIndex));
            thirdItem = selectedThirdIndex < third.size() ? third.get(selectedThirdIndex) : "";
        }
        onMoreItemPickListener.onItemPicked(firstItem, secondItem, thirdItem);
    }

    public interface DataProvider {
        boolean isOnlyTwo();

        List<String> provideFirstData();

        List<String> provideSecondData(int firstIndex);

        List<String> provideThirdData(int firstIndex, int secondIndex);
    }
}
