// Stand-in for the ImagePreview library (not served), under the minified member names its callers
// use: opens a screen that shows one picture.
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImagePreview {
    public static final String EXTRA_URL = "url";
    private static final ImagePreview INSTANCE = new ImagePreview();
    private Context context;
    private String url;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    /** The picture to show. */
    public ImagePreview L(String url) {
        this.url = url;
        return this;
    }

    public ImagePreview M(boolean showCloseButton) {
        return this;
    }

    public ImagePreview N(boolean showDownButton) {
        return this;
    }

    /** Opens the preview. */
    public void O() {
        Intent intent = new Intent(context, PreviewActivity.class).putExtra(EXTRA_URL, url);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The preview screen: the picture, tap to close. */
    public static class PreviewActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ImageView image = new ImageView(this);
            image.setOnClickListener(v -> finish());
            setContentView(image);
            Glide.with(this).load(getIntent().getStringExtra(EXTRA_URL)).into(image);
        }
    }
}
