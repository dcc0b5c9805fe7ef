/*
 * Renders a nested list of the item's sub-data, with a footer holding add and remove controls.
 * Each call to initializeUI builds a fresh AgreementDialogAdapter over mRenderDatas and passes the
 * render's click listener down, so nested row clicks reach the outer listener. It then attaches
 * the footer. Add repeats the last row; remove drops the last row but always keeps at least one.
 */
package com.rallerel.oa.ui.module.agreement.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.rallerel.oa.R;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.ui.module.agreement.bean.ModuleViewTypeData;
import com.oa.base.MgToastUtil;

public class AgreeListFootRender extends BaseRender {
    public AgreeListFootRender(@NonNull Context context, @NonNull BaseViewHolder holder, @NonNull ModuleViewTypeData data) {
        super(context, holder, data);
    }

    @Override
    public boolean initializeUI() {
        // With no sub-data there is nothing to nest, so false is returned and the holder's views
        // are left untouched.
        if (mRenderDatas == null) {
            return false;
        }
        final RecyclerView recyclerView = mHolder.getView(R.id.rv);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        final AgreementDialogAdapter itemClickAdapter = new AgreementDialogAdapter(mRenderDatas);

        recyclerView.setAdapter(itemClickAdapter);
        // 这里是可以绑定的
        itemClickAdapter.setOnRenderItemClickListener(mOnRenderItemClickListener);
        View footView = View.inflate(mContext, R.layout.item_add_cut, null);
        TextView add = footView.findViewById(R.id.add);
        TextView cut = footView.findViewById(R.id.plus);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickAdapter.getData().size() == 0) {
                    return;
                }
                // Appends the same object as the last element again, so both rows share one
                // instance; an empty list is ignored.
                itemClickAdapter.getData().add(itemClickAdapter.getData().get(itemClickAdapter.getData().size() - 1));
                itemClickAdapter.notifyDataSetChanged();
                recyclerView.smoothScrollToPosition(itemClickAdapter.getItemCount() - 1);
            }
        });
        cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickAdapter.getData().size() == 1) {
                    MgToastUtil.showText("至少保留一个");
                    return;
                }
                int count = itemClickAdapter.getData().size();
                // Only the last index matches. With 3 rows, i reaches 2, that row is removed,
                // count becomes 2 and i becomes 1, so the next i of 2 ends the loop and exactly
                // one row goes. An empty list skips the loop.
                for (int i = 0; i < count; i++) {
                    if (i == itemClickAdapter.getData().size() - 1) {
                        itemClickAdapter.getData().remove(i);
                        count--;
                        i--;
                    }
                }
                itemClickAdapter.notifyDataSetChanged();

            }
        });
        // Attached to the nested adapter, which shows it after its rows.
        itemClickAdapter.addFooterView(footView);
        return true;
    }
}
