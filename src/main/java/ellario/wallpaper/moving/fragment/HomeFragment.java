/*
 * Shows a feed ad, a swipeable stack of cards, a four-icon shortcut grid and a three-column image
 * grid, all built from the repository's entries of one type. Tapping a shortcut records its
 * position; tapping a grid image or a card records its content URL. Either path then calls showAd,
 * though image and card taps first pass a check that may show a permission dialog instead. On
 * onShown, openPendingTarget is posted onto flFeed; it opens an image preview for a pending URL or
 * the image screen for a pending shortcut, then clears both. The grid loads a later slice of the
 * same entries at start and on refresh.
 */
package ellario.wallpaper.moving.fragment;

import android.Manifest;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.d.a.i0;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.beyondsw.lib.widget.StackCardsView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import ellario.wallpaper.moving.activity.Image1Activity;
import ellario.wallpaper.moving.ad.AdFragment;
import ellario.wallpaper.moving.adapter.CardStackAdapter;
import ellario.wallpaper.moving.adapter.Image1Adapter;
import ellario.wallpaper.moving.adapter.ImageFunAdapter;
import ellario.wallpaper.moving.decoration.GridSpaceItemDecoration;
import ellario.wallpaper.moving.entity.DataModel;
import ellario.wallpaper.moving.repository.ArticleRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import magic.gamebox.player.R;

public class HomeFragment extends AdFragment implements  StackCardsView.g, CardStackAdapter.OnCardClickListener {


    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.funList)
    RecyclerView funList;
    @BindView(R.id.stack_cards)
    StackCardsView stack_cards;

    /**
     * -1 means no shortcut is pending; otherwise it holds the shortcut's grid position, which is
     * passed straight to Image1Activity.
     */
    private int selectedIndex = -1;
    /**
     * Content of the tapped image or card; it takes precedence over selectedIndex in
     * openPendingTarget.
     */
    private String pendingUrl;
    private Image1Adapter imageAdapter;
    private ImageFunAdapter funAdapter;
    private CardStackAdapter cardAdapter;

    /**
     * Reassigned twice: first to the card slice in initViews, then to the grid slice in
     * loadImages, so after loading it no longer refers to the cards.
     */
    private List<DataModel> cards = new ArrayList<>();
    private Integer[] funIcons = {R.mipmap.ta1_3, R.mipmap.ta1_4,
            R.mipmap.ta1_5, R.mipmap.ta1_6};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initViews() {
        showFeedAd(flFeed);

        // Indexes 30 through 49, which is 20 cards; the type's list needs at least 50 entries.
        cards = ArticleRepository.getByType("美女").subList(30,50);

        stack_cards.d(this);
        cardAdapter=new CardStackAdapter(cards);
        cardAdapter.setOnCardClickListener(this);
        stack_cards.setAdapter(cardAdapter);

        funList.setLayoutManager(new GridLayoutManager(activity, 4));
        funList.addItemDecoration(new GridSpaceItemDecoration(4, QMUIDisplayHelper.dp2px(activity, 0), QMUIDisplayHelper.dp2px(activity, 16)));
        funAdapter = new ImageFunAdapter(Arrays.asList(funIcons));
        funList.setAdapter(funAdapter);
        funAdapter.setOnItemClickListener((adapter, view, position) -> onFunItemClick(adapter,view,position));

        rv.setLayoutManager(new GridLayoutManager(context, 3));
        rv.addItemDecoration(new GridSpaceItemDecoration(3,
                QMUIDisplayHelper.dp2px(context, 20), QMUIDisplayHelper.dp2px(context, 20)));
        imageAdapter = new Image1Adapter();
        rv.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener((adapter, view, position) -> onImageClick(adapter,view,position));

        scheduleLoad();
    }

    private void onFunItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedIndex=position;
        // Clears any URL left by an image tap that ended at the permission dialog, so the shortcut
        // is what openPendingTarget opens.
        pendingUrl = null;
        showAd();
    }

    private void onImageClick(BaseQuickAdapter adapter, View view, int position) {
        DataModel pic=imageAdapter.getItem(position);
        pendingUrl = pic.content;

        // Without the storage permission a dialog asks for it and no ad is shown. pendingUrl stays
        // set until the next onShown or shortcut tap.
        if (!i0.f(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
            builder.setTitle("使用该功能需要以下权限：");
            builder
                    .setMessage("存储权限/照片权限说明:用于在保存壁纸场景中读取和写入相册和文件内容");
            builder
                    .addAction("否", (dialog, which) -> dialog.dismiss());
            builder
                    .addAction("是", (dialog, which) -> {
                        i0.p(context,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        dialog.dismiss();
                    });
            builder.show();
        } else {
            showAd();
        }
    }

    @Override
    public void onItemClick(DataModel pic) {
        // Card taps follow the same path as grid image taps: the card's content becomes the
        // pending URL, then either the dialog or showAd follows.
        pendingUrl = pic.content;

        if (!i0.f(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
            builder.setTitle("使用该功能需要以下权限：");
            builder
                    .setMessage("存储权限/照片权限说明:用于在保存壁纸场景中读取和写入相册和文件内容");
            builder
                    .addAction("否", (dialog, which) -> dialog.dismiss());
            builder
                    .addAction("是", (dialog, which) -> {
                        i0.p(context,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        dialog.dismiss();
                    });
            builder.show();
        } else {
            showAd();
        }
    }

    @Override
    protected void onShown() {
        flFeed.post(() -> openPendingTarget());
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        scheduleLoad();
    }

    private void refreshImages(){
        imageAdapter.setList(cards);
    }

    private void loadImages(){
        // Indexes 60 through 83, which is 24 images; the type's list needs at least 84 entries.
        cards=ArticleRepository.getByType("美女").subList(60,84);
        // The adapter is updated 500 ms later in a separate posted task.
        flFeed.postDelayed(()->refreshImages(),500);
    }

    private void scheduleLoad(){
        flFeed.post(()->loadImages());
    }

    private void openPendingTarget(){
        // A URL wins over a shortcut: if both were set, only the preview opens, and the reset
        // below drops the shortcut choice.
        if (pendingUrl != null) {
            ImagePreview picker = ImagePreview.getInstance();
            picker.setContext(this.requireContext());
            picker.L(pendingUrl);
            picker.M(true);
            picker.N(true);
            picker.O();
        } else {
            if (selectedIndex != -1) {
                Image1Activity.start(context, selectedIndex);
            }
        }
        // Both are cleared even when nothing opened, so each tap leads to at most one screen.
        pendingUrl = null;
        selectedIndex = -1;
    }

    @Override
    public void f(View view, float progress, int index) {

    }

    @Override
    public void h(int pos) {
        // Whatever position is reported, the first card is moved to the bottom and the stack is
        // refreshed, so swiping cycles through the cards.
        cardAdapter.moveToBottom(0);
        cardAdapter.refresh();
        cardAdapter.getTopItem();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stack_cards.l(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        //每次进入主界面，获取图片数据，更新卡片
        List<DataModel> list = ArticleRepository.getByType("美女").subList(30,50);
        cardAdapter.setData(list);
        cardAdapter.refresh();
    }
}
