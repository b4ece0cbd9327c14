/*
 * Keeps one process-wide Chinese chess board: a scaled background bitmap, a 9 by 10 grid of cells
 * holding pixel origins and occupants, and 32 pieces indexed by id and split into per-side lists.
 * getInstance or getDefault creates it, and initialize must then run before draw, findCellAt or
 * any piece lookup, because the map, lists and cells are only filled there. Pieces built in
 * initialize fetch this same instance through getDefault, and their moves change the cells, map
 * and lists held here. draw paints the background, then each piece still in the id map.
 */
package ellario.wallpaper.moving.view.chess;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.util.SparseArray;

import ellario.wallpaper.moving.App;
import ellario.wallpaper.moving.repository.BitmapLoader;
import ellario.wallpaper.moving.view.chess.c.MoveRule;
import ellario.wallpaper.moving.view.chess.c.Piece;
import ellario.wallpaper.moving.view.chess.c.PieceId;
import ellario.wallpaper.moving.view.chess.c.Rules;
import ellario.wallpaper.moving.view.chess.c.Side;

import java.util.ArrayList;

import magic.gamebox.player.R;

public class Board {
    /**
     * Set lazily by getInstance; volatile so that the double-checked lock hands other threads a
     * fully constructed board.
     */
    private static volatile Board instance;

    private Bitmap background;
    /**
     * Indexed cells[x][y], with x 0..8 across the width and y 0..9 down the height. After
     * initialize, each cell's row field holds its left pixel and its col field its top pixel, not
     * grid indices.
     */
    private BoardCell[][] cells;
    /**
     * Keyed by PieceId ordinal, so ids 0..31 cover both sides in one map; removePiece drops
     * entries, and draw paints only what remains.
     */
    private SparseArray<Piece> piecesById;
    private ArrayList<Piece> redPieces;
    private ArrayList<Piece> blackPieces;
    /**
     * Set to Side.Hong by initialize and replaced through setTurn.
     */
    private Side turn;

    private float boardWidth, boardHeight;
    private float cellWidth, cellHeight;

    private Context context;

    private Board(Context context, float boardWidth, float boardHeight) {
        this.cells = new BoardCell[9][10];
        this.context = context;
        this.boardWidth = boardWidth;
        this.boardHeight = boardHeight;
        // Hit-test size for findCellAt and the size passed for piece bitmaps. A 1080 by 1300 board
        // gives 135 by about 118.2 pixels: wider than the 120-pixel x spacing and shorter than the
        // 130-pixel y spacing used for cell origins.
        this.cellWidth = boardWidth / 8.0f;
        this.cellHeight = boardHeight / 11.0f;
    }

    /**
     * Uses the full screen width and 65% of the screen height from App. Only the first call's size
     * counts, because later calls return the existing board.
     */
    public static Board getDefault(Context context) {
        return getInstance(context, App.screenWidth, App.screenHeight * 0.65f);
    }

    /**
     * The unsynchronized test skips the lock once the board exists, and the second test inside the
     * lock keeps two threads from both constructing one. Sizes given on later calls are ignored.
     */
    public static Board getInstance(Context context, float boardWidth, float boardHeight) {
        if (instance == null) {
            synchronized (Board.class) {
                if (instance == null) {
                    instance = new Board(context, boardWidth, boardHeight);
                }
            }
        }
        return instance;
    }

    public Bitmap getBackground() {
        return background;
    }

    public BoardCell[][] getCells() {
        return cells;
    }

    /**
     * Chooses by the given piece's side: Side.Hei gets the Hong list and any other side gets the
     * Hei list; getOwnPieces is the mirror. Both return the live lists, so removing from them
     * changes the board.
     */
    public ArrayList<Piece> getOpponentPieces(Piece piece) {
        if (piece.getSide() == Side.Hei) {
            return this.getRedPieces();
        } else {
            return this.getBlackPieces();
        }
    }

    public ArrayList<Piece> getBlackPieces() {
        return blackPieces;
    }

    public ArrayList<Piece> getRedPieces() {
        return redPieces;
    }

    public Piece getPieceById(int id) {
        return piecesById.get(id);
    }

    public SparseArray<Piece> getPieceMap() {
        return piecesById;
    }

    public Side getTurn() {
        return turn;
    }

    /**
     * Takes grid indices x 0..8 then y 0..9, whatever the parameter names say, and returns the
     * stored cell, whose row and col hold pixel positions.
     */
    public BoardCell getCell(int row, int col) {
        return cells[row][col];
    }

    public ArrayList<Piece> getOwnPieces(Piece piece) {
        if (piece.getSide() == Side.Hei) {
            return this.getBlackPieces();
        } else {
            return this.getRedPieces();
        }
    }

    /**
     * 初始化棋盘背景、格子和双方棋子
     */
    public void initialize() {
        Log.d("Board", "init: 初始化");
        // The decoded bitmap is drawn at the canvas origin in draw.
        this.background = BitmapLoader.decodeScaled(context, R.drawable.board, boardWidth, boardHeight);
        // initialize pieces
        this.piecesById = new SparseArray<>();
        this.redPieces = new ArrayList<>();
        this.blackPieces = new ArrayList<>();
        this.turn = Side.Hong;

        // 初始化棋盘
        for (int x = 0; x < 9; x++) {
            // The grid must exist before the piece loops below, which call setPiece on these
            // cells.
            for (int y = 0; y < 10; y++) {
                cells[x][y] = new BoardCell();
                // x spacing is boardWidth/9; y spacing is boardHeight/10 truncated to int, plus
                // 20. On a 1080 by 1300 board, cell [4][9] starts at (480, 1190).
                cells[x][y].setRow((int) (this.boardWidth * x / 9.0f));
                cells[x][y].setCol((int) (this.boardHeight / 10.0f) * y + 20);

            }
        }

        // Parallel arrays shared by both sides and indexed in the order of Side.getPieces:
        // general, two advisors, two elephants, two horses, two chariots, two cannons, five
        // soldiers. Entry i gives the x index and the rule for the i-th id, so reordering either
        // side breaks the match.
        int[] col = {4, 3, 5, 2, 6, 1, 7, 0, 8, 1, 7, 0, 2, 4, 6, 8};
        MoveRule[] rule = {Rules.general, Rules.advisor, Rules.advisor, Rules.elephant, Rules.elephant, Rules.horse, Rules.horse, Rules.chariot, Rules.chariot, Rules.cannon, Rules.cannon, Rules.soldier, Rules.soldier, Rules.soldier, Rules.soldier, Rules.soldier};

        // 初始化红方
        int[] redRows = {9, 9, 9, 9, 9, 9, 9, 9, 9, 7, 7, 6, 6, 6, 6, 6};
        // With redRows, i = 9 maps HongPaoLeft to x 1, y 7 and the hongpao drawable. The back rank
        // is y 9, cannons are on y 7 and soldiers on y 6.
        int[] redRes = {R.drawable.hongshuai, R.drawable.hongshi, R.drawable.hongshi, R.drawable.hongxiang, R.drawable.hongxiang, R.drawable.hongma, R.drawable.hongma, R.drawable.hongche, R.drawable.hongche, R.drawable.hongpao, R.drawable.hongpao, R.drawable.hongbing, R.drawable.hongbing, R.drawable.hongbing, R.drawable.hongbing, R.drawable.hongbing};
        PieceId[] redIds = Side.Hong.getPieces();
        for (int i = 0; i < redIds.length; i++) {
            int pieceId = redIds[i].ordinal();
            // Arguments go as x index then y index, and Piece stores them in its own cell's row
            // and col, which matches the cells[x][y] indexing on the next lines. getDefault inside
            // Piece returns this board because instance is already set.
            Piece piece = new Piece(pieceId, context, redRes[i], this.cellWidth, this.cellHeight, Side.Hong, rule[i], col[i], redRows[i]);

            // Ids are PieceId ordinals and are unique across sides, so both loops share one map
            // without collisions.
            piecesById.put(pieceId, piece);
            this.cells[col[i]][redRows[i]].setPiece(piece);
            Log.d("Board", "init: 放入红方棋子ID：" + pieceId);
            this.redPieces.add(piece);
        }

        // 初始化黑方
        int[] blackRows = {0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 2, 3, 3, 3, 3, 3};
        // Hei mirrors Hong: back rank y 0, cannons y 2, soldiers y 3, on the same x columns.
        int[] blackRes = {R.drawable.heijiang, R.drawable.heishi, R.drawable.heishi, R.drawable.heixiang, R.drawable.heixiang, R.drawable.heima, R.drawable.heima, R.drawable.heiche, R.drawable.heiche, R.drawable.heipao, R.drawable.heipao, R.drawable.heizu, R.drawable.heizu, R.drawable.heizu, R.drawable.heizu, R.drawable.heizu};
        PieceId[] blackIds = Side.Hei.getPieces();
        for (int i = 0; i < blackIds.length; i++) {
            int pieceId = blackIds[i].ordinal();
            Piece piece = new Piece(pieceId, context, blackRes[i], this.cellWidth, this.cellHeight, Side.Hei, rule[i], col[i], blackRows[i]);

            piecesById.put(pieceId, piece);
            this.cells[col[i]][blackRows[i]].setPiece(piece);
            Log.d("Board", "init: 放入棋子ID：" + pieceId);
            this.blackPieces.add(piece);
        }
    }

    /**
     * Needs initialize first, since background and piecesById are null until then. Pieces are
     * painted over the background in map order, and a captured piece, already gone from the map,
     * is skipped.
     */
    public void draw(Canvas canvas, Paint paint) {
        // Draw background
        canvas.drawBitmap(background, 0, 0, paint);

        // Draw pieces
        for (int i = 0; i < piecesById.size(); i++) {
            Piece piece = piecesById.valueAt(i);
            if (piece != null) {
                piece.draw(canvas, paint);
            }
        }
    }

    /**
     * 移除棋子
     */
    public void removePiece(Piece piece) {
        // Clears the board cell named by the piece's own grid indices. tryMove calls this before
        // placing the mover on that square; in the other order the mover would be erased.
        piecesById.remove(piece.getPieceId());
        BoardCell cell = piece.getCell();
        this.cells[cell.getRow()][cell.getCol()].setPiece(null);
        this.getOwnPieces(piece).remove(piece);
    }

    /**
     * Returns this so calls can be chained.
     */
    public Board setTurn(Side side) {
        this.turn = side;
        return this;
    }

    /**
     * Scans x then y and returns the first cell whose rectangle contains the point; each rectangle
     * starts at the cell's pixel origin, spans cellWidth by cellHeight, and includes its edges.
     * Since cellWidth exceeds the x spacing, neighbouring rectangles overlap and the lower x wins.
     * With a 1300-pixel height, 130-pixel rows against 118.2-pixel cells leave 12-pixel gaps, and
     * points there return null. The result is a new BoardCell holding grid indices and the
     * occupant.
     */
    public BoardCell findCellAt(float x, float y) {
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 10; col++) {
                float cellX = cells[row][col].getRow();
                float cellY = cells[row][col].getCol();
                float cellLeft = cellX;
                float cellRight = cellX + cellWidth;
                float cellTop = cellY;
                float cellBottom = cellY + cellHeight;

                if (x >= cellLeft && x <= cellRight && y >= cellTop && y <= cellBottom) {
                    Piece piece = cells[row][col].getPiece();
                    return new BoardCell(row, col, piece);
                }
            }
        }
        return null;
    }
}
