/*
 * Lists SESealBean entries in a ListView, each row showing the seal name and an image decoded from
 * the seal data. Rows are recycled through a ViewHolder stored in the row view's tag, so
 * findViewById runs only when a new row is inflated. getView also writes the decoded image bytes
 * back into the bean, so seal_bit is set only for rows already displayed.
 */
package com.fenmevo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmevo.bean.SESealBean;
import com.fenmevo.pdfsignsdk.R;
import com.signverify.aztSignVerify;

import java.util.List;

import org.ebookdroid.pdfdroid.analysis.Xmlread;

public class SESealListAdapt extends BaseAdapter {

    private Context context;
    /**
     * The list is held by reference, not copied, so changes the caller makes to it appear after
     * notifyDataSetChanged.
     */
    private List<SESealBean> seSealBeans;

    public SESealListAdapt(Context context, List<SESealBean> seSealBeans) {
        this.context = context;
        this.seSealBeans = seSealBeans;
    }

    @Override
    public int getCount() {
        return seSealBeans.size();
    }

    @Override
    public Object getItem(int pos) {
        return seSealBeans.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The position doubles as the id, so an id follows the slot rather than the seal if the
        // list is reordered.
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.azt_seseal_item, null);
            holder.sealName = convertView.findViewById(R.id.tv_seal_name);
            holder.sealImg = convertView.findViewById(R.id.iv_seal_img);
            holder.itemLin = convertView.findViewById(R.id.lin_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SESealBean seSealBean = seSealBeans.get(pos);
        holder.sealImg.setMaxWidth(seSealBean.getSeal_width());
        holder.sealImg.setMaxHeight(seSealBean.getSeal_height());
        holder.sealName.setText(seSealBean.getSeal_name());
        byte[] seal;
        // Format 1 means seal_data is already Base64 image data. Any other value passes the bytes
        // of seal_data to getImgFromSESeal and Base64-decodes what that returns.
        if (seSealBean.getSeal_format() == 1) {
            seal = Xmlread.getFromBASE64Byte(seSealBean.getSeal_data());
        } else {//从SESeal数据中提取图片
            seal = Xmlread.getFromBASE64Byte(aztSignVerify.getImgFromSESeal(seSealBean.getSeal_data().getBytes(), 1));
        }
        // decodeByteArray returns null for bytes it cannot decode, which leaves the ImageView
        // without a bitmap. Decoding runs on every call, including for recycled rows.
        Bitmap bitMap = BitmapFactory.decodeByteArray(seal,0,seal.length);
        seSealBeans.get(pos).setSeal_bit(seal);
        holder.sealImg.setImageBitmap(bitMap);
        return convertView;
    }

    static class ViewHolder {
        public TextView sealName;
        private ImageView sealImg;
        private LinearLayout itemLin;
    }
}
