/*
 * Compound view showing an insurance product's start date and service duration rows, and letting
 * the user change them when the product allows it. setInsurance must be called before any click,
 * because it stores the product, fills the texts and attaches click handling. The start row opens
 * a date picker bounded by the product's limits, and the duration row opens a single-choice list
 * of the product's durations. getStartTime and getDurationText read the values back from the
 * displayed text.
 */
package com.quaverex.wxb.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaverex.wxb.R;
import com.quaverex.wxb.config.InsuranceProduct;
import com.quaverex.wxb.util.DensityUtil;
import com.quaverex.wxb.util.ToastUtil;

public class SelectInsuranceDateView extends LinearLayout implements
		View.OnClickListener {

	InsuranceProduct insurance;
	private Context context;
	private ImageView startDateArrow;
	private ImageView durationArrow;
	int selectedDuration;
	TextView startDateText;
	TextView durationText;
	private long createdAt = System.currentTimeMillis();
	private RelativeLayout startDateLayout;
	private RelativeLayout durationLayout;
	private RelativeLayout extraRow;
	private TextView startValueText;
	private TextView durationLabel;
	private TextView startTimeLabel;
	private TextView drawTimeLabel;

	public SelectInsuranceDateView(Context context) {
		super(context);
		initViews(context);
	}

	public SelectInsuranceDateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	/**
	 * Inflates the merge layout straight into this LinearLayout, so the views looked up next are
	 * its own children.
	 */
	private void initViews(Context context) {
		this.context = context;
		LayoutInflater.from(this.context).inflate(
				R.layout.merge_insurance_date, this);
		startDateLayout = (RelativeLayout) findViewById(R.id.start_date);
		durationLayout = (RelativeLayout) findViewById(R.id.duration);
		extraRow = (RelativeLayout) findViewById(R.id.extra_row);
		startDateArrow = (ImageView) findViewById(R.id.arrow);
		durationArrow = (ImageView) findViewById(R.id.arrow_1);
		startDateText = (TextView) findViewById(R.id.date);
		startValueText = (TextView) findViewById(R.id.start_value);
		durationText = (TextView) findViewById(R.id.date_1);
		durationLabel = (TextView) findViewById(R.id.label_1);
		startTimeLabel = (TextView) findViewById(R.id.label);
		drawTimeLabel = (TextView) findViewById(R.id.draw_time);
	}

	public void setInsurance(InsuranceProduct insurance) {
		this.insurance = insurance;
		// The product id must parse as an integer, or NumberFormatException is thrown.
		int type = Integer.parseInt(this.insurance.getId());
		// Ids from 4000 to 8000 inclusive show the extra row, start and end date-times and
		// relabelled rows. For example, id 5000 takes this branch, while 3999 shows only the start
		// date.
		if (type >= 4000 && type <= 8000) {
			extraRow.setVisibility(View.VISIBLE);
			startValueText.setText(this.insurance.formatEndDateTime());
			startTimeLabel.setText("开始时间");
			startDateText.setText(this.insurance.formatStartDateTime());
			drawTimeLabel.setText("开奖时间");
			durationLabel.setText("服务时长");
		} else {
			startDateText.setText(this.insurance.formatStartDate());
		}

		// The first duration is shown by default. A null or empty list clears the text and shows a
		// toast.
		if (this.insurance.getInsuranceDurationArray() != null
				&& this.insurance.getInsuranceDurationArray().size() > 0) {
			durationText.setText(this.insurance.getInsuranceDurationArray()
					.get(0));
		} else {
			durationText.setText(null);
			ToastUtil.showToast(context, "服务时长数据为空");
		}

		if (this.insurance.isAllowChangeStartTime()) {
			startDateLayout.setOnClickListener(this);
		} else {
			// 取消点击事件
			startDateLayout.setClickable(false);
			// With the arrow made invisible, a negative 10 dp right margin lets the text extend
			// into the arrow's space.
			MarginLayoutParams margin = (MarginLayoutParams) startDateText
					.getLayoutParams();
			margin.setMargins(margin.leftMargin, margin.topMargin,
					-DensityUtil.dip2px(context, 10), margin.bottomMargin);
			startDateText.setLayoutParams(margin);
			startDateArrow.setVisibility(View.INVISIBLE);
		}
		if (this.insurance.canChangeDuration()) {
			durationLayout.setOnClickListener(this);
		} else {
			durationLayout.setClickable(false);
			MarginLayoutParams margin = (MarginLayoutParams) durationText
					.getLayoutParams();
			margin.setMargins(margin.leftMargin, margin.topMargin,
					-DensityUtil.dip2px(context, 10), margin.bottomMargin);
			durationText.setLayoutParams(margin);
			durationArrow.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start_date:
			// The picker opens on the date parsed from the displayed start text and is limited to
			// the product's lower and upper start times.
			final DatePickerDialog dialog = new DatePickerDialog(context);
			dialog.show();
			dialog.setMinDate(insurance.getStartTimeLowerMillis());
			dialog.setMaxDate(insurance.getStartTimeUpperMillis());
			dialog.setDate(getStartTime());
			dialog.setListener(new InsuranceDateSelectListener(this, dialog));
			break;
		case R.id.duration:
			if (insurance.getInsuranceDurationArray() == null
					|| insurance.getInsuranceDurationArray().size() == 0) {
				ToastUtil.showToast(context, "服务时长数据为空");
				break;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			// selectedDuration is the checked index. The item listener is null, so picking an item
			// only moves the check, and the confirm button hands off to
			// InsuranceDateClickListener.
			builder.setSingleChoiceItems(insurance.getInsuranceDurationArray()
					.toArray(new String[0]), selectedDuration, null);
			builder.setPositiveButton("确定", new InsuranceDateClickListener(this))
					.show();
			break;
		}
	}

	/**
	 * Parses whatever was last written into the start text; for ids 4000 to 8000 setInsurance
	 * writes a date-time string there.
	 */
	public long getStartTime() {
		return ToastUtil.parseTime(startDateText.getText().toString());
	}

	public String getDurationText() {
		return durationText.getText().toString();
	}

}
