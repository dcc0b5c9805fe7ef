/*
 * Lets the user pick one or more contracts to offset against and returns them to the caller.
 * onCreate binds the views, sets up CommonAdapter over moduleViewTypes and then loads the
 * contracts through HttpObserver.getContract. initData rebuilds the three-level moduleViewTypes
 * tree from the response. A row click toggles isChecked on the title rows whose contract_no
 * matches. The bt_deal click turns every checked title row into an AgreementEditItem and returns
 * the list under the "data" extra with RESULT_OK before finishing.
 */
package com.rallerel.oa.ui.module.agreement;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.http.HttpObserver;
import com.rallerel.oa.ui.module.agreement.adapter.BaseRender;
import com.rallerel.oa.ui.module.agreement.adapter.CommonAdapter;
import com.rallerel.oa.ui.module.agreement.bean.AgreementEditItem;
import com.rallerel.oa.ui.module.agreement.bean.AgreementPlanBean;
import com.rallerel.oa.ui.module.agreement.bean.AgreementTitleContentBean;
import com.rallerel.oa.ui.module.agreement.bean.CommonItemBean;
import com.rallerel.oa.ui.module.agreement.bean.ContentListBean;
import com.rallerel.oa.ui.module.agreement.bean.ModuleViewTypeData;
import com.oa.base.BaseLifeActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AgreementOffsetChooseActivity extends BaseLifeActivity {

    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.bt_deal)
    Button submit;
    @BindView(R.id.ll_op)
    LinearLayout ll_op;

    /**
     * Shares the moduleViewTypes list, which initData clears and refills, so the adapter has to
     * exist before the response arrives.
     */
    CommonAdapter commonAdapter;

    List<ModuleViewTypeData> moduleViewTypes = new ArrayList<>();
    /**
     * Filled only by getCheckedData during submit.
     */
    List<AgreementEditItem> agreementEditItems = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_perform_layout);

        ButterKnife.bind(this);
        initView();

        // Runs after initView, so commonAdapter and recyclerView are ready when initData uses
        // them.
        getNetData();
    }

    @OnClick({R.id.toolbar_lefttitle, R.id.bt_deal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttitle: {
                finish();
                break;
            }
            case R.id.bt_deal: {
                submit();
                break;
            }
        }
    }

    /**
     * If no contract is checked, setResult is never called and the caller receives Android's
     * default RESULT_CANCELED with no data.
     */
    private void submit() {
        getCheckedData();
        if (agreementEditItems != null && agreementEditItems.size() > 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The cast holds because agreementEditItems was created as an ArrayList, which is
            // Serializable.
            bundle.putSerializable("data", (Serializable) agreementEditItems);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Null beans are skipped, so only real rows become entries.
     */
    private void addAgreementEditItems(AgreementTitleContentBean bean) {
        if (bean == null) {
            return;
        }
        agreementEditItems.add(dataFormat(bean));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getNetData() {
        HttpObserver.getInstance().getContract(mActivity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<AgreementPlanBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgress();
                    }

                    @Override
                    public void onNext(AgreementPlanBean bean) {
                        // A null response or null data leaves the list as it was, and onComplete
                        // still hides the progress.
                        if (bean != null && bean.getData() != null) {
                            initData(bean.getData().getList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }

    /**
     * Copies amount_type, id and contract_no (stored as sn) from the row. The amount and trade
     * date start empty, list_type is fixed at "2", and the three labels are fixed texts. A null
     * bean returns an item with nothing set.
     */
    private AgreementEditItem dataFormat(AgreementTitleContentBean bean) {
        AgreementEditItem editItem = new AgreementEditItem();
        if (bean != null) {
            editItem.setAmount_type(bean.amount_type);
            editItem.setId(bean.id);
            editItem.setCont_title("合同");
            editItem.setTitle("冲抵金额");
            editItem.setAmount("");
            editItem.setList_type("2");
            editItem.setTrade_date("");
            editItem.setDate_title("实际到款时间");
            editItem.setSn(bean.contract_no);
        }
        return editItem;
    }

    /**
     * Each contract becomes a COMMONLISTITEMSTYLE container. That container holds one LISTITEMSTYLE
     * header, and the header holds the rows: a title row first, only when the title is non-empty,
     * then one row per content entry. changeCheckedId and getCheckedData walk exactly these three levels.
     */
    private void initData(List<AgreementPlanBean.DataBean.ListBean> listBeans) {
        // The clear happens before the emptiness check, so an empty or null response leaves
        // moduleViewTypes empty.
        moduleViewTypes.clear();
        if (listBeans == null || listBeans.size() == 0) return;

        for (AgreementPlanBean.DataBean.ListBean listBean : listBeans) {
            ModuleViewTypeData moduleViewTypeData_header = new ModuleViewTypeData<AgreementTitleContentBean>(ModuleViewTypeData.LISTITEMSTYLE);
            // The header and its outer container both carry the contract number as their id.
            moduleViewTypeData_header.id = listBean.getContract_no();

            List<ModuleViewTypeData> title_contentList = new ArrayList<>();
            // Created for every contract, but added only when the title is non-empty.
            ModuleViewTypeData moduleViewTypeData1 = new ModuleViewTypeData<AgreementTitleContentBean>(ModuleViewTypeData.TEXTITEMSTYLE);
            if (!TextUtils.isEmpty(listBean.getTitle())) {
                AgreementTitleContentBean bean = new AgreementTitleContentBean();
                // Only this title row gets the checkbox and contract_no, so it is the only row a
                // click can toggle. Its id "0" marks the offset entry it becomes as a new row.
                bean.id = "0";
                bean.isShowBg = true;
                bean.isShowCkBox = true;
                bean.title = listBean.getTitle();
                bean.content = listBean.getContract_no();
                bean.contract_no = listBean.getContract_no();
                bean.amount_type = "2";
                moduleViewTypeData1.dataBean = bean;
                title_contentList.add(moduleViewTypeData1);
            }
            // Content rows get no contract_no, so changeCheckedId never matches them and they
            // cannot be checked.
            for (ContentListBean contentListBean : listBean.getContent_list()) {
                ModuleViewTypeData moduleViewTypeData = new ModuleViewTypeData<AgreementTitleContentBean>(ModuleViewTypeData.TEXTITEMSTYLE);
                AgreementTitleContentBean bean = new AgreementTitleContentBean();
                bean.title = contentListBean.getName();
                bean.content = contentListBean.getValue();
                moduleViewTypeData.dataBean = bean;
                bean.amount_type = "2";
                bean.id = "0";
                title_contentList.add(moduleViewTypeData);
            }

            moduleViewTypeData_header.beans = title_contentList;

            ModuleViewTypeData moduleViewTypeData2 = new ModuleViewTypeData<AgreementTitleContentBean>(ModuleViewTypeData.COMMONLISTITEMSTYLE);
            List<ModuleViewTypeData> containers = new ArrayList();
            containers.add(moduleViewTypeData_header);
            moduleViewTypeData2.id = listBean.getContract_no();
            moduleViewTypeData2.beans = containers;

            moduleViewTypes.add(moduleViewTypeData2);
        }
        commonAdapter.notifyDataSetChanged();
        // Scrolls to the adapter's last position once the new rows are posted.
        recyclerView.smoothScrollToPosition(commonAdapter.getItemCount() - 1);
    }

    private void initView() {
        title.setText("选择冲抵合同");
        ll_op.setVisibility(View.GONE);

        commonAdapter = new CommonAdapter(moduleViewTypes);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(commonAdapter);

        // Only AgreementTitleContentBean clicks are handled. A row with no contract_no passes an
        // empty value, which changeCheckedId ignores.
        commonAdapter.setOnRenderItemClickListener(new BaseRender.OnRenderItemClickListener<CommonItemBean>() {
            @Override
            public void onItemClicked(CommonItemBean data) {
                if (data instanceof AgreementTitleContentBean) {
                    changeCheckedId(((AgreementTitleContentBean) data).contract_no);
                }
            }
        });
    }

    /**
     * Flips isChecked on every row, in any contract, whose contract_no equals the value, ignoring
     * case. Only title rows carry contract_no, so a click toggles that contract's title row.
     * Tapping it again unchecks it, and several contracts can be checked at once.
     */
    private void changeCheckedId(String value) {
        if (TextUtils.isEmpty(value) || moduleViewTypes == null || moduleViewTypes.size() == 0) return;

        for (int i = 0; i <= moduleViewTypes.size() - 1; i++) {
            List<ModuleViewTypeData> beans = moduleViewTypes.get(i).beans;
            if (beans != null && beans.size() > 0) {
                for (int j = 0; j <= beans.size() - 1; j++) {
                    List<ModuleViewTypeData> beans1 = beans.get(j).beans;
                    if (beans1 != null && beans1.size() > 0) {
                        for (int k = 0; k <= beans1.size() - 1; k++) {
                            ModuleViewTypeData data = beans1.get(k);
                            if (data.dataBean instanceof AgreementTitleContentBean) {
                                AgreementTitleContentBean bean = (AgreementTitleContentBean) data.dataBean;
                                if (value.equalsIgnoreCase(bean.contract_no)) {
                                    bean.isChecked = !bean.isChecked;
                                }
                            }
                        }
                    }
                }
            }
        }
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * Walks the same three levels as changeCheckedId and appends an entry for each checked row in
     * list order. Example: with the first and third of three contracts checked, agreementEditItems
     * gains two items, first contract first.
     */
    private void getCheckedData() {
        if (moduleViewTypes == null || moduleViewTypes.size() == 0) return;

        for (int i = 0; i <= moduleViewTypes.size() - 1; i++) {
            List<ModuleViewTypeData> beans = moduleViewTypes.get(i).beans;
            if (beans != null && beans.size() > 0) {
                for (int j = 0; j <= beans.size() - 1; j++) {
                    List<ModuleViewTypeData> beans1 = beans.get(j).beans;
                    if (beans1 != null && beans1.size() > 0) {
                        for (int k = 0; k <= beans1.size() - 1; k++) {
                            ModuleViewTypeData data = beans1.get(k);
                            if (data.dataBean instanceof AgreementTitleContentBean) {
                                AgreementTitleContentBean bean = (AgreementTitleContentBean) data.dataBean;
                                if (bean.isChecked) {
                                    addAgreementEditItems(bean);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
