/*
 * Lists PoiItem search results, showing each row's title and snippet and showing a marker image on
 * only the row whose position equals mSelected. The setter only stores the index, so the mark
 * moves only when rows are rebound.
 */
package com.rallerel.oa.clock.datepicker;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.rallerel.oa.R;
import com.rallerel.oa.common.CommonRecyclerAdapter;
import com.rallerel.oa.common.CommonRecyclerViewHolder;

/**
 * @Description 搜索定位的Adapter
 */

public class SearchLocationAdapter extends CommonRecyclerAdapter<PoiItem> {
    /**
     * -1 matches no position, so no row is marked until an index is set.
     */
    private int mSelected = -1;

    public SearchLocationAdapter(Context context) {
        super(context);
    }

    public int getmSelected() {
        return mSelected;
    }

    public void setmSelected(int mSelected) {
        this.mSelected = mSelected;
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return R.layout.search_location;
    }

    @Override
    public void setUI(CommonRecyclerViewHolder vh, int position, PoiItem model) {
        TextView tivErName = null;
        // A null or empty title writes an empty string, because a recycled row would otherwise
        // keep the previous item's text.
        if (!TextUtils.isEmpty(model.getTitle())) {
            tivErName = (TextView) vh.getView(R.id.addres01);
            tivErName.setText(model.getTitle());
        } else {
            ((TextView) vh.getView(R.id.addres01)).setText("");
        }
        if (!TextUtils.isEmpty(model.getSnippet())) {
            tivErName = (TextView) vh.getView(R.id.addres2);
            tivErName.setText(model.getSnippet());
        } else {
            ((TextView) vh.getView(R.id.addres2)).setText("");
        }
        ImageView img = (ImageView) vh.getView(R.id.selected);
        // With mSelected set to 2, row 2 shows the image and every other row hides it with GONE,
        // which also frees its space.
        if (position == mSelected) {
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }
    }
}
