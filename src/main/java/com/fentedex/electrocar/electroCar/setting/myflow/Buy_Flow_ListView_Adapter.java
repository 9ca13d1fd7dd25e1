/*
 * Adapter for a list of purchasable data plans with single-choice radio buttons. Each row shows a
 * plan's name, years, price, description, original price and discount. The checked state is kept
 * in a static map keyed by position and shared by every instance. The constructor replaces that
 * map with a new one and fills it with false for each plan. Tapping a row's layout unchecks the
 * previously chosen position and checks the new one. Other code can read the current choice
 * through getMaps.
 */
package com.fentedex.electrocar.electroCar.setting.myflow;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fentedex.electrocar.R;
import com.fentedex.electrocar.bean.payBean.FlowList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Buy_Flow_ListView_Adapter extends BaseAdapter {

	private Context mContext;
	private List<FlowList.DataBean> lists;
	/**
	 * When 0, every row hides its radio button.
	 */
	private int goneRadioButton;

	/**
	 * Static, so the last constructed adapter decides what getMaps returns for all callers.
	 */
	private static Map<Integer, Boolean> maps;
	/**
	 * Position of the current choice, or -1 before the first tap.
	 */
	private int tempPosition = -1;
	/**
	 * Radio button that was checked at the last tap, kept so it can be unchecked directly.
	 */
	private RadioButton tempRadioButton;

	public Buy_Flow_ListView_Adapter(Context mContext, List<FlowList.DataBean> lists, int goneRadioButton) {
		this.mContext = mContext;
		this.lists = lists;
		this.goneRadioButton = goneRadioButton;
		maps = new HashMap<>();
		initDate();
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Reuses a recycled row's ViewHolder from its tag and inflates only when no row is
		// offered.
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_flow_buy, null);
			viewHolder.linear = (LinearLayout) convertView.findViewById(R.id.flow_buy_linear);
			viewHolder.radioButton = (RadioButton) convertView.findViewById(R.id.item_flow_buy_radioButton);
			viewHolder.year = (TextView) convertView.findViewById(R.id.item_flow_buy_date);
			viewHolder.money = (TextView) convertView.findViewById(R.id.item_flow_buy_money);
			viewHolder.text = (TextView) convertView.findViewById(R.id.item_flow_buy_text);
			viewHolder.message = (TextView) convertView.findViewById(R.id.message);
			viewHolder.discount = (TextView) convertView.findViewById(R.id.tv_discount);
			viewHolder.originalMoney = (TextView) convertView.findViewById(R.id.tv_original_money);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.text.setText(lists.get(position).getName());
		viewHolder.year.setText(lists.get(position).getData() + "年");
		viewHolder.money.setText("价格：" + lists.get(position).getAllPaid() + "元");
		viewHolder.message.setText(lists.get(position).getDescription());

		if (!TextUtils.isEmpty(String.valueOf(lists.get(position).getOriginalPrice()).trim())) {
			viewHolder.originalMoney.setText("原价：" + String.valueOf(lists.get(position).getOriginalPrice())+"元");
		}
		//1 表示无折扣
		if ((int) lists.get(position).getDiscount()==1){
			viewHolder.discount.setText("无");
		}else {
			viewHolder.discount.setText("折扣：" + (lists.get(position).getDiscount()*10.0) + "折");
		}


		final RadioButton radio = viewHolder.radioButton;
		// The tag records which position this recycled button now shows.
		radio.setTag(position);
		// Rebuilds the checked state from the map because a recycled button may still show another
		// row's state.
		radio.setChecked(Boolean.TRUE.equals(getMaps().get(position)));
		viewHolder.linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tempPosition != -1) {
					maps.put(tempPosition, false);
					// The old button is unchecked only if its tag still matches the old position.
					// If it has been recycled to another row, only the map entry is cleared.
					if (Integer.valueOf(tempPosition).equals(tempRadioButton.getTag())) {
						tempRadioButton.setChecked(false);
					}
				}
				maps.put(position, true);
				radio.setChecked(getMaps().get(position));
				tempPosition = position;
				tempRadioButton = radio;
			}
		});

		// Visibility is set only to GONE here and never back to visible, which is enough because
		// goneRadioButton is fixed for each adapter.
		if (goneRadioButton == 0) {
			viewHolder.radioButton.setVisibility(View.GONE);
		}
		return convertView;
	}


	public static Map<Integer, Boolean> getMaps() {
		return maps;
	}

	public static void setMaps(Map<Integer, Boolean> maps) {
		Buy_Flow_ListView_Adapter.maps = maps;
	}

	/**
	 * Initialises one false entry for each plan, positions 0 to size minus 1.
	 */
	private void initDate() {
		for (int a = 0; a < lists.size(); a++) {
			getMaps().put(a, false);
		}
	}

	class ViewHolder {
		TextView text, year, money, message, discount, originalMoney;
		RadioButton radioButton;
		LinearLayout linear;
	}
}
