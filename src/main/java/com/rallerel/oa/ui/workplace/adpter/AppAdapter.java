/*
 * Binds AppSection items to a draggable list row, showing each app's title and icon plus either a
 * message-count badge or an add/remove marker. Which of the two appears depends on the isEditModel
 * flag. setEditModel changes that flag, turns dragging on or off and redraws every row, so convert
 * reads the current mode each time a row is rebound.
 */
package com.rallerel.oa.ui.workplace.adpter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallerel.oa.R;
import com.rallerel.oa.ui.workplace.bean.AppSection;
import com.rallerel.oa.ui.workplace.bean.WorkbenchAppListBean;
import com.rallerel.oa.utils.ImageHelper;

import java.util.List;

public class AppAdapter extends BaseItemDraggableAdapter<AppSection, BaseViewHolder> {

    /**
     * Stores the context on the base adapter's mContext field, which convert uses to load the
     * marker drawables.
     */
    public AppAdapter(List<AppSection> data, Context mContext) {
        super(R.layout.app_item_new, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppSection item) {
        //设置数据
        WorkbenchAppListBean.DataBean.AppCateDataBean appCateDataBean = item.t;
        // Items whose wrapped bean is null are left unbound and get no click listener.
        if (appCateDataBean != null) {
            // Concatenating with "" turns a null title into the text "null" rather than passing
            // null to setText.
            helper.setText(R.id.tv_name,appCateDataBean.getTitle()+ "");
            ImageView imageView = (ImageView) helper.getView(R.id.icon);
            ImageHelper.showBasicPic(appCateDataBean.getIcon_url(), imageView);
            TextView textView = (TextView) helper.getView(R.id.tv_num);
            if(isEditModel){
                textView.setVisibility(View.GONE);
                helper.getView(R.id.iv_func).setVisibility(View.VISIBLE);
                // In edit mode the marker tells sections apart: items typed "common" get one
                // drawable, and every other type, including null, gets the other.
                if("common".equals(item.type)){ //常用应用
                    helper.getView(R.id.iv_func).setBackground( ContextCompat.getDrawable(mContext, R.mipmap.jian));
                }else {
                    helper.getView(R.id.iv_func).setBackground( ContextCompat.getDrawable(mContext, R.mipmap.jia));
                }
            }else {
                helper.getView(R.id.iv_func).setVisibility(View.GONE);
                // The badge is hidden for a null, empty or "0" count; any other string, even a
                // non-numeric one, is shown as is.
                if(TextUtils.isEmpty(appCateDataBean.getMessage_count()) || "0".equals(appCateDataBean.getMessage_count())){
                    textView.setVisibility(View.GONE);
                }else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(appCateDataBean.getMessage_count());
                }

            }

            // Registers the row's item view for the adapter's child-click callback in both modes.
            helper.addOnClickListener(R.id.item);
        }
    }
    private boolean isEditModel;
    /**
     * Enabling only sets the drag flag, while disabling goes through disableDragItem.
     * notifyDataSetChanged is needed because the flag is only read in convert when rows rebind.
     */
    public void setEditModel(boolean isEdit){
        this.isEditModel = isEdit;
        if(isEditModel) {
            itemDragEnabled = true;
        }else{
            disableDragItem();
        }
        notifyDataSetChanged();
    }
}
