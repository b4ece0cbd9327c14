/*
 * Runs a multiple-choice quiz for one difficulty level passed in the launch intent. It shuffles
 * that level's questions and shows them one at a time through showCurrentQuestion. It records each
 * chosen letter per question ID, so that moving back and forth replays an answer without scoring
 * it again. Option taps go through chooseOption, which scores the answer, colours the options and
 * locks them. Next, Previous and Tip buttons reach onViewClick through AskActivity_ViewBinding.
 * Question HTML may contain images that are fetched later by HtmlImageGetter.
 */
package ellario.wallpaper.moving.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ellario.wallpaper.moving.ad.AdActivity;
import ellario.wallpaper.moving.entity.Question;
import ellario.wallpaper.moving.view.DialogAdd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import magic.gamebox.player.R;

/**
 * 考试答题
 */
@SuppressLint("NonConstantResourceId")
public class AskActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar; // 标题布局
    @BindView(R.id.tvQuestion)
    TextView tvQuestion; // 问题文本
    @BindView(R.id.optionA)
    QMUIAlphaTextView optionA; // 第一个QMUIAlphaTextView选项（A选项）
    @BindView(R.id.optionB)
    QMUIAlphaTextView optionB; // 第二个QMUIAlphaTextView选项（B选项）
    @BindView(R.id.optionC)
    QMUIAlphaTextView optionC; // 第三个QMUIAlphaTextView选项（C选项）
    @BindView(R.id.optionD)
    QMUIAlphaTextView optionD; // 第四个QMUIAlphaTextView选项（D选项）
    @BindView(R.id.img)
    ImageView img; // 图片展示imageview
    @BindView(R.id.update_right)
    TextView update_right; // 正确数量显示
    @BindView(R.id.update_rong)
    TextView update_wrong; // 错误数量显示
    @BindView(R.id.bannerView)
    FrameLayout bannerView; // Banner广告容器
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2; // Banner广告容器
    @BindView(R.id.cl)
    ConstraintLayout cl;

    /**
     * Always the element at index in questions; reassigned only by showCurrentQuestion.
     */
    private Question currentQuestion;// 当前问题对象
    private List<Question> questions = new ArrayList<>(); // 问题列表
    /**
     * Position in the shuffled list. The Next and Previous buttons keep it within 0 to size-1.
     */
    private int index = 0; // 当前问题索引
    /**
     * Holds 1, 2 or 3 for the three levels; -1 when the intent carries no "type" extra.
     */
    private int type = -1; // 问题类别（简单、中等、困难）
    /**
     * Remembers only the first letter picked per question ID, because options stay disabled after
     * a pick. This map is what lets a revisited question show its earlier result.
     */
    private final Map<Integer, String> answers = new HashMap<>(); // key值为题目ID ,值为所选选项。
    /**
     * These counters live only in this activity instance, and each question adds to one of them at
     * most once.
     */
    private int wrongCount = 0; // 错误数量
    private int rightCount = 0; // 正确数量

    /**
     * 获取布局
     * @return 获取当前activity 布局
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask;
    }

    /**
     * 初始化试图
     */
    @Override
    protected void initViews() {
        // A missing extra gives -1, which matches no case in loadQuestions, so questions stays the
        // empty list created with the field.
        type = getIntent().getIntExtra("type", -1);//获取类别答案类型
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick); // 左返回按钮
        bindOptionClicks(); // 绑定显示文本响应点击回调
        loadQuestions(type); // 加载题目
        // Both banner containers are handed to the base class's banner display together.
        showBanner(bannerView, bannerView2); // 显示Banner广告
    }

    /**
     * 展示下一个问题
     */
    @Override
    protected void onAdDismissed() {
        // After the base class's dismiss handling, the quiz moves one question forward.
        super.onAdDismissed();
        index++;
        showCurrentQuestion();
    }

    /**
     * activity 创建完成时调用
     * @param savedInstanceState 实例信息
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the annotated fields and button handlers through AskActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * 绑定ABCD响应事件。
     */
    private void bindOptionClicks() {
        optionA.setOnClickListener(this::onOptionAClick); // A选项点击后更新答案并禁用选项
        optionB.setOnClickListener(this::onOptionBClick); // B选项点击后更新答案并禁用选项
        optionC.setOnClickListener(this::onOptionCClick); // C选项点击后更新答案并禁用选项
        optionD.setOnClickListener(this::onOptionDClick); // D选项点击后更新答案并禁用选项
    }

    /**
     * 处理A选项的点击事件。
     * @param v 控制器view
     */
    private void onOptionAClick(View v) {
        // Passing true marks this as a live pick, so it is scored. Replays from
        // showCurrentQuestion pass false instead.
        chooseOption("A", true);   // 更新答案
        setOptionsEnabled(false);
    }

    /**
     * 处理B选项的点击事件。
     * @param v 控制器view
     */
    private void onOptionBClick(View v) {
        chooseOption("B", true);
        setOptionsEnabled(false);
    }

    /**
     * 处理C选项的点击事件。
     * @param v 控制器view
     */
    private void onOptionCClick(View v) {
        chooseOption("C", true);
        setOptionsEnabled(false);
    }

    /**
     * 处理D选项的点击事件。
     * @param v 控制器view
     */
    private void onOptionDClick(View v) {
        chooseOption("D", true);
        setOptionsEnabled(false);
    }

    /**
     * 处理返回按钮的点击事件。
     * @param view 控制器view
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * 加载选定类型的问题列表。
     *
     * @param type 问题类型
     */
    private void loadQuestions(int type) {
        // 根据问题类型设置顶部栏标题
        switch (type) {
            case 1: // 简单
                topBar.setTitle("简单");
                questions = Question.getEasyQuestions(); // 获取简单问题的列表
                break;
            case 2: // 中等
                topBar.setTitle("中等");
                questions = Question.getMediumQuestions(); // 获取中等问题的列表
                break;
            case 3: // 困难
                topBar.setTitle("困难");
                questions = Question.getHardQuestions(); // 获取困难问题的列表
                break;
        }
        // Shuffles, in place, whatever list Question returned, so each visit starts at index 0
        // with a different order.
        Collections.shuffle(questions); // 将问题列表打乱顺序
        showCurrentQuestion(); // 显示当前问题
    }

    /**
     * 设置选项是否可用。
     * @param enabled true 可用
     */
    private void setOptionsEnabled(boolean enabled) {
        optionA.setEnabled(enabled);
        optionB.setEnabled(enabled);
        optionC.setEnabled(enabled);
        optionD.setEnabled(enabled);
    }

    /**
     * 静态方法用于启动AskActivity，并传递问题类型作为Intent参数
     *
     * @param context 上下文对象
     * @param type    问题类型
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, AskActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 选择选项，并更新正确和错误答题数。
     *
     * @param txt      选项文本
     * @param isChange 是否更新分数
     */
    private void chooseOption(String txt, boolean isChange) {
        // 存储当前问题ID及其选择的答案
        answers.put(currentQuestion.ID, txt);

        // Scoring ignores case, while the background switches below match only the uppercase
        // letters A to D.
        boolean isTrueAnswer = currentQuestion.AnswerTrue.equalsIgnoreCase(txt);

        if (isChange)
            updateScore(isTrueAnswer);

        setOptionsEnabled(false);

        // 选项背景显示逻辑
        switch (currentQuestion.AnswerTrue) {
            case "A":
                optionA.setBackgroundResource(R.mipmap.ask_item_double_sel);
                break;
            case "B":
                optionB.setBackgroundResource(R.mipmap.ask_item_double_sel);
                break;
            case "C":
                optionC.setBackgroundResource(R.mipmap.ask_item_double_sel);
                break;
            case "D":
                optionD.setBackgroundResource(R.mipmap.ask_item_double_sel);
                break;
        }
        //根据选项调整选中与非选中背景样式。
        if (!isTrueAnswer) {
            // This runs only for a wrong pick, so it never overwrites the correct option's
            // highlight. For example, with AnswerTrue "B" and a pick of "D", B gets the _sel
            // background, D gets the _nor background, and wrongCount rises by 1.
            switch (txt) {
                case "A":
                    optionA.setBackgroundResource(R.mipmap.ask_item_double_nor);
                    break;
                case "B":
                    optionB.setBackgroundResource(R.mipmap.ask_item_double_nor);
                    break;
                case "C":
                    optionC.setBackgroundResource(R.mipmap.ask_item_double_nor);
                    break;
                case "D":
                    optionD.setBackgroundResource(R.mipmap.ask_item_double_nor);
                    break;
            }
        }
    }

    /**
     * 更新分数。
     *
     * @param isTrue 如果回答正确为true，否则为false
     */
    @SuppressLint("SetTextI18n")
    private void updateScore(boolean isTrue) {
        // 根据回答是否正确来更新正确数
        if (isTrue) {
            // The counter and its label change together, so the label always shows the current
            // count.
            rightCount++; // 如果答案正确，正确数加一
            update_right.setText(rightCount + ""); // 更新显示的正确数
        } else {
            wrongCount++; // 如果答案错误，错误数加一
            update_wrong.setText(wrongCount + ""); // 更新显示的错误数
        }
    }

    /**
     * 显示当前问题文本
     */
    private void showQuestionText() {
        tvQuestion.setText(currentQuestion.Question);
        // Html.fromHtml asks HtmlImageGetter for a Drawable for each img tag, and the getter
        // returns at once, before the picture is loaded.
        tvQuestion.setText(Html.fromHtml(this.currentQuestion.Question, new HtmlImageGetter(), null));
    }

    /**
     * 显示当前问题及其选项。
     */
    @SuppressLint("SetTextI18n")
    private void showCurrentQuestion() {
        // 根据当前问题索引显示问题及其选项
        currentQuestion = questions.get(index);
        // An empty or null img hides the ImageView, so a picture from the previous question does
        // not linger.
        if (TextUtils.isEmpty(currentQuestion.img)) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(currentQuestion.img)
                    .placeholder(R.mipmap.ic_launcher)
                    .into(img);
        }
        // The backgrounds are reset before any replay, because chooseOption only sets the correct
        // and wrong backgrounds and never clears the others.
        optionA.setBackgroundResource(R.mipmap.ask_option); // 重置选项A背景
        optionB.setBackgroundResource(R.mipmap.ask_option); // 重置选项B背景
        optionC.setBackgroundResource(R.mipmap.ask_option); // 重置选项C背景
        optionD.setBackgroundResource(R.mipmap.ask_option); // 重置选项D背景

        optionA.setSelected(false); // 取消选项A选中状态
        optionB.setSelected(false); // 取消选项B选中状态
        optionC.setSelected(false); // 取消选项C选中状态
        optionD.setSelected(false); // 取消选项D选中状态

        // For example, if question ID 7 was answered "C", going back to it repaints the same
        // colours with the counters unchanged, and the options stay locked.
        if (answers.containsKey(currentQuestion.ID)) {
            chooseOption(answers.get(currentQuestion.ID), false);
            setOptionsEnabled(false);
        } else {
            setOptionsEnabled(true); // 重新启用选项
        }

        showQuestionText();

        // 设置选项文本
        optionA.setText("A" + " : " + currentQuestion.An1);
        optionB.setText("B" + " : " + currentQuestion.An2);
        optionC.setText("C" + " : " + currentQuestion.An3);
        // C is always shown again; only D may be hidden, for questions whose fourth answer text is
        // empty.
        optionC.setVisibility(View.VISIBLE); // 显示选项C

        // 如果 D 选项文本不为空，则显示选项 D，否则隐藏选项D
        if (!TextUtils.isEmpty(currentQuestion.An4)) {
            optionD.setText("D" + " : " + currentQuestion.An4);
            optionD.setVisibility(View.VISIBLE);
        } else {
            optionD.setVisibility(View.GONE);
        }
    }

    /**
     * 按钮点击响应。
     * @param v 被点击的控件
     */
    @OnClick()
    public void onViewClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.qib_tip: // 如果是"提示"按钮
                // questions.get(index) is the same object as currentQuestion, so the dialog
                // receives the answer of the question on screen.
                DialogAdd dialog = new DialogAdd(context, questions.get(index).getAnswerTrue()); // 创建对话框并传递正确答案
                dialog.setTipActionListener(new DialogAdd.TipActionListener() {
                    @Override
                    public void onTipAction(int current) { // 对话框按钮的回调函数
                        switch (current) {
                            case DialogAdd.ACTION_EXIT:
                                AskActivity.this.finish(); // 当按钮索引为0时，关闭当前Activity
                                break;
                            // Retry only redraws the question. An answered question stays
                            // answered, because answers is not cleared.
                            case DialogAdd.ACTION_RETRY:
                                AskActivity.this.showCurrentQuestion(); // 当按钮索引为1时，显示当前问题
                                break;
                        }
                    }
                });
                dialog.show();
                return;
            case R.id.tvNext: // 如果是"下一题"按钮
                // Both navigation cases return early at the ends of the list, so the shared
                // showCurrentQuestion call below never sees an out-of-range index.
                if (index == questions.size() - 1) { // 如果当前问题是最后一题
                    showInfoTip(img, "已经是最后一题了"); // 显示消息
                    return;
                }
                index++; // 索引加一，显示下一题
                break;
            case R.id.tvPre: // 如果是"上一题"按钮
                if (index == 0) { // 如果当前问题是第一题
                    showInfoTip(img, "已经是第一题了"); // 显示消息
                    return;
                }
                index--; // 索引减一，显示上一题
                break;
            // Any other id returns without redrawing.
            default:
                return;
        }
        this.showCurrentQuestion(); // 显示当前问题
    }

    /**
     * Supplies drawables for img tags in the question HTML.
     */
    private class HtmlImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String source) {
            // An empty LevelListDrawable is returned synchronously and filled in later, so the
            // text can be built before the download finishes.
            LevelListDrawable levelDrawable = new LevelListDrawable();
            RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
            builder.load(source);
            builder.into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(@Nullable Drawable drawable) {

                }

                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    if (bitmap != null) {
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                        // Registers the bitmap at level 1 and then switches to that level, with a
                        // fixed 100 by 100 dp size, so the placeholder turns into the picture.
                        levelDrawable.addLevel(1, 1, drawable);
                        levelDrawable.setBounds(0, 0, QMUIDisplayHelper.dp2px(context, 100), QMUIDisplayHelper.dp2px(context, 100));
                        levelDrawable.setLevel(1);
                        tvQuestion.invalidate();
                        // Setting the same text again makes the TextView lay out the span with its
                        // new bounds; invalidate alone would not resize the line.
                        tvQuestion.setText(tvQuestion.getText());
                    }
                }
            });
            return levelDrawable;
        }
    }
}
