/*
 * Binds InsuranceProduct items into product cards with an image, sold count, current price,
 * struck-through original price, description pairs, company logo and up to two limit labels. Card
 * views are found once and kept in a ProjectViewHolder tag. Each bind stores the product id in the
 * holder, attaches a new SubItemAdapter and new click listeners. Container taps reach showToast
 * through ShareClickListener, and button taps go to JoinClickListener. The context and inflater
 * are package-visible so those classes can use them.
 */
package com.quaverex.wxb.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.NameValuePair;
import com.quaverex.wxb.config.InsuranceProduct;
import com.quaverex.wxb.util.IntentNavigator;
import com.quaverex.wxb.view.ExpandableHeightListView;
import com.quaverex.wxb.view.WrapContentImageView;

import java.util.ArrayList;
import java.util.List;

public class ProjectAdapter extends ArrayAdapter<InsuranceProduct> {
	Context context;
    LayoutInflater inflater;

	public ProjectAdapter(Context context, List<InsuranceProduct> items) {
		super(context, 0, items);
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		InsuranceProduct item = getItem(i);

        ProjectViewHolder holder;

		if (view == null) {
			view = inflater.inflate(R.layout.project_mount, viewGroup, false);
			holder = new ProjectViewHolder(this);
			view.setTag(holder);
			holder.container = view.findViewById(R.id.container);
            holder.image = (WrapContentImageView) view.findViewById(R.id.project_img);
			holder.memberCount = (TextView) view.findViewById(R.id.txt_join_members);
			holder.amount = (TextView) view.findViewById(R.id.txt_current_amount);
			holder.originalPrice = (TextView) view.findViewById(R.id.txt_origin_amount);
			// The strike-through flag is set once at inflation and stays on the paint while the
			// card is recycled.
			holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			holder.actionButton = (Button) view.findViewById(R.id.btn_action);
			holder.subList = (ExpandableHeightListView) view.findViewById(R.id.sub_list);
            // The nested list is switched off for input, so it only displays the descriptions
            // inside the card.
            holder.subList.setEnabled(false);
            holder.subList.setClickable(false);

			holder.icon = (ImageView) view.findViewById(R.id.company_logo);
			holder.label1 = (TextView) view.findViewById(R.id.txt_label_1);
			holder.label2 = (TextView) view.findViewById(R.id.txt_label_2);


		} else {
            holder = (ProjectViewHolder) view.getTag();
		}
		// Stored on every bind so that ShareClickListener, which reads the holder at click time,
		// gets the id of the product currently shown.
		holder.itemId = item.getId();


		holder.container.setOnClickListener(new ShareClickListener(this));
		ImageLoader.getInstance().displayImage(item.getImg(), holder.image);
		holder.memberCount.setText(String.format("%d 人已投保", item.getSold()));
		// Prices are cast to int, which drops the fraction, so 99.9 shows as "99元".
		holder.amount.setText(String.format("%d元", (int)item.getCurrentPrice()));
		holder.originalPrice.setText(String.format("%d元", (int)item.getOriginalPrice()));
		// A fresh adapter is made on every bind; it inflates its rows with this adapter's
		// inflater.
		SubItemAdapter adapter = new SubItemAdapter(this, context, item.getDescriptions());
		holder.subList.setAdapter(adapter);

		ImageLoader.getInstance().displayImage(item.getCoporationLogo(), holder.icon);
		// When the limit list is present, it must hold at least one entry; a missing second entry
		// hides the second label.
		if (item.getLimit() != null && item.getLimit().getLimits() != null) {
			// Both labels are made visible first because a recycled card may have hidden them for
			// an earlier product.
			holder.label1.setVisibility(View.VISIBLE);
			holder.label2.setVisibility(View.VISIBLE);
			ArrayList<NameValuePair> pairs = item.getLimit().getLimits();
			NameValuePair pair1 = pairs.get(0);
			holder.label1.setText(pair1.getName() + "：" + pair1.getValue());
			// For example, limits [("Age","18-60")] put "Age：18-60" in label1 and leave label2
			// invisible. INVISIBLE keeps the label's space in the layout.
			if (pairs.size() > 1) {
				NameValuePair pair2 = pairs.get(1);
				holder.label2.setText(pair2.getName() + "：" + pair2.getValue());
			} else {
				holder.label2.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.label1.setVisibility(View.INVISIBLE);
			holder.label2.setVisibility(View.INVISIBLE);
		}

		holder.actionButton.setOnClickListener(new JoinClickListener(this, item));

		return view;
	}

    /**
     * Passes the given string as the URL to IntentNavigator.openShareUrl with this adapter's
     * context. ShareClickListener calls it with the product id.
     */
    final void showToast(String url) {
		IntentNavigator.openShareUrl(context, url);
    }


}
