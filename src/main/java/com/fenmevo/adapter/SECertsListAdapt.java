/*
 * Adapter that shows each certificate bean in the platform two-line list row, with the name in the
 * first line and the DN in the second. A null list gives zero rows.
 */
package com.fenmevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenmevo.bean.SECertsBean;

import java.util.List;

/**
 * 证书列表：证书名称与DN
 */
public class SECertsListAdapt extends BaseAdapter {

    private Context context;
    private List<SECertsBean> seCertsBeans;

    public SECertsListAdapt(Context context, List<SECertsBean> seCertsBeans) {
        this.context = context;
        this.seCertsBeans = seCertsBeans;
    }

    @Override
    public int getCount() {
        return seCertsBeans == null ? 0 : seCertsBeans.size();
    }

    @Override
    public Object getItem(int pos) {
        return seCertsBeans.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The id is just the position, so ids change whenever the list's order or contents change.
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false keeps the layout params of
            // simple_list_item_2, while the ListView still adds the row itself.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, viewGroup, false);
        }
        // The bean's name and DN text are shown as given, with no formatting or null replacement.
        SECertsBean bean = seCertsBeans.get(pos);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getCert_name());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(bean.getCert_dn());
        return convertView;
    }
}
