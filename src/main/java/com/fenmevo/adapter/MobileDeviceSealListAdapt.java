/*
 * Adapter that binds seal items to rows, each showing a name and an action label chosen by the
 * item's state. A tap on the label goes to onFunctionListener with the item and a numeric flag.
 * updateListView swaps in a new list and refreshes the rows; a null list shows zero rows.
 */
package com.fenmevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenmevo.bean.MobileSealBeanS;
import com.fenmevo.pdfsignsdk.R;

import java.util.List;

/**
 * 设备印模列表：状态1可申请，状态2可变更设备
 */
public class MobileDeviceSealListAdapt extends BaseAdapter {

    private Context context;
    private List<MobileSealBeanS.MobileSealBean> sealBeans;
    private onFunctionListener functionListener;

    public MobileDeviceSealListAdapt(Context context, List<MobileSealBeanS.MobileSealBean> sealBeans) {
        this.context = context;
        this.sealBeans = sealBeans;
    }

    public void setItemFunctionListener(onFunctionListener functionListener) {
        this.functionListener = functionListener;
    }

    public void updateListView(List<MobileSealBeanS.MobileSealBean> sealBeans) {
        this.sealBeans = sealBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sealBeans == null ? 0 : sealBeans.size();
    }

    @Override
    public Object getItem(int pos) {
        return sealBeans.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // Rows are inflated once and reused through convertView; inflating with a null parent
            // drops the item layout's own root layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.azt_device_seal_item, null);
        }
        final MobileSealBeanS.MobileSealBean bean = sealBeans.get(pos);
        ((TextView) convertView.findViewById(R.id.tv_seal_name)).setText(bean.getSealName());
        TextView function = convertView.findViewById(R.id.tv_seal_function);
        // State is compared as text: "1" gives flag 1, "2" gives flag 2, and anything else, null
        // included, gives flag 0 with an empty label.
        final int flag = "1".equals(bean.getState()) ? 1 : "2".equals(bean.getState()) ? 2 : 0;
        function.setText(flag == 1 ? "申请" : flag == 2 ? "变更" : "");
        // A new click listener is set on every bind, so a reused row reports the bean it now shows
        // and not the one it was created for.
        function.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setItemFunctionListener is called are ignored, while rows with
                // flag 0 still reach the listener.
                if (functionListener != null) {
                    functionListener.onclick(v, bean, flag);
                }
            }
        });
        return convertView;
    }

    public interface onFunctionListener {
        void onclick(View view, MobileSealBeanS.MobileSealBean sealBean, int flag);
    }
}
