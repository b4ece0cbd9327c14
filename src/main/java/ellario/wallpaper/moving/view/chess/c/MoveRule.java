package ellario.wallpaper.moving.view.chess.c;

import java.io.Serializable;

/**
 * 棋子移动规则
 *
 */
public interface MoveRule extends Serializable {
    /**
     * 判断棋子是否能移动到指定位置
     */
    public boolean isValidMove(Piece piece, int destinationRow, int destinationCol);
}
