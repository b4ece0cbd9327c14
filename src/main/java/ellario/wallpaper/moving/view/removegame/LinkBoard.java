/*
 * Holds the state and rules of a tile-matching board: an 11-by-10 grid whose outer ring stays
 * empty (-1) and whose inner 9-by-8 area is filled with pairs of tile kinds and then shuffled. Two
 * tiles of one kind connect when a breadth-first search over empty cells links them, with no limit
 * on turns. The grid, kind count, mode and player fields are static, so every instance shares one
 * board, and constructing an instance resets the board and the game timer.
 */
package ellario.wallpaper.moving.view.removegame;

import android.util.Log;

import ellario.wallpaper.moving.fragment.GameFragment;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;

public class LinkBoard {
    public static String author ="wangxiaoming";
    /**
     * Rows 0 and 10 and columns 0 and 9 are never filled, so paths may run around the tiles along
     * this border.
     */
    static int[][] board = new int[11][10];  //11 rows and 10 columns
    static int colorCount = 10;  // number of tile kinds

    public static int mode = 1;
    /** The player name and picture a win is ranked under; the name comes from the config file. */
    public static String playerName;
    public static int photoId;

    private boolean isEmptyCell(int x,int y){
        return x<11 && x>=0 && y>=0 && y<10 && board[x][y]==-1;
    }

    public static void initBoard() {
        GameFragment.elapsedSeconds = 0;
        for (int i = 0; i < 11; i++) {
            for (int j = 0; j < 10; j++) {
                board[i][j] = -1;
            }
        }
        Random random = new Random();

        // Each kind placed at column j is repeated at column j+4, so every kind comes in pairs.
        // For example, row 3 with value 7 at column 2 also has 7 at column 6.
        for (int i = 1; i <= 9 ; i++) {
            for (int j = 1; j <= 4 ; j++) {
                int temp = random.nextInt(colorCount);
                board[i][j] = temp;
                board[i][j+4] = temp;
            }
            }
        }



    /**
     * Queue of cells waiting to be expanded, shared by all searches and cleared at the start of
     * each one. Each key is row*10+column.
     */
    Queue<Integer> frontier = new LinkedList<Integer>();


    boolean hasPath(int start_i,int start_j,int target_i,int target_j){
        frontier.clear();
        int[][] visit = new int[18][18];
        visit[start_i][start_j] = 1;
        // Orthogonally adjacent tiles connect directly, with no empty cell between them.
        if (Math.abs(start_i-target_i) == 1 && start_j == target_j || Math.abs(start_j-target_j) == 1 && start_i == target_i)
            return true;


        if(isEmptyCell(start_i+1,start_j) && visit[start_i+1][start_j] == 0)
            frontier.offer((start_i+1)*10 + start_j);

        if(isEmptyCell(start_i-1,start_j)&&visit[start_i-1][start_j] == 0)
            frontier.offer((start_i-1)*10 + start_j);

        if(isEmptyCell(start_i,start_j+1)&&visit[start_i][start_j+1] == 0){
            frontier.offer(start_i*10 + start_j+1);
        }

        if(isEmptyCell(start_i,start_j-1)&&visit[start_i][start_j-1] == 0){
            frontier.offer(start_i*10 + start_j-1);
        }
        while (!frontier.isEmpty()){
            int key  = frontier.poll();
            // Decodes a key: 53 gives row 5, column 3. This works because columns stay below 10.
            int i = key / 10;
            int j = key % 10;

            // The search succeeds once any reached empty cell touches the target, so the path ends
            // on the target tile.
            if(Math.abs(i-target_i) == 1 && j == target_j || Math.abs(j-target_j) == 1 && i == target_i ){//邻居
                Log.i("ss",i+" "+j);
                Log.i("ss",target_i+" "+target_j);
                return true;
            }
            visit[i][j] = 1;
            if(isEmptyCell(i+1,j) && visit[i+1][j] == 0)
                frontier.offer((i+1)*10 + j);


            if(isEmptyCell(i-1,j)&&visit[i-1][j] == 0)
                frontier.offer((i-1)*10 + j);

            if(isEmptyCell(i,j+1)&&visit[i][j+1] == 0){
                frontier.offer(i*10 + j+1);
            }

            if(isEmptyCell(i,j-1)&&visit[i][j-1] == 0){
                frontier.offer(i*10 + j-1);
            }
        }
        return false;
    }

    /**
     * determine if two tiles can be linked
     */
    public boolean canConnect(int startX, int startY, int endX, int endY) {
        if (startX == endX && startY == endY)
            return false;
        if (board[startX][startY] != board[endX][endY])
            return false;
        return hasPath(startX,startY,endX,endY);
    }

    public int getTile(int i, int j) {
        return board[i][j];
    }

    /**
     * determine if the game is cleared
     */
    public boolean isCleared() {
        // Only the inner area is checked, since the border never holds tiles.
        for (int i = 1; i <= 9 ; i++) {
            for (int j = 1; j <= 8 ; j++) {
                if(board[i][j] != -1)
                    return false;
            }
        }
        return true;
    }



    /**
     * Makes fifty random swaps inside rows 1–9 and columns 1–8, so the border stays empty and each
     * kind keeps its count.
     */
    public void shuffleBoard(){
        for(int i = 0 ; i < 50;++i){
            Random r = new Random();
            int x1 = r.nextInt(9)+1;
            int x2 = r.nextInt(9)+1;
            int y1 = r.nextInt(8)+1;
            int y2 = r.nextInt(8)+1;
            int temp = board[x1][y1];
            board[x1][y1] = board[x2][y2];
            board[x2][y2] = temp;
        }
    }
    public LinkBoard() {
        initBoard();
        shuffleBoard();
    }

    public void clearTile(int i, int j) {
        board[i][j] = -1;
    }

    /**
     * Changing the kind count rebuilds the shared board through initBoard, but this path does not
     * shuffle it.
     */
    public void setColorCount(int colorCount) {
        LinkBoard.colorCount = colorCount;
        initBoard();
    }
}
