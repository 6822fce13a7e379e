/*
 * Sort-and-filter bar that inflates five item views, keeps the active sort as a string tag, and
 * tells a registered OrderTagListener whenever a click or a picker choice changes that tag. A
 * click on the synthesize or sales item switches to that group's first tag. If a tag of that group
 * is already active, the click instead toggles an OptionPicker listing the group's options. The
 * price item alternates between tags 9 and 10, using a tag stored on the view to know which comes
 * next. setOrderTagSelected is where the tag is stored and the labels, states and indicators are
 * redrawn, and setActivity must run before either picker first opens because the pickers are built
 * from that field.
 */
package com.lordatix.plat_search_lib.util.orderview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordatix.basekit.util.ClickFilterUtil;
import com.lordatix.plat_search_lib.R;
import com.lordatix.plat_search_lib.bean.OrderCommTypeBean.ZHBean;
import com.lordatix.plat_search_lib.util.pick.OptionPicker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class OrderByFilterBarView
  extends LinearLayout
{
  /**
   * Each of the four sort items has a matching indicator view, and the visibility of that view
   * marks the active group; setOrderTagSelected and the sales and synthesize click handlers switch
   * them together.
   */
  private OrderByItemView brokerageItem;
  private View brokerageIndicator;
  private Context context;
  private FilterClickListener filterClickListener;
  private OrderByItemView filterItem;
  private View filterIndicator;
  private TextView filterLabel;
  private View filterCutLine;
  private OrderTagListener orderTagListener;
  private OrderTagListener extraOrderTagListener;
  private OrderByItemView priceItem;
  private View priceIndicator;
  private View rootView;
  private OrderByItemView sellItem;
  private View sellIndicator;
  private OrderByItemView synthesizeItem;
  /**
   * Both pickers are created the first time they are shown and then reused, so their select
   * listeners are attached only once.
   */
  private OptionPicker synthesizePicker;
  private OptionPicker salesPicker;
  private View synthesizeIndicator;
  /**
   * This initial value is replaced with 4 by resetToDefault during construction, so a new bar
   * reports 4 until something changes it.
   */
  private String orderTag = "综合";
  private TextView newBadge;
  /**
   * Passed to the OptionPicker constructor and stays null until setActivity is called.
   */
  private Activity activity;
  /**
   * Each ZHBean holds a full label, a short label and the tag value; initViews rebuilds both
   * lists.
   */
  private List<ZHBean> synthesizeOptions = new ArrayList();
  private List<ZHBean> salesOptions = new ArrayList();

  /**
   * Brokerage sorting has the single tag 5. A click closes both pickers and selects and reports 5
   * only when it isn't already active and a listener is registered, so repeated clicks send
   * nothing.
   */
  private void bindBrokerageClick()
  {
    this.brokerageItem.setOnClickListener(new View.OnClickListener()
    {
      @Override
      @SensorsDataInstrumented
      public void onClick(View view)
      {
        hideSynthesizePicker();
        hideSalesPicker();
        if ((!getOrderTag().equals("5")) &&
                (OrderByFilterBarView.this.orderTagListener != null))
        {
          setOrderTagSelected("5");
          OrderByFilterBarView.this.orderTagListener.onOrderTagChanged("5");
        }
        // Tracking runs on every click, whether or not the tag changed.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
  }

  /**
   * The filter item changes no sort tag; it closes any open picker and hands control to the
   * FilterClickListener.
   */
  private void bindFilterClick()
  {
    this.filterItem.setOnClickListener(new View.OnClickListener()
    {
      @Override
      @SensorsDataInstrumented
      public void onClick(View view)
      {
        // Taps that ClickFilterUtil reports as too quick skip the pickers and the callback and
        // reach only the tracking call below.
        if (!ClickFilterUtil.INSTANCE.isFastClick(view))
        {
          hideSynthesizePicker();
          hideSalesPicker();
          if (OrderByFilterBarView.this.filterClickListener != null) {
            OrderByFilterBarView.this.filterClickListener.onFilterClick();
          }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
  }

  private void bindPriceClick()
  {
    // the tag holds the price order that the next click applies
    this.priceItem.setTag("9");
    this.priceItem.setOnClickListener(new View.OnClickListener()
    {
      @Override
      @SensorsDataInstrumented
      public void onClick(View view)
      {
          // A missing tag falls back to 9, so first use selects 9.
          CharSequence tagByView = (OrderByFilterBarView.this.priceItem.getTag() != null ? (String) OrderByFilterBarView.this.priceItem.getTag() : "9");

        hideSynthesizePicker();
        hideSalesPicker();
        // Trace: after a reset the stored tag is 9, so the first click selects 9 (TYPE_UP) and
        // stores 10; the next click takes the else branch, selects 10 (TYPE_DOWN) and stores 9, so
        // each click flips direction.
        if (tagByView.equals("9"))
        {
          if ((!getOrderTag().equals("9")) &&
                  (OrderByFilterBarView.this.orderTagListener != null))
          {
            setOrderTagSelected("9");
            OrderByFilterBarView.this.priceItem.setTag("10");
            OrderByFilterBarView.this.orderTagListener.onOrderTagChanged("9");
          }
        }
        else if ((!getOrderTag().equals("10")) &&
                (OrderByFilterBarView.this.orderTagListener != null))
        {
          setOrderTagSelected("10");
          OrderByFilterBarView.this.priceItem.setTag("9");
          OrderByFilterBarView.this.orderTagListener.onOrderTagChanged("10");
        }

          SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
  }

  /**
   * Sales group tags are 6, 7 and 2. If one of them is already active, a click toggles the sales
   * picker and leaves the tag as it is; otherwise the click selects 6 and notifies the listener.
   * The synthesize picker is closed first, so at most one picker stays open.
   */
  private void bindSellClick()
  {
    this.sellItem.setOnClickListener(new View.OnClickListener()
    {
      @Override
      @SensorsDataInstrumented
      public void onClick(View view)
      {
        hideSynthesizePicker();
        // The indicators move to sales at once, even when the click only opens the picker and the
        // tag stays unchanged.
        synthesizeIndicator.setVisibility(View.INVISIBLE);
        sellIndicator.setVisibility(View.VISIBLE);
        brokerageIndicator.setVisibility(View.INVISIBLE);
        priceIndicator.setVisibility(View.INVISIBLE);
        if (!getOrderTag().equals("7")) {
          if (!getOrderTag().equals("2")) {
            if (getOrderTag().equals("6")) {
              showSalesPicker();
            }else
            {
              setOrderTagSelected("6");
              if (OrderByFilterBarView.this.orderTagListener != null) {
                OrderByFilterBarView.this.orderTagListener.onOrderTagChanged("6");
              }
            }
          }else
            showSalesPicker();
        }else
          showSalesPicker();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
  }

  /**
   * Mirrors the sales handler for the synthesize group (4, 1, 8, 11): an active group tag toggles
   * the synthesize picker, and any other tag selects 4. Because resetToDefault leaves 4 active,
   * the first click after construction opens the picker and does not send 4 again.
   */
  private void bindSynthesizeClick()
  {
    this.synthesizeItem.setOnClickListener(new View.OnClickListener()
    {
      @Override
      @SensorsDataInstrumented
      public void onClick(View view)
      {
        hideSalesPicker();
        synthesizeIndicator.setVisibility(View.VISIBLE);
        sellIndicator.setVisibility(View.INVISIBLE);
        brokerageIndicator.setVisibility(View.INVISIBLE);
        priceIndicator.setVisibility(View.INVISIBLE);
        if (!getOrderTag().equals("4")) {
          if (!getOrderTag().equals("1")) {
            if (!getOrderTag().equals("8")) {
              if (getOrderTag().equals("11")) {
                showSynthesizePicker();
              }else
              {
                setOrderTagSelected("4");
                if (OrderByFilterBarView.this.orderTagListener != null) {
                  orderTagListener.onOrderTagChanged("4");
                }
              }
            }else
              showSynthesizePicker();
          }else
            showSynthesizePicker();
        }else
          showSynthesizePicker();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
  }

  /**
   * The third ZHBean argument is the tag value that the sell click handler and setOrderTagSelected
   * compare against; list order is the row order shown in the picker.
   */
  private void initSalesOptions()
  {
    this.salesOptions = new ArrayList();
    this.salesOptions.add(new ZHBean("月销量", "销量", "6"));
    this.salesOptions.add(new ZHBean("2小时销量", "2小时", "7"));
    this.salesOptions.add(new ZHBean("24小时销量", "24小时", "2"));
  }

  /**
   * These values must match cases in setOrderTagSelected; otherwise a picked option is stored
   * without any item being redrawn.
   */
  private void initSynthesizeOptions()
  {
    this.synthesizeOptions = new ArrayList();
    this.synthesizeOptions.add(new ZHBean("综合排序", "综合", "4"));
    this.synthesizeOptions.add(new ZHBean("最新上架", "最新", "1"));
    this.synthesizeOptions.add(new ZHBean("领券量", "领券", "8"));
    this.synthesizeOptions.add(new ZHBean("推广热度", "热度", "11"));
  }

  private void initViews(Context context)
  {
    // Inflating with this as the parent attaches the layout's children directly to the bar.
    this.rootView = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.search_wg_order_by_view, this);
    this.synthesizeItem = ((OrderByItemView)this.rootView.findViewById(R.id.view_order_by_synthesize));
    this.sellItem = ((OrderByItemView)this.rootView.findViewById(R.id.view_order_by_sell));
    this.brokerageItem = ((OrderByItemView)this.rootView.findViewById(R.id.view_order_by_brokerage));
    this.priceItem = ((OrderByItemView)this.rootView.findViewById(R.id.view_order_by_price));
    this.filterItem = ((OrderByItemView)this.rootView.findViewById(R.id.view_order_by_filter));
    this.synthesizeIndicator = this.rootView.findViewById(R.id.view_order_by_synthesize_in);
    this.sellIndicator = this.rootView.findViewById(R.id.view_order_by_sell_in);
    this.brokerageIndicator = this.rootView.findViewById(R.id.view_order_by_brokerage_in);
    this.priceIndicator = this.rootView.findViewById(R.id.view_order_by_price_in);
    this.filterIndicator = this.rootView.findViewById(R.id.view_order_by_filter_in);
    this.filterCutLine = this.rootView.findViewById(R.id.view_order_by_filter_cut_line);
    this.newBadge = ((TextView)this.rootView.findViewById(R.id.tv_new));
    this.filterLabel = ((TextView)this.rootView.findViewById(R.id.tv_filter_lab));
    bindSynthesizeClick();
    bindSellClick();
    bindBrokerageClick();
    bindPriceClick();
    bindFilterClick();

    // resetToDefault runs last because setOrderTagSelected touches every item and indicator, so
    // all of them must already be looked up.
    initSynthesizeOptions();
    initSalesOptions();
    resetToDefault();
  }

  /**
   * Works as a toggle. An open picker is closed. Otherwise the option matching the current tag is
   * marked selected, the picker is built if needed, refreshed with the list and shown. At most one
   * option is marked, because the values 6, 7 and 2 differ.
   */
  private void showSalesPicker()
  {
    if ((this.salesPicker != null) && (this.salesPicker.isShowing()))
    {
      hideSalesPicker();
    } else
    {
      for (ZHBean zhBean : this.salesOptions)
      {
          zhBean.setSelected(false);
          if (getOrderTag().equals(zhBean.getValue())) zhBean.setSelected(true);
      }
      if ((this.salesOptions != null) &&
              (this.salesOptions.size() > 0))
      {
        if (this.salesPicker == null)
        {
          // The bar itself is passed as the second argument, together with this.activity, which is
          // null unless setActivity ran first.
          this.salesPicker = new OptionPicker(this.activity, this);
          this.salesPicker.setOnOptionSelectListener(new OptionPicker.OnOptionSelectListener()
          {
            @Override
            public void onOptionSelect(View view, int position, ZHBean bean)
            {
              // Choosing the option that is already active sends no callback; only a different
              // value is stored, redrawn and reported.
              if (!getOrderTag().equals(bean.getValue()))
              {
                OrderByFilterBarView.this.setOrderTagSelected(bean.getValue());
                if (OrderByFilterBarView.this.orderTagListener != null) {
                  OrderByFilterBarView.this.orderTagListener.onOrderTagChanged(bean.getValue());
                }
              }
            }
          });
        }
        // setData runs on every show so the picker receives the selected flags just updated above.
        this.salesPicker.setData(this.salesOptions);
        this.salesPicker.show();
      }
    }
  }

  /**
   * Same toggle, lazy creation and selection marking as showSalesPicker, applied to the synthesize
   * options.
   */
  private void showSynthesizePicker()
  {
    if ((this.synthesizePicker != null) && (this.synthesizePicker.isShowing()))
    {
      hideSynthesizePicker();
    } else
    {
      for (ZHBean zhBean : this.synthesizeOptions)
      {
          zhBean.setSelected(false);
          if (getOrderTag().equals(zhBean.getValue())) zhBean.setSelected(true);
      }
      if ((this.synthesizeOptions != null) &&
              (this.synthesizeOptions.size() > 0))
      {
        if (this.synthesizePicker == null)
        {
          this.synthesizePicker = new OptionPicker(this.activity, this);
          this.synthesizePicker.setOnOptionSelectListener(new OptionPicker.OnOptionSelectListener()
          {
            @Override
            public void onOptionSelect(View view, int position, ZHBean bean)
            {
              if (!getOrderTag().equals(bean.getValue()))
              {
                OrderByFilterBarView.this.setOrderTagSelected(bean.getValue());
                if (OrderByFilterBarView.this.orderTagListener != null) {
                  OrderByFilterBarView.this.orderTagListener.onOrderTagChanged(bean.getValue());
                }
              }
            }
          });
        }
        this.synthesizePicker.setData(this.synthesizeOptions);
        this.synthesizePicker.show();
      }
    }
  }

  public String getOrderTag()
  {
    return this.orderTag;
  }

  public void setFilterClickListener(FilterClickListener filterClickListener)
  {
    this.filterClickListener = filterClickListener;
  }

  public void setOrderTagListener(OrderTagListener orderTagListener)
  {
    // Only one listener is held; a later call replaces the earlier one.
    this.orderTagListener = orderTagListener;
  }

  public OrderByFilterBarView(Context context)
  {
    super(context);

    // Each constructor calls initViews before assigning the context field, so initViews has to
    // work from its parameter.
    initViews(context);
    this.context = context;
  }

  public OrderByFilterBarView(Context context, AttributeSet attrs)
  {
    super(context, attrs);

    initViews(context);
    this.context = context;
  }

  public OrderByFilterBarView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);

    initViews(context);
    this.context = context;
  }

  public void hideSalesPicker()
  {
    // Does nothing when the picker was never created or is already closed.
    if ((this.salesPicker != null) && (this.salesPicker.isShowing())) {
      this.salesPicker.dismiss();
    }
  }

  public void hideSynthesizePicker()
  {
    if ((this.synthesizePicker != null) && (this.synthesizePicker.isShowing())) {
      this.synthesizePicker.dismiss();
    }
  }

  /**
   * Restores tag 4 and the next price direction 9, redraws, and closes both pickers. It never
   * calls the listener, so a caller that needs new results must request them itself.
   */
  public void resetToDefault()
  {
    setOrderTag("4");
    this.priceItem.setTag("9");
    setOrderTagSelected("4");
    hideSynthesizePicker();
    hideSalesPicker();
  }

  public void setActivity(Activity activity)
  {
    this.activity = activity;
  }

  /**
   * Stores the tag only; the views stay as they were unless setOrderTagSelected is used.
   */
  public void setOrderTag(String orderTag)
  {
    this.orderTag = orderTag;
  }

  /**
   * Stores the tag first, then, for a known tag, sets each item's label and state and shows only
   * the indicator of that tag's group. An unknown tag is stored but leaves every view unchanged.
   */
  public void setOrderTagSelected(String tag)
  {
    setOrderTag(tag);
    String str = tag;
    switch (str)
    {
    default:
      break;
    case "4":
      this.synthesizeItem.setState("综合", OrderByItemView.TYPE_SELECTED);
      this.sellItem.setState("销量", OrderByItemView.TYPE_NORMAL);
      // Empty labels keep the brokerage and price items' existing text, because OrderByItemView
      // ignores empty text.
      this.brokerageItem.setState("", OrderByItemView.TYPE_NORMAL);
      this.priceItem.setState("", OrderByItemView.TYPE_NORMAL);

      synthesizeIndicator.setVisibility(View.VISIBLE);
      sellIndicator.setVisibility(View.INVISIBLE);
      brokerageIndicator.setVisibility(View.INVISIBLE);
      priceIndicator.setVisibility(View.INVISIBLE);

      break;
    case "1":
      synthesizeItem.setState("最新", OrderByItemView.TYPE_SELECTED);
      sellItem.setState("销量", OrderByItemView.TYPE_NORMAL);
      brokerageItem.setState("", OrderByItemView.TYPE_NORMAL);
      priceItem.setState("", OrderByItemView.TYPE_NORMAL);

      synthesizeIndicator.setVisibility(View.VISIBLE);
      sellIndicator.setVisibility(View.INVISIBLE);
      brokerageIndicator.setVisibility(View.INVISIBLE);
      priceIndicator.setVisibility(View.INVISIBLE);
      break;
    case "8":
      synthesizeItem.setState("领券", OrderByItemView.TYPE_SELECTED);
      sellItem.setState("销量", OrderByItemView.TYPE_NORMAL);
      brokerageItem.setState("", OrderByItemView.TYPE_NORMAL);
      priceItem.setState("", OrderByItemView.TYPE_NORMAL);

      synthesizeIndicator.setVisibility(View.VISIBLE);
      sellIndicator.setVisibility(View.INVISIBLE);
      brokerageIndicator.setVisibility(View.INVISIBLE);
      priceIndicator.setVisibility(View.INVISIBLE);
      break;
    case "11":
      synthesizeItem.setState("热度", OrderByItemView.TYPE_SELECTED);
      sellItem.setState("销量", OrderByItemView.TYPE_NORMAL);
      brokerageItem.setState("", OrderByItemView.TYPE_NORMAL);
      priceItem.setState("", OrderByItemView.TYPE_NORMAL);

      synthesizeIndicator.setVisibility(View.VISIBLE);
      sellIndicator.setVisibility(View.INVISIBLE);
      brokerageIndicator.setVisibility(View.INVISIBLE);
      priceIndicator.setVisibility(View.INVISIBLE);
      break;

    case "6":
      synthesizeItem.setState("综合", OrderByItemView.TYPE_NORMAL);
      sellItem.setState("销量", OrderByItemView.TYPE_SELECTED);
      brokerageItem.setState("", OrderByItemView.TYPE_NORMAL);
      priceItem.setState("", OrderByItemView.TYPE_NORMAL);

      synthesizeIndicator.setVisibility(View.INVISIBLE);
      sellIndicator.setVisibility(View.VISIBLE);
      brokerageIndicator.setVisibility(View.INVISIBLE);
      priceIndicator.setVisibility(View.INVISIBLE);
      break;
    case "2":
      synthesizeItem.setState("综合", OrderByItemView.TYPE_NORMAL);
      // The sales item shows the short label of the chosen window; tag 6 puts back the default
      // sales label.
      sellItem.setState("24小时", OrderByItemView.TYPE_SELECTED);
      brokerageItem.setState("", OrderByItemView.TYPE_NORMAL);
      priceItem.setState("", OrderByItemView.TYPE_NORMAL);

      synthesizeIndicator.setVisibility(View.INVISIBLE);
      sellIndicator.setVisibility(View.VISIBLE);
      brokerageIndicator.setVisibility(View.INVISIBLE);
      priceIndicator.setVisibility(View.INVISIBLE);
      break;
    case "7":
      synthesizeItem.setState("综合", OrderByItemView.TYPE_NORMAL);
      sellItem.setState("2小时", OrderByItemView.TYPE_SELECTED);
      brokerageItem.setState("", OrderByItemView.TYPE_NORMAL);
      priceItem.setState("", OrderByItemView.TYPE_NORMAL);

      synthesizeIndicator.setVisibility(View.INVISIBLE);
      sellIndicator.setVisibility(View.VISIBLE);
      brokerageIndicator.setVisibility(View.INVISIBLE);
      priceIndicator.setVisibility(View.INVISIBLE);
      break;
    case "5":
      synthesizeItem.setState("综合", OrderByItemView.TYPE_NORMAL);
      sellItem.setState("销量", OrderByItemView.TYPE_NORMAL);
      brokerageItem.setState("", OrderByItemView.TYPE_SELECTED);
      priceItem.setState("", OrderByItemView.TYPE_NORMAL);

      synthesizeIndicator.setVisibility(View.INVISIBLE);
      sellIndicator.setVisibility(View.INVISIBLE);
      brokerageIndicator.setVisibility(View.VISIBLE);
      priceIndicator.setVisibility(View.INVISIBLE);
      break;
    case "10":
      synthesizeItem.setState("综合", OrderByItemView.TYPE_NORMAL);
      sellItem.setState("销量", OrderByItemView.TYPE_NORMAL);
      brokerageItem.setState("", OrderByItemView.TYPE_NORMAL);
      // Tag 10 draws the price image with TYPE_DOWN and tag 9 with TYPE_UP; priceItem's own tag
      // decides which comes next.
      priceItem.setState("", OrderByItemView.TYPE_DOWN);

      synthesizeIndicator.setVisibility(View.INVISIBLE);
      sellIndicator.setVisibility(View.INVISIBLE);
      brokerageIndicator.setVisibility(View.INVISIBLE);
      priceIndicator.setVisibility(View.VISIBLE);
      break;
    case "9":
      synthesizeItem.setState("综合", OrderByItemView.TYPE_NORMAL);
      sellItem.setState("销量", OrderByItemView.TYPE_NORMAL);
      brokerageItem.setState("", OrderByItemView.TYPE_NORMAL);
      priceItem.setState("", OrderByItemView.TYPE_UP);

      synthesizeIndicator.setVisibility(View.INVISIBLE);
      sellIndicator.setVisibility(View.INVISIBLE);
      brokerageIndicator.setVisibility(View.INVISIBLE);
      priceIndicator.setVisibility(View.VISIBLE);
      break;
    }
  }


  public void setShowCheckOfficialGoods(boolean show)
  {
    if (show) {
      this.newBadge.setVisibility(View.VISIBLE);
    } else {
      // GONE rather than INVISIBLE, so the badge gives up its space when hidden.
      this.newBadge.setVisibility(View.GONE);
    }
  }

  /**
   * Called with the new tag after the bar has already redrawn for it.
   */
  public interface OrderTagListener
  {
    public abstract void onOrderTagChanged(String orderTag);
  }

  public interface FilterClickListener
  {
    public abstract void onFilterClick();
  }
}
