/*
 * Tests the quiz screen built from the static easy, medium and hard question pools. open fills all
 * with every pool and launches AskActivity with a level extra. shown finds the current question by
 * matching option A's text against all. background reads which resource a view's background was
 * loaded from, so answer marking can be compared by resource id. Every click is followed by idle
 * so that posted UI work runs before the asserts.
 */
package ellario.wallpaper.moving.activity;

import static ellario.wallpaper.moving.Ui.findText;
import static ellario.wallpaper.moving.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ellario.wallpaper.moving.entity.Question;
import ellario.wallpaper.moving.fragment.Page2Fragment;
import magic.gamebox.player.R;

@RunWith(RobolectricTestRunner.class)
public class AskActivityTest {
    private AskActivity ask;
    private final List<Question> all = new ArrayList<>();

    /**
     * all gains all three pools on every call, so each test calls open once. Holding every pool
     * lets shown work at any level.
     */
    private void open(int level) {
        all.addAll(Question.getEasyQuestions());
        all.addAll(Question.getMediumQuestions());
        all.addAll(Question.getHardQuestions());
        // The "type" extra selects the level: the first test shows the three buttons sending 1, 2
        // and 3.
        ask = Robolectric.buildActivity(AskActivity.class, new Intent().putExtra("type", level)).setup().get();
    }

    private void click(int id) {
        ask.findViewById(id).performClick();
        idle();
    }

    private Question shown() {
        String a = ((TextView) ask.findViewById(R.id.optionA)).getText().toString();
        // Option A is shown with the prefix "A : ". If two questions shared that text, the first
        // one in all would be returned.
        for (Question q : all) if (a.equals("A : " + q.An1)) return q;
        throw new AssertionError(a);
    }

    private int background(int id) {
        // getCreatedFromResId gives the drawable's source resource, which is what the assertions
        // compare against mipmap ids.
        return shadowOf(ask.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private String count(int id) {
        return ((TextView) ask.findViewById(id)).getText().toString();
    }

    @Test
    public void theThreeButtonsOpenTheirLevels() {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        // commitNow attaches the fragment at once, so its buttons exist before they are clicked.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Page2Fragment()).commitNow();
        int[] buttons = {R.id.qib_image, R.id.qib_video, R.id.qib_audio};
        for (int i = 0; i < 3; i++) {
            host.findViewById(buttons[i]).performClick();
            idle();
            // Button i starts AskActivity with type i + 1.
            assertEquals(i + 1, shadowOf(host).getNextStartedActivity().getIntExtra("type", -1));
        }
        open(3);
        assertNotNull(findText(ask.getWindow().getDecorView(), "困难"));
        // The question shown at level 3 must come from the hard pool.
        assertTrue(Question.getHardQuestions().stream().anyMatch(q -> q.ID == shown().ID));
    }

    @Test
    public void anAnswerScoresOnceMarksAndLocksTheOptions() {
        open(1);
        Question q = shown();
        // Picks a wrong option: B when the answer is A, otherwise A.
        int wrong = "A".equals(q.AnswerTrue) ? R.id.optionB : R.id.optionA;
        // Maps the answer letter to its view: for "C", indexOf gives 2, which selects optionC.
        int right = new int[]{R.id.optionA, R.id.optionB, R.id.optionC, R.id.optionD}["ABCD".indexOf(q.AnswerTrue)];
        click(wrong);
        // After one wrong answer, update_rong reads "1". The last lines show update_right stays
        // "0".
        assertEquals("1", count(R.id.update_rong));
        assertEquals(R.mipmap.ask_item_double_nor, background(wrong));
        assertEquals(R.mipmap.ask_item_double_sel, background(right));
        // The correct option is marked and disabled, so the question cannot be answered again.
        assertFalse(ask.findViewById(right).isEnabled());
        click(R.id.tvNext);
        // The next question starts with plain options. Coming back shows the earlier marking
        // again, and the counts prove the answer was scored only once.
        assertEquals(R.mipmap.ask_option, background(wrong));
        click(R.id.tvPre);
        assertEquals(R.mipmap.ask_item_double_nor, background(wrong));
        assertEquals("1", count(R.id.update_rong));
        assertEquals("0", count(R.id.update_right));
    }

    @Test
    public void previousAndNextStopAtTheEnds() {
        open(2);
        // Previous on the first question stays put and shows a dialog instead.
        click(R.id.tvPre);
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已经是第一题了"));
        // size - 1 Next clicks reach the last question, and each click must change it.
        for (int i = 1; i < Question.getMediumQuestions().size(); i++) {
            Question before = shown();
            click(R.id.tvNext);
            assertFalse(before.ID == shown().ID);
        }
        Question last = shown();
        // Next on the last question keeps it and shows the end dialog.
        click(R.id.tvNext);
        assertEquals(last.ID, shown().ID);
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已经是最后一题了"));
    }

    @Test
    public void theHintShowsTheAnswerAndExitsOrRedraws() {
        open(1);
        Question q = shown();
        click(R.id.qib_tip);
        View hint = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findText(hint, "正确答案：" + q.AnswerTrue));
        // Retry keeps the same question and leaves the activity open. Exit, in the second hint
        // dialog, finishes the activity.
        hint.findViewById(R.id.btn_retry).performClick();
        assertEquals(q.ID, shown().ID);
        assertFalse(ask.isFinishing());
        click(R.id.qib_tip);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(ask.isFinishing());
        idle();
    }

    @Test
    public void optionDImageAndHtmlQuestionsShowAsTheyAre() throws Exception {
        open(1);
        boolean sawThree = false, sawImage = false, sawHtml = false;
        // Visits every easy question once by pressing Next after each one.
        for (int i = 0; i < Question.getEasyQuestions().size(); i++) {
            Question q = shown();
            View d = ask.findViewById(R.id.optionD);
            // An empty fourth answer hides option D, leaving three choices.
            assertEquals(q.An4.isEmpty() ? View.GONE : View.VISIBLE, d.getVisibility());
            sawThree |= q.An4.isEmpty();
            boolean hasImg = q.img != null;
            assertEquals(hasImg ? View.VISIBLE : View.GONE, ask.findViewById(R.id.img).getVisibility());
            sawImage |= hasImg;
            CharSequence text = ((TextView) ask.findViewById(R.id.tvQuestion)).getText();
            // A question holding an img tag is rendered as styled text with exactly one image span
            // and no paragraph tags left in it.
            if (q.Question.contains("<img")) {
                sawHtml = true;
                assertEquals(1, ((Spanned) text).getSpans(0, text.length(), ImageSpan.class).length);
                assertFalse(text.toString().contains("<p>"));
            }
            click(R.id.tvNext);
        }
        // Requires that the easy pool really contains each case, so the loop cannot pass without
        // testing them.
        assertTrue(sawThree && sawImage && sawHtml);
    }
}
