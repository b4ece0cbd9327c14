/*
 * A single chess piece that knows its id, side, move rule, bitmap and grid position, and moves
 * itself on the shared board. tryMove first asks the rule, then refuses a move that leaves the two
 * generals facing on one file or lands on an own piece. It then captures any opponent piece on the
 * destination through Board.removePiece, and finally rewrites the board cells and its own
 * position. draw reads the board cell at that position to get the pixel spot for the bitmap.
 */
package ellario.wallpaper.moving.view.chess.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.Toast;

import ellario.wallpaper.moving.repository.BitmapLoader;
import ellario.wallpaper.moving.view.chess.Board;
import ellario.wallpaper.moving.view.chess.BoardCell;

import java.util.ArrayList;

/**
 * 棋子
 *
 */
public class Piece {
    private final int pieceId; // 棋子唯一ID
    private Board board; // 所属的棋盘
    private Context context; // Android上下文
    private Side side; // 所属阵营
    /**
     * Grid indices, x in row and y in col, not pixels; tryMove updates it in place after a move.
     */
    private BoardCell cell; // 所在格子

    private MoveRule rule; // 移动规则
    private Bitmap bitmap; // 棋子图片

    /**
     * col is the x index and row the y index; they are stored into the cell's row and col in that
     * order, so cell.getRow() is x.
     */
    public Piece(int pieceId, Context context, int resourceId, float width, float height, Side side, MoveRule rule, int col, int row) {
        this.pieceId = pieceId;
        this.board = Board.getDefault(context);
        this.context = context;
        this.side = side;
        this.rule = rule;
        this.cell = new BoardCell(col, row, this);
        this.setup();
        this.bitmap = BitmapLoader.decodeScaled(context, resourceId, width, height);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Board getBoard() {
        return board;
    }

    public int getPieceId() {
        return pieceId;
    }

    public Side getSide() {
        return side;
    }

    public BoardCell getCell() {
        return cell;
    }

    public void setup() {
    }

    /**
     * 移动棋子
     * @param destinationRow 目标位置行索引
     * @param destinationCol 目标位置列索引
     * @return 是否成功移动
     */
    public boolean tryMove(int destinationRow, int destinationCol) {
        // 检查移动是否合法
        if (destinationRow == this.getCell().getRow() &&  destinationCol == this.getCell().getCol()) {
            // Staying in place is never a move; this also stops the chariot rule from accepting
            // it, since both of its line tests hold when nothing moves.
            return false;
        }

        // Destination must be x 0..8 and y 0..9. The rules and the lookups below index the cell
        // array directly, so out-of-range values can throw ArrayIndexOutOfBoundsException.
        if (this.rule.isValidMove(this, destinationRow, destinationCol)) {
            Piece hongShuai = board.getPieceById(PieceId.HongShuai.ordinal());
            Piece heiJiang = board.getPieceById(PieceId.HeiJiang.ordinal());

            // A move that leaves both generals on one file (getRow()) with no piece between them
            // is refused with a toast. A captured general (getPieceById returns null for a removed
            // id), or one that this move captures, ends the check.
            Piece target = board.getCells()[destinationRow][destinationCol].getPiece();
            if (hongShuai != null && heiJiang != null && target != hongShuai && target != heiJiang) {
                // When the mover is a general, its destination stands in for its current square.
                int hongRow = hongShuai == this ? destinationRow : hongShuai.getCell().getRow();
                int hongCol = hongShuai == this ? destinationCol : hongShuai.getCell().getCol();
                int heiRow = heiJiang == this ? destinationRow : heiJiang.getCell().getRow();
                int heiCol = heiJiang == this ? destinationCol : heiJiang.getCell().getCol();
                boolean facing = hongRow == heiRow;
                // Walks the squares strictly between the generals along y, which assumes the Hei
                // general has the smaller y, as the palaces in Rules.general ensure. Example:
                // generals at (4,0) and (4,9), and a piece leaving (4,5) for (3,5) with nothing
                // else on x 4. The mover counts as absent at y 5, facing stays true, and the move
                // is refused.
                for (int col = heiCol + 1; facing && col < hongCol; col++) {
                    Piece between = board.getCells()[hongRow][col].getPiece();
                    facing = (between == null || between == this) && (hongRow != destinationRow || col != destinationCol);
                }
                if (facing) {
                    Toast.makeText(context, "不能移动！双王对峙！", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

            // 检查目标位置是否有己方棋子
            ArrayList<Piece> ownPieces = this.board.getOwnPieces(this);
            for (Piece piece : ownPieces) {
                if (piece != null && piece.getCell().getRow() == destinationRow && piece.getCell().getCol() == destinationCol) {
                    return false; // 目标位置已有己方棋子，无法移动
                }
            }

            // 判断另一 side  棋子是否处于 destinationRow destinationCol 位置，如果处于指定位置，则移除另一 side 棋子
            ArrayList<Piece> opponentPieces = this.board.getOpponentPieces(this);
            for (Piece piece : opponentPieces) {
                if (piece != null && piece.getCell().getRow() == destinationRow && piece.getCell().getCol() == destinationCol) {
                    // 吃子
                    board.removePiece(piece);
                    // Leaving the loop right after removePiece also avoids iterating a list that
                    // was just changed. The capture runs before the cells are rewritten below, so
                    // the destination cell it clears is then given to this piece.
                    break;
                }
            }

            // 更新原始位置的cell
            board.getCells()[cell.getRow()][cell.getCol()].setPiece(null);
            // 将当前棋子放入目标位置的cell
            board.getCells()[destinationRow][destinationCol].setPiece(this);
            // 更新cell
            cell.setRow(destinationRow);
            // The board cells above were rewritten using the old indices, which is why the piece's
            // own cell changes only now.
            cell.setCol(destinationCol);

            return true; // 成功移动
        }

        return false; // 无法移动
    }

    /**
     * Maps grid indices to the stored pixel origin; a piece at (4,9) on a 1080 by 1300 board draws
     * its bitmap with top-left (480, 1190).
     */
    public void draw(Canvas canvas, Paint paint) {
        BoardCell cell = this.board.getCell(this.cell.getRow(), this.cell.getCol());
        canvas.drawBitmap(bitmap, cell.getRow(), cell.getCol(), paint);
    }

}
