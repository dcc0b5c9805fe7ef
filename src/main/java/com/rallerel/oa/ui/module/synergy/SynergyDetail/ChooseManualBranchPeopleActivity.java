/*
 * Lets the user pick one next-step entry from a list passed in under "people" and returns it to
 * the caller. Tapping a row marks it as chosen and unmarks all the others, so at most one entry is
 * chosen. The confirm button returns the chosen entry under "choosedPeople" with RESULT_OK, or
 * shows a toast if nothing is chosen. Going back closes the screen without setting a result.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.oa.base.BaseLifeActivity;
import com.oa.base.MgToastUtil;

import java.util.List;

/**
 * 协同选择人员
 */

public class ChooseManualBranchPeopleActivity extends BaseLifeActivity {

    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.recyclerview)
    RecyclerView mRvPeople;
    @BindView(R.id.bt_sure)
    Button bt_sure;
    ChooseManualBranchPeopleAdapter chooseManualBranchPeopleAdapter;

    /**
     * The same list is shared with the adapter, and its chosen flags are the only record of the
     * selection.
     */
    List<SynergyDetailEntity.DataBean.InfoBean.NextStepInfoBean> nextStepInfoBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_manual_branch_layout);
        ButterKnife.bind(this);
        // The intent must carry extras, and the cast of the serialized list is unchecked.
        nextStepInfoBeans = (List<SynergyDetailEntity.DataBean.InfoBean.NextStepInfoBean>) getIntent().getExtras().getSerializable("people");
        initRv();
    }

    private void initRv() {
        // A null or empty list calls finish() to close the screen.
        if (nextStepInfoBeans == null || nextStepInfoBeans.size() == 0) {
            finish();//是否需要提示
        }
        WrapContentLinearLayoutManager layoutManagers = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvPeople.setLayoutManager(layoutManagers);
        chooseManualBranchPeopleAdapter = new ChooseManualBranchPeopleAdapter(this, nextStepInfoBeans);
        mRvPeople.setAdapter(chooseManualBranchPeopleAdapter);
        chooseManualBranchPeopleAdapter.setItemClikListener(new ChooseManualBranchPeopleAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(int position, SynergyDetailEntity.DataBean.InfoBean.NextStepInfoBean data) {
                // The chosen flag is set only on the entry equal to the clicked data, by equals,
                // and cleared on all the others, which keeps single selection.
                for (SynergyDetailEntity.DataBean.InfoBean.NextStepInfoBean bean : nextStepInfoBeans) {
                    if (bean.equals(data)) {
                        bean.setChoosed(true);
                    } else {
                        bean.setChoosed(false);
                    }
                    chooseManualBranchPeopleAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    @OnClick({R.id.bt_sure, R.id.toolbar_lefttitle})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.bt_sure) {
            SynergyDetailEntity.DataBean.InfoBean.NextStepInfoBean nextStepInfoBean = null;
            // The first entry marked as chosen is taken. Because of the single-selection rule, it
            // is the only one.
            for (SynergyDetailEntity.DataBean.InfoBean.NextStepInfoBean bean : nextStepInfoBeans) {
                if (bean.isChoosed()) {
                    nextStepInfoBean = bean;
                    break;
                }
            }
            // If nothing is chosen, a toast is shown and the screen stays open, with no result
            // set.
            if (nextStepInfoBean == null) {
                MgToastUtil.showText("您还未选择人员");
                return;
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The chosen entry is sent back to the caller as a Serializable under "choosedPeople".
            bundle.putSerializable("choosedPeople", nextStepInfoBean);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.toolbar_lefttitle) {
            // Closing here sets no result, so the caller receives Android's default
            // RESULT_CANCELED.
            finish();
        }
    }

}
