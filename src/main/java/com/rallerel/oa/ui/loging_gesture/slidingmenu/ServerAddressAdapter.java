/*
 * Shows saved server entries in a RecyclerView where each row is a HorizontalScrollView. The row
 * content fills the width and a delete button sits past its right edge. mPosition holds the one
 * checked row, and a checkbox click moves it and redraws. mScrollingMenu holds the single row
 * whose delete button is slid open, and opening or touching another row closes it. Content taps,
 * delete taps and check changes are passed to the listeners by adapter position. The adapter never
 * removes rows itself.
 */
package com.rallerel.oa.ui.loging_gesture.slidingmenu;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.ui.loging_gesture.ServerEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器地址列表：勾选一个地址，点内容编辑，左滑露出"删除"。
 */
public class ServerAddressAdapter extends RecyclerView.Adapter<ServerAddressAdapter.ViewHolder> {

    private Context mContext;
    private List<ServerEntity.Serverbean> mList = new ArrayList<>();
    /** 勾选的位置，-1 为没有 */
    private int mPosition = -1;
    /** 当前滑开删除按钮的一行 */
    private HorizontalScrollView mScrollingMenu;
    private OnClickListener mOnClickListener;
    private OnCheckListener mOnCheckListener;

    /**
     * A null list keeps the empty default. A non-null list is kept by reference, so later changes
     * to it show up after a notify call.
     */
    public ServerAddressAdapter(List<ServerEntity.Serverbean> list, Context context) {
        mContext = context;
        if (list != null) {
            mList = list;
        }
    }

    /**
     * Redraws every row so only the row at this index shows checked; -1 leaves none checked.
     */
    public void setPosition(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }

    /**
     * A null list is replaced by an empty one, so getItemCount never sees null.
     */
    public void updateData(List<ServerEntity.Serverbean> list) {
        mList = list == null ? new ArrayList<ServerEntity.Serverbean>() : list;
        notifyDataSetChanged();
    }

    /** 记下滑开的一行，并收起之前滑开的；null 收起全部 */
    public void setScrollingMenu(HorizontalScrollView menu) {
        // Passing the row that is already open changes nothing. A different row or null animates
        // the previous open row back to 0.
        if (mScrollingMenu != null && mScrollingMenu != menu) {
            mScrollingMenu.smoothScrollTo(0, 0);
        }
        mScrollingMenu = menu;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_item_serveraddress_layout, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        // 内容占满一屏宽，删除按钮在屏幕外，左滑才出现
        int width = viewGroup.getWidth() > 0 ? viewGroup.getWidth() : ScreenUtils.getScreenWidth();
        holder.mContent.getLayoutParams().width = width;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int i) {
        ServerEntity.Serverbean bean = mList.get(i);
        holder.mTvTitle.setText(bean.getServerAddress() + ":" + bean.getPort());
        holder.mTvNote.setText(bean.getNote());
        holder.mCheckBox.setChecked(i == mPosition);
        // A recycled row can keep a scroll offset from its earlier item, so it is reset unless it
        // is the row recorded as open.
        if (holder.mScrollView != mScrollingMenu) {
            holder.mScrollView.scrollTo(0, 0);
        }
        // Returning false leaves the HorizontalScrollView free to scroll. The listener only
        // watches touch-down to close another open row, and up or cancel to snap this row.
        holder.mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN && mScrollingMenu != holder.mScrollView) {
                    setScrollingMenu(null);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    // Posting waits until the scroll view has handled the up event, so getScrollX
                    // reflects the final finger position.
                    holder.mScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            int menuWidth = holder.mTvDelete.getWidth();
                            // The row snaps open past half the delete width. With a 200px button,
                            // scrollX 120 opens it fully to 200, while 80 closes it. A width of 0
                            // (not laid out yet) always closes.
                            if (holder.mScrollView.getScrollX() >= menuWidth / 2 && menuWidth > 0) {
                                holder.mScrollView.smoothScrollTo(menuWidth, 0);
                                setScrollingMenu(holder.mScrollView);
                            } else {
                                holder.mScrollView.smoothScrollTo(0, 0);
                                if (mScrollingMenu == holder.mScrollView) {
                                    mScrollingMenu = null;
                                }
                            }
                        }
                    });
                }
                return false;
            }
        });
        holder.mContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 有滑开的一行时，点击只收起它
                if (mScrollingMenu != null) {
                    setScrollingMenu(null);
                    return;
                }
                if (mOnClickListener != null) {
                    mOnClickListener.onContentClick(holder.getAdapterPosition());
                }
            }
        });
        holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time instead of using the bind index i, so it
                // matches the row after inserts or removals.
                int position = holder.getAdapterPosition();
                setPosition(position);
                if (mOnCheckListener != null) {
                    mOnCheckListener.onCheckPosition(position);
                }
            }
        });
        holder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // The row is reset at once without animation, and the open-row marker is cleared
                // before the listener may change the data.
                holder.mScrollView.scrollTo(0, 0);
                mScrollingMenu = null;
                if (mOnClickListener != null) {
                    // The second argument tells the listener whether the deleted row was the
                    // checked one, so it can choose another server.
                    mOnClickListener.onMenuClick(position, position == mPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The item layout's root must be the HorizontalScrollView; the cast in the constructor fails
     * for any other root.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        HorizontalScrollView mScrollView;
        View mContent;
        CheckBox mCheckBox;
        TextView mTvTitle;
        TextView mTvNote;
        TextView mTvDelete;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            mScrollView = (HorizontalScrollView) itemView;
            mContent = itemView.findViewById(R.id.ll_server_content);
            mCheckBox = itemView.findViewById(R.id.checkBox);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvNote = itemView.findViewById(R.id.tv_note);
            mTvDelete = itemView.findViewById(R.id.tv_delete);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        mOnCheckListener = onCheckListener;
    }

    public interface OnClickListener {
        /** 点了左滑出的删除；wasChecked 为删除的是勾选的那一行 */
        void onMenuClick(int position, boolean wasChecked);

        void onContentClick(int position);
    }

    public interface OnCheckListener {
        void onCheckPosition(int position);
    }
}
