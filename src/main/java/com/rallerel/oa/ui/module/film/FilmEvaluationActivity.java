/*
 * Shows a paged list of film-evaluation items loaded through HttpObserver.getFlowList, with
 * pull-to-refresh and load-more. The refresh listeners set currentPage and isRefresh before
 * calling getData. The response callbacks read the same two fields to decide whether to replace or
 * append currentList, whether to roll the page back, and which animation to finish. Tapping an
 * item opens SynergDetailActivity only when the item allows details. The toolbar buttons close the
 * screen, open a search dialog, or open a template list.
 */
package com.rallerel.oa.ui.module.film;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.http.HttpObserver;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.other.SearchDialog;
import com.rallerel.oa.ui.module.film.adapter.FlimEvaluaAdapter;
import com.rallerel.oa.ui.module.film.bean.FlimEvaluaBean;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergDetailActivity;
import com.rallerel.oa.ui.module.synergy.TemplateListActivity;
import com.oa.base.BaseLifeActivity;
import com.oa.base.MgToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FilmEvaluationActivity extends BaseLifeActivity {
   @BindView(R.id.toolbar_right_title)
   TextView mRightTextView;
   @BindView(R.id.refreshLayout)
   SmartRefreshLayout mRefreshLayout;
   @BindView(R.id.rv_synergy)
   RecyclerView mRvSynergy;
   @BindView(R.id.rl_nodata)
   RelativeLayout Llnodata;

   private FlimEvaluaAdapter mAdapter;
   /**
    * One-based page number, sent to the server as a string. A refresh resets it to 1.
    */
   private int currentPage = 1;
   /**
    * True means the next response replaces the list; false means it is appended. onNext, onError
    * and stopRefresh all read this flag.
    */
   private boolean isRefresh = true;
   /**
    * Rows accumulated across pages and handed to the adapter. It can become null when a refresh
    * response carries no data.
    */
   private List<FlimEvaluaBean.DataBean> currentList = new ArrayList<>();


   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_film_evaluation_layout);
      ButterKnife.bind(this);
      initView();
      // The first load relies on the initial values: page 1 with isRefresh true.
      getData(true);

   }

   private void initView() {

      WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mActivity, WrapContentLinearLayoutManager.VERTICAL, false);
      mRvSynergy.setLayoutManager(layoutManager);
      mRvSynergy.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
      // The adapter starts empty; onNext fills it through updateData.
      mAdapter = new FlimEvaluaAdapter(mActivity, new ArrayList<FlimEvaluaBean.DataBean>());
      mRvSynergy.setAdapter(mAdapter);


      mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
         @Override
         public void onRefresh(RefreshLayout refreshLayout) {
            // Resetting to page 1 means a later load-more asks for page 2.
            isRefresh = true;
            currentPage = 1;
            getData(true);
         }
      });
      mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
         @Override
         public void onLoadMore(RefreshLayout refreshLayout) {
            isRefresh = false;
            // The page is advanced before the request. onError rolls it back, so the next
            // load-more asks for the same page again.
            currentPage++;
            getData(true);

         }
      });
      mRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
      mRefreshLayout.setRefreshFooter(new ClassicsFooter(mActivity).setSpinnerStyle(SpinnerStyle.Scale));


      mAdapter.setItemClikListener(new FlimEvaluaAdapter.OnItemClikListener() {
         @Override
         public void onItemClik(FlimEvaluaBean.DataBean dataBean) {
            if (dataBean == null) {
               return;
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Only items whose is_show_details equals "1", ignoring case, can be opened. Any other
            // value shows a toast and stops.
            if (!"1".equalsIgnoreCase(dataBean.getIs_show_details())) {
               MgToastUtil.showText("不能查看详情");
               return;
            }
            // The detail screen receives the item id plus the FILM content type, which tells it
            // what kind of record to show.
            bundle.putString("id", dataBean.getId());
            bundle.putInt(Constants.CONTENTTYPE, Constants.FILM);
            intent.putExtras(bundle);
            intent.setClass(mActivity, SynergDetailActivity.class);
            startActivity(intent);
         }

      });
   }

   @Override
   protected void onResume() {
      super.onResume();

   }

   @OnClick({R.id.toolbar_right_title, R.id.toolbar_lefttitle,R.id.toolbar_right02_title})
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.toolbar_lefttitle:
            this.finish();
            break;
         case R.id.toolbar_right02_title:
            new SearchDialog(mActivity, 6).show();
            break;
         case R.id.toolbar_right_title:
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Passes a fixed category id and the screen title to the template list.
            bundle.putString("cateid", "41");
            bundle.putString("title", "影视剧评估");
            intent.putExtras(bundle);
            intent.setClass(mActivity, TemplateListActivity.class);
            startActivity(intent);
            break;
      }
   }

   private void getData(final boolean dialog) {

      // The page number is the only non-empty argument. The request runs on the io scheduler and
      // is delivered on the main thread so the callbacks can touch views. bindUntilEvent ends the
      // subscription when the activity is destroyed.
      HttpObserver.getInstance().getFlowList(mActivity, currentPage + "", "", "", "", "", "", "", "", "", "", "", "")
         .subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
         .subscribe(new Observer<FlimEvaluaBean>() {


            @Override
            public void onSubscribe(Disposable d) {
               // Every caller here passes true, so each request shows the progress dialog.
               if (dialog) {
                  showProgress();
               }
            }

            @Override
            public void onNext(FlimEvaluaBean bean) {
               if (bean != null) {
                  // On refresh the response replaces the list; on load-more a non-null page is
                  // appended. For example, page 1 with 10 rows followed by page 2 with 10 rows
                  // leaves 20 rows.
                  if (isRefresh) {
                     if (currentList != null) {
                        currentList.clear();
                     }
                     currentList = bean.getData();
                  } else if (bean.getData() != null) {
                     if (currentList == null) {
                        currentList = new ArrayList<>();
                     }
                     currentList.addAll(bean.getData());
                  }
                  if (currentList == null || currentList.size() == 0) {
                     // An empty refresh shows the no-data view. An empty load-more shows it only
                     // if the adapter is already empty, so existing rows stay visible.
                     if (isRefresh) {
                        Llnodata.setVisibility(View.VISIBLE);
                        mRvSynergy.setVisibility(View.GONE);
                     } else {

                        if (mAdapter.getItemCount() == 0) {
                           Llnodata.setVisibility(View.VISIBLE);
                           mRvSynergy.setVisibility(View.GONE);
                        } else {
                           Llnodata.setVisibility(View.GONE);
                           mRvSynergy.setVisibility(View.VISIBLE);
                        }
                     }
                     // The adapter is updated even with an empty list, so a refresh that returns
                     // nothing clears the old rows.
                     if (currentList != null) {
                        mAdapter.updateData(currentList);
                     }
                  } else {
                     Llnodata.setVisibility(View.GONE);
                     mRvSynergy.setVisibility(View.VISIBLE);
                     mAdapter.updateData(currentList);
                  }

               } else {
                  MgToastUtil.showText(bean.getMsg());
               }
            }

            @Override
            public void onError(Throwable e) {
               // A failed refresh leaves the page at 1. Both error and completion dismiss the
               // progress dialog and end the animation.
               if (!isRefresh) {
                  currentPage--;
               }
               dismissProgress();
               stopRefresh();
            }

            @Override
            public void onComplete() {
               dismissProgress();
               stopRefresh();
            }
         });

   }

   /**
    * Finishes the animation that matches the last action. mRefreshLayout is null once the
    * binding's unbind has cleared it.
    */
   private void stopRefresh() {

      if (isRefresh) {
         if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
         }
      } else {
         if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);

         }
      }
   }

}
