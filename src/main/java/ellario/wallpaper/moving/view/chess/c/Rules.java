/*
 * Supplies a MoveRule for each Chinese chess piece type, plus countBlockers, which chariot and
 * cannon use to count the pieces strictly between two squares on one line. Each rule reads the
 * piece's current grid position from its own cell (x from getRow, y from getCol) and, where it
 * needs occupancy, the board's cells. Piece.tryMove calls a rule first; refusing an own-piece
 * landing, the facing-generals check and the capture all happen there afterwards.
 */
package ellario.wallpaper.moving.view.chess.c;

import ellario.wallpaper.moving.view.chess.BoardCell;

/**
 * 中国象棋静态规则
 */
public final class Rules {
    /**
     * 帅 将规则
     */
    public static MoveRule general = new MoveRule() {
        @Override
        public boolean isValidMove(Piece piece, int destinationRow, int destinationCol) {
            // The first check passes for exactly one orthogonal step. The destination must then
            // lie in x 3..5 and y 7..9 for red, or y 0..2 for black.
            float currentRow = piece.getCell().getRow();
            float currentCol = piece.getCell().getCol();
            // 判断帅将移动规则：行或列需相差一格
            if (Math.abs(destinationRow - currentRow) + Math.abs(destinationCol - currentCol) != 1) {
                return false;
            }

            // The palace is chosen by id, not side: only HongShuai (ordinal 0) gets y 7..9.
            // Example: HongShuai at (4,9) may go to (4,8) or (3,9), but not (2,9).
            if (piece.getPieceId() == PieceId.HongShuai.ordinal()) {
                if (destinationRow >= 3 && destinationRow <= 5) {
                    // x:3~5，y:7~9 —— 3 <= i <= 5, 7 <= j <= 9

                    if (destinationCol >= 7 && destinationCol <= 9) {
                        return true;
                    }
                }
            } else {
                // Any other piece with this rule, which Board.initialize gives only to HeiJiang,
                // is kept to x 3..5, y 0..2.
                if (destinationRow >= 3 && destinationRow <= 5) {
                    // x:3~5，y:0~2 —— 3 <= i <= 5, 0 <= j <= 2

                    if (destinationCol >= 0 && destinationCol <= 2) {
                        return true;
                    }
                }
            }

            return false;
        }
    };

    /**
     * 士的移动规则
     */
    public static MoveRule advisor = new MoveRule() {
        @Override
        public boolean isValidMove(Piece piece, int destinationRow, int destinationCol) {
            float currentRow = piece.getCell().getRow();
            float currentCol = piece.getCell().getCol();
            // 初始为false
            boolean flag = false;
            // 可执行移动的区域
            do {
                // The do-while(false) runs once, and break skips the remaining tests after the
                // first match; flag ends true only for a one-square diagonal step.
                if (destinationRow == currentRow + 1 && destinationCol == currentCol + 1) {
                    // 走法1
                    flag = true;
                    break;
                }
                if (destinationRow == currentRow - 1 && destinationCol == currentCol - 1) {
                    // 走法2
                    flag = true;
                    break;
                }
                if (destinationRow == currentRow + 1 && destinationCol == currentCol - 1) {
                    // 走法3
                    flag = true;
                    break;
                }
                if (destinationRow == currentRow - 1 && destinationCol == currentCol + 1) {
                    // 走法4
                    flag = true;
                    break;
                }
            } while (false);

            // After the diagonal test, the side's palace limits the destination. A Hong advisor at
            // (3,9) may reach (4,8) but not (2,8); a Hei advisor at (4,1) may reach all four
            // palace corners.
            if (flag == false) {
                return false;
            }

            // 红方士的可移动区域
            if (piece.getSide() == Side.Hong) {
                // x:3~5，y:7~9 —— 3 <= i <= 5, 7 <= j <= 9

                if (destinationRow >= 3 && destinationRow <= 5 && destinationCol >= 7 && destinationCol <= 9) {
                    return true;
                }

                return false;
            }

            // 黑方士可移动的区域

            if (destinationRow >= 3 && destinationRow <= 5 && destinationCol >= 0 && destinationCol <= 2) {
                return true;
            }

            return false;
        }
    };

    /**
     * 象、相移动规则
     */
    public static MoveRule elephant = new MoveRule() {
        @Override
        public boolean isValidMove(Piece piece, int destinationRow, int destinationCol) {
            // 在判断前首先定义目前所处位置的两个坐标

            float currentRow = piece.getCell().getRow();
            float currentCol = piece.getCell().getCol();

            // 初始：不能移动
            boolean flag = false;
            // 可执行移动的区域
            do {
                // Same single-pass do-while as the advisor rule, here for two-square diagonals.
                if (destinationRow == currentRow + 2 && destinationCol == currentCol + 2) { // 走法1
                    flag = true;
                    break;
                }
                if (destinationRow == currentRow - 2 && destinationCol == currentCol - 2) {
                    // 走法2
                    flag = true;
                    break;
                }
                if (destinationRow == currentRow + 2 && destinationCol == currentCol - 2) { // 走法3
                    flag = true;
                    break;
                }
                if (destinationRow == currentRow - 2 && destinationCol == currentCol + 2) { // 走法4
                    flag = true;
                    break;
                }
            } while (false);
            // The eye is the midpoint: the float sum is cast to int, then halved, so a move from
            // (2,9) to (4,7) checks cells[3][8], and any piece there blocks it.
            if (!flag) {
                return false;
            }
            // 象眼有棋子时不可移动
            if (piece.getBoard().getCells()[(int) (currentRow + destinationRow) / 2][(int) (currentCol + destinationCol) / 2].getPiece() != null) {
                return false;
            }

            if (piece.getSide() == Side.Hong) {
                // 红相可移动的区域：y:5~9

                if (destinationCol >= 5 && destinationCol <= 9) {
                    // Hong elephants stay on y 5..9 and Hei elephants on y 0..4, so neither
                    // crosses into the other half; a Hong elephant going from (2,5) to (0,3) fails
                    // here.
                    return true;
                }

                return false;
            }

            // 黑象可移动的区域：y:0~4

            if (destinationCol >= 0 && destinationCol <= 4) {
                return true;
            }

            return false;
        }
    };

    /**
     * 马移动规则
     */
    public static MoveRule horse = new MoveRule() {
        // Tests eight L-shaped offsets one by one. The leg is one step from the horse along the
        // long side of the L: (x, y±1) when y changes by 2, and (x±1, y) when x changes by 2.
        // Example: from (1,9), a move to (2,7) checks the leg at (1,8). Destination occupancy is
        // left to Piece.tryMove.
        @Override
        public boolean isValidMove(Piece piece, int destinationRow, int destinationCol) {
            // 获取马当前所在位置
            float currentRow = piece.getCell().getRow();
            float currentCol = piece.getCell().getCol();

            // 获取所有棋格
            BoardCell[][] cells = piece.getBoard().getCells();
            // 走法1
            if (destinationRow == currentRow - 1 && destinationCol == currentCol - 2) {
                // 同时判断马腿位置是否有棋子，有，则限制
                if (cells[(int) currentRow][(int) (currentCol - 1)].getPiece() != null) {
                    return false;
                }
                return true;
            }
            // 走法2
            if (destinationRow == currentRow + 1 && destinationCol == currentCol - 2) {
                // 同时判断马腿位置是否有棋子，有，则限制
                if (cells[(int) currentRow][(int) (currentCol - 1)].getPiece() != null) {
                    return false;
                }
                return true;
            }
            // 走法3
            if (destinationRow == currentRow - 1 && destinationCol == currentCol + 2) {
                // 同时判断马腿位置是否有棋子，有，则限制
                if (cells[(int) currentRow][(int) (currentCol + 1)].getPiece() != null) {
                    return false;
                }
                return true;
            }
            // 走法4
            if (destinationRow == currentRow + 1 && destinationCol == currentCol + 2) {
                // 同时判断马腿位置是否有棋子，有，则限制
                if (cells[(int) currentRow][(int) (currentCol + 1)].getPiece() != null) {
                    return false;
                }
                return true;
            }
            // 走法5
            if (destinationRow == currentRow - 2 && destinationCol == currentCol - 1) {
                // 同时判断马腿位置是否有棋子，有，则限制
                if (cells[(int) (currentRow - 1)][(int) (currentCol)].getPiece() != null) {
                    return false;
                }
                return true;
            }
            // 走法6
            if (destinationRow == currentRow - 2 && destinationCol == currentCol + 1) {
                // 同时判断马腿位置是否有棋子，有，则限制
                if (cells[(int) (currentRow - 1)][(int) (currentCol)].getPiece() != null) {
                    return false;
                }
                return true;
            }
            // 走法7
            if (destinationRow == currentRow + 2 && destinationCol == currentCol - 1) {
                // 同时判断马腿位置是否有棋子，有，则限制
                if (cells[(int) (currentRow + 1)][(int) (currentCol)].getPiece() != null) {
                    return false;
                }
                return true;
            }
            // 走法8
            if (destinationRow == currentRow + 2 && destinationCol == currentCol + 1) {
                // 同时判断马腿位置是否有棋子，有，则限制
                if (cells[(int) (currentRow + 1)][(int) (currentCol)].getPiece() != null) {
                    return false;
                }
                return true;
            }

            return false;

        }
    };

    /**
     * 车移动规则
     */
    public static MoveRule chariot = new MoveRule() {
        // Example: a Hong chariot at (0,9) may go to (0,7), since (0,8) is empty, but not to
        // (0,5), because the soldier at (0,6) counts as one blocker. Both line tests hold for a
        // zero-length move, which tryMove filters out earlier.
        @Override
        public boolean isValidMove(Piece piece, int destinationRow, int destinationCol) {
            // 车仅限直线移动，斜线不适用
            int currentRow = piece.getCell().getRow();
            // Needs a straight line with no blocker. Destination occupancy is not checked here;
            // tryMove rejects own pieces.
            int currentCol = piece.getCell().getCol();
            // 左和右、前和后移动，途中有棋子时不可移动
            return (currentRow == destinationRow || currentCol == destinationCol) && countBlockers(currentRow, currentCol, destinationRow, destinationCol, piece.getBoard().getCells()) == 0;
        }
    };


    /**
     * 炮移动规则
     */
    public static MoveRule cannon = new MoveRule() {
        @Override
        public boolean isValidMove(Piece piece, int destinationRow, int destinationCol) {
            int currentRow = piece.getCell().getRow();
            int currentCol = piece.getCell().getCol();
            // 水平或者垂直方向移动
            if (currentRow == destinationRow || currentCol == destinationCol) {
                BoardCell cell = piece.getBoard().getCells()[destinationRow][destinationCol];
                Piece nextPiece = cell.getPiece();
                // With exactly one piece between, the destination must be occupied. With none, an
                // empty destination or an own-side piece passes, and tryMove later rejects
                // own-side destinations.
                int blockers = countBlockers(currentRow, currentCol, destinationRow, destinationCol, piece.getBoard().getCells());

                // Example: at the start, the Hong cannon at (1,7) aiming at (1,0) jumps the Hei
                // cannon at (1,2), one blocker, onto the Hei horse, so the move passes.
                if (blockers == 1 && nextPiece != null) {
                    return true;
                } else if (blockers == 1 && nextPiece == null) {
                    return false;
                } else if (blockers == 0 && (nextPiece == null || nextPiece.getSide() == piece.getSide())) {
                    return true;
                }
            }

            // Reached for off-line destinations, for an opponent target with nothing to jump over,
            // and for two or more pieces in between.
            return false;
        }
    };

    /**
     * 兵 卒 移动规则
     */
    public static MoveRule soldier = new MoveRule() {
        @Override
        public boolean isValidMove(Piece piece, int destinationRow, int destinationCol) {

            // 首先定义目前所处位置的两个坐标
            float currentRow = piece.getCell().getRow();
            // Only y counts as forward: Hong soldiers decrease it and Hei soldiers increase it. On
            // their own two rows (Hong y 6 and 5, Hei y 3 and 4) the only move is one step
            // forward. Elsewhere a one-step x move is also allowed, and a backward step is never
            // allowed. A Hong soldier at (0,6) can reach only (0,5); one at (0,4) can reach (0,3)
            // or (1,4).
            float currentCol = piece.getCell().getCol();

            // 红方兵
            if (piece.getSide() == Side.Hong) {
                // 首先判断兵是否过黑线
                if ((currentCol == 6 || currentCol == 5) && destinationCol != currentCol - 1) {
                    // 未过黑线，只可前进
                    return false;
                }

                // 判断过黑线后，只可前进或左右平移，不可后退
                if (destinationRow == currentRow && destinationCol == currentCol - 1 || destinationCol == currentCol && (destinationRow == currentRow + 1 || destinationRow == currentRow - 1)) {
                    // && binds tighter than ||, which splits this into two alternatives: one step
                    // forward on the same x, or one x step with y unchanged.
                    return true;
                }
            } else {
                // 黑方
                if ((currentCol == 3 || currentCol == 4) && destinationCol != currentCol + 1) {
                    // 未过黑线，只可前进
                    return false;
                }

                // Mirror of the Hong test, with forward meaning y + 1.
                if (destinationRow == currentRow && destinationCol == currentCol + 1 || destinationCol == currentCol && (destinationRow == currentRow + 1 || destinationRow == currentRow - 1)) {
                    return true;
                }
            }

            return false;
        }
    };

    /**
     * Counts occupied squares strictly between two squares, excluding both ends. A destination one
     * step away on either index returns 0 at once. Otherwise equal y values scan over x between
     * the ends, and any other pair scans over y along the current x, so callers must check for a
     * straight line first, as chariot and cannon do. Equal endpoints give 0.
     */
    public static int countBlockers(int currentRow, int currentCol, int destinationRow, int destinationCol, BoardCell[][] cells) {
        int count = 0;
        // 首先判断是否已经完成了移动，即经过一格后不会出现堵塞
        if (currentRow + 1 == destinationRow || currentRow - 1 == destinationRow) {
            return count;
        }
        if (currentCol + 1 == destinationCol || currentCol - 1 == destinationCol) {
            return count;
        }

        if (currentCol == destinationCol) {// 前和后移动
            if (currentRow < destinationRow) { // 往前移动
                int i = currentRow + 1;
                while (i < destinationRow) {
                    // 判断移动轨迹上有无遇到堵塞
                    if (cells[i][currentCol].getPiece() != null) {
                        count++;
                    }

                    i++;

                }
            }

            if (currentRow > destinationRow) { // 往后移动
                int i = destinationRow + 1;
                while (i < currentRow) {
                    // 判断移动轨迹上有无遇到堵塞
                    if (cells[i][currentCol].getPiece() != null) {
                        count++;
                    }

                    i++;
                }
            }
        } else { // 左和右移动
            if (currentCol < destinationCol) { // 往右移动
                int i = currentCol + 1;
                while (i < destinationCol) {
                    // 判断移动轨迹上有无遇到堵塞
                    if (cells[currentRow][i].getPiece() != null) {
                        count++;
                    }

                    i++;
                }
            }

            if (currentCol > destinationCol) { // 往左移动
                int i = destinationCol + 1;
                while (i < currentCol) {
                    // 判断移动轨迹上有无遇到堵塞
                    if (cells[currentRow][i].getPiece() != null) {
                        count++;
                    }

                    i++;
                }
            }
        }

        return count;
    }
}
