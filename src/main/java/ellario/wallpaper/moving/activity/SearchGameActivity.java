/*
 * Lists ArticleRepository search results for a keyword passed as the "title" extra, and opens
 * DbDetailActivity for a tapped item. initViews sets up the top bar and the list, then loadData
 * posts the query. loadResults stores the results and hands them to the adapter 500 ms later.
 */
package ellario.wallpaper.moving.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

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

public class SearchGameActivity extends AdActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    private ArticleAdapter adapter;
    private List<DataModel> results = new ArrayList<>();
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initViews() {
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        keyword = getIntent().getStringExtra("title");
        getIntent().getIntExtra("type", -1);
        topBar.setTitle(keyword + "搜索结果");
        adapter = new ArticleAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        // Shown while the list is empty, which includes the 500 ms before the results are set.
        adapter.setEmptyView(R.layout.empty_view1);
        loadData();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // this.adapter is needed because the raw BaseQuickAdapter parameter shadows the field.
        DbDetailActivity.start(context, this.adapter.getItem(position));
    }

    private void loadData() {
        // Runs the search on a later pass of the main thread's queue, after initViews returns. The
        // search still runs on the main thread.
        topBar.post(this::loadResults);
    }

    private void refreshAdapter() {
        adapter.setList(results);
    }

    private void loadResults() {
        // The results replace the list field; the adapter sees them only when refreshAdapter runs
        // after the 500 ms delay.
        results = ArticleRepository.search(keyword);
        topBar.postDelayed(this::refreshAdapter, 500);
    }

    public static void launch(Context context, String title) {
        // The title serves as the search keyword and also begins the top bar's title.
        Intent intent = new Intent(context, SearchGameActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
