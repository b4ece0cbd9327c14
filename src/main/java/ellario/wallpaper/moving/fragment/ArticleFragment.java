/*
 * Shows a feed ad, a five-icon shortcut grid and a list of articles. A tap on a shortcut, an
 * article or the search button is stored as a pending choice before showAd is called. The choice
 * lives in selectedArticle, selectedType, or searchMode with searchKeyword. onShown posts
 * openSelection onto flFeed, which opens the matching screen and then clears all three. The
 * article list is filled from initViews: a posted task starts a background thread that takes a
 * slice of the repository and hands it back to the UI thread for the adapter.
 */
package ellario.wallpaper.moving.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import ellario.wallpaper.moving.ad.AdFragment;
import ellario.wallpaper.moving.activity.DbDetailActivity;
import ellario.wallpaper.moving.activity.SearchGameActivity;
import ellario.wallpaper.moving.activity.TypesActivity;
import ellario.wallpaper.moving.adapter.ArticleAdapter;
import ellario.wallpaper.moving.adapter.FunAdapter;
import ellario.wallpaper.moving.entity.DataModel;
import ellario.wallpaper.moving.repository.ArticleRepository;

import java.util.Arrays;
import java.util.List;

import magic.gamebox.player.R;

public class ArticleFragment extends AdFragment {


    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.qib_search)
    QMUIAlphaImageButton qibSearch;
    @BindView(R.id.funList)
    RecyclerView funList;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    /**
     * -1 means no search is pending. onSearchClick sets it to 1 and openSelection resets it to -1;
     * any value other than -1 makes openSelection launch the search screen.
     */
    private int searchMode = -1;
    private String selectedType;
    private String searchKeyword;
    private DataModel selectedArticle;
    private ArticleAdapter articleAdapter;
    private FunAdapter funAdapter;
    /**
     * Written by the background thread in loadArticles and read on the UI thread in
     * updateArticles, which is queued only after the write.
     */
    private List<DataModel> articles;

    /**
     * Order matters: the index of each icon is the position that onFunItemClick maps to a type
     * string, so reordering this array changes which type a shortcut opens.
     */
    private Integer[] funIcons = {R.mipmap.ta2_4, R.mipmap.ta2_5,
            R.mipmap.ta2_6, R.mipmap.ta2_10, R.mipmap.ta2_7};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article;
    }

    @Override
    protected void initViews() {
        showFeedAd(flFeed);
        funList.setLayoutManager(new GridLayoutManager(context,5));
        funAdapter = new FunAdapter(Arrays.asList(funIcons));
        funList.setAdapter(funAdapter);
        funAdapter.setOnItemClickListener((adapter, view, position) ->
                onFunItemClick(adapter,view,position));


        rv.setLayoutManager(new LinearLayoutManager(context));
        articleAdapter=new ArticleAdapter();
        rv.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener((adapter, view, position) ->
                onArticleClick(adapter,view,position));


        qibSearch.setOnClickListener(view -> onSearchClick(view));

        scheduleLoad();
    }

    private void onSearchClick(View view) {
        // The keyword is captured here and read only later by openSelection, so editing the field
        // after tapping does not change the search.
        searchKeyword=search.getText().toString();
        QMUIKeyboardHelper.hideKeyboard(search);
        // An empty field shows a tip and leaves searchMode at -1, so no ad is shown and nothing
        // opens.
        if (TextUtils.isEmpty(searchKeyword)) {
            showTip("未输入关键词");
        } else {
            searchMode=1;
            showAd();
        }
    }

    private void onArticleClick(BaseQuickAdapter adapter, View view, int position) {
        selectedArticle = articleAdapter.getItem(position);
        showAd();
    }

    private void onFunItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions 0 to 4 match funIcons. Any other position leaves selectedType unchanged, and
        // it is normally null after a reset, so showAd still runs but no type screen opens.
        switch (position){
            case 0:
                selectedType="王者荣耀";
                break;
            case 1:
                selectedType="英雄联盟";
                break;
            case 2:
                selectedType="DNF";
                break;
            case 3:
                selectedType="原神";
                break;
            case 4:
                selectedType="火影忍者";
                break;
        }
        showAd();
    }

    @Override
    protected void onShown() {
        // Posting defers navigation until flFeed's message queue runs, after the current callback
        // has returned.
        flFeed.post(()->openSelection());
    }

    private void scheduleLoad(){
        flFeed.post(()->loadArticlesAsync());
    }

    private void openSelection(){
        // When more than one choice is set, the article wins, then the type, then the search.
        if (selectedArticle != null) {
            DbDetailActivity.start(context, selectedArticle);
        } else if (selectedType != null) {
            TypesActivity.start(context, selectedType);
        } else {
            if (searchMode != -1) {
                SearchGameActivity.launch(context, searchKeyword);
            }
        }
        // All three are cleared whichever screen opened, so a later onShown without a new tap
        // opens nothing.
        selectedArticle = null;
        selectedType = null;
        searchMode = -1;
    }

    private void loadArticlesAsync(){
        // Runs the repository read off the UI thread.
        new Thread(()->loadArticles()).start();
    }

    private void loadArticles() {
        // Keeps indexes 25 through 54, which is 30 articles; the full list must hold at least 55
        // entries or subList throws.
        articles = ArticleRepository.getAll().subList(25,55);
        // The adapter is touched only on the UI thread, so the update is handed back there.
        activity.runOnUiThread(() -> updateArticles());
    }

    private void updateArticles(){
        articleAdapter.setList(articles);
    }
}
