/*
 * Hint dialog that shows the right answer and reports one of two actions. The answer is given at
 * construction and the listener is set separately; each button dismisses the dialog before
 * reporting.
 */
package ellario.wallpaper.moving.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import magic.gamebox.player.R;

/** The quiz's hint: shows the right answer; one action leaves the quiz, the other answers again. */
public class DialogAdd extends Dialog {
    public static final int ACTION_EXIT = 0;
    public static final int ACTION_RETRY = 1;

    /**
     * Receives ACTION_EXIT or ACTION_RETRY.
     */
    public interface TipActionListener {
        void onTipAction(int action);
    }

    private final String answer;
    private TipActionListener listener;

    public DialogAdd(Context context, String answer) {
        super(context);
        this.answer = answer;
    }

    public void setTipActionListener(TipActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add);
        ((TextView) findViewById(R.id.tv_answer)).setText("正确答案：" + answer);
        findViewById(R.id.btn_exit).setOnClickListener(v -> act(ACTION_EXIT));
        findViewById(R.id.btn_retry).setOnClickListener(v -> act(ACTION_RETRY));
    }

    private void act(int action) {
        // Dismissing first lets the listener open another dialog or close the screen without this
        // one still showing; with no listener, the tap only closes it.
        dismiss();
        if (listener != null) {
            listener.onTipAction(action);
        }
    }
}
