/*
 * Binds each artist entry to a grid cell. The name goes into the name text, and the avatar is
 * loaded through ImageHelper with a fallback image. The cell's root view is registered as a
 * child-click target of BaseQuickAdapter.
 */
package com.rallerel.oa.ui.workbench.artisttrip.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallerel.oa.R;
import com.rallerel.oa.ui.workbench.artisttrip.bean.StarListBean;
import com.rallerel.oa.utils.ImageHelper;

import java.util.List;

/** One grid cell per artist: avatar and name; a tap on the cell goes to the child-click listener. */
public class ArtisTripAdapter extends BaseQuickAdapter<StarListBean.DataBean, BaseViewHolder> {

    public ArtisTripAdapter(int layoutResId, @Nullable List<StarListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StarListBean.DataBean item) {
        // convert runs for each cell that is bound or rebound, so every field has to be set here
        // to avoid showing old values.
        helper.setText(R.id.tv_name, item.getName());
        // R.mipmap.morentu_mg is passed as the image ImageHelper falls back to.
        ImageHelper.showBasicPic(item.getAvatar_url(), helper.getView(R.id.iv_avatar), R.mipmap.morentu_mg);
        // Registering the id is what makes the adapter's item-child-click listener receive taps on
        // this view.
        helper.addOnClickListener(R.id.item);
    }
}
