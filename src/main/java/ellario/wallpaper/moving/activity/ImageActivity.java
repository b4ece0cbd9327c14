/*
 * Shows a three-column grid of one category's items. The category string comes from the start
 * extra and also becomes the title. loadData fetches ArticleRepository.getByCategory(type) and
 * gives it to the adapter after 500 ms. Tapping an item opens TikTok2Activity with the tapped
 * position, the constant 1 and the same category.
 */
package ellario.wallpaper.moving.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ellario.wallpaper.moving.repository.ArticleRepository;
import ellario.wallpaper.moving.ad.AdActivity;
import ellario.wallpaper.moving.adapter.ImageAdapter;
import ellario.wallpaper.moving.decoration.GridSpaceItemDecoration;
import ellario.wallpaper.moving.entity.DataModel;
import ellario.wallpaper.moving.view.toktik.TikTok2Activity;

import java.util.ArrayList;
import java.util.List;

import magic.gamebox.player.R;

public class ImageActivity extends AdActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    private ImageAdapter adapter;
    private String type;
    private List<DataModel> dataList = new ArrayList<>();

    private void onBackClick(View view) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position is the index within the list that loadData placed in the adapter.
        TikTok2Activity.start(context, position, 1, type);
    }

    private void refreshAdapter() {
        adapter.setList(dataList);
    }

    private void loadData() {
        dataList = ArticleRepository.getByCategory(type);
        topBar.postDelayed(() -> refreshAdapter(), 500);
    }

    private void loadDataAsync() {
        // post runs loadData after initViews finishes; the fetch then runs on the main thread.
        topBar.post(() -> loadData());
    }

    public static void start(Context context,String type) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void initViews() {
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        rv.setLayoutManager(new GridLayoutManager(activity,3));
        rv.addItemDecoration(new GridSpaceItemDecoration(3,QMUIDisplayHelper.dp2px(activity,10),QMUIDisplayHelper.dp2px(activity,10)));
        type = getIntent().getStringExtra("type");
        // getStringExtra returns null if the extra is missing, and null + "" turns the title into
        // the text "null".
        this.topBar.setTitle(type + "");
        adapter = new ImageAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        loadDataAsync();

    }
}
