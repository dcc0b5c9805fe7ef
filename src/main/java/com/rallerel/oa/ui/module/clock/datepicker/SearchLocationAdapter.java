/*
 * Shows map points of interest as rows with a title and a snippet, and marks at most one row with
 * a check image. The marked row is whichever position equals mSelected when the row is drawn.
 * Callers set it and must refresh the list themselves to show the change.
 */
package com.rallerel.oa.ui.module.clock.datepicker;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.rallerel.oa.R;
import com.rallerel.oa.common.CommonRecyclerAdapter;
import com.rallerel.oa.common.CommonRecyclerViewHolder;

public class SearchLocationAdapter extends CommonRecyclerAdapter<PoiItem> {
	/**
	 * -1 marks no row, since no adapter position equals -1.
	 */
	private int mSelected=-1;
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
	public void setUI(CommonRecyclerViewHolder holder, int pos, PoiItem item) {

		// An empty title or snippet clears the view's current text.
		if (!TextUtils.isEmpty(item.getTitle()))
			((TextView)holder.getView(R.id.addres01)).setText(item.getTitle());
		else
			((TextView)holder.getView(R.id.addres01)).setText("");
		if (!TextUtils.isEmpty(item.getSnippet()))
			((TextView)holder.getView(R.id.addres2)).setText(item.getSnippet());
		else
			((TextView)holder.getView(R.id.addres2)).setText("");

		// Visibility is set in both branches because holders are reused. If pos 3 is selected and
		// its holder is later reused for pos 10, this sets GONE so the check mark isn't carried
		// over.
		ImageView selected=(ImageView)holder.getView(R.id.selected);
		if (pos == mSelected){
			selected.setVisibility(View.VISIBLE);
		}else {
			selected.setVisibility(View.GONE);
		}
	}

	@Override
	public int obtainLayoutResourceID(int type) {
		// Every view type gets the same row layout, so type is ignored.
		return R.layout.search_location;
	}
}
