/*
 * Hosts a 9 by 8 grid of image tiles for a tile-matching board held in LinkBoard, plus a seconds
 * counter. onCreateView collects the ImageViews from the table rows, gives each an ID that encodes
 * its row and column, and routes taps to the host activity, which must implement GameHost. After
 * each tap the grid is redrawn from the board. When the board reports cleared, the elapsed time is
 * broadcast, inserted into the rank table with the player name and photo, and the timer stops. The
 * timer ticks through the handler once per second from view creation until the board clears or the
 * view is destroyed.
 */
package ellario.wallpaper.moving.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import ellario.wallpaper.moving.view.removegame.DatabaseHelper;
import ellario.wallpaper.moving.view.removegame.LinkBoard;

import magic.gamebox.player.R;

public class GameFragment extends Fragment {
    Handler handler = new Handler();
    TextView timeText = null;
    public interface GameHost {
        void onCellClick(ImageView cellView);
    }
    LinkBoard board = new LinkBoard();
    View rootView;
    GameHost host;
    /**
     * Indexed [row][column] from zero, while the board is read with one-based coordinates (row +
     * 1, column + 1).
     */
    ImageView[][] imgs = new ImageView[9][8];
    /**
     * A tile value from the board is used directly as an index here, so non-empty values must lie
     * in 0..25; -1 marks an empty cell instead.
     */
    int[] imgIds = new int[]{R.mipmap.im0, R.mipmap.im1
            , R.mipmap.im2, R.mipmap.im3, R.mipmap.im4,R.mipmap.im5,
            R.mipmap.im6, R.mipmap.im7, R.mipmap.im8, R.mipmap.im9,
            R.mipmap.im10, R.mipmap.im11, R.mipmap.im12,
            R.mipmap.im13, R.mipmap.im14, R.mipmap.im15, R.mipmap.im16,
            R.mipmap.im17, R.mipmap.im18, R.mipmap.im19, R.mipmap.im20,
            R.mipmap.im21, R.mipmap.im22, R.mipmap.im23, R.mipmap.im24,
            R.mipmap.im25};
    /**
     * Static, so the count is shared by all instances and is not reset when a new fragment is
     * created.
     */
    public static int elapsedSeconds = 0;
    // 当游戏棋盘发生改变时，刷新ImageView上显示的小图片
    public void refreshBoard()
    {
        for (int i = 0 ; i < 9; i++ )
        {
            for (int j = 0 ; j < 8 ; j++ )
            {
                // An empty cell is hidden with INVISIBLE rather than GONE, so it keeps its space
                // and the rest of the grid does not shift.
                if (board.getTile(i + 1 , j + 1) == -1)
                {
                    imgs[i][j].setVisibility(View.INVISIBLE);
                }
                else
                {
                    // 获取瓦片指定的图片索引
                    int imageNo = board.getTile(i + 1 , j + 1);
                    imgs[i][j].setVisibility(View.VISIBLE);
                    imgs[i][j].setImageResource(imgIds[imageNo]);
                }
            }
        }
    }
    /**
     * It reschedules itself every 1000 ms until removed once the board is cleared or the view is
     * destroyed.
     */
    public Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            elapsedSeconds++;
            // timeText is assigned at the end of onCreateView, and the first tick runs 1000 ms
            // later, after that assignment.
            timeText.setText("用时：" + String.valueOf(elapsedSeconds));
            handler.postDelayed(this, 1000);
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_game,container,false);
        TableLayout tableLayout=rootView.findViewById(R.id.fuqing);
        for (int r = 0; r < 9; r++)
        {
            // 获取指定索引处的行
            final TableRow tableRow = (TableRow) tableLayout.getChildAt(r);
            for (int c = 0; c < 8; c++)
            {
                // 获取指定索引处的ImageView
                imgs[r][c] = (ImageView) tableRow.getChildAt(c);
            }
        }
        try
        {
            host = (GameHost)getActivity();
        }
        catch(ClassCastException e)
        {
            // 宿主没有实现GameHost接口时引发ClassCastException异常
            throw e;
        }
        // 为每个单元格绑定事件监听器
        for (int r = 0; r < 9; r++)
        {
            for (int c = 0; c < 8; c++)
            {
                final ImageView imgView = imgs[r][c];
                if (imgView != null)
                {
                    // 设置该ImageView的ID
                    imgView.setId((r + 1) * 10 + (c + 1));
                    // 为ImageView绑定监听事件
                    imgView.setOnClickListener(new View.OnClickListener() {
                        // 定义对该组件的单击事件的监听响应器
                        public void onClick(View v)
                        {
                            // The host changes the board first; refreshBoard then redraws from it,
                            // and only after that is the cleared state checked.
                            host.onCellClick((ImageView)v);
                            refreshBoard();
                            if(board.isCleared())
                            {
                                Toast.makeText(getContext(),"你赢了", Toast.LENGTH_SHORT).show();
                                Intent intent=new Intent();
                                // The broadcast carries the time, the player name and a win flag,
                                // and is addressed to one explicit receiver component.
                                intent.putExtra("timeNum",elapsedSeconds);
                                Log.i("time",elapsedSeconds+"");
                                intent.putExtra("name",LinkBoard.playerName);
                                intent.putExtra("winMsg","happy");
                                intent.setAction("com.example.t1.BBB");
                                intent.setComponent(new ComponentName("com.example.t1","com.example.t1.MyReceiver"));
                                v.getContext().sendBroadcast(intent);

                                // Opens demo.db at version 1 and inserts one rank row, with bound
                                // parameters for name, time and photo; the helper is closed right
                                // after.
                                DatabaseHelper helper=new DatabaseHelper(v.getContext(),"demo.db",null,1);
                                SQLiteDatabase db = helper.getWritableDatabase();
                                db.execSQL("insert into rank(name,time,photo) values(?,?,?)", new Object[]{LinkBoard.playerName, elapsedSeconds,LinkBoard.photoId});
                                helper.close();
                                // Stops further ticks, so elapsedSeconds keeps the value that was
                                // just saved.
                                handler.removeCallbacks(timerTask);
                            }
                        }
                    });
                }
            }
        }
        refreshBoard();
        // The first tick comes one second after creation, so the counter reads 1 at the one-second
        // mark.
        handler.postDelayed(timerTask, 1000);
        timeText = rootView.findViewById(R.id.time_show);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Removing the pending callback stops ticks from writing to timeText after the view is
        // gone.
        handler.removeCallbacks(timerTask);
        super.onDestroyView();
    }
}
