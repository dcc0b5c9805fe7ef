/*
 * Shows a bottom-anchored, full-screen dialog where the user picks one or several related items
 * fetched from the request URL in the passed bean. onCreate binds the views, sets up the list,
 * starts the request and attaches the search box, in that order. Three lists share the same item
 * objects: currentList holds everything loaded, showDataList the items matching the search text,
 * and currentChoosedList the checked ones. A checkbox tap updates the checked flags in
 * currentList, redraws showDataList and rebuilds currentChoosedList and the button count; the
 * ensure button hands currentChoosedList to the listener and closes the dialog.
 */
package com.rallerel.oa.ui.module.synergy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.entity.CommonRelativeBean;
import com.rallerel.oa.entity.CommonRelativeData;
import com.rallerel.oa.entity.CommonRelativeSynergyBean;
import com.rallerel.oa.http.HttpObserver;
import com.rallerel.oa.ui.module.addressbook.customsearch_indexlist.EditTextWithDel;
import com.oa.base.MgToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CommonRelativeSynergyDialog extends Dialog {
    @BindView(R.id.rv_synergy)
    RecyclerView mRvSynergy;
    @BindView(R.id.rl_nodata)
    RelativeLayout Llnodata;
    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.bt_ensure)
    Button mBtEnsure;
    private CommonRelativeSynergyAdapter mAdapter;
    private LinearLayout contentView;

    /**
     * 记录当前加载的全部列表
     */
    private List<CommonRelativeData> currentList = new ArrayList<>();

    /**
     * 当前选中的内容
     */
    private List<CommonRelativeData> currentChoosedList = new ArrayList<>();

    /**
     * The part of currentList that matches the search text; the adapter shows it, and because it
     * holds the same objects, flag changes made through currentList appear here too.
     */
    private List<CommonRelativeData> showDataList = new ArrayList<>();
    /**
     * Supplies the single-choice flag, the title and the request URL; onCreate closes the dialog
     * when it is null.
     */
    private CommonRelativeSynergyBean commonRelativeSynergyBean;

    Context mContext;

    /**
     * When true, checking one item clears every other item, shown or hidden by the search.
     */
    private boolean isSingle;

    @BindView(R.id.et_search)
    EditTextWithDel editTextWithDel;

    /**
     * A listener that does nothing, so the ensure click needs no null check when none has been
     * set.
     */
    private OnEnsureListener mOnEnsureListener = new OnEnsureListener() {
        @Override
        public void onItemClik(View view, List<CommonRelativeData> list) {}
    };

    public CommonRelativeSynergyDialog(@NonNull Context context, CommonRelativeSynergyBean mCommonRelativeSynergyBean) {
        super(context, R.style.MyDialog02);
        this.mContext = context;
        this.commonRelativeSynergyBean = mCommonRelativeSynergyBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.relative_synergy_layout, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);

        // Without the bean there is nothing to load; returning here skips all setup, so no list or
        // search is wired up.
        if (commonRelativeSynergyBean == null) {
            dismiss();
            MgToastUtil.showText("缺少重要参数");
            return;
        }
        isSingle = commonRelativeSynergyBean.isSingle;
        // Concatenating with an empty string turns the title into text, so a null title appears as
        // the word null.
        mToolbarTitle.setText("" + commonRelativeSynergyBean.title);

        // The adapter has to exist before the search box is wired up, since every text change
        // calls updateData on it.
        initControl();
        getNetData();
        intiSearch();
    }

    private void initControl() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext(),
                WrapContentLinearLayoutManager.VERTICAL, false);
        mRvSynergy.setLayoutManager(layoutManager);
        mAdapter = new CommonRelativeSynergyAdapter(getContext(), new ArrayList<CommonRelativeData>());
        mRvSynergy.setAdapter(mAdapter);
        mAdapter.setOnCheckListener(new CommonRelativeSynergyAdapter.onCheckListener() {
            @Override
            public void onChecked(CommonRelativeData entity) {
                // With nothing shown there is no row to refresh, so the tap is ignored.
                if (showDataList == null || showDataList.size() == 0) {
                    return;
                }
                // The whole list, so in single mode an item hidden by the search is cleared too.
                for (CommonRelativeData commonRelativeData : currentList) {
                    // Example in single mode with A checked: tapping B leaves only B checked, and
                    // tapping B again leaves nothing checked. In multiple mode the tap flips only
                    // B.
                    if (!isSingle) {
                        if (commonRelativeData.getId().equals(entity.getId())) {
                            commonRelativeData.setChecked(!commonRelativeData.isChecked());
                        }
                    } else {
                        if (commonRelativeData.getId().equals(entity.getId())) {
                            commonRelativeData.setChecked(!commonRelativeData.isChecked());
                        } else {
                            commonRelativeData.setChecked(false);
                        }
                    }
                }
                // Redraws only the rows the search currently shows; getNeedToDealList then counts
                // from the full list, so checked items hidden by the search still count.
                mAdapter.updateData(showDataList);
                getNeedToDealList();
            }
        });
    }


    /**
     * 收集当前选中的数据并更新确认按钮
     */
    private void getNeedToDealList() {
        if (currentList == null || currentList.size() == 0) {
            return;
        }
        // Rebuilt from scratch each time so it matches the checked flags; for example, two checked
        // items make the button label end in (2).
        currentChoosedList.clear();
        for (CommonRelativeData entity : currentList) {
            if (entity.isChecked()) {
                if (currentChoosedList != null) {
                    currentChoosedList.add(entity);
                }
            }
        }
        setBtEnsureText("" + currentChoosedList.size());
    }


    private void intiSearch() {
        editTextWithDel.setVisibility(View.VISIBLE);
        editTextWithDel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit and reads the whole current text, not just the changed
                // part.
                search(editTextWithDel.getText().toString());
            }
        });
    }

    /**
     * 搜索逻辑
     */
    private void search(String words) {
        // Before data has loaded there is nothing to filter, so showDataList is left as it is.
        if (currentList == null || currentList.size() == 0) {
            return;
        }
        showDataList.clear();
        if (TextUtils.isEmpty(words)) {
            showDataList.addAll(currentList);
        } else {
            for (CommonRelativeData communityBean : currentList) {
                if (!TextUtils.isEmpty(communityBean.getName())) {
                    // A case-sensitive substring test: the word "ab" matches the name "xaby" but
                    // not "AB"; items with an empty name appear only when the search is empty.
                    if (communityBean.getName().contains(words)) {
                        showDataList.add(communityBean);
                    }
                }
            }
        }
        mAdapter.updateData(showDataList);
    }

    private void getNetData() {
        if (commonRelativeSynergyBean == null) return;
        // The request runs on an io thread and the result is delivered on the main thread, where
        // the views may be changed.
        HttpObserver.getInstance()
                .getRelationList(mContext, commonRelativeSynergyBean.requestUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonRelativeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonRelativeBean synergyBean) {
                        try {
                            if (synergyBean == null || synergyBean.getData() == null) {
                                return;
                            }
                            // The received list becomes currentList itself; later filtering and
                            // checking act on its objects.
                            currentList = synergyBean.getData();
                            if (currentList == null || currentList.size() == 0) {
                                Llnodata.setVisibility(View.VISIBLE);
                                mRvSynergy.setVisibility(View.GONE);
                            } else {
                                Llnodata.setVisibility(View.GONE);
                                mRvSynergy.setVisibility(View.VISIBLE);
                            }
                            // Starts with the full list shown, even if text is already in the
                            // search box.
                            showDataList.clear();
                            showDataList.addAll(currentList);
                            mAdapter.updateData(showDataList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void show() {
        super.show();
        // Window attributes are changed after super.show(); bottom gravity, match-parent width and
        // height and zero decor padding make the dialog cover the whole screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }


    @OnClick({R.id.toolbar_lefttitle, R.id.bt_ensure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                dismiss();
                break;

            case R.id.bt_ensure:
                // The listener receives the dialog's own currentChoosedList object, not a copy,
                // holding the items checked so far.
                mOnEnsureListener.onItemClik(mBtEnsure, currentChoosedList);
                dismiss();
                break;
        }
    }

    public void setBtEnsureText(String content) {
        // The given text goes inside the parentheses of the button label; getNeedToDealList passes
        // the checked count.
        mBtEnsure.setText(String.format("确认 (%s)", content));
    }

    public void setOnEnsureListener(OnEnsureListener mOnEnsureListener) {
        this.mOnEnsureListener = mOnEnsureListener;
    }


    public interface OnEnsureListener {
        void onItemClik(View view, List<CommonRelativeData> list);
    }

}
