package ellario.wallpaper.moving.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import magic.gamebox.player.R;

public class ArticleFragment_ViewBinding implements Unbinder {
  @UiThread
  public ArticleFragment_ViewBinding(ArticleFragment target, View source) {
    target.funList=c_2.c(source, R.id.funList, "field 'funList'", RecyclerView.class);
    target.rv=c_2.c(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.flFeed=c_2.c(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.search=c_2.c(source, R.id.search, "field 'search'", EditText.class);
    target.qibSearch=c_2.c(source, R.id.qib_search, "field 'qibSearch'", QMUIAlphaImageButton.class);
  }
}
