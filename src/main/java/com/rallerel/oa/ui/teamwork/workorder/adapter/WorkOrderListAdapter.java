/*
 * Renders the work order list: each entry of the backing list becomes one inflated row. Every row
 * shows the order's number, creation time and problem text, while its status string picks which
 * action buttons, people label and time label appear. Taps on the action buttons, and optionally
 * on the whole row, are forwarded with the row's work order to callbacks set through the setters;
 * the phone areas open the dialer instead. Rows are recycled, so every status branch sets the
 * visibility of each view it manages. updateData and loadMoreData change the list passed to the
 * constructor and redraw all rows.
 */
package com.rallerel.oa.ui.teamwork.workorder.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.teamwork.workorder.bean.WorkOrderListBean;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Whole-row click callback. It is only read while binding, so it must be set before rows are
     * bound to take effect on them.
     */
    private OnItemClikListener mOnItemClikListener;
    /**
     * Callbacks for the six action buttons; each may stay null, in which case a tap on that button
     * does nothing.
     */
    private CommentClicklistener commentClicklistener;
    private LookClicklistener lookClicklistener;
    private ForwordClicklistener forwordClicklistener;
    private DealClicklistener dealClicklistener;
    private getOrderClicklistener getOrderClicklistener;
    private PlanClicklistener planClicklistener;

    /**
     * Backing list; the constructor replaces this initializer with the list it is given, used as
     * is.
     */
    private List<WorkOrderListBean.DataBean.ListBean> mList = new ArrayList<>();

    /**
     * list must not be null, because getItemCount and onBindViewHolder use it directly; it is not
     * copied, so the caller's list sees every later update.
     */
    public WorkOrderListAdapter(Context mContext, List<WorkOrderListBean.DataBean.ListBean> list) {
        this.mContext = mContext;
        this.mList=list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView adds the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.work_order_item,parent,false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder mViewholder = (ViewHolder) holder;

        // workOrder is final so the click listeners created below can capture this row's entry.
        final WorkOrderListBean.DataBean.ListBean workOrder = mList.get(position);
        // The row listener is attached only when a callback exists at bind time; a holder that got
        // one earlier keeps it, because nothing here removes it.
        if (mOnItemClikListener!=null) {
            //为ItemView设置监听器
            mViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewholder.getLayoutPosition();
                    mOnItemClikListener.onItemClik(workOrder);
                }
            });

        }

        // Number, creation time and problem text are set for every status; the creation time is
        // shown unchanged.
        mViewholder.mTvWorkNum.setText(workOrder.getWork_order_no());
        String create_time = workOrder.getCreate_time();
        mViewholder.tv_create_time.setText(create_time);
        mViewholder.tv_question.setText(workOrder.getProblem());

        final String cphoneNum = workOrder.getCreate_user_mobile();
        // Handler's phone, used only in the status "1" branch.
        final String dphoneNum = workOrder.getDeal_user_mobile();

        // The creator's phone area is decided before the status branches so that the "-1" branch
        // can still hide it afterwards; an empty or null number hides it.
        if(TextUtils.isEmpty(cphoneNum)){
            mViewholder.ll_call_phone.setVisibility(View.GONE);
        }else {
            mViewholder.ll_call_phone.setVisibility(View.VISIBLE);
            mViewholder.ll_call_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(cphoneNum)) {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still starts the call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // For the number 12345 the URI becomes tel:12345.
                        Uri data = Uri.parse("tel:" + cphoneNum);
                        intent.setData(data);
                        mContext.startActivity(intent);
                    }
                }
            });
        }

        // Status is compared as a string, so "0", "1", "2", "4" and "-1" each get their own
        // branch, and anything else, null included, falls to the last else.
        String work_order_status = workOrder.getWork_order_status();
        // Shows only the take-order and plan buttons, with the creator's name under the label
        // Creator:, and hides the time line, status line and handler phone area.
        if("0".equals(work_order_status)){
            mViewholder.tv_get.setVisibility(View.VISIBLE);
            mViewholder.tv_plan.setVisibility(View.VISIBLE);
            mViewholder.tv_comment.setVisibility(View.GONE);
            mViewholder.tv_look.setVisibility(View.GONE);
            mViewholder.deal.setVisibility(View.GONE);
            mViewholder.tv_forword.setVisibility(View.GONE);
            mViewholder.tv_status.setVisibility(View.GONE);
            // Unlike the other branches, the creator name is shown here even when it is empty.
            mViewholder.tv_create_user.setText(workOrder.getCreate_user_name());
            mViewholder.tv_people.setText("创建人：");
            mViewholder.tv_create_user.setVisibility(View.VISIBLE);
            mViewholder.tv_people.setVisibility(View.VISIBLE);

            mViewholder.tv_time_status.setVisibility(View.GONE);

            mViewholder.tv_get_time.setVisibility(View.GONE);
            mViewholder.ll_phone.setVisibility(View.GONE);
        }else if("1".equals(work_order_status)){
            // Shows the deal and forward buttons, the current handler line, the handler phone area
            // when a number exists, and the order-taken time.
            mViewholder.ll_phone.setVisibility(View.VISIBLE);
            mViewholder.tv_plan.setVisibility(View.GONE);
            mViewholder.tv_get.setVisibility(View.GONE);
            mViewholder.tv_comment.setVisibility(View.GONE);
            mViewholder.tv_look.setVisibility(View.GONE);
            mViewholder.deal.setVisibility(View.VISIBLE);
            mViewholder.tv_forword.setVisibility(View.VISIBLE);
            //当前处理人
            mViewholder.tv_status.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(workOrder.getDeal_user_name())) {
                // With handler name A this reads 当前处理人：A, that is, current handler A.
                mViewholder.tv_status.setText("当前处理人：" + workOrder.getDeal_user_name());
                mViewholder.tv_status.setVisibility(View.VISIBLE);
            }else {
                mViewholder.tv_status.setVisibility(View.GONE);
            }

            // The handler's phone area follows dphoneNum, overriding the VISIBLE set at the top of
            // this branch.
            if(TextUtils.isEmpty(dphoneNum)){
                mViewholder.ll_phone.setVisibility(View.GONE);
            }else {
                mViewholder.ll_phone.setVisibility(View.VISIBLE);
                mViewholder.ll_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(dphoneNum)) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + dphoneNum);
                            intent.setData(data);
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
            //创建人
            if(!TextUtils.isEmpty(workOrder.getCreate_user_name())) {
                mViewholder.tv_create_user.setText(workOrder.getCreate_user_name());
                mViewholder.tv_people.setText("创建人：");
                mViewholder.tv_create_user.setVisibility(View.VISIBLE);
                mViewholder.tv_people.setVisibility(View.VISIBLE);
            }else {
                mViewholder.tv_create_user.setVisibility(View.GONE);
                mViewholder.tv_people.setVisibility(View.GONE);

            }
            mViewholder.tv_time_status.setVisibility(View.VISIBLE);
            //接单时间
            mViewholder.tv_time_status.setText("接单时间：");
            mViewholder.tv_get_time.setVisibility(View.VISIBLE);
            // Concatenating with an empty string turns the value into text whatever its type; a
            // null time shows as the text null.
            mViewholder.tv_get_time.setText(""+workOrder.getReceipt_time());
        }else if("2".equals(work_order_status)){
            // Shows only the view button, the creator and the completion time.
            mViewholder.ll_phone.setVisibility(View.GONE);
            mViewholder.tv_plan.setVisibility(View.GONE);
            mViewholder.tv_get.setVisibility(View.GONE);
            mViewholder.tv_comment.setVisibility(View.GONE);
            mViewholder.tv_look.setVisibility(View.VISIBLE);
            mViewholder.deal.setVisibility(View.GONE);
            mViewholder.tv_forword.setVisibility(View.GONE);
            mViewholder.tv_status.setVisibility(View.GONE);
            //创建人
            if(!TextUtils.isEmpty(workOrder.getCreate_user_name())) {
                mViewholder.tv_create_user.setText(workOrder.getCreate_user_name());
                mViewholder.tv_people.setText("创建人：");
                mViewholder.tv_create_user.setVisibility(View.VISIBLE);
                mViewholder.tv_people.setVisibility(View.VISIBLE);
            }else {
                mViewholder.tv_create_user.setVisibility(View.GONE);
                mViewholder.tv_people.setVisibility(View.GONE);
            }

            mViewholder.tv_time_status.setVisibility(View.VISIBLE);
            //完结时间
            mViewholder.tv_time_status.setText("完结时间：");
            mViewholder.tv_get_time.setVisibility(View.VISIBLE);
            // Completion time, where statuses "1" and "4" show the order-taken time.
            mViewholder.tv_get_time.setText(""+workOrder.getComplete_time());
        }else if("4".equals(work_order_status)){
            // Shows only the comment button; the people line here names the handler under the
            // label Handler:, not the creator.
            mViewholder.ll_phone.setVisibility(View.GONE);
            mViewholder.tv_plan.setVisibility(View.GONE);
            mViewholder.tv_get.setVisibility(View.GONE);
            mViewholder.tv_comment.setVisibility(View.VISIBLE);
            mViewholder.tv_look.setVisibility(View.GONE);
            mViewholder.deal.setVisibility(View.GONE);
            mViewholder.tv_forword.setVisibility(View.GONE);
            mViewholder.tv_status.setVisibility(View.GONE);
            //处理人
            if(!TextUtils.isEmpty(workOrder.getDeal_user_name())) {
                mViewholder.tv_create_user.setText(workOrder.getDeal_user_name());
                mViewholder.tv_people.setText("处理人：");
                mViewholder.tv_create_user.setVisibility(View.VISIBLE);
                mViewholder.tv_people.setVisibility(View.VISIBLE);
            }else {
                mViewholder.tv_create_user.setVisibility(View.GONE);
                mViewholder.tv_people.setVisibility(View.GONE);
            }


            mViewholder.tv_time_status.setVisibility(View.VISIBLE);
            //接单时间
            mViewholder.tv_time_status.setText("接单时间：");
            mViewholder.tv_get_time.setVisibility(View.VISIBLE);
            mViewholder.tv_get_time.setText(""+workOrder.getReceipt_time());
        }else if ("-1".equals(work_order_status)){
            // Shows the view button plus the status name; no time line is shown, and the people
            // line names the current handler.
            mViewholder.ll_phone.setVisibility(View.GONE);
            mViewholder.tv_plan.setVisibility(View.GONE);
            mViewholder.tv_get.setVisibility(View.GONE);
            mViewholder.tv_comment.setVisibility(View.GONE);
            mViewholder.tv_look.setVisibility(View.VISIBLE);
            mViewholder.deal.setVisibility(View.GONE);
            mViewholder.tv_forword.setVisibility(View.GONE);

            // The status line shows 状态： (Status:) followed by the status name, or is hidden when
            // there is no name.
            if(!TextUtils.isEmpty(workOrder.getStatus_name())) {
                mViewholder.tv_status.setText("状态："+workOrder.getStatus_name());
                mViewholder.tv_status.setVisibility(View.VISIBLE);
            }else {
                mViewholder.tv_status.setVisibility(View.GONE);
            }


            mViewholder.tv_time_status.setVisibility(View.GONE);

            mViewholder.tv_get_time.setVisibility(View.GONE);
            //当前处理人
            if(!TextUtils.isEmpty(workOrder.getDeal_user_name())) {
                mViewholder.tv_create_user.setText(workOrder.getDeal_user_name());
                mViewholder.tv_people.setText("当前处理人：");
                mViewholder.tv_create_user.setVisibility(View.VISIBLE);
                mViewholder.tv_people.setVisibility(View.VISIBLE);
            }else {
                mViewholder.tv_create_user.setVisibility(View.GONE);
                mViewholder.tv_people.setVisibility(View.GONE);
                // Only this branch also hides the creator's phone area, and only when there is no
                // handler name; this overrides the earlier check on cphoneNum.
                mViewholder.ll_call_phone.setVisibility(View.GONE);
            }

        }else {
            // Same layout as the "-1" branch, except that the creator's phone area keeps the
            // visibility chosen from cphoneNum.
            mViewholder.ll_phone.setVisibility(View.GONE);
            mViewholder.tv_plan.setVisibility(View.GONE);
            mViewholder.tv_get.setVisibility(View.GONE);
            mViewholder.tv_comment.setVisibility(View.GONE);
            mViewholder.tv_look.setVisibility(View.VISIBLE);
            mViewholder.deal.setVisibility(View.GONE);
            mViewholder.tv_forword.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(workOrder.getStatus_name())) {
                mViewholder.tv_status.setText("状态："+workOrder.getStatus_name());
                mViewholder.tv_status.setVisibility(View.VISIBLE);
            }else {
                mViewholder.tv_status.setVisibility(View.GONE);
            }


            mViewholder.tv_time_status.setVisibility(View.GONE);

            mViewholder.tv_get_time.setVisibility(View.GONE);
            //当前处理人
            if(!TextUtils.isEmpty(workOrder.getDeal_user_name())) {
                mViewholder.tv_create_user.setText(workOrder.getDeal_user_name());
                mViewholder.tv_people.setText("当前处理人：");
                mViewholder.tv_create_user.setVisibility(View.VISIBLE);
                mViewholder.tv_people.setVisibility(View.VISIBLE);
            }else {
                mViewholder.tv_create_user.setVisibility(View.GONE);
                mViewholder.tv_people.setVisibility(View.GONE);
            }
        }

        //接单
        mViewholder.tv_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The six button listeners are set on every bind, visible or not, and read their
                // callback field at click time, so a setter called after binding still takes
                // effect and a null callback makes the tap a no-op.
                if (getOrderClicklistener != null) {
                    getOrderClicklistener.getOrderClick(workOrder);
                }
            }
        });

        //计划
        mViewholder.tv_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (planClicklistener != null) {
                    planClicklistener.planClick(workOrder);
                }
            }
        });

        //查看
        mViewholder.tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lookClicklistener != null) {
                    lookClicklistener.lookClick(workOrder);
                }
            }
        });
        //评论
        mViewholder.tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentClicklistener != null) {
                    commentClicklistener.commentClick(workOrder);
                }
            }
        });
        //转发
        mViewholder.tv_forword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forwordClicklistener != null) {
                    forwordClicklistener.forwordClick(workOrder);
                }
            }
        });
        //处理
        mViewholder.deal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dealClicklistener != null) {
                    dealClicklistener.dealClick(workOrder);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // Counts the backing list, so the count follows updateData and loadMoreData at once.
        return mList.size();
    }

    /**
     * Clears the backing list and copies cList in. cList must not be null; if it is the same list
     * object, clear empties it first, so nothing is added back.
     */
    public void updateData(List<WorkOrderListBean.DataBean.ListBean> cList) {
        mList.clear();
        mList.addAll(cList);
        notifyDataSetChanged();
    }

    /**
     * Appends cList after the existing rows; earlier rows keep their positions, but all rows are
     * redrawn.
     */
    public void loadMoreData(List<WorkOrderListBean.DataBean.ListBean> cList) {
        mList.addAll(cList);
        notifyDataSetChanged();
    }


    /**
     * Holds the sixteen views of one work order row, filled by ButterKnife from the inflated item
     * view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_work_num)
        TextView mTvWorkNum;
        @BindView(R.id.tv_create_time)
        TextView tv_create_time;
        @BindView(R.id.tv_create_user)
        TextView tv_create_user;
        @BindView(R.id.ll_call_phone)
        LinearLayout ll_call_phone;
        @BindView(R.id.tv_question)
        TextView tv_question;
        @BindView(R.id.tv_get_time)
        TextView tv_get_time;

        //转发
        @BindView(R.id.tv_forword)
        TextView tv_forword;
        //处理
        @BindView(R.id.deal)
        TextView deal;
        //查看
        @BindView(R.id.tv_look)
        TextView tv_look;
        //评论
        @BindView(R.id.tv_comment)
        TextView tv_comment;
        //接单
        @BindView(R.id.tv_get)
        TextView tv_get;

        @BindView(R.id.tv_status)
        TextView tv_status;

        @BindView(R.id.tv_people)
        TextView tv_people;

        @BindView(R.id.tv_time_status)
        TextView tv_time_status;

        @BindView(R.id.tv_plan)
        TextView tv_plan;

        @BindView(R.id.ll_phone)
        LinearLayout ll_phone;
        public ViewHolder(View itemView) {
            super(itemView);
            // Must run after super so itemView is set; the binding throws if any annotated id is
            // missing from the layout.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Affects only rows bound after this call, since the row listener is attached during binding.
     */
    public void setItemClikListener(OnItemClikListener mOnItemClikListener) {
        this.mOnItemClikListener = mOnItemClikListener;
    }

    public void setCommentClicklistener(CommentClicklistener commentClicklistener) {
        this.commentClicklistener = commentClicklistener;
    }

    public void setLookClicklistener(LookClicklistener lookClicklistener) {
        this.lookClicklistener = lookClicklistener;
    }

    public void setForwordClicklistener(ForwordClicklistener forwordClicklistener) {
        this.forwordClicklistener = forwordClicklistener;
    }

    public void setDealClicklistener(DealClicklistener dealClicklistener) {
        this.dealClicklistener = dealClicklistener;
    }

    /**
     * The parameter type is the nested interface named getOrderClicklistener, which shares its
     * name with the field.
     */
    public void setGetOrderClicklistener(WorkOrderListAdapter.getOrderClicklistener getOrderClicklistener) {
        this.getOrderClicklistener = getOrderClicklistener;
    }

    public void setPlanClicklistener(PlanClicklistener planClicklistener) {
        this.planClicklistener = planClicklistener;
    }

    /**
     * Each callback receives the work order of the row whose view was tapped.
     */
    public interface OnItemClikListener {
        void onItemClik(WorkOrderListBean.DataBean.ListBean workOrder);
    }

    public interface CommentClicklistener {
        void commentClick(WorkOrderListBean.DataBean.ListBean workOrder);
    }
    public interface LookClicklistener {
        void lookClick(WorkOrderListBean.DataBean.ListBean workOrder);
    }
    public interface ForwordClicklistener {
        void forwordClick(WorkOrderListBean.DataBean.ListBean workOrder);
    }
    public interface DealClicklistener {
        void dealClick(WorkOrderListBean.DataBean.ListBean workOrder);
    }
    /**
     * Called from the take-order button, which is shown only for status "0".
     */
    public interface getOrderClicklistener {
        void getOrderClick(WorkOrderListBean.DataBean.ListBean workOrder);
    }
    public interface PlanClicklistener {
        void planClick(WorkOrderListBean.DataBean.ListBean workOrder);
    }

}
