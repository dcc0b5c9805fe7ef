/*
 * Adapter that shows each seal's name and a picture decoded for each row. Raw image bytes are used
 * when present; otherwise the base64 text is decoded first. When neither source gives a decodable
 * image, the row shows no picture.
 */
package com.fenmevo.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import azt.com.tools.Base64Tool;

import com.fenmevo.bean.MobileSealSignBean;
import com.fenmevo.pdfsignsdk.R;

import java.util.List;

/**
 * 手机端印模列表：名称与印模图片(图片流优先，否则为base64图片)
 */
public class MobileSealListAdapt extends BaseAdapter {

    private Context context;
    private List<MobileSealSignBean> sealBeans;

    public MobileSealListAdapt(Context context, List<MobileSealSignBean> sealBeans) {
        this.context = context;
        this.sealBeans = sealBeans;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.azt_seseal_item, null);
        }
        MobileSealSignBean bean = sealBeans.get(pos);
        ((TextView) convertView.findViewById(R.id.tv_seal_name)).setText(bean.getSealName());
        byte[] img = bean.getSealUserImg();
        // The base64 text is decoded only when there are no raw bytes; malformed base64 comes back
        // null from Base64Tool, leaving the row without a picture.
        if (img == null && bean.getSealImg() != null) {
            img = Base64Tool.getFromBASE64Byte(bean.getSealImg());
        }
        ImageView sealImg = convertView.findViewById(R.id.iv_seal_img);
        // setImageBitmap(null) also clears a picture left over from a reused row, and
        // decodeByteArray returns null for bytes that are not an image.
        sealImg.setImageBitmap(img == null ? null : BitmapFactory.decodeByteArray(img, 0, img.length));
        return convertView;
    }
}
