/*
 * Each side holds its 16 piece ids in a fixed order: general, two advisors, two elephants, two
 * horses, two chariots, two cannons, five soldiers. Board.initialize walks this array alongside
 * its parallel column, rule, row and drawable arrays, so this order decides where each piece
 * starts and which rule it gets.
 */
package ellario.wallpaper.moving.view.chess.c;

public enum Side {
    Hong(new PieceId[]{PieceId.HongShuai, PieceId.HongShiLeft, PieceId.HongShiRight, PieceId.HongXiangLeft, PieceId.HongXiangRight, PieceId.HongMaLeft, PieceId.HongMaRight, PieceId.HongCheLeft, PieceId.HongCheRight, PieceId.HongPaoLeft, PieceId.HongPaoRight, PieceId.HongBingOne, PieceId.HongBingTwo, PieceId.HongBingThree, PieceId.HongBingFour, PieceId.HongBingFive}),
    Hei(new PieceId[]{PieceId.HeiJiang, PieceId.HeiShiLeft, PieceId.HeiShiRight, PieceId.HeiXiangLeft, PieceId.HeiXiangRight, PieceId.HeiMaLeft, PieceId.HeiMaRight, PieceId.HeiCheLeft, PieceId.HeiCheRight, PieceId.HeiPaoLeft, PieceId.HeiPaoRight, PieceId.HeiZuOne, PieceId.HeiZuTwo, PieceId.HeiZuThree, PieceId.HeiZuFour, PieceId.HeiZuFive});

    private PieceId[] pieces;

    Side(PieceId[] pieces) {
        this.pieces = pieces;
    }

    public PieceId[] getPieces() {
        return pieces;
    }
}
