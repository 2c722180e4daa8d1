/*
 * Feeds a RecyclerView that lists car brands under alphabet headers, with one fixed row at
 * position 0 holding a grid of hot-brand buttons. setBrands flattens the response into listItems,
 * and adapter position p > 0 reads listItems[p - 1]. Brand rows and hot-brand buttons share one
 * click listener, which reads the brand from the view tag and passes it to the hosting
 * ChooseCarModelActivity.
 */
package com.velvelin.data.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.NavigationBarButton;
import com.velvelin.data.bean.responsebean.CarBrandsResponseBean;
import com.velvelin.main.car.choosemodel.ChooseCarModelActivity;
import com.velvelin.util.Logger;
import com.velvelin.util.ScreenUtils;
import com.velvelin.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class BrandListAdapter extends RecyclerView.Adapter<BrandListAdapter.BrandViewHolder> {

    /**
     * Holds Character headers mixed with brand beans. It is null until setBrands runs, and while
     * it is null only the header row is shown.
     */
    private ArrayList listItems;
    private List<CarBrandsResponseBean.RESPONSEBean.BODYBean.BrandBean> hotBrands;

    /**
     * A single instance serves every brand row and hot-brand button, so it finds the brand through
     * the clicked view's tag rather than through a position.
     */
    private final BrandClickListener clickListener = new BrandClickListener();

    /**
     * 按首字母进行排序
     *
     * @return 有标记首字母的品牌列表
     */
    private static ArrayList sortBrands(List<CarBrandsResponseBean.RESPONSEBean.BODYBean.BrandBean> brands) {
        // Makes one pass over the input for each uppercase letter and keeps input order inside
        // each group. Brands whose first letter is outside A–Z are left out. For example,
        // [Audi(A), BMW(B), Acura(A)] becomes ['A', Audi, Acura, 'B', BMW].
        ArrayList items = new ArrayList();
        ArrayList group = new ArrayList(); // 缓存按首字母获取的品牌

        for (char letter = 'A'; letter <= 'Z'; ++letter) {
            // 按首字母获取品牌集并缓存
            for (int i = 0; i < brands.size(); ++i) {
                CarBrandsResponseBean.RESPONSEBean.BODYBean.BrandBean brand = brands.get(i);
                if (brand.firstLetter.charAt(0) == letter) {
                    group.add(brand);
                }
            }

            // 首字母的品牌集非空，加该首字母和它的下属所有品牌
            if(group.size() != 0) {
                items.add(letter);
                items.addAll(group);
            }
            // The buffer is reused for every letter, so it is emptied whether or not its group was
            // added.
            group.clear();
        }
        return items;
    }

    private NavigationBarButton createBrandButton(
            CarBrandsResponseBean.RESPONSEBean.BODYBean.BrandBean brand, Context context, int buttonWidth) {
        NavigationBarButton button = new NavigationBarButton(context);
        button.setTitleText(brand.brandName);
        ImageLoadUtils.loadImageFromView(brand.brandLogo, button.getIconIv());
        button.getTextTv().setTextColorRes(R.color.gray_8a96a5);

        button.setSizeRes(R.dimen.x80, R.dimen.x38);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = buttonWidth;
        params.height = GridLayout.LayoutParams.WRAP_CONTENT;
        button.setLayoutParams(params);

        button.setTag(brand);
        button.setOnClickListener(clickListener);
        return button;
    }

    /**
     * Adds one to the header's index in listItems to skip the hot-brand row, so a 'B' stored at
     * index 3 gives position 4. Returns -1 when there is no data or no such header. letter must be
     * non-empty and uppercase to match the headers.
     */
    public int getPositionForLetter(String letter) {
        return this.listItems != null && this.listItems.contains(letter.charAt(0)) ?
                this.listItems.indexOf(letter.charAt(0)) + 1 : -1;
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.header_car_brand_list;
        if (viewType == 1) {
            layoutId = R.layout.item_brand_first_letter;
        } else if (viewType == 2) {
            layoutId = R.layout.item_bread_list_item;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // Only brand rows take clicks here; their brand tag is set on each bind.
        if (viewType == 2) {
            view.setOnClickListener(clickListener);
        }
        return new BrandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        if (viewType == 0) {  // 列表头部：热门品牌
            // The grid's selected flag marks it as already filled, so later binds of the header
            // skip rebuilding the buttons and reloading their logos.
            if (hotBrands != null && !holder.hotBrandGroup.isSelected()) {

                holder.hotBrandGroup.removeAllViews();
                // Each button gets a fifth of the screen width left after both side paddings: on a
                // 1080 px screen with x40 at 40 px, (1080 - 80) / 5 = 200 px.
                int parentWidth = ScreenUtils.getScreenWidth(holder.hotBrandGroup.getResources());
                int parentHorizontalPadding = holder.hotBrandGroup.getResources().getDimensionPixelSize(R.dimen.x40);
                for (int i = 0; i < hotBrands.size(); ++i) {
                    NavigationBarButton button = createBrandButton(hotBrands.get(i),
                            holder.hotBrandGroup.getContext(), (parentWidth - 2 * parentHorizontalPadding) / 5);
                    holder.hotBrandGroup.addView(button);
                }
            }
            // This is set after the loop, so the grid counts as filled only when hot brands
            // existed. With none, the flag stays false and the next bind tries again.
            holder.hotBrandGroup.setSelected(hotBrands != null);

        } else if (viewType == 1) { // 首字母的View在position - 1有记录
            holder.letterView.setText(String.valueOf(listItems.get(position - 1)));

        } else { // 品牌项在position - 1有记录
            CarBrandsResponseBean.RESPONSEBean.BODYBean.BrandBean brand =
                    (CarBrandsResponseBean.RESPONSEBean.BODYBean.BrandBean) listItems.get(position - 1);
            ImageLoadUtils.loadImageFromView(brand.brandLogo, holder.logoView);
            holder.nameView.setText(brand.brandName);
            // The listener reads this tag, so it must be refreshed each time a recycled row is
            // bound.
            holder.itemView.setTag(brand);
        }
    }
    @Override
    public int getItemCount() {
        // The extra one is the header row, which is shown even before any data arrives.
        return listItems == null ? 1 : listItems.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return listItems.get(position - 1) instanceof Character ? 1 : 2;
    }

    public void setBrands(CarBrandsResponseBean brandsList) {
        // 全部品牌分首字母
        List<CarBrandsResponseBean.RESPONSEBean.BODYBean.BrandBean> brandBeans = brandsList.RESPONSE.BODY.brand;
        this.listItems = sortBrands(brandBeans);

        // 热门品牌头部
        this.hotBrands = brandsList.RESPONSE.BODY.hotBrand;
        // hotBrand must be non-null here, since its size is read for the log line.
        Logger.warn("hotCar数量：" + this.hotBrands.size());

        notifyDataSetChanged();
    }

    public class BrandViewHolder extends RecyclerView.ViewHolder {

        BaseTextView letterView;
        GridLayout hotBrandGroup;
        ImageView logoView;
        BaseTextView nameView;

        public BrandViewHolder(View v) {
            super(v);
            // Each view type inflates a different layout, so only the views present in it are
            // found; the rest stay null and are never used for that type.
            letterView = v.findViewById(R.id.tv_firstLetter_BrandListItem);
            hotBrandGroup = v.findViewById(R.id.gl_hotBrandGroup_CarBrandListHead);
            logoView = v.findViewById(R.id.iv_BrandListItem);
            nameView = v.findViewById(R.id.tv_name_BrandListItem);
        }
    }

    private class BrandClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            CarBrandsResponseBean.RESPONSEBean.BODYBean.BrandBean brand =
                    (CarBrandsResponseBean.RESPONSEBean.BODYBean.BrandBean) v.getTag();
            ((ChooseCarModelActivity) v.getContext()).onBrandSelected(brand);
        }
    }
}
