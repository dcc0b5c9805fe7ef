/*
 * Feeds a RecyclerView with department and contact rows for choosing or viewing departments and
 * people, keeping ticked entries in a shared selection list. Mode flags from the constructor pick
 * one of three binding paths in onBindViewHolder: people choosing, people viewing or department
 * choosing; the title, initials badge and badge color are then applied to every row. The
 * updateData overloads refill the row list in place; the two-argument form appends contacts after
 * the departments and records both counts, so positions at or past mDepartSize bind as people.
 * Checkbox taps update mChooseBeans and report it through OnCheckClikListener, while row taps go
 * through OnItemClikListener.
 */
package com.rallerel.oa.ui.module.synergy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.addressbook.ContractBean;
import com.rallerel.oa.ui.module.addressbook.ExtraBean;
import com.oa.base.MgToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DepartmentSelectionAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this with the caller's list itself, so the clear and addAll in
     * updateData change that same list object.
     */
    private List<DepartmentSelectinoEntity.DepartmentSelectionBean> mDepartmentSelectionBeanList = new ArrayList<>();

    /**
     * Shared by reference with the caller's chooseBeans; the checkbox handlers add and remove
     * entries here and hand the whole list to OnCheckClikListener.
     */
    private List<DepartmentSelectinoEntity.DepartmentSelectionBean> mChooseBeans = new ArrayList<>();
    private Context mContext;
    /**
     * Both checkbox handlers call this without a null check, so it must be set before any box can
     * be tapped.
     */
    private OnCheckClikListener mOnCheckClikListener;
    /**
     * Optional; when null, onBindViewHolder attaches no row click handler.
     */
    private OnItemClikListener mOnItemClikListener;
    /**
     * False means rows bind for department choosing; true means people mode, where isPeoPleView
     * picks view-only over choosing.
     */
    private boolean isPeoPleChoose;
    private boolean isPeoPleView;
    /**
     * When true, every row is styled as a person and reads its position text from the
     * ContractBean; setPoeplePage can change it after construction.
     */
    private boolean isPoeplePage;//人员界面
    /**
     * Decides the mTvNum text: getAll_user_num when true, otherwise the sub-department count or
     * getUser_num.
     */
    private boolean isAddressView;
    private boolean isSingleChoose;//单选
    /**
     * Last parent passed to a parent-taking updateData; returned by getParentBeans.
     */
    private DepartmentSelectinoEntity.DepartmentSelectionBean mParentBeans;
    /**
     * updateData(parent, contacts) sets these two sizes; the other updateData overloads clear
     * mLearderSize.
     */
    private int mLearderSize = 0;
    /**
     * Number of department rows at the front of the list. Example: 3 departments and 2 contacts
     * give mDepartSize 3, so positions 3 and 4 are people.
     */
    private int mDepartSize = 0;


    /**
     * Stores references to both lists rather than copying them, so the adapter and its caller
     * share rows and selection.
     */
    public DepartmentSelectionAdapter(Context context,
                                      List<DepartmentSelectinoEntity.DepartmentSelectionBean> mDepartmentSelectionBeans,
                                      List<DepartmentSelectinoEntity.DepartmentSelectionBean> chooseBeans,
                                      boolean isPeoPleChoose, boolean isPeoPleView, boolean isPoeplePage,
                                      boolean isAddressView, boolean isSingleChoose) {
        this.mContext = context;
        this.mDepartmentSelectionBeanList = mDepartmentSelectionBeans;
        this.mChooseBeans = chooseBeans;
        this.isPeoPleChoose = isPeoPleChoose;
        this.isPeoPleView = isPeoPleView;
        this.isPoeplePage = isPoeplePage;
        this.isAddressView = isAddressView;
        this.isSingleChoose = isSingleChoose;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.rv_item_department_selection_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder mViewholder = (ViewHolder) holder;
        // Holders are reused across positions, so the arrow, count and divider are hidden first
        // and each path shows again only what it needs.
        mViewholder.mTvNext.setVisibility(View.GONE);
        mViewholder.mTvNum.setVisibility(View.GONE);
        mViewholder.mViewDevide.setVisibility(View.GONE);
        DepartmentSelectinoEntity.DepartmentSelectionBean departmentSelectionBean =
                mDepartmentSelectionBeanList.get(position);

        if (mOnItemClikListener != null) {
            mViewholder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time rather than captured at bind time, so it
                    // matches the row's current place in the layout.
                    final int layoutPosition = mViewholder.getLayoutPosition();
                    //有leader时,部门之后的条目是人员
                    if (isPeoPleChoose && mLearderSize != 0) {
                        // Contact rows report isPeople true: with mDepartSize 3, a tap at position
                        // 4 reports true and one at position 1 reports false.
                        mOnItemClikListener.onItemClik(mViewholder.itemView, layoutPosition,
                                mDepartmentSelectionBeanList.get(layoutPosition), layoutPosition >= mDepartSize);
                    } else {
                        // Without appended contacts every row is reported as not a person.
                        mOnItemClikListener.onItemClik(mViewholder.itemView, layoutPosition,
                                mDepartmentSelectionBeanList.get(layoutPosition), false);
                    }

                }
            });
        }

        // Cleared so a recycled row neither shows the previous item's tick nor runs its handler;
        // the mode paths set both again where they apply.
        mViewholder.mCheckBox.setChecked(false);
        mViewholder.mCheckBox.setOnClickListener(null);
        // Any exception from the mode-specific binding is swallowed, so the title and badge below
        // are still set.
        try {
            // The three conditions cover every combination of the two flags, so exactly one path
            // runs.
            if (isPeoPleChoose && !isPeoPleView) {
                initPeopleChoose(position, mViewholder, departmentSelectionBean);
            } else if (isPeoPleChoose && isPeoPleView) {//查看人员界面
                initPeopleView(position, mViewholder, departmentSelectionBean);
            } else if (!isPeoPleChoose) {
                initDepartmentChoose(mViewholder, departmentSelectionBean);
            }
        } catch (Throwable throwable) {

        }
        // alpha is the source text for the initials badge and equals the title in every branch.
        String title = "";
        String alpha = "";
        // With contacts appended, department rows take their name from the bean and contact rows
        // from its ContractBean.
        if (isPeoPleChoose && mLearderSize != 0) {
            List<DepartmentSelectinoEntity.DepartmentSelectionBean> departmentSelectionBeans =
                    mDepartmentSelectionBeanList.get(position).getDepartmentSelectionBeans();

            if (position < mDepartSize) {
                title = departmentSelectionBean.getName();
                alpha = departmentSelectionBean.getName();
            } else if (position >= mDepartSize) {
                ContractBean contractBean = departmentSelectionBean.getContractBean();
                title = contractBean.getName();
                alpha = contractBean.getName();
            }
        } else {
            title = departmentSelectionBean.getName();
            alpha = departmentSelectionBean.getName();
        }

        mViewholder.mTvTitle.setText(title);
        // Person styling applies on the people page or to contact rows past the departments: the
        // text badge and position line show and or is hidden.
        if (isPoeplePage || (mLearderSize != 0 && position >= mDepartSize)) {
            mViewholder.textView.setVisibility(View.VISIBLE);
            mViewholder.mTvNum.setVisibility(View.GONE);
            mViewholder.mTvImage.setVisibility(View.VISIBLE);
            mViewholder.or.setVisibility(View.GONE);
            mViewholder.mTvPosition.setVisibility(View.VISIBLE);
            List<ExtraBean> extraBeans = departmentSelectionBean.getContractBean().getExtra();
            String positions = "";
            // Joins all positions with ';', e.g. entries "Manager" and "Lead" give "Manager;Lead".
            for (ExtraBean extraBean : extraBeans) {
                if (StringUtils.isEmpty(positions)) {
                    positions = extraBean.getPosition();
                } else {
                    positions = positions + ";" + extraBean.getPosition();
                }
            }
            //去除多余";"号
            if(!TextUtils.isEmpty(positions) && positions.endsWith(";")){
                positions = positions.substring(0,positions.lastIndexOf(";"));
            }

            mViewholder.mTvPosition.setText(positions);
            // The badge shows the last two characters of the name, e.g. "ABCD" shows "CD"; names
            // of two characters or fewer show whole.
            if (alpha.length() > 2) {
                mViewholder.textView.setText(alpha.substring(
                        alpha.length() - 2, alpha.length()));
            } else {
                mViewholder.textView.setText(alpha);
            }
        } else {
            // Department styling hides the position line and text badge and shows or.
            mViewholder.mTvPosition.setVisibility(View.GONE);
            mViewholder.mTvNum.setVisibility(View.GONE);
            mViewholder.textView.setVisibility(View.GONE);
            mViewholder.or.setVisibility(View.VISIBLE);
            if (alpha.length() > 1) {
                mViewholder.textView.setText(alpha.substring(0, 1));
            } else {
                mViewholder.textView.setText(alpha);
            }
        }

        // Badge background cycles through four shapes by position, e.g. position 5 gives 5 % 4 =
        // 1, the green shape.
        switch (position % 4) {
            case 0:
                mViewholder.mTvImage.setBackground(mContext.getResources().getDrawable(R.drawable.ova_blue_shape));
                break;
            case 1:
                mViewholder.mTvImage.setBackground(mContext.getResources().getDrawable(R.drawable.oval_green_shape));
                break;
            case 2:
                mViewholder.mTvImage.setBackground(mContext.getResources().getDrawable(R.drawable.oval_grey_shape));
                break;
            case 3:
                mViewholder.mTvImage.setBackground(mContext.getResources().getDrawable(R.drawable.oval_red_shape));
                break;
        }
    }

    /**
     * 部门选择
     */
    private void initDepartmentChoose(ViewHolder mViewholder, DepartmentSelectinoEntity.DepartmentSelectionBean departmentSelectionBean) {
        // Department rows show a checkbox, and the arrow shows only when the department has
        // sub-departments, decided at the end of this method.
        mViewholder.mTvNum.setVisibility(View.GONE);
        mViewholder.mTvNext.setVisibility(View.VISIBLE);
        mViewholder.mCheckBox.setVisibility(View.VISIBLE);
        mViewholder.mTvPosition.setVisibility(View.GONE);

        // The tick comes from the bean's own isChoose flag, not from mChooseBeans.
        mViewholder.mCheckBox.setChecked(departmentSelectionBean.isChoose());
        mViewholder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击事件
                if (!isSingleChoose) {
                    // Multiple choice: the box state is mirrored into the bean and the selection
                    // list.
                    click(departmentSelectionBean, mViewholder.mCheckBox);
                } else {//只能单选
                    // With single choice, once mChooseBeans holds any entry, a new tick is undone
                    // by unchecking the box, and click() is not called.
                    if (mViewholder.mCheckBox.isChecked() && hasChoosed()) {
                        mViewholder.mCheckBox.setChecked(false);
                    } else {
                        click(departmentSelectionBean, mViewholder.mCheckBox);
                    }
                }
                // The whole selection is reported after every tap, including a single-choice tap
                // that was undone.
                mOnCheckClikListener.onItemCheckClick(mChooseBeans);
            }
        });

        // A null or empty child list hides the arrow, marking a department with nothing below it.
        if (departmentSelectionBean.getDepartmentSelectionBeans() == null
                || departmentSelectionBean.getDepartmentSelectionBeans().size() == 0) {
            mViewholder.mTvNext.setVisibility(View.GONE);
        } else {
            mViewholder.mTvNext.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击事件
     */
    private void click(DepartmentSelectinoEntity.DepartmentSelectionBean departmentSelectionBean, CheckBox checkBox) {
        // Writes the box's new state into the bean, then keeps mChooseBeans in step without
        // duplicates; contains and remove compare with the bean's equals.
        boolean isChecked = checkBox.isChecked();
        departmentSelectionBean.setChoose(isChecked);
        if (isChecked) {
            if (!mChooseBeans.contains(departmentSelectionBean)) {
                mChooseBeans.add(departmentSelectionBean);
            }
        } else {
            if (mChooseBeans.contains(departmentSelectionBean)) {
                mChooseBeans.remove(departmentSelectionBean);
            }
        }
    }


    /**
     * 已经选择了一个
     */
    private boolean hasChoosed() {
        // Doubles as a test and a user message: any existing entry shows a toast and returns true.
        // A null list counts as nothing chosen.
        if (mChooseBeans != null && mChooseBeans.size() >= 1) {
            MgToastUtil.showText("只能单选");
            return true;
        }
        return false;
    }

    /**
     * 加载人员查看界面
     */
    private void initPeopleView(int position, ViewHolder holder, DepartmentSelectinoEntity.DepartmentSelectionBean departmentSelectionBean) {
        holder.mCheckBox.setVisibility(View.GONE);//查看人员不需要显示
        holder.mTvNext.setVisibility(View.GONE);  //查看人员不需要显示
        // get(0) throws on an empty extra list; onBindViewHolder's catch then skips the rest of
        // this path.
        if (isPoeplePage) {
            holder.mTvPosition.setVisibility(View.VISIBLE);
            holder.mTvNum.setVisibility(View.GONE);
            holder.mTvPosition.setText(departmentSelectionBean.getContractBean().getExtra().get(0).getPosition());
        } else {//查看部门条目
            // Department rows in view mode hide both the position and the count.
            holder.mTvPosition.setVisibility(View.GONE);
            holder.mTvNum.setVisibility(View.GONE);
            List<DepartmentSelectinoEntity.DepartmentSelectionBean> departmentSelectionBeans =
                    mDepartmentSelectionBeanList.get(position).getDepartmentSelectionBeans();
            if (departmentSelectionBean != null) {
                holder.mTvNum.setText("");
            }
        }
    }

    /**
     * 部门或者人员选择
     */
    private void initPeopleChoose(int position, ViewHolder mViewholder, DepartmentSelectinoEntity.DepartmentSelectionBean departmentSelectionBean) {
        // Without appended contacts every row is one kind, chosen by isPoeplePage; with contacts,
        // rows split at mDepartSize into departments and people.
        if (mLearderSize == 0) {
            final List<DepartmentSelectinoEntity.DepartmentSelectionBean> departmentSelectionBeans =
                    mDepartmentSelectionBeanList.get(position).getDepartmentSelectionBeans();
            mViewholder.mTvNext.setVisibility(View.GONE);

            if (isPoeplePage) {
                mViewholder.mTvPosition.setVisibility(View.VISIBLE);
                mViewholder.mCheckBox.setVisibility(View.VISIBLE);
                mViewholder.mTvNum.setVisibility(View.GONE);
                // Only the first extra entry's position is shown here.
                if (departmentSelectionBean.getContractBean().getExtra().get(0) != null) {
                    mViewholder.mTvPosition.setText(departmentSelectionBean.getContractBean().getExtra().get(0)
                            .getPosition());
                }

                // Matching by id rather than by object lets a selection entry restore the tick on
                // a row whose bean is a separate object with the same id.
                for (DepartmentSelectinoEntity.DepartmentSelectionBean departmentSelectionBean1 : mChooseBeans) {
                    if (departmentSelectionBean1.getId().equals(departmentSelectionBean.getId())) {
                        mViewholder.mCheckBox.setChecked(departmentSelectionBean1.isChoose());
                        break;
                    }
                }

                mViewholder.mCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The selection is kept unique by id; unchecking removes only the first
                        // entry whose id matches.
                        boolean checked = mViewholder.mCheckBox.isChecked();
                        departmentSelectionBean.setChoose(checked);
                        if (checked) {
                            for (int i = 0; i < mChooseBeans.size(); i++) {
                                DepartmentSelectinoEntity.DepartmentSelectionBean sb = mChooseBeans.get(i);
                                if (sb.getId().equals(departmentSelectionBean.getId())) {
                                    return;
                                }
                            }
                            // The listener below is reached after a new id is added or after the
                            // removal branch removes one.
                            mChooseBeans.add(departmentSelectionBean);
                        } else {
                            for (int i = 0; i < mChooseBeans.size(); i++) {
                                DepartmentSelectinoEntity.DepartmentSelectionBean sb = mChooseBeans.get(i);
                                if (sb.getId().equals(departmentSelectionBean.getId())) {
                                    mChooseBeans.remove(sb);
                                    break;
                                }
                            }
                        }
                        mOnCheckClikListener.onItemCheckClick(mChooseBeans);
                    }
                });
            } else {
                LogUtils.d(isPoeplePage + "执行");
                // Department rows in people-choose mode have no checkbox.
                mViewholder.mCheckBox.setVisibility(View.GONE);
                mViewholder.mTvNum.setVisibility(View.GONE);
                mViewholder.mTvPosition.setVisibility(View.GONE);
            }
            if (!isAddressView) {//不是通讯录
                // Count text is the number of sub-departments when there are any, else
                // getUser_num; on the address view it is getAll_user_num. E.g. three children give
                // "3".
                if (departmentSelectionBeans.size() != 0) {
                    mViewholder.mTvNum.setText("" + departmentSelectionBeans.size());
                } else if (departmentSelectionBeans.size() == 0) {
                    mViewholder.mTvNum.setText(departmentSelectionBean.getUser_num());
                }
            } else if (isAddressView) {
                mViewholder.mTvNum.setText("" + departmentSelectionBean.getAll_user_num());
            }
        } else {//有leader
            final List<DepartmentSelectinoEntity.DepartmentSelectionBean> departmentSelectionBeans =
                    mDepartmentSelectionBeanList.get(position).getDepartmentSelectionBeans();
            // With contacts appended, no row in this mode has a checkbox.
            mViewholder.mCheckBox.setVisibility(View.GONE);
            if (position < mDepartSize) {
                mViewholder.mTvNum.setVisibility(View.GONE);
                mViewholder.mTvPosition.setVisibility(View.GONE);

                if (!isAddressView) {//不是通讯录
                    if (departmentSelectionBeans.size() != 0) {
                        mViewholder.mTvNum.setText("" + departmentSelectionBeans.size());
                    } else if (departmentSelectionBeans.size() == 0) {
                        mViewholder.mTvNum.setText(departmentSelectionBean.getUser_num());
                    }
                } else if (isAddressView) {
                    mViewholder.mTvNum.setText("" + departmentSelectionBean.getAll_user_num());
                }
            } else if (position >= mDepartSize) {
                // The divider shows only on the first contact row, separating it from the
                // departments; with mDepartSize 3 only position 3 gets it.
                if (position == mDepartSize) {
                    mViewholder.mViewDevide.setVisibility(View.VISIBLE);
                }
                mViewholder.mTvNum.setVisibility(View.GONE);
                ContractBean contractBean = departmentSelectionBean.getContractBean();
                mViewholder.mTvPosition.setVisibility(View.VISIBLE);
                mViewholder.mTvTitle.setText(contractBean.getName());
                List<ExtraBean> extraBeans = contractBean.getExtra();
                String positions = "";
                // Same ';' joining as in onBindViewHolder, so contact rows show every position.
                for (ExtraBean extraBean : extraBeans) {
                    if (StringUtils.isEmpty(positions)) {
                        positions = extraBean.getPosition();
                    } else {
                        positions = positions + ";" + extraBean.getPosition();
                    }
                }
                //去除多余";"号
                if(!TextUtils.isEmpty(positions) && positions.endsWith(";")){
                    positions = positions.substring(0,positions.lastIndexOf(";"));
                }
                mViewholder.mTvPosition.setText(positions);
                mViewholder.mTvTitle.setText(contractBean.getName());
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDepartmentSelectionBeanList.size();
    }


    /**
     * Receives the adapter's live selection list itself, not a copy, after each checkbox tap.
     */
    public interface OnCheckClikListener {
        void onItemCheckClick(List<DepartmentSelectinoEntity.DepartmentSelectionBean> choosedDepartMent);
    }

    /**
     * isPeople is true only for contact rows after the departments, and only when contacts were
     * appended.
     */
    public interface OnItemClikListener {
        void onItemClik(View view, int postion, DepartmentSelectinoEntity.DepartmentSelectionBean bean, boolean isPeople);
    }

    /**
     * Replaces all rows and leaves contact mode by zeroing mLearderSize; mDepartSize keeps its old
     * value.
     */
    public void updateData(List<DepartmentSelectinoEntity.DepartmentSelectionBean> data) {
        mLearderSize = 0;
        mDepartmentSelectionBeanList.clear();
        mDepartmentSelectionBeanList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Shows the children of data and remembers data as the current parent for getParentBeans.
     */
    public void updateData(DepartmentSelectinoEntity.DepartmentSelectionBean data) {
        this.mParentBeans = data;
        List<DepartmentSelectinoEntity.DepartmentSelectionBean> datas = this.mParentBeans.getDepartmentSelectionBeans();
        mLearderSize = 0;
        mDepartmentSelectionBeanList.clear();
        mDepartmentSelectionBeanList.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Lists the parent's sub-departments first, then each contact wrapped in a new bean. E.g. 2
     * departments and 3 contacts give 5 rows, positions 2 to 4 being people. An empty contact list
     * leaves mLearderSize 0, so every row binds as a department.
     */
    public void updateData(DepartmentSelectinoEntity.DepartmentSelectionBean parent,
                           List<ContractBean> contractBean) {
        this.mParentBeans = parent;
        List<DepartmentSelectinoEntity.DepartmentSelectionBean> departments =
                this.mParentBeans.getDepartmentSelectionBeans();

        List<DepartmentSelectinoEntity.DepartmentSelectionBean> leaders = new ArrayList<>();
        //将ContractBean转换到 DepartmentSelectinoEntity
        convertContractBeanList(contractBean, leaders);

        mLearderSize = leaders.size();
        mDepartSize = departments.size();

        mDepartmentSelectionBeanList.clear();
        mDepartmentSelectionBeanList.addAll(departments);
        mDepartmentSelectionBeanList.addAll(leaders);
        notifyDataSetChanged();
    }

    private void convertContractBeanList(List<ContractBean> contractBeanList,
                                         List<DepartmentSelectinoEntity.DepartmentSelectionBean> leaders) {
        // Each new wrapper only gets setContractBean; binding reads contact rows' names and
        // positions from that ContractBean.
        for (ContractBean bean : contractBeanList) {
            DepartmentSelectinoEntity.DepartmentSelectionBean b = new DepartmentSelectinoEntity.DepartmentSelectionBean();
            b.setContractBean(bean);
            leaders.add(b);
        }
    }

    public DepartmentSelectinoEntity.DepartmentSelectionBean getParentBeans() {
        return mParentBeans;
    }

    public void setItemClikListener(OnItemClikListener itemClikListener) {
        this.mOnItemClikListener = itemClikListener;
    }

    public void setCheckClikListener(OnCheckClikListener clikListener) {
        this.mOnCheckClikListener = clikListener;
    }

    /**
     * Affects only later binds; no notify is sent here.
     */
    public void setPoeplePage(boolean poeplePage) {
        isPoeplePage = poeplePage;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_image)
        TextView mTvImage;
        @BindView(R.id.checkBox)
        CheckBox mCheckBox;
        @BindView(R.id.or)
        ImageView or;
        @BindView(R.id.tv_people_image)
        TextView textView;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_position)
        TextView mTvPosition;
        @BindView(R.id.tv_last)
        TextView mTvNext;
        @BindView(R.id.tv_num)
        TextView mTvNum;
        @BindView(R.id.ll_onclick)
        LinearLayout mLinearLayout;
        @BindView(R.id.view_devide)
        View mViewDevide;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    @OnClick(R.id.tv_last)
    public void onViewClicked() {
    }
}
