/*
 * A sort bar of four items that tracks one current order tag string and tells a listener when the
 * user changes it. The composite item and the sales item each act as a group: the first tap
 * switches to the group's default tag, and a later tap while a tag of that group is active opens a
 * ListPickerPopup with the group's options. The brokerage item selects a single tag, and the price
 * item alternates between two tags. Changes go through setOrderTagSelected, which stores the tag,
 * posts a tracking event and redraws all four items; each popup is built once, with whatever
 * activity setActivity had supplied at that moment.
 */
package com.lordatix.plat_goods_lib.util.orderview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.util.TrackUtil;
import com.lordatix.plat_goods_lib.R;
import com.lordatix.plat_goods_lib.bean.OrderOptionBean;
import com.lordatix.plat_goods_lib.util.pick.ListPickerPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderByFilterBarView extends LinearLayout {
    private View rootView;
    private OrderByItemView synthesizeItem, sellItem, brokerageItem, priceItem;
    private ImageView arrowView;
    private View cutLineView;
    /**
     * Starts as a label string rather than one of the numeric tags, so the first tap on the
     * composite or sales item selects that group's default instead of opening a picker. No item is
     * drawn selected until setOrderTagSelected or resetToDefault runs.
     */
    private String orderTag = "综合";
    /**
     * Receives each new tag; the brokerage and price handlers change nothing at all while this is
     * null.
     */
    private OrderTagListener orderTagListener;
    /**
     * Each popup is created lazily on its first show and reused afterwards.
     */
    private ListPickerPopup sortPicker, filterPicker;
    /**
     * These option objects are reused across shows; their selected flags are rewritten from
     * orderTag each time a picker opens.
     */
    private List<OrderOptionBean.OrderOption> sortOptions = new ArrayList<>();
    private List<OrderOptionBean.OrderOption> filterOptions = new ArrayList<>();
    private Context context;
    private Activity activity;


    public OrderByFilterBarView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public OrderByFilterBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public OrderByFilterBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this bar as root attaches the layout's views as its children, so they are
        // looked up from it.
        rootView = inflater.inflate(R.layout.goods_wg_order_by_view, this);

        synthesizeItem = rootView.findViewById(R.id.view_order_by_synthesize);
        sellItem = rootView.findViewById(R.id.view_order_by_sell);
        brokerageItem = rootView.findViewById(R.id.view_order_by_brokerage);
        priceItem = rootView.findViewById(R.id.view_order_by_price);
        cutLineView = rootView.findViewById(R.id.view_order_by_filter_cut_line);
        bindSynthesizeClick();
        bindSellClick();
        bindBrokerageClick();
        bindPriceClick();
        initSortOptions();
        initFilterOptions();

    }

    private void bindBrokerageClick() {
        brokerageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes any open popup first, so a tap on this item never leaves a picker
                // showing.
                dismissSortPicker();
                dismissFilterPicker();
                // Re-tapping while tag 5 is already active does nothing.
                if (!getOrderTag().equals("5") && orderTagListener != null) {
                    setOrderTagSelected("5");
                    orderTagListener.onOrderTagChanged("5");
                }

            }
        });
    }

    private void bindPriceClick() {
        // tag 保存下一次点击要切换到的价格排序
        priceItem.setTag("9");
        priceItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSortPicker();
                dismissFilterPicker();
                // Falls back to 9 if the view tag has been cleared.
                String priceTag = "9";
                if (priceItem.getTag() != null) {
                    priceTag = (String) priceItem.getTag();
                }

                // Trace: starting from view tag 9, the first tap selects 9 and stores 10; the next
                // tap selects 10 and stores 9. Taps therefore alternate between the icon's up and
                // down states.
                if (priceTag.equals("9")) {
                    // The view tag is flipped only when the selection actually changes and a
                    // listener is set; otherwise the stored next value stays as it was.
                    if (!getOrderTag().equals("9") && orderTagListener != null) {
                        setOrderTagSelected("9");
                        priceItem.setTag("10");
                        orderTagListener.onOrderTagChanged("9");
                    }
                } else {
                    if (!getOrderTag().equals("10") && orderTagListener != null) {
                        setOrderTagSelected("10");
                        priceItem.setTag("9");
                        orderTagListener.onOrderTagChanged("10");
                    }
                }

            }
        });

    }

    private void bindSellClick() {
        sellItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the sort picker is closed here, because the filter picker is the one this
                // tap may toggle; closing it first would make a second tap reopen it instead of
                // closing it.
                dismissSortPicker();
                // Tags 6, 7 and 2 are the ids in initFilterOptions. Outside that group the tap
                // selects 6, even with no listener; inside it the tap toggles the filter picker.
                if (!getOrderTag().equals("7") && !getOrderTag().equals("2") && !getOrderTag().equals("6")) {
                    setOrderTagSelected("6");
                    if (orderTagListener != null) {
                        orderTagListener.onOrderTagChanged("6");
                    }
                } else {
                    showFilterPicker();
                }

            }
        });
    }

    private void bindSynthesizeClick() {
        synthesizeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the filter picker is closed, leaving the sort picker open so that
                // showSortPicker can close it on a second tap.
                dismissFilterPicker();
                // Tags 4, 1, 8 and 11 are the ids in initSortOptions; any other current tag makes
                // the tap select 4 without opening the picker.
                if (!getOrderTag().equals("4") && !getOrderTag().equals("1") && !getOrderTag().equals("8") && !getOrderTag().equals("11")) {
                    setOrderTagSelected("4");
                    if (orderTagListener != null) {
                        orderTagListener.onOrderTagChanged("4");
                    }
                } else {
                    showSortPicker();
                }

            }
        });
    }


    private void initFilterOptions() {
        filterOptions = new ArrayList<>();
        // The second string of each option matches the text setOrderTagSelected puts on the sales
        // item for that id.
        filterOptions.add(new OrderOptionBean.OrderOption("月销量", "销量", "6"));
        filterOptions.add(new OrderOptionBean.OrderOption("2小时销量", "2小时", "7"));
        filterOptions.add(new OrderOptionBean.OrderOption("24小时销量", "24小时", "2"));
    }


    private void initSortOptions() {
        sortOptions = new ArrayList<>();
        // Likewise, each second string matches the composite item's text that setOrderTagSelected
        // shows for that id.
        sortOptions.add(new OrderOptionBean.OrderOption("综合排序", "综合", "4"));
        sortOptions.add(new OrderOptionBean.OrderOption("最新上架", "最新", "1"));
        sortOptions.add(new OrderOptionBean.OrderOption("领券量", "领券", "8"));
        sortOptions.add(new OrderOptionBean.OrderOption("推广热度", "热度", "11"));
    }


    private void showFilterPicker() {
        // A tap while the popup is showing closes it instead of reopening it.
        if (filterPicker != null && filterPicker.isShowing()) {
            dismissFilterPicker();
        } else {
            // Marks only the option whose id equals the current tag; if none matches, no option is
            // marked.
            for (OrderOptionBean.OrderOption orderOption : filterOptions) {
                orderOption.setSelected(false);
                if (getOrderTag().equals(orderOption.getId())) {
                    orderOption.setSelected(true);
                }
            }
            if (filterOptions != null && filterOptions.size() > 0) {
                if (filterPicker == null) {
                    // Built once, with the activity set at this point, and reused on later shows,
                    // so a later setActivity call does not reach this popup.
                    filterPicker = new ListPickerPopup(activity, this);
                    filterPicker.setOnItemPickedListener(new ListPickerPopup.OnItemPickedListener() {
                        @Override
                        public void onItemPicked(View selectedView, int position, OrderOptionBean.OrderOption pickData) {
                            // Picking the option that is already active does nothing. Otherwise
                            // the tag is applied, even with no listener, and then reported.
                            if (!getOrderTag().equals(pickData.getId())) {
                                setOrderTagSelected(pickData.getId());
                                if (orderTagListener != null) {
                                    orderTagListener.onOrderTagChanged(pickData.getId());
                                }

                            }
                        }
                    });
                }
                // Passes the list again on every show, after its flags were recomputed above.
                filterPicker.setData(filterOptions);
                filterPicker.show();
            }


        }

    }


    /**
     * Mirrors showFilterPicker, using the sort options and sortPicker.
     */
    private void showSortPicker() {
        if (sortPicker != null && sortPicker.isShowing()) {
            dismissSortPicker();
        } else {
            for (OrderOptionBean.OrderOption orderOption : sortOptions) {
                orderOption.setSelected(false);
                if (getOrderTag().equals(orderOption.getId())) {
                    orderOption.setSelected(true);
                }
            }
            if (sortOptions != null && sortOptions.size() > 0) {
                if (sortPicker == null) {
                    sortPicker = new ListPickerPopup(activity, this);
                    sortPicker.setOnItemPickedListener(new ListPickerPopup.OnItemPickedListener() {
                        @Override
                        public void onItemPicked(View selectedView, int position, OrderOptionBean.OrderOption pickData) {
                            if (!getOrderTag().equals(pickData.getId())) {
                                setOrderTagSelected(pickData.getId());
                                if (orderTagListener != null) {
                                    orderTagListener.onOrderTagChanged(pickData.getId());
                                }
                            }
                        }
                    });
                }
                sortPicker.setData(sortOptions);
                sortPicker.show();
            }

        }

    }

    public void setOrderTagListener(OrderTagListener orderTagListener) {
        this.orderTagListener = orderTagListener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public interface OrderTagListener {
        void onOrderTagChanged(String orderTag);
    }

    public interface FilterChangeListener {
        void onFilterChanged(Map<String, String> pickData);
    }

    public void dismissFilterPicker() {
        if (filterPicker != null && filterPicker.isShowing()) {
            filterPicker.dismiss();
        }
    }

    public String getOrderTag() {
        return orderTag;
    }

    public void dismissSortPicker() {

        if (sortPicker != null && sortPicker.isShowing()) {
            sortPicker.dismiss();
        }
    }

    /**
     * Returns the bar to tag 4 and makes the next price tap select 9. setOrderTagSelected also
     * posts a tracking event here, but the listener is not notified.
     */
    public void resetToDefault() {
        setOrderTag("4");
        priceItem.setTag("9");
        setOrderTagSelected("4");
        dismissSortPicker();
        dismissFilterPicker();
    }

    public void setOrderTag(String orderTag) {
        this.orderTag = orderTag;
    }

    /**
     * Stores the tag without calling the listener, posts a tracking event on every call, and then
     * sets the label and state of all four items. Only the composite and sales items receive text;
     * brokerage and price pass an empty string, which OrderByItemView ignores, so those two items
     * change only their state.
     */
    public void setOrderTagSelected(String orderTag) {
        setOrderTag(orderTag);

        // 发送埋点事件
        EventBusBean eventBusBean = new EventBusBean(100000);
        eventBusBean.setObjects(TrackUtil.TrackEvents.buildEvent("qlist", "商品库"));
        EventBus.getDefault().post(eventBusBean);
        // An id that matches no case still updates orderTag, but leaves every item as it was.
        switch (orderTag) {
            case "4":
                synthesizeItem.setItem("综合", OrderByItemView.TYPE_SELECTED);
                sellItem.setItem("销量", OrderByItemView.TYPE_NORMAL);
                brokerageItem.setItem("", OrderByItemView.TYPE_NORMAL);
                priceItem.setItem("", OrderByItemView.TYPE_NORMAL);
                break;
            case "1":
                synthesizeItem.setItem("最新", OrderByItemView.TYPE_SELECTED);
                sellItem.setItem("销量", OrderByItemView.TYPE_NORMAL);
                brokerageItem.setItem("", OrderByItemView.TYPE_NORMAL);
                priceItem.setItem("", OrderByItemView.TYPE_NORMAL);
                break;
            case "8":
                synthesizeItem.setItem("领券", OrderByItemView.TYPE_SELECTED);
                sellItem.setItem("销量", OrderByItemView.TYPE_NORMAL);
                brokerageItem.setItem("", OrderByItemView.TYPE_NORMAL);
                priceItem.setItem("", OrderByItemView.TYPE_NORMAL);
                break;
            case "6":
                synthesizeItem.setItem("综合", OrderByItemView.TYPE_NORMAL);
                sellItem.setItem("销量", OrderByItemView.TYPE_SELECTED);
                brokerageItem.setItem("", OrderByItemView.TYPE_NORMAL);
                priceItem.setItem("", OrderByItemView.TYPE_NORMAL);
                break;
            case "7":
                synthesizeItem.setItem("综合", OrderByItemView.TYPE_NORMAL);
                sellItem.setItem("2小时", OrderByItemView.TYPE_SELECTED);
                brokerageItem.setItem("", OrderByItemView.TYPE_NORMAL);
                priceItem.setItem("", OrderByItemView.TYPE_NORMAL);
                break;
            case "2":
                synthesizeItem.setItem("综合", OrderByItemView.TYPE_NORMAL);
                sellItem.setItem("24小时", OrderByItemView.TYPE_SELECTED);
                brokerageItem.setItem("", OrderByItemView.TYPE_NORMAL);
                priceItem.setItem("", OrderByItemView.TYPE_NORMAL);
                break;
            case "5":
                synthesizeItem.setItem("综合", OrderByItemView.TYPE_NORMAL);
                sellItem.setItem("销量", OrderByItemView.TYPE_NORMAL);
                brokerageItem.setItem("", OrderByItemView.TYPE_SELECTED);
                priceItem.setItem("", OrderByItemView.TYPE_NORMAL);
                break;
            case "11":
                synthesizeItem.setItem("热度", OrderByItemView.TYPE_SELECTED);
                sellItem.setItem("销量", OrderByItemView.TYPE_NORMAL);
                brokerageItem.setItem("", OrderByItemView.TYPE_NORMAL);
                priceItem.setItem("", OrderByItemView.TYPE_NORMAL);
                break;
            // Tag 10 puts the price icon in its down state and tag 9 in its up state. Both also
            // mark the price text checked, since any type other than TYPE_NORMAL does so.
            case "10":
                synthesizeItem.setItem("综合", OrderByItemView.TYPE_NORMAL);
                sellItem.setItem("销量", OrderByItemView.TYPE_NORMAL);
                brokerageItem.setItem("", OrderByItemView.TYPE_NORMAL);
                priceItem.setItem("", OrderByItemView.TYPE_DOWN);
                break;
            case "9":
                synthesizeItem.setItem("综合", OrderByItemView.TYPE_NORMAL);
                sellItem.setItem("销量", OrderByItemView.TYPE_NORMAL);
                brokerageItem.setItem("", OrderByItemView.TYPE_NORMAL);
                priceItem.setItem("", OrderByItemView.TYPE_UP);
                break;
        }

    }


}
