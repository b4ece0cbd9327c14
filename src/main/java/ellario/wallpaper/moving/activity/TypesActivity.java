/*
 * Lists the articles of one type, which arrives as the "type" extra. initViews sets up the back
 * button, title and list, then posts loadArticles to the top bar so the repository query runs
 * after the current UI work. loadArticles replaces the articles field and schedules refreshList
 * 500 ms later, which hands the list to the adapter. Tapping a row stores it in selectedItem and
 * opens DbDetailActivity for it.
 */
package ellario.wallpaper.moving.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ellario.wallpaper.moving.repository.ArticleRepository;
import ellario.wallpaper.moving.ad.AdActivity;
import ellario.wallpaper.moving.adapter.ArticleAdapter;
import ellario.wallpaper.moving.entity.DataModel;

import java.util.ArrayList;
import java.util.List;

import magic.gamebox.player.R;

public class TypesActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    private List<DataModel> articles;
    private ArticleAdapter articleAdapter;
    private DataModel selectedItem;
    private String typeName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_types;
    }

    @Override
    protected void initViews() {
        // Starts empty so the field is non-null until loadArticles replaces it.
        articles = new ArrayList<>();
        typeName = getIntent().getStringExtra("type");
        topBar.addLeftBackImageButton().setOnClickListener(v -> {
            onBackClick(v);
        });
        topBar.setTitle(typeName + "游戏资讯");
        rv.setLayoutManager(new LinearLayoutManager(activity));
        articleAdapter = new ArticleAdapter();
        rv.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        postLoadArticles();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedItem = articleAdapter.getItem(position);
        DbDetailActivity.start(activity, selectedItem);

    }

    private void refreshList() {

        articleAdapter.setList(this.articles);
    }

    private void loadArticles() {
        // queryByType runs on the UI thread, because this method is only called from a Runnable
        // posted to a view.
        articles = ArticleRepository.queryByType(TypesActivity.this.typeName);
        // The adapter sees the new list only after this 500 ms delay, so the list stays empty
        // until then.
        topBar.postDelayed(() -> refreshList(), 500);
    }

    private void postLoadArticles() {
        topBar.post(() -> loadArticles());
    }

    /**
     * The extra key must stay "type" to match initViews().
     */
    public static void start(Context context, String typeName) {
        Intent intent = new Intent(context, TypesActivity.class);
        intent.putExtra("type", typeName);
        context.startActivity(intent);
    }
}
