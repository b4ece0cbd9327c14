/*
 * Pairs two int coordinates with an optional occupant. Board's grid cells keep left and top pixel
 * positions in row and col, while a piece's own cell and the cells made by findCellAt keep grid
 * indices x and y; the setters return this for chaining.
 */
package ellario.wallpaper.moving.view.chess;

import ellario.wallpaper.moving.view.chess.c.Piece;

/**
 * 棋盘格子
 *
 */
public class BoardCell {
    private int row, col;
    private Piece piece;

    public BoardCell() {

    }

    public BoardCell(int row, int col, Piece piece) {
        this.row = row;
        this.col = col;
        this.piece = piece;
    }

    public Piece getPiece() {
        return piece;
    }

    public int getRow() {
        return row;
    }

    public int getCol() {
        return col;
    }

    public BoardCell setPiece(Piece piece) {
        this.piece = piece;
        return this;
    }

    public BoardCell setRow(int row) {
        this.row = row;
        return this;
    }

    public BoardCell setCol(int col) {
        this.col = col;
        return this;
    }

}
