/*
 * Shows a three-column image grid whose contents depend on an int type passed to start. initViews
 * sets up the grid and adapter and posts loadData, which takes a fixed slice of repository data
 * for that type and gives it to the adapter half a second later. Tapping an item opens an
 * ImagePreview built from the item's content when i0.f returns true. Otherwise a dialog about the
 * storage permission appears, and its second action calls i0.p.
 */
package ellario.wallpaper.moving.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.d.a.i0;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import ellario.wallpaper.moving.repository.ArticleRepository;
import ellario.wallpaper.moving.ad.AdActivity;
import ellario.wallpaper.moving.adapter.Image1Adapter;
import ellario.wallpaper.moving.decoration.GridSpaceItemDecoration;
import ellario.wallpaper.moving.entity.DataModel;

import java.util.ArrayList;
import java.util.List;

import magic.gamebox.player.R;

public class Image1Activity extends AdActivity {

    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private Image1Adapter adapter;
    private int type;
    /**
     * Replaced whole in loadData. For a type outside 0 to 4 it stays empty, and the grid shows
     * nothing.
     */
    private List<DataModel> dataList = new ArrayList<>();

    private void onBackClick(View view) {
        finish();
    }

    private void onPermissionConfirmed(QMUIDialog dialog, int index) {
        i0.p(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.dismiss();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (i0.f(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ImagePreview instance = ImagePreview.getInstance();
            instance.setContext(activity);
            // The item is read from the adapter field via this.adapter, because the adapter
            // parameter hides that field.
            instance.L(this.adapter.getItem(position).content);
            instance.M(true);
            instance.N(true);
            instance.O();
        } else {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context).setTitle("使用该功能需要以下权限：")
                    .setMessage("存储权限/照片权限说明:用于在保存壁纸场景中读取和写入相册和文件内容");
            // The first action only closes the dialog; the second calls onPermissionConfirmed,
            // which also dismisses it.
            builder.addAction("", (dialog, index) -> dialog.dismiss());
            builder.addAction("", (dialog, index) -> onPermissionConfirmed(dialog, index)).show();
        }
    }

    private void refreshAdapter() {
        adapter.setList(dataList);
    }

    private void loadData() {
        switch (type) {
            case 0:
                topBar.setTitle("");
                // subList(100,150) takes indexes 100 to 149, 50 items, so the list must hold at
                // least 150 entries or subList throws. The other cases take indexes 50 to 99.
                dataList = ArticleRepository.getDataList("", "").subList(100,150);
                break;
            case 1:
                topBar.setTitle("");
                dataList = ArticleRepository.getDataList("", "").subList(50,100);

                break;
            case 2:
                topBar.setTitle("");
                dataList = ArticleRepository.getByType("").subList(50,100);
                break;
            case 3:
                topBar.setTitle("");
                dataList = ArticleRepository.getByCategory("").subList(50,100);
                break;
            case 4:
                topBar.setTitle("");
                dataList = ArticleRepository.getDataList("", "").subList(50,100);
                break;
        }


        // The adapter update is delayed 500 ms; dataList is read when the runnable runs, not when
        // it is posted.
        rv1.postDelayed(() -> refreshAdapter(), 500);

    }

    private void loadDataAsync() {
        // post defers loading until the RecyclerView's queue runs it, after initViews has
        // returned; the fetch itself still runs on the main thread.
        rv1.post(() -> loadData());
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, Image1Activity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image1;
    }

    @Override
    protected void initViews() {
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        rv1.setLayoutManager(new GridLayoutManager(activity,3));
        // The span count of 3 matches the GridLayoutManager so the decoration spaces columns
        // correctly, using 20dp both ways.
        rv1.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(activity,20), QMUIDisplayHelper.dp2px(activity,20)));
        // Without the extra, type defaults to 0, which picks the first case in loadData.
        type = getIntent().getIntExtra("type", 0);
        adapter = new Image1Adapter();
        rv1.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        loadDataAsync();

    }
}
