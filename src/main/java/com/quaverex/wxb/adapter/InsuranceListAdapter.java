/*
 * Binds InsuranceProduct items to recycled list rows. The rows take two forms, chosen by the
 * numeric product id: ids from 4000 to 8000 show a dated phase with buyer counts, and all other
 * ids show a struck-through original price. bindView inflates a row and caches its views in an
 * InsuranceViewHolder only when no view is handed in; otherwise it reuses the tagged holder. Each
 * bind then resets visibility, text and the click listener, so a recycled row shows nothing from
 * its last item. The two click listener classes call back into openLink and read the
 * package-visible context field.
 */
package com.quaverex.wxb.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaverex.wxb.R;
import com.quaverex.wxb.config.InsuranceProduct;
import com.quaverex.wxb.util.IntentNavigator;
import com.quaverex.wxb.util.ToastUtil;
import com.quaverex.wxb.view.InsuranceBuyButton;
import com.quaverex.wxb.view.WrapContentImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class InsuranceListAdapter extends ArrayAdapter<InsuranceProduct> {
    private final int itemCount;
    private LayoutInflater inflater;
    /**
     * Cached once from the first inflated row, then applied to every later row's buy button so all
     * buttons share one height.
     */
    private int buyButtonHeight;

    /**
     * Package-visible so the click listeners in this package can start activities with it.
     */
    Context context;

    public InsuranceListAdapter(Context context, List<InsuranceProduct> insuranceProducts) {
        super(context, 0, insuranceProducts);

        this.context = context;

        this.itemCount = insuranceProducts.size();

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * All binding happens in bindView.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final InsuranceProduct insurance = this.getItem(position);

        return bindView(position, convertView, parent);
    }

    private View bindView(int i, View view, ViewGroup viewGroup) {
        InsuranceViewHolder holder;
        final InsuranceProduct insurance = this.getItem(i);

        // A new row is inflated only when the list has no view to recycle; its holder is stored as
        // the view tag so later binds skip the findViewById lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.insurance_row, viewGroup, false);
            holder = new InsuranceViewHolder(this);
            view.setTag(holder);

            holder.clickArea = view.findViewById(R.id.click_area);
            holder.image = (WrapContentImageView) view.findViewById(R.id.product_image);
            holder.tagLayout = (LinearLayout) view.findViewById(R.id.tag_layout);
            holder.soldOutLayout = (LinearLayout) view.findViewById(R.id.sold_out);
            holder.dateText = (TextView) view.findViewById(R.id.date);
            holder.totalBuyersText = (TextView) view.findViewById(R.id.total_buyers);
            holder.priceText = (TextView) view.findViewById(R.id.price);
            holder.buyButton = (InsuranceBuyButton) view.findViewById(R.id.buy_button);
            holder.todayCountContainer = view.findViewById(R.id.buy_today_container);

            // Button height is the tag layout's declared height plus the button's top padding,
            // measured on the first row only.
            if(buyButtonHeight == 0)
                buyButtonHeight = holder.tagLayout.getLayoutParams().height + holder.buyButton.getPaddingTop();

            ViewGroup.LayoutParams layoutParams = holder.buyButton.getLayoutParams();
            layoutParams.height = buyButtonHeight;
            holder.buyButton.setLayoutParams(layoutParams);

            // Each newly inflated row gets three ImageSlot entries; a recycled row keeps the slots
            // it already has.
            ImageSlot slot;
            slot = new ImageSlot();
            holder.slots.add(slot);

            slot = new ImageSlot();
            holder.slots.add(slot);

            slot = new ImageSlot();
            holder.slots.add(slot);
        }
        else
        {
            holder = (InsuranceViewHolder)view.getTag();
        }

        // The product id doubles as the link handed to the click listeners and on to
        // IntentNavigator.openShareUrl.
        String productLink = insurance.getId();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // getId must be a numeric string, or parseInt throws NumberFormatException. Ids from 4000
        // to 8000 inclusive take the phase branch, so 4000 and 8000 both qualify and 3999 does
        // not.
        if(Integer.parseInt(insurance.getId())<=8000&&Integer.parseInt(insurance.getId())>=4000){
            // Clearing the paint flags removes any strike-through that the other branch left on a
            // recycled row.
            holder.priceText.getPaint().setFlags(0);

            holder.soldOutLayout.setVisibility(View.GONE);
            // Multiplying by 1000L turns seconds into milliseconds in long arithmetic. For
            // example, 86400 becomes 86400000 ms, which formats as 19700102 in a UTC time zone.
            String date = formatter.format(new Date(insurance.getPhaseStartT() * 1000L));
            holder.dateText.setText(String.format("%s期",date));
            holder.totalBuyersText.setText(String.format("累计%s人",insurance.getTotalPeople()+""));
            holder.totalBuyersText.setVisibility(View.VISIBLE);
            // With no buyers today, the price line and the today-count container are both hidden
            // rather than showing zero.
            if(insurance.getTodayPeople()<=0){
                holder.priceText.setVisibility(View.GONE);
                holder.todayCountContainer.setVisibility(View.GONE);
            }else {
                holder.todayCountContainer.setVisibility(View.VISIBLE);
                holder.priceText.setText(String.format("今日%s人", insurance.getTodayPeople()));
                holder.priceText.setVisibility(View.VISIBLE);
            }


            // In-range rows use InsuranceBuyClickListener, which can jump straight to an existing
            // order.
            holder.clickArea.setOnClickListener(new InsuranceBuyClickListener(this, insurance, productLink));
        }else{
            holder.priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // In this branch only the row at position 2 shows the sold-out layout. Every other
            // position hides it, so recycled rows do not keep it.
            if(i == 2){
                holder.soldOutLayout.setVisibility(View.VISIBLE);
            }else{
                holder.soldOutLayout.setVisibility(View.GONE);
            }
            holder.totalBuyersText.setVisibility(View.GONE);
            holder.todayCountContainer.setVisibility(View.GONE);
            // Out-of-range rows always open the product link.
            holder.clickArea.setOnClickListener(new ProductLinkClickListener(this, productLink));
        }
        holder.insuranceId = insurance.getId();

        // Universal Image Loader loads the image asynchronously into the reused image view.
        ImageLoader.getInstance().displayImage(insurance.getImg(), holder.image);

        // This check runs after the click listener is set, so a product without a version loses
        // its listener whatever branch it took above.
        if (insurance.hasVersion()) {
            holder.tagLayout.setVisibility(View.VISIBLE);

        } else {
            holder.tagLayout.setVisibility(View.GONE);
            holder.clickArea.setOnClickListener(null);
        }

        // Because 1040 is below 4000, the range test always holds when the id equals "1040". In
        // effect, only that id gets the fixed in-progress label.
        if(insurance.getId().equals("1040") && (Integer.parseInt(insurance.getId()) <4000 || Integer.parseInt(insurance.getId())> 8000)){
            holder.dateText.setText("抢购中");
        }else{
            // Both halves describe the 4000–8000 range. In-range rows keep the phase date set
            // above, and all other rows get the remaining-count HTML string.
            if(Integer.parseInt(insurance.getId())>4000 && Integer.parseInt(insurance.getId())<=8000|| Integer.parseInt(insurance.getId())<=8000&& Integer.parseInt(insurance.getId())>=4000){

            }else{
                holder.dateText.setText(Html.fromHtml(context.getString(R.string.insurance_remaining, insurance.getRemaining())));
            }

        }

        // 原价
        float originalPrice = insurance.getOriginalPrice();
        // Out-of-range rows show the original price in yuan when it is positive. Otherwise they
        // show the original coin price when that is positive, and they hide the line when both are
        // zero or less.
        if(Integer.parseInt(insurance.getId())<4000|| Integer.parseInt(insurance.getId())>8000){
            holder.priceText.setVisibility(View.VISIBLE);
            if (originalPrice > 0) {
                holder.priceText.setText(String.format("原价:%s元", ToastUtil.formatPrice(originalPrice)));
            } else {
                int originalVCoin = insurance.getOriginalVCoin();
                if (originalVCoin > 0) {
                    holder.priceText.setText(String.format("原价:%d金币", originalVCoin));
                } else {
                    holder.priceText.setVisibility(View.GONE);
                }
            }
        }
        // The buy button receives the product on every bind, so a recycled row's button never
        // keeps the previous product.
        holder.buyButton.setInsurance(insurance);

        ArrayList<String> headUrls = insurance.getHeadUrls();
        if(headUrls != null && headUrls.size() == 0)
        {

        }

        return view;
    }

    /**
     * Shared by both listener classes; it opens the link with this adapter's context.
     */
    final void openLink(String link) {
        IntentNavigator.openShareUrl(context, link);
    }
}
