/*
 * Shows one artist's trip detail screen: a header with avatar, name, sex icon, height and tag, a
 * month tab bar, a trip list, and a photo gallery. On creation it reads the "form_data_id" extra,
 * sets up the list adapter and the tab listener, then loads data once with the header included.
 * getNetObserver wraps an OkHttp POST to "/api/Star/getDetail" in an Observable. getNetData
 * subscribes to it and refills three shared lists in place: photos, monthListBeans and
 * artrisDetailBeans. Picking a month tab stores that month and reloads without redrawing the
 * header, and tapping the avatar or preview label opens the photos in a gallery.
 */
package com.rallerel.oa.ui.workbench.artisttrip;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.ui.workbench.artisttrip.adapter.ArtrisDetailAdapter;
import com.rallerel.oa.ui.workbench.artisttrip.bean.PhotoBean;
import com.rallerel.oa.ui.workbench.artisttrip.bean.StarDetailBean;
import com.rallerel.oa.ui.workbench.artisttrip.weight.AtripsHorizontalNavigationBar;
import com.rallerel.oa.utils.FileUriUtils;
import com.rallerel.oa.utils.ImageHelper;
import com.rallerel.oa.utils.Util;
import com.rallerel.oa.utils.lib_mgson.MGson;
import com.rallerel.oa.widget.horizontal.HorizontalNavigationBar;
import com.oa.base.BaseLifeActivity;
import com.oa.base.MgToastUtil;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Implements the navigation bar's listener so that tab picks arrive in select(int).
 */
public class ArtistTripDetailActivity extends BaseLifeActivity implements
        HorizontalNavigationBar.OnHorizontalNavigationSelectListener {

    @BindView(R.id.tv_avatar)
    ImageView ivAvatar;

    @BindView(R.id.horizontal_navigation)
    AtripsHorizontalNavigationBar mHorizontalNavigationBar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.previewPic)
    TextView previewPic;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.iv_sex)
    ImageView iv_sex;

    @BindView(R.id.tv_height)
    TextView tv_height;

    @BindView(R.id.tv_tag)
    TextView tv_tag;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;


    /**
     * Handed to the adapter in initRecyclerView; onNext clears and refills this same list and then
     * notifies the adapter.
     */
    List<StarDetailBean.DataBean.TripListBean> artrisDetailBeans = new ArrayList<>();

    /**
     * Gallery entries built from star_photos; preView reads them, and onNext uses their count to
     * show or hide previewPic.
     */
    List<PhotoBean> photos = new ArrayList<>();

    /**
     * Months behind the tab bar; select(i) indexes into this list, so its order must match the
     * items given to the bar in refreshTabLayout.
     */
    List<StarDetailBean.DataBean.MonthListBean> monthListBeans = new ArrayList<>();

    ArtrisDetailAdapter artrisDetailAdapter;

    /**
     * Both values are sent as request parameters; month stays empty until a tab is picked, so the
     * first request carries an empty month.
     */
    String starId = "", month = "";

    @BindView(R.id.rl_nodata)
    RelativeLayout Llnodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.artris_detail_layout);

        ButterKnife.bind(this);

        // Registers the Glide-based loader with the preview library before any gallery can be
        // opened.
        ZoomMediaLoader.getInstance().init(new ImageLoader());

        // getStringExtra returns null when the extra is absent, which replaces the empty-string
        // default.
        starId = getIntent().getStringExtra("form_data_id");
        // The adapter must be set before getNetData, because onNext calls notifyDataSetChanged on
        // it.
        initRecyclerView();
        initView();
        initTabLayout();
        getNetData(true);
    }

    /**
     * A null star_data leaves the header untouched.
     */
    private void showDetail(StarDetailBean.DataBean.StarDataBean star_data) {
        if (star_data != null) {
            ImageHelper.showBasicPic(star_data.getAvatar_url(), ivAvatar, R.mipmap.morentu_mg);
            tv_name.setText(star_data.getName() + "");
            // The sex value is compared with two literal values to pick an icon; any other value,
            // null included, hides the icon.
            if ("男".equalsIgnoreCase(star_data.getSex())) {
                iv_sex.setBackgroundResource(R.mipmap.nansheng);
                iv_sex.setVisibility(View.VISIBLE);
            } else if ("女".equalsIgnoreCase(star_data.getSex())) {
                iv_sex.setBackgroundResource(R.mipmap.nvsheng);
                iv_sex.setVisibility(View.VISIBLE);
            } else {
                iv_sex.setVisibility(View.GONE);
            }
            toolbar_title.setText(star_data.getName() + "的行程");
            tv_height.setText(star_data.getHeight() + "");
            tv_tag.setText(star_data.getTag() + "");
        }
    }

    /**
     * isFirst decides whether the header is filled; month reloads pass false and keep the header
     * from the first load.
     */
    private void getNetData(boolean isFirst) {
        getNetObserver()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<StarDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Progress shows on subscribe and is dismissed by either onError or
                        // onComplete.
                        showProgress();
                    }

                    @Override
                    public void onNext(StarDetailBean starDetailBean) {
                        // A null response or null data is ignored, and all lists keep their
                        // previous contents.
                        if (starDetailBean != null && starDetailBean.getData() != null) {
                            if (isFirst) {
                                showDetail(starDetailBean.getData().getStar_data());
                            }
                            photos.clear();
                            if (starDetailBean.getData().getStar_photos() != null) {
                                photos.addAll(initPhotos(starDetailBean.getData().getStar_photos()));
                            }
                            // Bound views can be null after ButterKnife unbinds, hence the checks
                            // before touching them.
                            if (previewPic != null) {
                                if (photos != null && photos.size() > 0) {
                                    previewPic.setVisibility(View.VISIBLE);
                                } else {
                                    previewPic.setVisibility(View.INVISIBLE);
                                }
                            }

                            monthListBeans.clear();
                            if (starDetailBean.getData().getMonth_list() != null) {
                                monthListBeans.addAll(starDetailBean.getData().getMonth_list());
                            }
                            // The tab bar is rebuilt on every response, and its selection is
                            // recomputed from the is_default flags.
                            refreshTabLayout(monthListBeans, month);

                            artrisDetailBeans.clear();
                            if (starDetailBean.getData().getTrip_list() != null) {
                                artrisDetailBeans.addAll(starDetailBean.getData()
                                        .getTrip_list());
                            }
                            artrisDetailAdapter.notifyDataSetChanged();

                            // An empty trip list swaps the list for the rl_nodata placeholder;
                            // otherwise the list is shown.
                            if (Llnodata != null && recyclerView != null) {
                                if (artrisDetailBeans.size() == 0) {
                                    Llnodata.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                } else {
                                    Llnodata.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only dismisses the progress indicator; the lists and views
                        // keep what the last successful load put there.
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });

    }

    /**
     * Maps each URL through FileUriUtils.replaceUrl into a PhotoBean in the same order; null or
     * empty input gives an empty list. The local list shadows the field.
     */
    private List<PhotoBean> initPhotos(List<String> star_photos) {
        List<PhotoBean> photos = new ArrayList<>();
        if (star_photos != null && star_photos.size() > 0) {
            for (String str : star_photos) {
                PhotoBean photoBean = new PhotoBean();
                photoBean.setUrl(FileUriUtils.replaceUrl(str));
                photos.add(photoBean);
            }
        }

        return photos;
    }

    /**
     * The parameters are captured when this is called, so each request uses the month value
     * current at that moment. No request is sent until something subscribes.
     */
    private Observable<StarDetailBean> getNetObserver() {
        final Map param = new HashMap();
        param.put("form_data_id", starId);
        param.put("month", month);

        return Observable.create(new ObservableOnSubscribe<StarDetailBean>() {
            @Override
            public void subscribe(final ObservableEmitter<StarDetailBean> emitter) throws Exception {
                OkHttpUtil.post(Util.getHost() + "/api/Star/getDetail", param, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Network failures become onError unless the subscriber has already been
                        // disposed.
                        Util.logNetError(e);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Any status other than 200 closes the response, shows a toast and emits
                        // an error without reading the body.
                        if (response.code() != 200) {
                            response.close();
                            MgToastUtil.showText("请求失败");
                            if (emitter != null && !emitter.isDisposed()) {
                                emitter.onError(new Exception());
                            }
                            return;
                        }
                        try {
                            String result = response.body().string();
                            // When Util.processNetLog returns false for the body, an error is
                            // emitted and parsing is skipped.
                            if (!Util.processNetLog(result, ArtistTripDetailActivity.this)) {
                                if (emitter != null && !emitter.isDisposed()) {
                                    emitter.onError(new Exception());
                                }
                                return;
                            }
                            // A null parse result becomes an error; tryOnError does not throw when
                            // the emitter is already disposed.
                            StarDetailBean starDetailBean = MGson.newGson().fromJson(result, StarDetailBean.class);
                            if (starDetailBean != null) {
                                emitter.onNext(starDetailBean);
                                emitter.onComplete();
                            } else {
                                emitter.tryOnError(new Exception());
                            }
                        } catch (Exception e) {
                            emitter.tryOnError(e);
                            e.printStackTrace();
                        }
                    }
                });

            }
        });
    }

    /**
     * Re-fetches the bar by id and registers this activity as its selection listener.
     */
    private void initTabLayout() {
        mHorizontalNavigationBar = findViewById(R.id.horizontal_navigation);
        mHorizontalNavigationBar.addOnHorizontalNavigationSelectListener(this);
    }

    /**
     * A non-empty month list makes the bar visible with those items; an empty list hides it. The
     * cast holds because callers pass the ArrayList field.
     */
    private void refreshTabLayout(List<StarDetailBean.DataBean.MonthListBean> months, String month) {

        if (months != null && months.size() > 0) {
            mHorizontalNavigationBar.setChannelSplit(true);
            mHorizontalNavigationBar.setItems((ArrayList<StarDetailBean.DataBean.MonthListBean>) months,
                    0,
                    3);
            mHorizontalNavigationBar.setVisibility(View.VISIBLE);
        } else {
            mHorizontalNavigationBar.setVisibility(View.GONE);
        }

        getDefaultSelected(months, month);


    }

    /**
     * Selects the first month whose is_default is 1, or index 0 if none is. For example, flags [0,
     * 1, 1] give index 1. An empty list still selects 0.
     */
    private void getDefaultSelected(List<StarDetailBean.DataBean.MonthListBean> months, String month) {
        int index = 0;
        if (months != null && months.size() > 0) {
            for (int i = 0; i <= months.size() - 1; i++) {
                if (months.get(i).getIs_default()==1) {
                    index = i;
                    break;
                }
            }
        }

        mHorizontalNavigationBar.setCurrentChannelItem(index);

    }

    /**
     * i is the tab position; the matching month is stored, then the data is reloaded without the
     * header. With no months loaded, nothing happens.
     */
    @Override
    public void select(int i) {
        if (monthListBeans != null && monthListBeans.size() > 0) {
            month = monthListBeans.get(i).getMonth();
            getNetData(false);
        }
    }

    private void initView() {
    }

    private void initRecyclerView() {
        artrisDetailAdapter = new ArtrisDetailAdapter(R.layout.artrips_detail_item, artrisDetailBeans);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(artrisDetailAdapter);
    }

    /**
     * The avatar and the preview label both open the gallery; the toolbar's left title acts as
     * back.
     */
    @OnClick({R.id.toolbar_lefttitle, R.id.previewPic, R.id.tv_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                onBackPressed();
                break;
            case R.id.tv_avatar:
            case R.id.previewPic:
                preView();
                break;
        }
    }

    /**
     * Does nothing when there are no photos; otherwise it opens the gallery at the first photo
     * with a numeric indicator, single fling, and dragging off.
     */
    private void preView() {
        if (photos==null||photos.size()==0){
            return;
        }
        GPreviewBuilder.from(ArtistTripDetailActivity.this)
                .setData(photos)
                .setCurrentIndex(0)
                .setSingleFling(true)
                .setDrag(Boolean.FALSE)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();//启动
    }

}
